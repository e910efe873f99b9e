/*
 * Backs the guide profile grid. Position 0 is a header bound to the guide and its save/like/share
 * bar, and each later position is a dish card taken from the data list one slot earlier.
 * getItemCount adds one row for the header and onBindViewHolder subtracts it again. The header
 * holder is kept so the fragment can later show or hide the bar, redraw it, or fire a pending
 * like, save or share through setGuideLikeSave. mSaveLikeShareBarVisible keeps the last
 * visibility, so a header bound later picks it up.
 */
package com.aldanor.detail_screens.guideprofile;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.databinding.GuideProfileHeaderBinding;
import com.aldanor.AldaNor.databinding.GuideProfileItemBinding;
import com.aldanor.CoreData;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.guide.Guide;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.detail_screens.OpenFullScreenClickHandler;
import com.aldanor.share.savelikesharebar.SaveLikeShareViewHolder;

import java.util.List;

public class GuideProfileAdapter extends BaseRecyclerAdapterBinding<DataFromServer, BaseViewHolderBinding> {

    public static final String TAG = GuideProfileAdapter.class.getSimpleName();

    /**
     * Replaced by updateSaveLikeShareBar and setGuideLikeSave. The header's bar is drawn from this
     * field rather than from the value passed to its setData.
     */
    private Guide mGuide;
    private Context mContext;
    /**
     * Set only when a header holder is created, so it is null until the first header exists.
     */
    private HeaderViewHolder mHeaderViewHolder;
    private boolean mSaveLikeShareBarVisible = false;

    public GuideProfileAdapter(List<DataFromServer> initList, Guide guide, String tag) {
        super(initList, tag);
        mGuide = guide;
        mFragmentTag = tag;
    }

    @Override
    public BaseViewHolderBinding onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        BaseViewHolderBinding viewHolder = null;
        switch (viewType) {
            // header
            case 1:
                GuideProfileHeaderBinding headerBinding = GuideProfileHeaderBinding.inflate(LayoutInflater.from(mContext), parent, false);
                // Kept so that later calls from the fragment can reach the header without a
                // position lookup.
                mHeaderViewHolder = new HeaderViewHolder(headerBinding.getRoot());
                viewHolder = mHeaderViewHolder;
                break;
            // dish item
            case 2:
                GuideProfileItemBinding binding = GuideProfileItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
                viewHolder = new ViewHolder(binding.getRoot());
                break;
        }
        // Any type other than 1 or 2 returns null. getItemViewType produces only those two.
        return viewHolder;
    }

    @Override
    public void updateSaveLikeShareBar(DataFromServer data) {
        mGuide = (Guide)data;
        mHeaderViewHolder.updateSaveLikeShareView(mGuide);
    }

    @Override
    public void onBindViewHolder(BaseViewHolderBinding holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                holder.setData(mGuide);
                break;
            case 2:
                if (mDataList != null) {
                    // Shifts by one for the header: position 1 shows list item 0, and position 5
                    // shows item 4.
                    holder.setData(mDataList.get(position - 1));
                }
                // Runs on each dish bind, including when mDataList is null.
                loadMore(position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 dishes give 11 rows, the header plus ten cards.
        return  super.getItemCount()+1;
    }

    public void setLikeSaveShareBarHolderVisible(boolean visible) {
        // Stored first, so a header created after this call still gets the value in its setData.
        mSaveLikeShareBarVisible = visible;
        if (mHeaderViewHolder != null) {
            mHeaderViewHolder.setSaveLikeShareBarVisible(visible);
            mHeaderViewHolder.updateSaveLikeShareView(mGuide);
        }

    }

    public void setGuideLikeSave(Guide guide, String action) {
        mGuide = guide;

        // a pending action triggers the matching bar button
        if (action != null && !action.isEmpty()) {
            // LIKE and SAVE call the header's send methods and SHARE calls sendShare. Any other
            // non-empty action does nothing here.
            if (action.equals("LIKE")) {
                if (CoreData.getInstance().getUserToken() != null && !CoreData.getInstance().getUserToken().isEmpty()) {
                }
                mHeaderViewHolder.sendLike();
            }
            if (action.equals("SAVE")) {
                if (CoreData.getInstance().getUserToken() != null && !CoreData.getInstance().getUserToken().isEmpty()) {
                }
                mHeaderViewHolder.sendSave();
            }
            if (action.equals("SHARE")) {
                mHeaderViewHolder.sendShare();
            }

        } else {
            // no pending action: only refresh the button states
            mHeaderViewHolder.updateSaveLikeShareView(mGuide);
        }
        // The bar is shown after every call, undoing the hide that startPostloadData applies
        // before the guide is fetched again.
        mSaveLikeShareBarVisible = true;
        mHeaderViewHolder.setSaveLikeShareBarVisible(true);
    }

    /**
     * Header holder wired to the shared bar with the fragment tag and the event names for
     * recommend and bookmark results.
     */
    public class HeaderViewHolder extends SaveLikeShareViewHolder<GuideProfileHeaderBinding, Guide> {

        public HeaderViewHolder(View itemView) {
            super(itemView, GuideProfileAdapter.this.mFragmentTag, "BaseFragmentRecommendedEvent","BaseFragmentBookmarkedEvent");
        }

        @Override
        public void setData(@Nullable Guide data) {
            if (data != null) {
                // The bar state comes from the adapter's current guide, which setGuideLikeSave may
                // have replaced after this row was bound.
                super.setData(GuideProfileAdapter.this.mGuide);
                setSaveLikeShareBarVisible(GuideProfileAdapter.this.mSaveLikeShareBarVisible);

                getBinding().setGuide(data);
                // Image taps go to a full-screen handler that carries the fragment tag.
                getBinding().setOnimageclick(new OpenFullScreenClickHandler(GuideProfileAdapter.this.mFragmentTag) );
            }
        }
    }

    public class ViewHolder extends BaseViewHolderBinding<GuideProfileItemBinding, Dish> {

        public ViewHolder(View v) {
            super(v);
        }

        @Override
        public void setData(Dish data) {
            getBinding().setDish(data);
            // Card clicks go to a detail-screen handler that carries the fragment tag.
            getBinding().setClickHandler(new OpenDetailScreenClickHandler(mFragmentTag));
        }
    }


}
