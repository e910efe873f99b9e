/*
 * Holds the list of BitlyExpand entries that BitlyExpandData$$Parcelable writes to and restores
 * from a Parcel.
 */
package com.aldanor.data.bitlyresponse.bitlyexpand;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BitlyExpandData {
    protected List<BitlyExpand> expand;

    public List<BitlyExpand> getExpand() {
        return expand;
    }

    public void setExpand(List<BitlyExpand> expand) {
        this.expand = expand;
    }
}
