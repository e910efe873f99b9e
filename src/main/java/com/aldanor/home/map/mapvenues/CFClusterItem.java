/*
 * Wraps a venue as a map cluster item whose position is read once from the venue's latitude and
 * longitude at construction. It supplies no title or snippet, and toString returns the venue id,
 * which CFClusterRender relies on when checking whether a cluster holds the selected venue.
 */
package com.aldanor.home.map.mapvenues;

import com.aldanor.data.DataFromServer;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class CFClusterItem implements ClusterItem {
    private final LatLng mPosition;
    private DataFromServer mVenue;

    public CFClusterItem(DataFromServer venue) {
        double lat = venue.getLatitude();
        double lng = venue.getLongitude();
        mPosition = new LatLng(lat, lng);
        mVenue = venue;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    public DataFromServer getVenue() {
        return mVenue;
    }

    @Override
    public String toString() {
        return mVenue.getId();
    }
}
