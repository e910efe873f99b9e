/*
 * Runs a search for the text passed in its arguments, within the current city, and shows the
 * result sections through SearchTrendingAdapter. The request goes out from startPostloadData or
 * refresh. Its answer arrives in onEvent as GET_SEARCH_EVENT_NAME, which ends the loading state
 * and hands the response to the adapter. The city used for the last request is kept, so that
 * onResume and city-change events run the search again only when the city has changed.
 */
package com.aldanor.home.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.FragmentTrendingSearchBinding;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.data.SearchResponse;
import com.aldanor.data.city.City;

/**
 * The fragment for search's trending items
 */
public class SearchTrendingFragment extends BaseRecyclerFragmentBinding<FragmentTrendingSearchBinding> {

    /**
     * Filled by SearchTrendingFragmentBuilder.injectArguments, so it stays package-private.
     */
    String mSearchData;

    @NonNull
    private City mCurCity;

    /**
     * True from creation and from each refresh until the search response arrives. The vertical
     * list reads it through its loading callback.
     */
    private boolean loading = true;

    public SearchTrendingFragment() {
        mCurCity = CoreCityProvider.getInstance().getCity();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_trending_search;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().setSearch(mSearchData);
        getBinding().setCityName(mCurCity.getName());

        getBinding().recyclerViewVer.setNestedScrollingEnabled(false);
        getBinding().recyclerViewVer.setIsInLoadingStateCallback(isAllVisibleVisible -> SearchTrendingFragment.this.loading);
        // The title's visibility follows the list's visibility.
        getBinding().recyclerViewVer.setOnVisibilityChangeListener(getBinding().title::setVisibility);

        getBinding().emptyView.bigText.setText(R.string.no_match_err);
        getBinding().emptyView.smallText.setText(R.string.search_results_no_result_try_sth_diff);
    }

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        return new SearchTrendingAdapter(getFragmentTag());
    }

    public static final String GET_SEARCH_EVENT_NAME = "SearchTrendingFragment.GET_SEARCH_EVENT_NAME";

    @Override
    protected void startPostloadData() {
        super.startPostloadData();
        showProgressAlert();

        // The city is read again so that the request and the heading use the current one, and so
        // that a later refreshCityIfNeeded finds no change.
        mCurCity = CoreCityProvider.getInstance().getCity();
        getBinding().setCityName(mCurCity.getName());
        DataFromServerProvider.getInstance().getSearchSuggest(GET_SEARCH_EVENT_NAME, mSearchData, mCurCity);
    }

    @Override
    public void refresh() {
        // Loading is set before the base refresh, so the list reports loading while the new
        // request runs.
        loading = true;
        showProgressAlert();

        mCurCity = CoreCityProvider.getInstance().getCity();
        getBinding().setCityName(mCurCity.getName());

        super.refresh();
        DataFromServerProvider.getInstance().getSearchSuggest(GET_SEARCH_EVENT_NAME, mSearchData, mCurCity);
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshCityIfNeeded();
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            case GET_SEARCH_EVENT_NAME:
                loading = false;
                // Loading ends and the progress is removed even if the data is not a
                // SearchResponse. In that case the adapter keeps its previous sections.
                deleteProgressAlert();

                OptionalHelper.cast(event.getData(), SearchResponse.class)
                        .ifPresent(((SearchTrendingAdapter) mAdapter)::setData);
                break;

            case "BaseFragmentChangedCityEvent":
                refreshCityIfNeeded();
                break;

            default:
                break;
        }
    }

    /**
     * Compares the provider's city with the one last searched and calls refresh only when they
     * differ. refresh then stores the new city and sends a fresh request.
     */
    private void refreshCityIfNeeded() {
        if (!CFUtils.equalsData(CoreCityProvider.getInstance().getCity(), mCurCity)) {
            refresh();
        }
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.SEARCH_RESULTS;
    }
}
