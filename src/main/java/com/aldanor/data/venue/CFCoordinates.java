package com.aldanor.data.venue;

import org.parceler.Parcel;

/**
 * A point as the server sends it: lat and lon in degrees.
 */
@Parcel
public class CFCoordinates {

    protected double lat;
    protected double lon;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
