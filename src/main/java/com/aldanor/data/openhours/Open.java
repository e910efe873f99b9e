/*
 * Holds one renderedTime string behind a getter and setter, marked for Parcel serialization.
 */
package com.aldanor.data.openhours;

import org.parceler.Parcel;

@Parcel
public class Open {

    public String getRenderedTime() {
        return renderedTime;
    }

    public void setRenderedTime(String renderedTime) {
        this.renderedTime = renderedTime;
    }

    protected String renderedTime;

}
