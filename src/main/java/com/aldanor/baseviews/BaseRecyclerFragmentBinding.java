/*
 * Hosts a vertical RecyclerView inside a swipe-to-refresh layout and loads data into it page by
 * page, through an adapter that subclasses supply. onCreateView finds the views and sets the
 * defaults: page 1 and 20 items per page. It also creates the autoplay listener and, when the
 * screen has an analytic event, a scroll tracker. startInstanceData reads back the page, the
 * per-page count and the first visible position that onPause wrote into the fragment arguments. It
 * then creates or reattaches the adapter and loads from page 1 only when the adapter holds no
 * data. After that, events drive the loading: a data event appends items, and a load-more event
 * increments the page and calls loadDataFromServer, which subclasses fill in.
 */
package com.aldanor.baseviews;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Optional;
import com.aldanor.BaseEvent;
import com.aldanor.R;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.analytics.trackers.RecyclerViewTracker;
import com.aldanor.cfutils.AutoPlayVideoListener;
import com.aldanor.data.savedList.SavedList;

import java.util.ArrayList;

/**
 * Extension for BaseFragmentProgressBarBinding with RecyclerView
 * @param <B> - ViewDataBinding extension
 * @see BaseFragmentProgressBarBinding
 */
public abstract class BaseRecyclerFragmentBinding<B extends ViewDataBinding> extends BaseFragmentProgressBarBinding<B>
{
    /**
     * Null until startInstanceData or refresh creates it through initAdapter; after that it is
     * kept and reused.
     */
    protected BaseRecyclerAdapterBinding mAdapter;//адаптер для основного списка
    protected SwipeRefreshLayout mSwipeRefreshLayout;//разворачиваемый layout
    protected RecyclerView mRecyclerView;//основной список
    /**
     * Written to the arguments in onPause, read back in startInstanceData and reset to 0 by
     * refresh.
     */
    protected int mFirstVisibleAdapterPosition;//первый видимый элемент списка
    /**
     * Page numbers start at 1: refresh and a start with an empty adapter set it to 1, and each
     * load-more event adds one.
     */
    protected int mPage;//номер страницы списка данных
    /**
     * Handed to the adapter through setPerPage each time startInstanceData or refresh runs.
     */
    protected int mPerPage;//количество итемов за одну загрузку

    /**
     * Created only when getScreenViewAnalyticEvent returns a non-null event in onCreateView.
     */
    @Nullable
    private RecyclerViewTracker mRecyclerViewTracker;
    /**
     * Stays null until onCreateView calls initializeAutoPlayVideoListener, which a subclass may
     * override.
     */
    @Nullable
    private AutoPlayVideoListener mAutoPlayVideoListener;
    /**
     * Будет ли фрагмент показан пользователю
     */
    private boolean mIsVisibleToUser;

    @Nullable
    public AutoPlayVideoListener getAutoPlayVideoListener()
    {
        return mAutoPlayVideoListener;
    }

    public boolean isVisibleToUser()
    {
        return mIsVisibleToUser;
    }

    /**
     * Дефолтный layout разметки
     * @return - id layout
     */
    @Override
    @LayoutRes
    protected int getLayoutResource()
    {
        return R.layout.recycler_view_base_vertical_with_progress_bar;
    }

    /**
     * Id разметки для recyclerView
     * @return - id разметки для recyclerView
     */
    @IdRes
    protected int getRecyclerViewId() {
        return R.id.recyclerView;
    }

