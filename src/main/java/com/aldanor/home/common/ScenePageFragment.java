/*
 * Shows a paged list of one SceneDataType, either the plain list or search results when a query or
 * filters are active. loadDataFromServer sends the request through DataFromServerProvider. The
 * result arrives later in onEvent, matched by a fragment tag and a data event name that are both
 * built from the type's key; matching data is appended to the adapter and ends the loading state.
 * mSceneDataType must be injected from the arguments before any of these run, because the tag, the
 * event name, the empty-view text and the search type all read it.
 */
package com.aldanor.home.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.RecyclerViewEmptySupportVerticalWithProgressBarBinding;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.data.ServerDataType;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.hannesdorfmann.fragmentargs.FragmentArgs;

import icepick.State;

import java.util.Map;

public class ScenePageFragment extends GeneralListDataFragment<RecyclerViewEmptySupportVerticalWithProgressBarBinding> {
    /**
     * Set from the builder's arguments; getScreenViewAnalyticEvent injects them itself if this is
     * still null.
     */
    @NonNull SceneDataType mSceneDataType;
    boolean mSearchFragment = true;
    boolean mShowAds;
    boolean mShowTags = true;
    @State @Nullable MainActivityPage mRelatedPage;
    private @Nullable Map<String, String> mFilters;

    /**
     * Read by the recycler view's loading callback; true from a refresh until the matching data
     * event arrives.
     */
    private boolean loading = true;

    @State @Nullable String mQuery;

    @Override
    public boolean showAds() {
        return mShowAds;
    }

    @Override
    public boolean showTags() {
        return mShowTags;
    }

    @Override
    protected void showFirstSavedDialog() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().emptyView.bigText.setText(R.string.nothing_to_show_for_search);

        // Only GUIDE, STORY and VIDEO get a specific hint; other types keep the layout's default
        // small text.
        switch (mSceneDataType) {
            case GUIDE:
                getBinding().emptyView.smallText.setText(R.string.no_guides_found);
                break;
            case STORY:
                getBinding().emptyView.smallText.setText(R.string.no_stories_found);
                break;
            case VIDEO:
                getBinding().emptyView.smallText.setText(R.string.no_videos_found);
                break;
        }

        getBinding().recyclerViewVer.setIsInLoadingStateCallback(v -> loading);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.recycler_view_empty_support_vertical_with_progress_bar;
    }

    @Override
    public void refresh() {
        // Set before the base refresh so the list reports loading until onEvent clears the flag.
        loading = true;
        super.refresh();
    }

    /**
     * Replaces the filters used by later loads; null clears them, so the next load fetches the
     * plain list unless a search query exists.
     */
    public void refresh(@Nullable Map<String, String> filters) {
        mFilters = filters;
        refresh();
    }

    @Override
    public void loadDataFromServer() {
        super.loadDataFromServer();

        showProgressAlert();

        // The query comes from MainActivity for mRelatedPage; if the host is not a MainActivity,
        // mRelatedPage is null, or the activity returns null, the absent branch runs instead.
        OptionalHelper.cast(getActivity(), MainActivity.class).map((Function<MainActivity, String>) activity -> {
            return mRelatedPage == null ? null : activity.getSearchQuery(mRelatedPage);
        }).executeIfPresent(this::loadSearchData).executeIfAbsent(() -> {
            // No search query: search with the active filters, otherwise load the plain list
            if (!CFUtils.isNullOrEmpty(mFilters) && !Objects.equals(mFilters.get("rank_by"), ""))
                loadSearchData(null);
            else
                DataFromServerProvider.getInstance().getSceneParticularList(getDataEventName(), getFragmentTag(), mPage,
                    mPerPage, mSceneDataType);
        });
    }

    private void loadSearchData(@Nullable String query) {
        ServerDataType dataType;
        // Only GUIDE, STORY and VIDEO can be searched, and any other type throws. A fragment of
        // another type must therefore never get a search query, or non-empty filters whose rank_by
        // is anything but the empty string.
        switch (mSceneDataType) {
            case GUIDE:
                dataType = ServerDataType.COLLECTION;
                break;
            case STORY:
                dataType = ServerDataType.STORY;
                break;
            case VIDEO:
                dataType = ServerDataType.BC_VIDEO;
                break;
            default:
                throw new IllegalStateException(String.format("Type not recognized, type %s", mSceneDataType));
        }

        // Kept in a field that the state injector saves; it is null for searches by filters alone.
        mQuery = query;

        DataFromServerProvider.getInstance().getSearchParticularType(getDataEventName(), getFragmentTag(), dataType, mPage,
            mPerPage, query, mFilters);
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);

        // Events for other fragments are ignored; the tag and event name both carry the type key,
        // so pages of different types never take each other's results.
        if (Objects.equals(getFragmentTag(), event.getTag())) {
            if (Objects.equals(event.getName(), getDataEventName())) {
                loading = false;

                deleteProgressAlert();
                // The payload is appended only if it is a List, so each page adds to the items
                // loaded before it.
                OptionalHelper.<java.util.List>cast(event.getData()).ifPresent(mAdapter::addItemsToDataList);

                // Update the auto-play video visibility
                Optional.ofNullable(getAutoPlayVideoListener()).ifPresent(autoPlayVideoListener -> {
                    autoPlayVideoListener.setIsVisible(isVisibleToUser());
                });
            }
        }

        // These two names trigger a refresh whatever their tag, so every fragment of this class
        // that receives them reloads.
        switch (event.getName()) {
            case "HomeViewSearchManager.REFRESH_DUE_TO_SEARCH_BY_CATEGORY_MADE_EVENT":
            case "MainActivity.onFilterViewHidedEvent":
                refresh();
                break;
        }
    }

    @Override
    @NonNull
    public String getFragmentTag() {
        // Appending the key gives each type its own tag; for example, a GUIDE page's tag ends in
        // "collection".
        return super.getFragmentTag() + mSceneDataType.getKey();
    }

    @NonNull
    public String getDataEventName() {
        return ScenePageFragment.class.getCanonicalName() + mSceneDataType.getKey();
    }

    @Override
    public @Nullable
    ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        // This can run before the arguments are injected, so it injects them itself rather than
        // switch on a null type.
        if (mSceneDataType == null) FragmentArgs.inject(ScenePageFragment.this);

        ScreenAnalyticEvent screenAnalyticEvent;

        switch (mSceneDataType) {

            case GUIDE:
                screenAnalyticEvent = ScreenAnalyticEvent.MEDIA_GUIDES;
                break;

            case STORY:
                screenAnalyticEvent = ScreenAnalyticEvent.MEDIA_STORIES;
                break;

            case VIDEO:
                screenAnalyticEvent = ScreenAnalyticEvent.MEDIA_VIDEOS;
                break;

            // Other types fall back to the parent's analytic event.
            default:
                screenAnalyticEvent = super.getScreenViewAnalyticEvent();
                break;
        }

        return screenAnalyticEvent;
    }

}
