/*
 * Read-only view shared by trigger models: identifiers, custom data, geofence coordinates, dwell
 * and match settings, plus string constants naming trigger events and region kinds.
 */
package com.calravik.retail.android;

public interface BaseTrigger {
    int getDwellingMinutes();

    int getMatchRange();

    String getMatchId();

    String getId();

    String getData();

    double getGeofenceLatitude();

    double getGeofenceLongitude();

    String getTrigger();

    String getRegionType();

    String TRIGGER_ENTER = "enter";
    String TRIGGER_EXIT = "exit";
    String TRIGGER_DWELLING = "dwelling";

    String REGION_TYPE_BEACON = "beacon";
    String REGION_TYPE_GEOFENCE = "geofence";
}