    /**
     * Инициализация адаптера списка
     * @return - адаптер списка
     */
    public abstract BaseRecyclerAdapterBinding initAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        // The superclass sets up the binding, and getBinding() must be ready before the view
        // lookups below.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        mRecyclerView  = getBinding().getRoot().findViewById(getRecyclerViewId());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout = getBinding().getRoot().findViewById(R.id.swipeRefreshLayout);
        // The swipe indicator is turned off at once, and refresh() then clears the list and
        // reloads it from page 1.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(false);
            refresh();
        });

        // These are defaults; startInstanceData may replace them with the values onPause saved in
        // the arguments.
        mFirstVisibleAdapterPosition = 0;
        mPage = 1;
        mPerPage = 20;

        ScreenAnalyticEvent screenAnalyticEvent = getScreenViewAnalyticEvent();
        initializeAutoPlayVideoListener();
        if(screenAnalyticEvent != null)
        {
            mRecyclerViewTracker = new RecyclerViewTracker(screenAnalyticEvent, mRecyclerView);
            // The tracker starts with the visibility that enableAnalytics last recorded, which may
            // have been set before this view existed.
            mRecyclerViewTracker.setIsVisible(mIsVisibleToUser);
        }

        return rootView;
    }

    /**
     * A subclass can override this and leave the listener null; enableAnalytics and the filter
     * events check for null.
     */
    protected void initializeAutoPlayVideoListener()
    {
        mAutoPlayVideoListener = new AutoPlayVideoListener(mRecyclerView);
        mAutoPlayVideoListener.setIsVisible(mIsVisibleToUser);
    }

    @Override
    @CallSuper
    protected void enableAnalytics(boolean visibleState)
    {
        super.enableAnalytics(visibleState);

        // Kept so that objects created later, and the handler for the filter-hidden event, can use
        // the same visibility.
        mIsVisibleToUser = visibleState;
        if(mRecyclerViewTracker != null)
            mRecyclerViewTracker.setIsVisible(mIsVisibleToUser);

        if(mAutoPlayVideoListener != null)
            mAutoPlayVideoListener.setIsVisible(mIsVisibleToUser);
    }

    /**
     * Дополнительная проверка перед тем, как начать работу
     * @return если true, проверка выполнена успешно, false - иначе
     */
    protected boolean canStart()
    {
        // When this returns false, startInstanceData and refresh return at once and nothing is
        // loaded.
        return true;
    }

    @Override
    public void startPreloadData()
    {
    }

    @Override
    protected void startInstanceData()
    {
        if(!canStart()) return;

        // getInt without a default returns 0 when the key is absent, so 0 counts as "nothing
        // saved" and the current position is kept.
        int saveLastAdapterPosition = getArguments().getInt("SAVED_LAST_ADAPTER_POSITION");
        if (saveLastAdapterPosition != 0) mFirstVisibleAdapterPosition = saveLastAdapterPosition;

        int savedPage = getArguments().getInt("SAVED_PAGE", -1);
        // -1 marks an absent key. A saved page of 3 gives mPage = 3, while a saved 0 falls through
        // to the clamp below and becomes 1.
        if (savedPage != -1) mPage = savedPage;
        if (mPage <= 0) mPage = 1;

        int savedPerPage = getArguments().getInt("SAVED_PER_PAGE", -1);
        // The same scheme applies here: an absent key keeps the current value, and a zero or
        // negative count falls back to 20.
        if (savedPerPage != -1) mPerPage = savedPerPage;
        if (mPerPage <= 0) mPerPage = 20;

        if(mAdapter ==null) {
            mAdapter = initAdapter();
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setPerPage(mPerPage);

            // Load only when nothing is held yet, from page 1. A null list counts as empty.
            if  (mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty()) {
                // The page is reset even when a higher one was restored: if the adapter is empty,
                // no earlier pages are held. A saved page 3 with an empty list reloads from page
                // 1.
                mPage = 1;
                loadDataFromServer();
            }

        } else {
            // The adapter is reused, but the per-page count may have just been restored from the
            // arguments, so it is pushed again.
            mAdapter.setPerPage(mPerPage);

            // After onCreateView runs again, mRecyclerView is a newly found view that may have no
            // adapter, so the kept adapter is attached to it.
            if(mRecyclerView.getAdapter() == null)
                mRecyclerView.setAdapter(mAdapter);


            if  (mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty()) {
                mPage = 1;
                loadDataFromServer();
            }
        }
    }

    @Override
    public void refresh()
    {
        if(!canStart()) return;

        // Any exception is logged under the fragment tag and swallowed, so a failed refresh leaves
        // whatever state it had reached.
        try {
            mFirstVisibleAdapterPosition = 0;

            if(mAdapter == null)
                mAdapter = initAdapter();

            if(mRecyclerView.getAdapter() == null)
                mRecyclerView.setAdapter(mAdapter);

            mAutoPlayVideoListener.cleanData();
            mAdapter.setPerPage(mPerPage);
            // The adapter gets a new empty list and is told to redraw, then setHasMoreData(true)
            // turns paging back on before page 1 is requested.
            mAdapter.setDataList(new ArrayList<>());
            mAdapter.notifyDataSetChanged();
            mAdapter.setHasMoreData(true);
            mPage = 1;
            loadDataFromServer();
        }catch (Exception e)
        {
            Log.e(getFragmentTag(), "refresh exeption");
        }

    }

    @CallSuper
    @Override
    public void onEvent(@NonNull BaseEvent event)
    {
        super.onEvent(event);
        // Events are dispatched by their name string. Unknown names only reach the superclass.
        switch (event.getName())
        {
            case "BaseRecyclerFragmentGetDataEvent":
                // Appends one loaded page. The raw cast means the event data must be an ArrayList.
                mAdapter.addItemsToDataList((ArrayList) event.getData());

                break;
            case "BaseRecyclerFragmentLoadMoreEvent":
                // Any fragment accepts an untagged load-more event; a tagged one is handled only
                // when isTagsEquals(event) is true.
                if (event.getTag() != null) {
                    if(!isTagsEquals(event)) return;
                }

                // After the first load this requests page 2, then 3, and so on, using the same
                // mPerPage.
                mPage++;

                loadDataFromServer();

                break;
            case "MainActivity.onFilterViewShowedEvent":
                // Autoplay stops while the filter view is shown. Optional skips the call when the
                // listener is null.
                Optional.ofNullable(mAutoPlayVideoListener).ifPresent(autoPlayVideoListener -> autoPlayVideoListener.setIsVisible(false));

                break;
            case "MainActivity.onFilterViewHidedEvent":
                // Autoplay goes back to the fragment's recorded visibility rather than to true, so
                // a fragment that is not visible stays paused.
                Optional.ofNullable(mAutoPlayVideoListener).ifPresent(autoPlayVideoListener -> autoPlayVideoListener.setIsVisible(mIsVisibleToUser));

                break;
        }
    }

    @Override
    public void onPause()
    {
        // The cast holds because onCreateView installs a LinearLayoutManager. This yields
        // RecyclerView.NO_POSITION (-1) when no item is fully visible.
        mFirstVisibleAdapterPosition = ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // Stored in the arguments Bundle so that startInstanceData can restore them after the view
        // is recreated.
        getArguments().putInt("SAVED_LAST_ADAPTER_POSITION", mFirstVisibleAdapterPosition);
        getArguments().putInt("SAVED_PAGE", mPage);
        getArguments().putInt("SAVED_PER_PAGE", mPerPage);

        super.onPause();
    }

    /**
     * Empty here; subclasses do the loading. startInstanceData, refresh and the load-more event
     * call it after setting mPage.
     */
    public void loadDataFromServer()
    {
    }

    public int getPage()
    {
        return mPage;
    }

    public int getPerPage()
    {
        return mPerPage;
    }

    /**
     * Removes the first item equal to savedList from the adapter data and redraws the whole list.
     * A data list of another type fails the cast and is only printed.
     */
    protected void updateSavedListsAdapter(SavedList savedList)
    {
        if(savedList == null || mAdapter == null) return;

        try {
            ArrayList<SavedList> array = (ArrayList<SavedList>) mAdapter.getDataList();
            if(array != null && !array.isEmpty())
            {
                // indexOf matches with SavedList.equals, so the instance passed in need not be the
                // stored one.
                int index = array.indexOf(savedList);
                if(index >= 0)
                {
                    array.remove(index);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    protected void updateSavedListsItemAdapter(SavedList savedList)
    {
        if(savedList == null || mAdapter == null) return;

        try {
            ArrayList<SavedList> array = (ArrayList<SavedList>) mAdapter.getDataList();
            if(array != null && !array.isEmpty())
            {
                int index = array.indexOf(savedList);
                if(index >= 0)
                {
                    // The stored entry is replaced by the given instance, and only that row is
                    // redrawn.
                    array.set(index, savedList);

                    // A data-list index is converted through the adapter into a row position
                    // before the change is signalled, since the two can differ.
                    int itemPosition = mAdapter.getAdapterPositionFromDataListPosition(index);
                    mAdapter.notifyItemChanged(itemPosition);
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
