/*
 * Holds one downloaded trigger and converts lists of triggers to and from a JSON array. Whether a
 * trigger is a geofence or a beacon depends only on whether it carries a location: isInRange tests
 * a point against that location and the match range, and fromJson builds a location only when both
 * coordinates are present. Identity rests on the id alone, so equals and hashCode ignore every
 * other field.
 */
package com.calravik.retail.android.internal.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One trigger as downloaded from the server: a geofence (with a location) or a beacon (without).
 * For a notification the message is its text; for a geotrigger it is the name.
 */
public final class TriggerDefinition {
    /**
     * The match range used when the server gives none, in metres.
     */
    public static final int DEFAULT_MATCH_RANGE = 200;

    private final String id;
    private final String message;
    private final String data;
    /**
     * Null marks a beacon trigger; toJson then writes no coordinates, so fromJson reads it back as
     * null again.
     */
    private final GeoLocation location;
    /**
     * Compared inclusively with a distance in metres by isInRange.
     */
    private final int matchRange;
    private final int dwellingMinutes;
    private final boolean exit;
    private final boolean landingPage;
    private final boolean appLink;

    public TriggerDefinition(String id, String message, String data, GeoLocation location, int matchRange,
                             int dwellingMinutes, boolean exit, boolean landingPage, boolean appLink) {
        this.id = id;
        this.message = message;
        this.data = data;
        this.location = location;
        this.matchRange = matchRange;
        this.dwellingMinutes = dwellingMinutes;
        this.exit = exit;
        this.landingPage = landingPage;
        this.appLink = appLink;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    /**
     * Null for a beacon trigger.
     */
    public GeoLocation getLocation() {
        return location;
    }

    /**
     * In metres.
     */
    public int getMatchRange() {
        return matchRange;
    }

    public int getDwellingMinutes() {
        return dwellingMinutes;
    }

    public boolean isExit() {
        return exit;
    }

    public boolean isLandingPage() {
        return landingPage;
    }

    public boolean isAppLink() {
        return appLink;
    }

    /**
     * True when the point lies within the match range of this geofence. Always false for a beacon.
     */
    public boolean isInRange(double latitude, double longitude) {
        // Example: with matchRange 200, a point 150 m from the location is in range, and so is one
        // exactly 200 m away, since the test is <=.
        return location != null && location.distanceTo(latitude, longitude) <= matchRange;
    }

    /**
     * The definitions as a JSON array, in the form fromJson reads.
     */
    public static String toJson(List<TriggerDefinition> definitions) throws JSONException {
        JSONArray array = new JSONArray();
        for (TriggerDefinition definition : definitions) {
            // The org.json put with a null value removes the key, so a null message or data is
            // left out here and comes back as null through optString in fromJson.
            JSONObject object = new JSONObject()
                    .put("id", definition.id)
                    .put("message", definition.message)
                    .put("data", definition.data)
                    .put("matchRange", definition.matchRange)
                    .put("dwellingMinutes", definition.dwellingMinutes)
                    .put("exit", definition.exit)
                    .put("landingPage", definition.landingPage)
                    .put("appLink", definition.appLink);
            if (definition.location != null) {
                object.put("latitude", definition.location.getLatitude());
                object.put("longitude", definition.location.getLongitude());
            }
            array.put(object);
        }
        // An empty list gives "[]".
        return array.toString();
    }

    public static List<TriggerDefinition> fromJson(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<TriggerDefinition> definitions = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // A location needs both keys; with only one of them present the trigger is read as a
            // beacon.
            GeoLocation location = object.has("latitude") && object.has("longitude")
                    ? new GeoLocation(object.getDouble("latitude"), object.getDouble("longitude")) : null;
            // A missing id throws JSONException and aborts the whole list; other missing fields
            // take defaults: matchRange 200, dwellingMinutes 0 and false for the three flags.
            definitions.add(new TriggerDefinition(object.getString("id"), object.optString("message", null),
                    object.optString("data", null), location, object.optInt("matchRange", DEFAULT_MATCH_RANGE),
                    object.optInt("dwellingMinutes", 0), object.optBoolean("exit"),
                    object.optBoolean("landingPage"), object.optBoolean("appLink")));
        }
        return definitions;
    }

    @Override
    public boolean equals(Object o) {
        // Equal ids make equal triggers even when message, location or range differ.
        return o instanceof TriggerDefinition && id != null && id.equals(((TriggerDefinition) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "TriggerDefinition(id = " + id + ", message = " + message + ", location = " + location
                + ", matchRange = " + matchRange + ", dwellingMinutes = " + dwellingMinutes + ", exit = " + exit + ")";
    }
}
