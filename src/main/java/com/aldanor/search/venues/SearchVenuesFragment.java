/*
 * Lets the user search for venues near the current city and returns the chosen one to the hosting
 * activity. Search parameters live in mSearchData, whose "q" entry is updated before requests.
 * Requests go through DataFromServerProvider, and their results come back as events handled in
 * onEvent. A new search resets to page 1 and is tagged "SearchVenuesFragmentStartEvent", whose
 * result replaces the list, while paged loads are tagged "SearchVenuesFragmentGetDataVenuesEvent"
 * and append to it. The city is saved to the arguments in onPause and restored in startPreloadData
 * when the provider had none.
 */
package com.aldanor.search.venues;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.RecyclerViewBaseVerticalWithProgressBarBinding;
import com.aldanor.CoreData;
import com.aldanor.analytics.Analytics;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.city.City;
import com.aldanor.data.venue.FoursquareVenue;
import com.aldanor.data.venue.Venue;
import com.aldanor.data.venue.VenueSearchManager;
import com.aldanor.search.venues.adddish.SearchVenuesAdapterAddDish;

import java.util.ArrayList;
import java.util.HashMap;

import org.parceler.Parcels;

public class SearchVenuesFragment extends BaseRecyclerFragmentBinding<RecyclerViewBaseVerticalWithProgressBarBinding> {

    public static final String TAG = SearchVenuesFragment.class.getSimpleName();

    /**
     * Shared parameter map sent with every request; afterwards only its "q" entry is changed, by
     * updateSearchData.
     */
    private HashMap<String, String> mSearchData = VenueSearchManager.getMapSearchParameters("160km", "", "force");
    @NonNull
    public String mSearchString = "";

    /**
     * Read once when the fragment is created and may be null, in which case startPreloadData
     * restores it from the arguments.
     */
    protected City mCity = CoreCityProvider.getInstance().getCity();

    @NonNull
    protected String getSearchString() {
        return mSearchString;
    }

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // The adapter starts without data; rows arrive through addItemsToDataList in onEvent.
        return new SearchVenuesAdapterAddDish(null, getFragmentTag());
    }

    @Override
    public void loadDataFromServer() {
        showProgressAlert();
        // Uses the current mPage and the city's coordinates, so mCity must be non-null here; the
        // reply is appended in the "SearchVenuesFragmentGetDataVenuesEvent" case.
        DataFromServerProvider.getInstance().getSearchVenues("SearchVenuesFragmentGetDataVenuesEvent", mPage, mPerPage, mCity.getLatitude(), mCity.getLongitude(), mSearchData);
    }

    private void updateSearchData(String searchString) {
        mSearchData.put("q", searchString);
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
        // Loading starts only while the network is available.
        return DataFromServerProvider.getInstance().networkIsAvailable(getContext());
    }

    @Override
    public void startPreloadData() {
        deleteProgressAlert();

        if (mCity == null) {
            // getArguments() must be non-null here; onPause stores the city under this key.
            mCity = Parcels.unwrap(getArguments().getParcelable("SearchVenuesFragmentSAVED_CITY"));
        }
        // Puts the current search string into "q" so that later requests carry it.
        updateSearchData(mSearchString);

    }

    @Override
    public void onPause() {
        getArguments().putParcelable("SearchVenuesFragmentSAVED_CITY", Parcels.wrap(mCity));
        super.onPause();
    }

    private void sendEmail() {
        // интент для отправки письма
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_chefs_feed_myfoodspecs));
        // запускаем интент, если такое приложение есть у пользователя
        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        City city = CoreCityProvider.getInstance().getCity();
        // mCity is replaced by the provider's instance only when CFUtils.equalsData reports a
        // difference.
        if (city != null && !CFUtils.equalsData(city, mCity)) {
            mCity = city;
            refresh();
        }
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            case "SearchVenuesFragmentSendEmailEvent":
                sendEmail();
                break;

            case "SearchVenuesFragmentSearchEvent":
                mSearchString = (String) event.getData();
                if (mSearchString != null && !mSearchString.isEmpty()) {
                    Analytics.sendSearchCompleteEvent(mSearchString);
                }
                updateSearchData(mSearchString);
                showProgressAlert();
                // A new query starts again from the first page, and its reply comes back under its
                // own event name so that it replaces the list instead of appending to it.
                mPage = 1;
                notifyAdapterAboutSearchString();
                DataFromServerProvider.getInstance().getSearchVenues("SearchVenuesFragmentStartEvent", mPage, mPerPage, mCity.getLatitude(), mCity.getLongitude(), mSearchData);
                break;

            case "SearchVenuesFragmentStartEvent":
                // Old results are cleared before the new ones are added; the clear is skipped when
                // the list is already null or empty.
                if (mAdapter.getDataList() != null && !mAdapter.getDataList().isEmpty()) {
                    mAdapter.setDataList(null);
                    mAdapter.notifyDataSetChanged();
                }
                mAdapter.addItemsToDataList((ArrayList) event.getData());
                deleteProgressAlert();
                break;

            case "SearchVenuesFragmentClickVenueEvent":
                clickVenue(event);
                break;

            case "SearchVenuesFragmentGetDataVenuesEvent":
                deleteProgressAlert();
                // Paged results are appended after the rows already shown.
                mAdapter.addItemsToDataList((ArrayList) event.getData());
                break;

            case "SearchVenuesFragmentClickFoursquareVenueEvent":
                deleteProgressAlert();
                if (event.getData() != null) {
                    // A Foursquare result is unwrapped to its Venue so that it takes the same
                    // result path as a plain venue.
                    applyResults(((FoursquareVenue) event.getData()).getVenue());
                }
                break;
        }
    }

    protected void notifyAdapterAboutSearchString() {
        // Re-enables more data on the adapter because the new query starts over at page 1.
        mAdapter.setHasMoreData(true);
    }

    protected void clickVenue(BaseEvent event) {
        applyResults((Venue) event.getData());
    }

    protected void applyResults(Venue venue) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The venue is wrapped with Parcels under this key and returned with RESULT_OK; finishing
        // the activity hands the result to the activity that started it.
        bundle.putParcelable("NewPostComplexActionFragmentCHOSENVENUE", Parcels.wrap(venue));
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public String getMainDataId() {
        // Returns the chef post id from CoreData, not a value taken from the search.
        return CoreData.getInstance().getChefPostId();
    }
}
