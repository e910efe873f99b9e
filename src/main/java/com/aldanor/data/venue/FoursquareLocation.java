/*
 * Holds the four address strings of a venue as plain mutable fields with getters and setters.
 */
package com.aldanor.data.venue;

import org.parceler.Parcel;

/**
 * The postal address of a Foursquare venue.
 */
@Parcel
public class FoursquareLocation {

    /**
     * FoursquareLocation$$Parcelable reads and writes these fields directly in this order, so a
     * renamed or added field must be changed there too.
     */
    protected String address;
    protected String city;
    protected String state;
    protected String postalCode;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
