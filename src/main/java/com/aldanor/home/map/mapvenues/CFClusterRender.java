/*
 * Renders venue markers and cluster markers on a Google map and tracks one selected venue, whose
 * marker gets a distinct icon. The clustering library calls the onBefore hooks to choose icons,
 * then the rendered hooks, which record each venue id against its venue and the marker showing it;
 * for a cluster, every contained id maps to the cluster marker. setCurVenue uses those maps to
 * restore the old marker's icon and highlight the new one. It tells cluster markers apart by the
 * "cluster" snippet and reads their size from the title.
 */
package com.aldanor.home.map.mapvenues;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.ClusterItemLayoutBinding;
import com.aldanor.AldaNor.databinding.ClusterLayoutBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.venue.FoursquareVenue;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import java.util.HashMap;

/**
 * Draws venue markers on a map.
 */
public class CFClusterRender extends DefaultClusterRenderer<CFClusterItem> {
    @NonNull
    private final Context mContext;
    /**
     * Shared cluster layout that getBitmapDescriptorForCluster restyles in place before each
     * cluster icon is drawn, so each call overwrites the previous styling.
     */
    private final ClusterLayoutBinding mClusterLayoutBinding;
    private final CFIconGenerator mIconGenerator;
    private final IconGenerator mIconItemGenerator;
    private final ImageView mMarkerImageView;

    @NonNull
    private final BitmapDescriptor mCurMarkerIcon;
    private final BitmapDescriptor mYellowMarkerIcon;
    private final BitmapDescriptor mGreyMarkerIcon;

    //we need the opportunity to change only selected marker. So we need to know which venues we have.
    //also it needed for get selected venue by its key
    private HashMap<String, DataFromServer> mVenuesMap = new HashMap<>();
    //for change a selected marker we need to reference to this marker.
    private HashMap<String, Marker> mMarkersMap = new HashMap<>();
    /**
     * Id of the selected venue, or null; new single markers compare their venue id against it, and
     * cluster markers search their item ids for it.
     */
    @Nullable
    private String mCurVenueKey = null;

    public CFClusterRender(@NonNull Context context, @NonNull GoogleMap googleMap, ClusterManager<CFClusterItem> mClusterManager) {
        super(context, googleMap, mClusterManager);
        mContext = context;
        mClusterLayoutBinding = ClusterLayoutBinding.inflate(LayoutInflater.from(mContext), null);
        mIconGenerator = new CFIconGenerator(mContext);
        mIconGenerator.setContentView(mClusterLayoutBinding.getRoot());
        mIconGenerator.setTextAppearance(context, R.style.ClusterIconTextAppearance);

        mIconItemGenerator = new IconGenerator(mContext);
        ClusterItemLayoutBinding clusterItemLayoutBinding = ClusterItemLayoutBinding.inflate(LayoutInflater.from(mContext), null);
        mMarkerImageView = clusterItemLayoutBinding.clusterItemImage;
        mIconItemGenerator.setContentView(clusterItemLayoutBinding.getRoot());

        // The image view and item generator must be set up above before these calls, since
        // generateMarkerIcon draws through both.
        mCurMarkerIcon = BitmapDescriptorFactory.fromBitmap(generateMarkerIcon(R.drawable.ic_marker_cur));
        mYellowMarkerIcon = BitmapDescriptorFactory.fromBitmap(generateMarkerIcon(R.drawable.ic_marker_yellow));
        mGreyMarkerIcon = BitmapDescriptorFactory.fromBitmap(generateMarkerIcon(R.drawable.ic_marker_grey));
    }

    @NonNull
    private Bitmap generateMarkerIcon(int markerType) {
        // Applies the drawable to both the generator background and the layout's image view, then
        // renders the layout to a bitmap.
        mIconItemGenerator.setBackground(mContext.getResources().getDrawable(markerType));
        mMarkerImageView.setBackground(mContext.getResources().getDrawable(markerType));
        return mIconItemGenerator.makeIcon();
    }

    //this method call for initialize new single marker
    @Override
    protected void onBeforeClusterItemRendered(CFClusterItem pItem, MarkerOptions markerOptions) {
        DataFromServer venue = pItem.getVenue();
        // Single-item markers carry the venue id as snippet, unlike cluster markers whose snippet
        // is "cluster"; setCurVenue uses this to tell them apart.
        markerOptions.snippet(venue.getId());

        if (venue.getId().equals(mCurVenueKey)) {
            markerOptions.icon(mCurMarkerIcon);
        } else {
            markerOptions.icon(getVenuePinIcon(venue));
        }
    }

    //this method call for each venue after initialization marker
    @Override
    protected void onClusterItemRendered(CFClusterItem pItem, Marker pMarker) {
        addToMap(pItem.getVenue(), pMarker);
    }

