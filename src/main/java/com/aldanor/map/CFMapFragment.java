/*
 * Shows a Google MapView zoomed on one location with a single pin, and carries the location across
 * recreation through the fragment's argument bundle. newInstance sets the location and pin style
 * straight into fields; onPause copies the location into the arguments under SAVED_LATLNG, and
 * onStart reads it back when the field is empty. The MapView needs the fragment's lifecycle calls,
 * which the overrides forward, and once the map is ready onMapReady turns on the my-location layer
 * if permission is held, centres the camera and adds the marker.
 */
package com.aldanor.map;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.MapViewLayoutBinding;
import com.aldanor.baseviews.BaseFragmentBinding;
import com.aldanor.cfutils.GeoUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class CFMapFragment extends BaseFragmentBinding<com.aldanor.AldaNor.databinding.MapViewLayoutBinding>
        implements OnMapReadyCallback {

    public static final String TAG = CFMapFragment.class.getSimpleName();

    private LatLng mLatLng;
    private boolean mFoursquare = false;
    protected GoogleMap mMap = null;

    /**
     * Values go into fields rather than arguments; only the location is later saved to the
     * arguments in onPause, so a recreated instance falls back to the default pin.
     */
    public static CFMapFragment newInstance(LatLng Latlng,
                                            boolean Foursquare) {
        CFMapFragment mCFMapFragment = new CFMapFragment();
        mCFMapFragment.mLatLng = Latlng;
        mCFMapFragment.mFoursquare = Foursquare;
        return mCFMapFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.map_view_layout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {
        View view = super.onCreateView(inflater, viewGroup, bundle);

        // The MapView must get onCreate with the saved state before getMapAsync; onMapReady is
        // called later with the map.
        getBinding().mapView.onCreate(bundle);
        getBinding().mapView.getMapAsync(this);

        try {
            // An initialization failure is printed and ignored, so the view is still returned.
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onStart() {
        // When the field is empty, the location saved by onPause is used; a failure reading it is
        // printed and ignored, leaving mLatLng null.
        if (mLatLng == null) {
            try {
                mLatLng = getArguments().getParcelable("SAVED_LATLNG");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onStart();
    }

    protected void prepareLocationPermission() {
        // When permission is missing a request is made and the my-location layer stays off; mMap
        // is null until onMapReady has run.
        if (GeoUtil.missedGeoPermission(getActivity())) {
            GeoUtil.requestGeoPermissions(getActivity());
        } else {
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        prepareLocationPermission();
        mMap.getUiSettings().setMapToolbarEnabled(true);
        // Zoom level 17 centred on the stored location; newLatLngZoom needs mLatLng to be non-null
        // here.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 17));
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource((!mFoursquare) ? R.drawable.map_pin : R.drawable.map_pin_foursquare))
                .anchor(0.f, 1.0f)
                .position(mLatLng);
        mMap.addMarker(markerOptions).showInfoWindow();

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items placed by the host, so the fragment contributes no menu actions.
        if (menu != null) {
            menu.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().mapView.onResume();
    }

    @Override
    public void onPause() {
        getBinding().mapView.onPause();
        // Saved so onStart can restore the location if the field is empty when the fragment starts
        // again.
        getArguments().putParcelable("SAVED_LATLNG", mLatLng);
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        getBinding().mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed before the fragment's own teardown, mirroring the order used in
        // onPause.
        getBinding().mapView.onDestroy();
        super.onDestroy();
    }


}
