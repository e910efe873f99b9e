/*
 * Shows search suggestions and reacts to bus events. A query event stores the query and shows
 * progress, and a results event fills the adapter. The "feed me" and item-click events first write
 * back the city captured when the fragment was constructed. "Feed me" then returns a result intent
 * carrying the filter map to the host activity and finishes it, while a click forwards the item as
 * a click event. The filter map from newInstance is shared state: the query is merged into it
 * under "q" before it is handed back.
 */
package com.aldanor.search.suggest;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.aldanor.AldaNor.R;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.RecyclerViewBaseVerticalWithProgressBarBinding;
import com.aldanor.EventsSender;
import com.aldanor.analytics.Analytics;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.city.City;
import com.aldanor.mainactivitycommon.MainActivityPage;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchSuggestFragment extends BaseRecyclerFragmentBinding<RecyclerViewBaseVerticalWithProgressBarBinding> {

    public static final String TAG = SearchSuggestFragment.class.getSimpleName();

    private String mSearchData = "";
    private HashMap<String, String> mFeedMeFilterMap = null;
    /**
     * Read once when the fragment object is constructed; setCity writes it back to the provider,
     * so any city change made while this screen was open is undone.
     */
    private City mCurCity = CoreCityProvider.getInstance().getCity();
    private boolean mItIsFactCity = false;

    @Override
    public BaseRecyclerAdapterBinding<DataFromServer, BaseViewHolderBinding> initAdapter() {
        // Starts empty; items arrive with a "SearchSuggestFragmentStartEvent".
        return new SearchSuggestAdapter(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears a progress dialog left over from an earlier start; progress shows again only
        // after a non-empty query event.
        deleteProgressAlert();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.recycler_view_base_vertical_with_progress_bar;
    }

    @Override
    public void refresh() {

    }

    @Override
    protected boolean canStart() {
        // Start is gated on network availability as reported by the data provider.
        return DataFromServerProvider.getInstance().networkIsAvailable(getContext());
    }

    @Override
    public String getMainDataId() {
        return "";
    }

    public static SearchSuggestFragment newInstance(HashMap<String, String> mFeedMeFilterMap) {
        // The map reference is kept as given, so entries added or removed later also change the
        // caller's map.
        SearchSuggestFragment fragment = new SearchSuggestFragment();
        fragment.mFeedMeFilterMap = mFeedMeFilterMap;
        return fragment;
    }

    public void addItemToFilter(String key, String value) {
        // Created lazily so a fragment built with a null map can still receive the "q" entry.
        if(null == mFeedMeFilterMap) {
            mFeedMeFilterMap = new HashMap<>();
        }
        mFeedMeFilterMap.put(key, value);
    }

    public void setItIsFactCity(boolean itIsFactCity) {
        this.mItIsFactCity = itIsFactCity;
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            case "SearchSuggestFragmentSearchEvent":
                mSearchData = (String) event.getData();
                // A null or empty query skips the progress dialog but is still reported to
                // analytics.
                if(null != mSearchData && !mSearchData.isEmpty()) {
                    showProgressAlert();
                }
                Analytics.sendSearchCompleteEvent(mSearchData);
                break;
            case "SearchSuggestFragmentStartEvent":
                // The event data is cast to a raw list for the adapter; the keyboard is hidden
                // only when these results follow a non-empty query.
                deleteProgressAlert();
                ((SearchSuggestAdapter) mAdapter).setData((ArrayList) event.getData());
                if(null != mSearchData && !mSearchData.isEmpty()) {
                  CFViewManager.hideKeyboard(getActivity());
                }
                break;
            case "SearchSuggestFragmentStartFeedMeAllEvent":
                // Clearing the query makes the reposted feed-me event drop "q" from the filters,
                // and the event carries page 1.
                mSearchData = "";
                EventsSender.postEvent(new BaseEvent<>("SearchSuggestFragmentStartFeedMeEvent", Integer.valueOf(1)));
                break;
            case "SearchSuggestFragmentStartFeedMeEvent":
                // The starting city is restored before the result is returned.
                setCity();
                Intent intent = new Intent();
                intent.putExtra("com.aldanor.extras.SELECTED_ITEM", MainActivityPage.MAP_PAGE);
                intent.putExtra("com.aldanor.extras.EXTRAS_FEEDME_VIEW_PAGER_PAGE", ((Integer) event.getData()).intValue());
                // Example: query "pizza" puts q=pizza into the map; an empty query with {q=old,
                // tag=x} removes q, leaving {tag=x}; if the map ends up empty, no SEARCH_STRING
                // extra is attached.
                if (null != mSearchData && !mSearchData.isEmpty()) {
                    addItemToFilter("q", mSearchData);
                } else if(null != mFeedMeFilterMap && !mFeedMeFilterMap.isEmpty()) {
                    mFeedMeFilterMap.remove("q");
                }
                if (null != mFeedMeFilterMap && !mFeedMeFilterMap.isEmpty()) {
                    intent.putExtra("com.aldanor.extras.SEARCH_STRING", mFeedMeFilterMap);
                }
                // Hands the intent to the calling activity and closes it, so this event always
                // ends the search screen.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case "SearchSuggestFragmentStartClickItemEvent":
                DataFromServer data = (DataFromServer) event.getData();
                // A null item is ignored and the city is not restored.
                if(null == data) {
                    break;
                }
                setCity();
                EventsSender.postEvent(new BaseEvent<>("BaseFragmentClickEvent", data, getFragmentTag()));
                break;
        }
    }

    private void setCity() {
        // Logs the move from the provider's current city to the saved one before switching, so
        // both ids are recorded.
        Analytics.postEvent(Analytics.Events.UiLocation, "from_city_id",
                CoreCityProvider.getInstance().getCity().getId(), "to_city_id", mCurCity.getId());
        CoreCityProvider.getInstance().setCity(mCurCity);
    }
}
