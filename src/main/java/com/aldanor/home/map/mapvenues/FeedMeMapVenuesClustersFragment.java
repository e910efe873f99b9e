/*
 * Shows venues on a Google map as clustered markers, with a swipeable pager of venue cards for the
 * visible area. When the map is ready it centres on the current city and fetches venues around the
 * camera centre. Results are merged into one latitude-sorted list, clustered, and cut down to the
 * visible bounds for the pager. Each camera stop either refetches or only refilters locally,
 * marker and page selections keep the renderer's current venue in sync, and the refresh methods
 * drop cached venues and markers before fetching again.
 */
package com.aldanor.home.map.mapvenues;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Exceptional;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.MapViewVenuesLayoutBinding;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragmentBinding;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.GeoUtil;
import com.aldanor.cfutils.MetricHelper;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.cfutils.rx.BaseSingleObserver;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.LatComparator;
import com.aldanor.data.LngComparator;
import com.aldanor.data.ShareObject;
import com.aldanor.data.venue.Venue;
import com.aldanor.home.map.FeedMeRefreshFunctionsInterface;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class FeedMeMapVenuesClustersFragment extends BaseFragmentBinding<MapViewVenuesLayoutBinding>
        implements FeedMeRefreshFunctionsInterface, OnMapReadyCallback {
    public static final String TAG = FeedMeMapVenuesClustersFragment.class.getSimpleName();
    @Nullable
    GoogleMap mMap;
    @Nullable
    private ClusterManager<CFClusterItem> mClusterManager;
    private MapVenuesViewPagerAdapter mViewPagerAdapter;
    /**
     * Set by the current-location refresh and consumed by the next camera-idle callback, which
     * then fetches instead of only refiltering.
     */
    private boolean mRequestVenuesForCurrentLocation;
    @NonNull
    private Map<String, String> mFilterOptionMap = new HashMap<>();
    /**
     * Filters sent with the last request, including radius and search query; together with
     * mLastLatLng it lets an identical repeat request be skipped.
     */
    @NonNull
    private Map<String, String> mLastFilterOptionMap = new HashMap<>();

    /**
     * Every venue loaded since the last reset, merged, deduplicated by id and sorted by latitude;
     * it is written on a computation thread and read on the main thread, hence volatile.
     */
    private volatile List<DataFromServer> mVenues;
    /**
     * Bounds that belonged to the last applied server result; it stays null until the first result
     * arrives and is read by isVisibleBoundsChanged.
     */
    private LatLngBounds mLatLngBounds = null;
    @Nullable
    private LatLng mLastLatLng;
    private LatLng mCurMapCenter = null;
    private CFClusterRender mClusterRender;

    public FeedMeMapVenuesClustersFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.map_view_venues_layout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setHasOptionsMenu(true);

        // MapView needs the fragment's lifecycle calls forwarded to it, starting here; onMapReady
        // runs later, once getMapAsync delivers the map.
        getBinding().mapView.onCreate(savedInstanceState);
        // Gets to GoogleMap from the MapView and does initialization stuff
        getBinding().mapView.getMapAsync(this);

        // Needs to call MapsInitializer before doing any CameraUpdateFactory calls
        try {
            MapsInitializer.initialize(this.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getBinding().pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the renderer's highlighted marker in step with the swiped card; positions
                // beyond the adapter's list are ignored.
                List<DataFromServer> venues = mViewPagerAdapter.getVenues();
                if (venues != null && venues.size() > position) {
                    DataFromServer venue = venues.get(position);
                    if (mClusterRender != null) {
                        mClusterRender.setCurVenue(venue.getId());
                    }
                }
            }
        });
        return view;
    }

    private void setViewPagerAdapter() {
        // The adapter is created once and reused, and it is attached to the pager only if the
        // pager has none, so repeated onStart calls keep the existing cards.
        if (mViewPagerAdapter == null) {
            mViewPagerAdapter = new MapVenuesViewPagerAdapter(null, getFragmentTag());
        }
        if (getBinding().pager.getAdapter() == null) {
            getBinding().pager.setAdapter(mViewPagerAdapter);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes the inverse of visibility, so the activity is told to change scroll flags
        // whenever this page is hidden.
        OptionalHelper.cast(getActivity(), MainActivity.class)
                .ifPresent(activity -> {
                    activity.changeScrollFlags(!isVisibleToUser);
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        setViewPagerAdapter();
    }

    private void updateViewPager(@Nullable List<DataFromServer> venues, @NonNull LatLngBounds bounds) {
        Timber.d("Update viewpager venues for %s", bounds.toString());
        // Reads the renderer's selected venue id; this assumes onMapReady has already created the
        // renderer.
        String curVenueKey = mClusterRender.getCurVenueKey();
        // With no selection, the pager is replaced only by a non-empty list, so an empty filter
        // result leaves the previous cards shown.
        if (curVenueKey == null || curVenueKey.isEmpty() || venues == null) {
            if (venues != null && !venues.isEmpty()) {
                mViewPagerAdapter.setVenues(venues);
            }
        } else {
            DataFromServer venue = mClusterRender.getVenue(curVenueKey);
            // The selected venue is swapped into slot 0 and the pager scrolls there. For example,
            // if it sits at index 4, venues[0] becomes the selection and venues[4] the old first
            // entry; the passed list itself is mutated.
            int indexOf = venues.indexOf(venue);
            if (indexOf != -1) {
                DataFromServer first = venues.get(0);
                venues.set(0, venue);
                venues.set(indexOf, first);

                mViewPagerAdapter.setVenues(venues);
                getBinding().pager.setCurrentItem(0, true);
            } else {
                mViewPagerAdapter.setVenues(venues);
            }
        }
    }

    private void updateClusters(@Nullable List<DataFromServer> venues) {
        // Clearing first makes the markers match the given list exactly; items without an id are
        // skipped, and cluster() re-renders the result.
        mClusterManager.clearItems();
        Stream.ofNullable(venues)
                .filterNot(venue -> venue.getId() == null)
                .map(CFClusterItem::new)
                .forEach(item -> mClusterManager.addItem(item));
        mClusterManager.cluster();
    }

    /**
     * Works in two passes over mVenues, which must already be sorted by latitude. The helper's
     * pair is used as inclusive first and last indices of the latitude band; that band is copied,
     * re-sorted by longitude and narrowed the same way. For example, a latitude band at indices
     * 3..7 gives subList(3, 8), five venues, before the longitude pass. A negative index in either
     * pass yields an empty list.
     */
    private ArrayList<DataFromServer> getVenuesInBounds(LatLngBounds latLngBounds) {
        List<DataFromServer> sub = new ArrayList<>();
        try {
            Timber.d("Map visible bounds: %s venues: %s", latLngBounds.toString(), mVenues.toString());
            Venue from = new Venue();
            from.setLatitude(latLngBounds.southwest.latitude);
            from.setLongitude(latLngBounds.southwest.longitude);

            Venue to = new Venue();
            to.setLatitude(latLngBounds.northeast.latitude);
            to.setLongitude(latLngBounds.northeast.longitude);

            Pair<Integer, Integer> funRes = CFUtils.findMinIndexWithBorderInSortArray(mVenues, from, to, new
                    LatComparator());
            int res1 = funRes.first;
            int res2 = funRes.second;
            if (res1 >= 0 && res2 >= 0) {
                sub = new ArrayList<>(mVenues.subList(res1, ++res2));
                Collections.sort(sub, new LngComparator());
                Pair<Integer, Integer> funRes2 = CFUtils.findMinIndexWithBorderInSortArray(sub, from, to, new
                        LngComparator());
                int newRes1 = funRes2.first;
                int newRes2 = funRes2.second;
                if (newRes1 >= 0 && newRes2 >= 0) {
                    sub = sub.subList(newRes1, newRes2 + 1);
                } else {
                    sub.clear();
                }
            } else {
                sub.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>(sub);
    }

    /**
     * Exact double comparison of all four corners; the caller must ensure mLatLngBounds is
     * non-null first.
     */
    private boolean isVisibleBoundsChanged(LatLngBounds bb2) {
        LatLngBounds bb1 = mLatLngBounds;

        return bb2.southwest.latitude != bb1.southwest.latitude
                || bb2.southwest.longitude != bb1.southwest.longitude
                || bb2.northeast.latitude != bb1.northeast.latitude
                || bb2.northeast.longitude != bb1.northeast.longitude;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        prepareLocationPermission();
        mMap.getUiSettings().setMapToolbarEnabled(true);
        // A marker snippet of "cluster" zooms one level in on the cluster; any other snippet is
        // taken as a venue id, selected in the renderer and shown in the pager. Returning true
        // marks the click as handled, so the map's default marker behaviour does not run.
        mMap.setOnMarkerClickListener(marker -> {
            mMap.getUiSettings().setMapToolbarEnabled(true);
            if (marker.getSnippet().equals("cluster")) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(),
                        mMap.getCameraPosition().zoom + 1f));
            } else {
                if (mClusterRender != null) {
                    mClusterRender.setCurVenue(marker.getSnippet());
                }
                clickMarker(marker);
            }
            return true;
        });

        mMap.setOnMapClickListener(latLng -> setGoneHeader());

        // The initial centre is the current city; refresh() and the current-location refresh rely
        // on this field being set here.
        mCurMapCenter = new LatLng(CoreCityProvider.getInstance().getCity().getLatitude(),
                CoreCityProvider.getInstance()
                        .getCity().getLongitude());
        mClusterManager = new ClusterManager<>(getContext(), mMap);
        mClusterRender = new CFClusterRender(getContext(), mMap, mClusterManager);
        mClusterManager.setRenderer(mClusterRender);
        // Any camera movement offers the redo-search button, and tapping it hides the button and
        // fetches for the new centre.
        mMap.setOnCameraMoveStartedListener(reason -> getBinding().redoSearch.setVisibility(View.VISIBLE));
        getBinding().redoSearch.setOnClickListener(view -> {
            getBinding().redoSearch.setVisibility(View.GONE);
            requestVenuesForCurrentScreen();
        });
        // After a current-location refresh the idle camera triggers a full fetch; otherwise it
        // only refilters the loaded venues. The cluster manager is always told last, so it
        // reclusters for the new zoom.
        mMap.setOnCameraIdleListener(() -> {
            if (mRequestVenuesForCurrentLocation) {
                mRequestVenuesForCurrentLocation = false;
                requestVenuesForCurrentScreen();
            } else {
                filterVenuesAndUpdateViewPager();
            }
            mClusterManager.onCameraIdle();
        });

        // Zoom 14 on the city centre; the fetch then reads its centre and radius from this camera
        // position.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurMapCenter, 14f));
        requestVenuesForCurrentScreen();
    }

    /**
     * Filters the loaded venues to the visible region and updates the pager
     * if the visible region is still the same when filtering finishes.
     */
    private synchronized void filterVenuesAndUpdateViewPager() {
        // Filtering is skipped when nothing is loaded, or when the bounds match those of the last
        // server result. The list is computed off the main thread, and it is applied only if the
        // map still shows the same bounds when it arrives, so results for an earlier position are
        // dropped.
        LatLngBounds visibleBounds = mMap.getProjection().getVisibleRegion().latLngBounds;
        if (mVenues != null && (mLatLngBounds == null || isVisibleBoundsChanged(visibleBounds))) {
            Single.fromCallable(() -> getVenuesInBounds(visibleBounds))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSingleObserver<List<DataFromServer>>() {
                        @Override
                        public void onSuccess(List<DataFromServer> venues) {
                            super.onSuccess(venues);
                            LatLngBounds b2 = mMap.getProjection().getVisibleRegion().latLngBounds;
                            if (CFUtils.equalsData(b2, visibleBounds)) {
                                updateViewPager(venues, visibleBounds);
                            }
                        }
                    });
        }
    }

    /**
     * Measures in metres from the south-west corner north along the west edge to the north-east
     * latitude, which is the visible height. A fractional kilometre value rounds up, so 2.3
     * becomes 3. If anything throws, 10 is used.
     */
    private int getDistanceInVisibleRegion() {
        return Exceptional.of(() -> {
            LatLngBounds latLngBounds = mMap.getProjection().getVisibleRegion().latLngBounds;
            float[] results = new float[3];
            Location.distanceBetween(latLngBounds.southwest.latitude,
                    latLngBounds.southwest.longitude, latLngBounds.northeast.latitude, latLngBounds
                            .southwest.longitude, results);
            return (int) Math.ceil(MetricHelper.metersToKilometers(results[0]));
        }).getOrElse(10);
    }

    private void requestVenuesForCurrentScreen() {
        // The camera target becomes the request centre, and the header is hidden before the
        // progress indicator is shown.
        mCurMapCenter = mMap.getCameraPosition().target;
        setGoneHeader();
        showProgressAlert();

        // set request parametrs
        Map<String, String> filterOptions = new HashMap<>();
        filterOptions.putAll(mFilterOptionMap);
        filterOptions.put("radius", getRadiusFilter(getDistanceInVisibleRegion()));
        getSearchQueryFilter().ifPresent(searchQuery -> {
            filterOptions.put("q", searchQuery);
        });
        // The request is sent only when the centre or any filter differs from the last request;
        // otherwise the progress indicator is removed at once and the cached venues stay.
        if (mLastLatLng == null
                || mLastLatLng.longitude != mCurMapCenter.longitude
                || mLastLatLng.latitude != mCurMapCenter.latitude
                || !CFUtils.equalsData(filterOptions, mLastFilterOptionMap)) {
            mLastLatLng = mCurMapCenter;
            mLastFilterOptionMap = filterOptions;
            // Results are merged into mVenues on the computation thread, filtered to the bounds
            // read on the main thread, and delivered there. The subscription ends when the
            // fragment is destroyed.
            DataFromServerProvider.getInstance()
                    .getSearchVenuesSingle(1, 200, mCurMapCenter.latitude, mCurMapCenter.longitude,
                            filterOptions)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(venues -> filterVenuesFromCurrentVisibleRegion(mMap.getProjection()
                            .getVisibleRegion().latLngBounds, venues))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY))
                    .subscribe(new BaseSingleObserver<Pair<LatLngBounds, List<DataFromServer>>>() {
                        @Override
                        public void onSuccess(Pair<LatLngBounds, List<DataFromServer>> result) {
                            updateVisibleRegionVenues(result);
                        }
                    });
        } else {
            deleteProgressAlert();
        }
    }

    @UiThread
    private void updateVisibleRegionVenues(Pair<LatLngBounds, List<DataFromServer>> result) {
        updateClusters(mVenues);
        mLatLngBounds = result.first;
        if (CFUtils.isNullOrEmpty(mViewPagerAdapter.getVenues())) {
            mViewPagerAdapter.setVenues(result.second);
        } else {
            updateViewPager(result.second, result.first);
        }
        deleteProgressAlert();
    }

    @CheckResult
    @NonNull
    private Single<Pair<LatLngBounds, List<DataFromServer>>> filterVenuesFromCurrentVisibleRegion
            (LatLngBounds bounds, List<DataFromServer> venues) {
        // Earlier and new venues are concatenated, nulls dropped and duplicates removed by id. The
        // list is then sorted by latitude, which getVenuesInBounds requires. The visible list
        // stays empty until the cluster manager and renderer exist.
        return Single.fromCallable(() -> {
            List<DataFromServer> result = new ArrayList<>();
            mVenues = Stream.concat(Stream.ofNullable(mVenues), Stream.ofNullable(venues))
                    .withoutNulls()
                    .distinctBy(ShareObject::getId)
                    .sorted(new LatComparator()).toList();
            if (!CFUtils.isNullOrEmpty(mVenues) && mClusterManager != null && mClusterRender != null) {
                result = getVenuesInBounds(bounds);
            }
            return new Pair<>(bounds, result);
        }).subscribeOn(Schedulers.computation());
    }

    @NonNull
    private String getRadiusFilter(int distanceInKilometer) {
        // Produces values such as "3km"; Locale.US keeps the digits ASCII whatever the device
        // locale.
        return String.format(Locale.US, "%dkm", distanceInKilometer);
    }

    @NonNull
    protected final Optional<String> getSearchQueryFilter() {
        return OptionalHelper.cast(getActivity(), MainActivity.class)
                .map(activity -> activity.getSearchQuery(MainActivityPage.MAP_PAGE));
    }

    /**
     * The lint check is suppressed because GeoUtil performs the permission check. With permission,
     * the my-location layer is enabled; without it, permissions are requested and the layer stays
     * off.
     */
    @SuppressLint("MissingPermission")
    protected void prepareLocationPermission() {
        if (GeoUtil.missedGeoPermission(getActivity())) {
            GeoUtil.requestGeoPermissions(getActivity());
        } else if (mMap != null) {
            mMap.setMyLocationEnabled(true);
        }
    }

    private void setGoneHeader() {
        // Hides the card pager and clears the renderer's selection; any exception is printed and
        // ignored.
        try {
            getBinding().pager.setVisibility(View.GONE);
            mViewPagerAdapter.notifyDataSetChanged();
            if (mClusterRender != null) {
                mClusterRender.setCurVenue(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clickMarker(Marker marker) {
        // Logs a screen view for the venue id, then maps that id to its pager index; the pager is
        // shown only for an index of 0 or more.
        try {
            String venueId = marker.getSnippet();
            Analytics.postScreenViewedEvent("map", venueId);
            int venueIndex = lookingForVenue(venueId);
            if (venueIndex >= 0) {
                setNewCurrentMarker(venueIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNewCurrentMarker(int index) {
        // Makes sure the adapter is attached before the pager is shown, and scrolls only to an
        // index inside the adapter's current list.
        setViewPagerAdapter();
        getBinding().pager.setVisibility(View.VISIBLE);

        List<DataFromServer> venues = mViewPagerAdapter.getVenues();
        if (venues != null && index < venues.size()) {
            getBinding().pager.setCurrentItem(index, true);
        }
    }

    private int lookingForVenue(String venueKey) {
        // Returns -1 when the renderer has no venue for the key or the adapter has no list;
        // otherwise indexOf matches by DataFromServer equality.
        DataFromServer venue = mClusterRender.getVenue(venueKey);
        if (venue != null && mViewPagerAdapter.getVenues() != null) {
            return mViewPagerAdapter.getVenues().indexOf(venue);
        }
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getBinding().mapView.onPause();
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        // Only the filter-view-hidden event triggers a refresh; all other events are ignored here.
        switch (event.getName()) {
            case "MainActivity.onFilterViewHidedEvent":
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // Drops every cached venue and marker, and clears mLastLatLng so the next request cannot
        // be skipped as a repeat. A fetch follows only once onMapReady has set the map centre.
        mVenues = null;
        Optional.ofNullable(mMap).ifPresent(GoogleMap::clear);
        Optional.ofNullable(mClusterManager).ifPresent(ClusterManager::clearItems);
        mLastLatLng = null;
        Optional.ofNullable(mCurMapCenter).ifPresent(center -> requestVenuesForCurrentScreen());
    }

    @Override
    public void refresh(@Nullable HashMap<String, String> mSelectedFilter, boolean shouldUseCurrentLocation) {
        if (mMap != null) {
            // Work is posted 100 ms later on the map view. The current-location branch recentres
            // on the city and leaves the fetch to the next camera-idle callback through the flag;
            // the other branch replaces the filters and resets state like refresh().
            getBinding().mapView.postDelayed(() -> {
                if (shouldUseCurrentLocation) {
                    if (isAdded()) {
                        mCurMapCenter = new LatLng(CoreCityProvider.getInstance().getCity().getLatitude(),
                                CoreCityProvider.getInstance().getCity().getLongitude());
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurMapCenter, 14f));

                        mRequestVenuesForCurrentLocation = true;
                    }
                } else {
                    // The selected filters replace the stored ones entirely; a null selection
                    // leaves no filters.
                    mFilterOptionMap.clear();
                    Optional.ofNullable(mSelectedFilter).ifPresent(mFilterOptionMap::putAll);

                    mVenues = null;
                    Optional.ofNullable(mMap).ifPresent(GoogleMap::clear);
                    Optional.ofNullable(mClusterManager).ifPresent(ClusterManager::clearItems);
                    mLastLatLng = null;

                    Optional.ofNullable(mCurMapCenter)
                            .ifPresent(center -> requestVenuesForCurrentScreen());
                }
            }, 100);
        }
    }

    @Override
    public void setWaitRefresh(boolean waitRefresh) {
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Optional.ofNullable(getBinding().mapView).ifPresent(MapView::onLowMemory);
    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed before the superclass teardown runs.
        Optional.ofNullable(getBinding().mapView).ifPresent(MapView::onDestroy);
        super.onDestroy();
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.FEED_ME_MAP;
    }

    @Override
    public boolean isViewPagerFragment() {
        return true;
    }
}
