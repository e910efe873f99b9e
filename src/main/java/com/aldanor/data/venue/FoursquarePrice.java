package com.aldanor.data.venue;

import org.parceler.Parcel;

/**
 * The price level of a Foursquare venue, tier 1 to 4.
 */
@Parcel
public class FoursquarePrice {

    protected int tier;

    public int getTier() {
        return tier;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }
}