    //this method call for cluster before initialization marker
    @Override
    protected void onBeforeClusterRendered(Cluster<CFClusterItem> pCluster, MarkerOptions markerOptions) {
        if (pCluster != null) {
            // The items' list string, e.g. "[12, 34]", becomes ",12,,34,", so every id is wrapped
            // in commas and searching for ",34," cannot match part of a longer id such as "345".
            String clusterItems = pCluster.getItems().toString();
            clusterItems = clusterItems.replace(" ", ",").replace("[", ",").replace("]", ",");
            boolean containsCurItem = mCurVenueKey != null && clusterItems.contains("," + mCurVenueKey + ",");

            markerOptions.icon(getBitmapDescriptorForCluster(containsCurItem, pCluster.getSize()));
            // The size is stored as the title so setCurVenue can later redraw this cluster's icon
            // via Integer.parseInt.
            markerOptions.title(String.valueOf(pCluster.getSize()));
            markerOptions.snippet("cluster");//marks the marker as a cluster marker
        }
    }

    @NonNull
    private BitmapDescriptor getBitmapDescriptorForCluster(boolean containsCurItem, int clusterSize) {
        // Selected clusters use the selected drawable with white text, others the plain one with
        // black; CFIconGenerator caches the result per size and selection state.
        if (containsCurItem) {
            setPrerenderClusterData(R.drawable.ic_marker_cluster_selected, Color.WHITE);
        } else {
            setPrerenderClusterData(R.drawable.ic_marker_cluster, Color.BLACK);
        }

        String clusterString = String.valueOf(clusterSize);
        mClusterLayoutBinding.clusterText.setText(clusterString);
        return BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon(clusterString, containsCurItem));
    }

    private void setPrerenderClusterData(@DrawableRes int bitmap, @ColorInt int textColor) {
        mClusterLayoutBinding.clusterImage.setBackground(mContext.getResources().getDrawable(bitmap));
        mIconGenerator.setBackground(mContext.getResources().getDrawable(bitmap));
        mClusterLayoutBinding.clusterText.setTextColor(textColor);
    }

    //this method call for cluster
    @Override
    protected void onClusterRendered(Cluster<CFClusterItem> pCluster, Marker pMarker) {
        // Every venue inside the cluster points at the cluster marker, so selecting any of them
        // highlights the whole cluster; a later render overwrites these entries with the newer
        // marker.
        for (CFClusterItem venue : pCluster.getItems()) {
            addToMap(venue.getVenue(), pMarker);
        }
    }

    private void addToMap(DataFromServer venue, Marker pMarker) {
        mMarkersMap.put(venue.getId(), pMarker);
        mVenuesMap.put(venue.getId(), venue);
    }

    @Nullable
    public String getCurVenueKey() {
        return mCurVenueKey;
    }

    /**
     * A null or empty key clears the selection. If the old and new keys resolve to the same
     * marker, or neither has one, no icon changes, but the new key is still stored.
     */
    public void setCurVenue(@Nullable String venueKey) {
        Marker newMarker = null;
        Marker oldMarker = null;
        if (mCurVenueKey != null) {
            oldMarker = mMarkersMap.get(mCurVenueKey);
        }
        if (venueKey != null && !venueKey.isEmpty()) {
            newMarker = mMarkersMap.get(venueKey);
        }

        // Skipping equal markers avoids un-highlighting and re-highlighting the same cluster when
        // the selection moves between two venues inside it.
        if (!CFUtils.equalsData(oldMarker, newMarker)) {
            if (oldMarker != null) {
                try {
                    // Non-cluster markers get their ordinary pin back, chosen from the stored
                    // venue, while clusters are redrawn unselected at the size parsed from their
                    // title. Any exception here, such as from a non-numeric title, is printed and
                    // the update continues.
                    if (!oldMarker.getSnippet().equals("cluster")) {
                        oldMarker.setIcon(getVenuePinIcon(mVenuesMap.get(mCurVenueKey)));
                    } else {
                        oldMarker.setIcon(getBitmapDescriptorForCluster(false, Integer.parseInt(oldMarker.getTitle())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (newMarker != null) {
                try {
                    if (!newMarker.getSnippet().equals("cluster")) {
                        newMarker.setIcon(mCurMarkerIcon);
                    } else {
                        newMarker.setIcon(getBitmapDescriptorForCluster(true, Integer.parseInt(newMarker.getTitle())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Stored even when no marker exists yet, so a marker rendered later for this id still gets
        // the selected icon in onBeforeClusterItemRendered.
        mCurVenueKey = venueKey;
    }

    private BitmapDescriptor getVenuePinIcon(@Nullable DataFromServer venue) {
        // Foursquare venues get the grey pin; any other venue, or null, gets the yellow one.
        if (venue != null && venue instanceof FoursquareVenue) {
            return mGreyMarkerIcon;
        }
        return mYellowMarkerIcon;
    }

    @Nullable
    public DataFromServer getVenue(String key) {
        // Returns null for ids never passed through addToMap.
        return mVenuesMap.get(key);
    }
}
