/*
 * Holds an immutable record of a geofence or beacon trigger that was sent: its identifiers,
 * payload, coordinates, trigger settings, and send and handle times. It moves between components
 * as a Parcelable, with writeToParcel and CREATOR writing and reading the twelve fields in one
 * fixed order. The constructor checks the identifying strings, and equals and hashCode cover every
 * field.
 */
package com.calravik.retail.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravik.retail.android.internal.util.Preconditions;

public final class SentGeotrigger implements Parcelable, BaseTrigger {
    private final String id;
    private final String matchId;
    private final String name;
    private final String data;
    private final double geofenceLatitude;
    private final double geofenceLongitude;
    private final String trigger;
    private final int dwellingMinutes;
    private final int matchRange;
    private final String regionType;
    private final long dateSent;
    /**
     * A value of 0 or more counts as handled, and a negative value means not yet handled; see
     * isHandled.
     */
    private final long dateHandled;


    /**
     * Nothing special such as a file descriptor is written, so the result is 0.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in CREATOR exactly. Parcel stores values without
     * names, so swapping two writes of the same type silently swaps those values. A type mismatch
     * corrupts every read after it.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(matchId);
        parcel.writeString(name);
        parcel.writeString(data);
        parcel.writeDouble(geofenceLatitude);
        parcel.writeDouble(geofenceLongitude);
        parcel.writeString(trigger);
        parcel.writeInt(dwellingMinutes);
        parcel.writeInt(this.matchRange);
        parcel.writeString(regionType);
        parcel.writeLong(dateSent);
        parcel.writeLong(dateHandled);
    }

    public static final Creator<SentGeotrigger> CREATOR = new Creator<SentGeotrigger>() {
        public SentGeotrigger createFromParcel(Parcel parcel) {
            String id = parcel.readString();
            String matchId = parcel.readString();
            String name = parcel.readString();
            String data = parcel.readString();
            double geofenceLatitude = parcel.readDouble();
            double geofenceLongitude = parcel.readDouble();
            String trigger = parcel.readString();
            int dwellingMinutes = parcel.readInt();
            int matchRange = parcel.readInt();
            String regionType = parcel.readString();

            long dateSent = parcel.readLong();
            long dateHandled = parcel.readLong();

            // Arguments follow the constructor's parameter order, not the parcel order: matchRange
            // goes into the minimumAlertInterval slot, ahead of regionType, trigger and
            // dwellingMinutes.
            return new SentGeotrigger(
                    id,
                    matchId,
                    name,
                    data,
                    geofenceLatitude,
                    geofenceLongitude,
                    matchRange,
                    regionType,
                    trigger,
                    dwellingMinutes,
                    dateSent,
                    dateHandled);
        }

        public SentGeotrigger[] newArray(int size) {
            return new SentGeotrigger[size];
        }
    };

    public SentGeotrigger(
            String id,
            String matchId,
            String name,
            String data,
            double geofenceLatitude,
            double geofenceLongitude,
            int minimumAlertInterval,
            String regionType,
            String trigger,
            int dwellingMinutes,
            long dateSent,
            long dateHandled) {
        // id, matchId, trigger and regionType go through checkString, while name and data go only
        // through checkNotNull.
        Preconditions.checkString(id, "id");
        Preconditions.checkString(matchId, "matchId");
        Preconditions.checkNotNull(name, "name");
        Preconditions.checkNotNull(data, "data");
        Preconditions.checkString(trigger, "trigger");
        Preconditions.checkString(regionType, "regionType");

        this.id = id;
        this.matchId = matchId;
        this.data = data;
        this.name = name;
        this.geofenceLatitude = geofenceLatitude;
        this.geofenceLongitude = geofenceLongitude;
        this.trigger = trigger;
        this.dwellingMinutes = dwellingMinutes;
        // The value passed as minimumAlertInterval is what getMatchRange returns and what
        // writeToParcel writes as matchRange.
        this.matchRange = minimumAlertInterval;
        this.regionType = regionType;
        this.dateSent = dateSent;
        this.dateHandled = dateHandled;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public long getDateHandled() {
        return dateHandled;
    }

    public long getDateSent() {
        return dateSent;
    }

    public int getDwellingMinutes() {
        return dwellingMinutes;
    }

    public double getGeofenceLatitude() {
        return geofenceLatitude;
    }

    public double getGeofenceLongitude() {
        return geofenceLongitude;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getMatchId() {
        return matchId;
    }

    public int getMatchRange() {
        return matchRange;
    }

    @Override
    public String getRegionType() {
        return regionType;
    }

    public String getTrigger() {
        return trigger;
    }

    /**
     * For example, dateHandled 0 counts as handled and -1 as not handled.
     */
    public boolean isHandled() {
        return dateHandled >= 0L;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SentGeotrigger that = (SentGeotrigger) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the bit-based hashing in hashCode, so equal objects hash alike.
        if (Double.compare(that.geofenceLatitude, geofenceLatitude) != 0) return false;
        if (Double.compare(that.geofenceLongitude, geofenceLongitude) != 0) return false;
        if (dwellingMinutes != that.dwellingMinutes) return false;
        if (matchRange != that.matchRange) return false;
        if (dateSent != that.dateSent) return false;
        if (dateHandled != that.dateHandled) return false;
        // The String fields are called on directly, so this relies on the constructor checks to
        // keep them non-null.
        if (!id.equals(that.id)) return false;
        if (!matchId.equals(that.matchId)) return false;
        if (!name.equals(that.name)) return false;
        if (!data.equals(that.data)) return false;
        if (!trigger.equals(that.trigger)) return false;
        return regionType.equals(that.regionType);
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Combines the fields with the usual multiply-by-31 scheme. Doubles go through
        // doubleToLongBits, and each long is folded to an int by XOR-ing its high and low 32 bits.
        result = id.hashCode();
        result = 31 * result + matchId.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + data.hashCode();
        temp = Double.doubleToLongBits(geofenceLatitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(geofenceLongitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + trigger.hashCode();
        result = 31 * result + dwellingMinutes;
        result = 31 * result + matchRange;
        result = 31 * result + regionType.hashCode();
        result = 31 * result + (int) (dateSent ^ (dateSent >>> 32));
        result = 31 * result + (int) (dateHandled ^ (dateHandled >>> 32));
        return result;
    }
}
