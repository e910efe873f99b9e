/*
 * Immutable, parcelable record of one geotrigger event: identifiers, geofence name, custom data,
 * coordinates, match range, trigger kind and dwell time. The package-level factory builds
 * instances from a TriggerDefinition and marks them not notifiable. The public constructors mark
 * them notifiable and default the match range to 200. Equality and hashing depend only on id and
 * matchId, so two triggers that differ only in data compare equal. A NaN latitude, which the
 * factory produces when the definition has no location, makes the region a beacon rather than a
 * geofence.
 */
package com.calravik.retail.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravik.retail.android.internal.model.GeoLocation;
import com.calravik.retail.android.internal.model.TriggerDefinition;
import com.calravik.retail.android.internal.util.GeotriggerFactory;

/**
 * An object model representing geotrigger events.
 */
public final class Geotrigger implements Parcelable, BaseTrigger {

    private final String identifier;
    private final String matchId;
    private final String name;
    private final String data;
    private final double geofenceLatitude;
    private final double geofenceLongitude;
    private final String trigger;
    private final int dwellingMinutes;
    private final int matchRange;
    /**
     * Readable only through the factory's isNotifiable, and carried across parceling as 1 or 0.
     */
    private final boolean notifiable;

    /**
     * Package-private entry point through which internal code creates triggers from definitions
     * and reads the otherwise private notifiable flag.
     */
    final static GeotriggerFactory factory = new GeotriggerFactory() {
        @Override
        public boolean isNotifiable(Geotrigger t) {
            return t.notifiable;
        }

        @Override
        public Geotrigger create(TriggerDefinition item, String matchId) {
            GeoLocation location = item.getLocation();

            // A missing location gives NaN for both coordinates, which getRegionType later reports
            // as a beacon region.
            double lat = location != null ? location.getLatitude() : Double.NaN;
            double lon = location != null ? location.getLongitude() : Double.NaN;

            // Exit takes precedence over dwelling: an exit definition with 5 dwelling minutes is
            // still "exit". Only a non-exit with dwell above 0 is "dwelling", and 0 or negative
            // gives "enter".
            String trigger = item.isExit() ? TRIGGER_EXIT : item.getDwellingMinutes() > 0 ? TRIGGER_DWELLING : TRIGGER_ENTER;

            // The definition's message is stored as the geofence name, and triggers built here are
            // not notifiable.
            return new Geotrigger(item.getId(), matchId, item.getMessage(), item.getData(), lat, lon, item.getMatchRange(), trigger, item.getDwellingMinutes(), false);
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either side alone
     * assigns values to the wrong fields.
     */
    public static final Creator<Geotrigger> CREATOR = new Creator<Geotrigger>() {
        @Override
        public Geotrigger createFromParcel(Parcel parcel) {
            return new Geotrigger(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() == 1
                );
        }

        @Override
        public Geotrigger[] newArray(int i) {
            return new Geotrigger[i];
        }
    };

    /**
     * Creates a new instance of the Geotrigger class.
     *
     * @param id the geotrigger id
     * @param matchId the match ID
     * @param name the name of the geofence
     * @param data custom data associated with the geotrigger
     * @param geofenceLatitude latitude coordinate
     * @param geofenceLongitude longitude coordinate
     * @param trigger the trigger event
     */
    public Geotrigger(String id, String matchId, String name, String data, double geofenceLatitude, double geofenceLongitude, String trigger, int dwellingMinutes) {
        // Match range defaults to 200 when none is given.
        this(id, matchId, name, data, geofenceLatitude, geofenceLongitude, 200, trigger, dwellingMinutes, true);
    }

    public Geotrigger(String id, String matchId, String name, String data, double geofenceLatitude, double geofenceLongitude, int matchRange, String trigger, int dwellingMinutes) {
        this(id, matchId, name, data, geofenceLatitude, geofenceLongitude, matchRange, trigger, dwellingMinutes, true);
    }

    private Geotrigger(String id, String matchId, String name, String data, double geofenceLatitude, double geofenceLongitude, int matchRange, String trigger, int dwellingMinutes, boolean notifiable) {
        this.identifier = id;
        this.matchId = matchId;
        this.name = name;
        this.data = data;
        this.geofenceLatitude = geofenceLatitude;
        this.geofenceLongitude = geofenceLongitude;
        this.matchRange = matchRange;
        this.trigger = trigger;
        this.dwellingMinutes = dwellingMinutes;
        this.notifiable = notifiable;
    }

    /**
     * Returns the custom data.
     *
     * @return the custom data.
     */
    @Override
    public String getData() {
        return this.data;
    }

    /**
     * Returns the name of the geofence associated with the geofence trigger.
     *
     * @return the name of the geofence
     */
    public String getName() {
        return this.name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.identifier);
        parcel.writeString(this.matchId);
        parcel.writeString(this.name);
        parcel.writeString(this.data);
        parcel.writeDouble(this.geofenceLatitude);
        parcel.writeDouble(this.geofenceLongitude);
        parcel.writeInt(this.matchRange);
        parcel.writeString(this.trigger);
        parcel.writeInt(this.dwellingMinutes);
        // The last int encodes notifiable, which CREATOR decodes by comparing it with 1.
        parcel.writeInt(this.notifiable ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret;
        if (this == obj) {
            ret = true;
        } else if (obj != null && Geotrigger.class.equals(obj.getClass())) {
            Geotrigger that = (Geotrigger) obj;
            // matchId is compared null-safely, but identifier is dereferenced directly, so the id
            // must be non-null for equals to work.
            ret = ((null == this.matchId && null == that.matchId) || (null != this.matchId && this.matchId.equals(that.matchId))) && this.identifier.equals(that.identifier);
        } else {
            ret = false;
        }

        return ret;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since equal objects share both id and matchId; for example id
        // "a" with matchId "b" hashes the string "ab".
        return null != this.matchId ? (this.identifier + this.matchId).hashCode() : this.identifier.hashCode();
    }

    @Override
    public String toString() {
        return String.format("Geotrigger(id = %s, matchId = %s, name = %s, data = %s, trigger = %s)", this.identifier, this.matchId, this.name, this.data, this.trigger);
    }

    @Override
    public String getId() {
        return this.identifier;
    }

    @Override
    public String getMatchId() {
        return this.matchId;
    }

    @Override
    public double getGeofenceLatitude() {
        return this.geofenceLatitude;
    }

    @Override
    public double getGeofenceLongitude() {
        return this.geofenceLongitude;
    }

    @Override
    public String getTrigger() {
        return this.trigger;
    }

    @Override
    public int getDwellingMinutes() {
        return this.dwellingMinutes;
    }

    @Override
    public int getMatchRange() {
        return matchRange;
    }

    @Override
    public String getRegionType() {
        // Beacon regions have no coordinates
        return Double.isNaN(this.geofenceLatitude) ? REGION_TYPE_BEACON : REGION_TYPE_GEOFENCE;
    }

}
