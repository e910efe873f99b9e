/*
 * A generic RecyclerView adapter that binds list items to BaseViewHolderBinding holders and pages
 * through data. When binding reaches the second-to-last item, it posts a load-more event tagged
 * with the fragment tag, and addItemsToDataList later appends the next page and updates
 * mHasMoreData. Subclasses must supply onCreateViewHolder, and they may add header rows by
 * overriding getHeaderItems and getItemCount.
 */
package com.aldanor.baseviews;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.data.DataFromServer;

import java.util.List;

public class BaseRecyclerAdapterBinding<T, H extends BaseViewHolderBinding> extends RecyclerView.Adapter<H> {

    public static final String TAG = BaseRecyclerAdapterBinding.class.getSimpleName();

    /**
     * Carried as the tag of the load-more event, so listeners can tell which fragment's list asked
     * for more.
     */
    protected String mFragmentTag;

    protected List<T> mDataList;
    protected boolean mHasMoreData;
    protected boolean mUpdateHeaderData;
    protected int mPage;
    protected int mPerPage = 20;


    public BaseRecyclerAdapterBinding(@Nullable List<T> dataList, @Nullable String fragmentTag) {
        // Stable ids come from getItemId, which returns the position.
        setHasStableIds(true);
        mDataList = dataList;
        mHasMoreData = true;
        mUpdateHeaderData = true;
        mFragmentTag = fragmentTag;
    }


    @Override
    public long getItemId(int position) {
        // Because the id is the position, an item's id changes whenever items are inserted before
        // it.
        return position;
    }

    @NonNull
    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(final H holder, final int position) {
        // Binding is skipped when the list is null or empty; the position is used as a data-list
        // index with no header offset.
        if (mDataList != null && !mDataList.isEmpty()) {
            holder.setData(mDataList.get(position));
        }
    }

    public void loadMore(int position) {
        //LOAD MORE
        if ((mDataList == null || (position == mDataList.size() - 2)) && mHasMoreData) {
            EventsSender.postEvent(getLoadMoreEvent());
        }
    }

    public BaseEvent getLoadMoreEvent() {
        return new BaseEvent<>("BaseRecyclerFragmentLoadMoreEvent", null, mFragmentTag);
    }

    @Override
    public int getItemCount() {
        return getDataListSize();
    }

    protected final int getDataListSize() {
        // A null list and an empty list both count as zero.
        return (mDataList != null && !mDataList.isEmpty()) ? mDataList.size() : 0;
    }

    public int getStaticItemCount() {
        // This is zero unless a subclass overrides getItemCount to add rows that are not data.
        return getItemCount() - getDataListSize();
    }


    public static void setHorizontalLayoutManager(Context context, RecyclerView recyclerView, BaseRecyclerAdapterBinding adapter) {
        setHorizontalLayoutManager(context, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public static void setHorizontalLayoutManager(Context context, RecyclerView recyclerView) {
        recyclerView.setHorizontalScrollBarEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // A fixed size tells the RecyclerView that item changes do not resize the view itself.
        recyclerView.setHasFixedSize(true);
    }

    protected boolean isLastPage(@Nullable List<T> data) {
        // A null or empty page is treated as the end of the data.
        return (data == null || data.isEmpty());
    }


    public void addItemsToDataList(@Nullable List<T> newData) {
        // mHasMoreData follows only whether this page was empty. When the list already has items,
        // the page is appended unless all of its items are already present by equals; a page with
        // only some items already present is appended whole, duplicates included. An empty or null
        // current list is replaced by newData, which may itself be null.
        if (isLastPage(newData)) {
            setHasMoreData(false);
        } else {
            setHasMoreData(true);
        }
        if (mDataList != null && !mDataList.isEmpty()) {

            if (newData != null && !newData.isEmpty()) {
                if (!mDataList.containsAll(newData)) {
                    mDataList.addAll(newData);
                    synchronized (this) {
                        notifyDataSetChanged();
                    }
                }

            }

        } else {
            try {
                mDataList = newData;
                synchronized (this) {
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setPerPage(int perPage) {
        mPerPage = perPage;
    }

    @Nullable
    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(@Nullable List<T> dataList) {
        mDataList = dataList;
    }

    @UiThread
    public void setDataListAndNotifyChange(@Nullable List<T> dataList) {
        // The list reference is stored as given; no copy is made, so later changes to that list
        // show up in the adapter.
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    public void updateSaveLikeShareBar(DataFromServer data) {

    }

    protected int getHeaderItems() {
        return 0;
    }

    public int getAdapterPositionFromDataListPosition(int dataListPosition) {
        // The data index is shifted by the header count; with 1 header, data index 3 becomes
        // adapter position 4.
        return getHeaderItems() + dataListPosition;
    }

}
