package com.aldanor.data.venue;

import org.parceler.Parcel;

/**
 * A Foursquare venue category; only its short name is shown.
 */
@Parcel
public class FoursquareCategory {

    protected String shortName;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
