package com.aldanor.data;

/**
 * The location the server derives from the client's IP address.
 */
public class IpAddressLocation {

    protected double latitude;
    protected double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
