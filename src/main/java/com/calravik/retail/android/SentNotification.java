/*
 * Immutable record of a sent notification that can cross process boundaries as a Parcelable and is
 * compared by value. writeToParcel and CREATOR must agree field by field on order and type, and
 * the constructor's parameter order differs from the parcel order, so CREATOR reorders the values
 * when it builds an instance. A dateOpened of zero or more marks the notification as opened.
 */
package com.calravik.retail.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravik.retail.android.internal.util.Preconditions;

public final class SentNotification implements Parcelable, NotificationTrigger {

    @SuppressWarnings("rawtypes")
    public final static Parcelable.Creator<SentNotification> CREATOR = new Parcelable.Creator() {
        public SentNotification createFromParcel(Parcel source) {
            String id = source.readString();
            String matchId = source.readString();
            String message = source.readString();
            String data = source.readString();
            double geofenceEventLatitude = source.readDouble();
            double geofenceEventLongitude = source.readDouble();
            String trigger = source.readString();
            int dwellingMinutes = source.readInt();
            int matchRange = source.readInt();
            String handlerType = source.readString();
            String regionType = source.readString();
            long dateSent = source.readLong();
            long dateOpened = source.readLong();

            // Trigger and dwellingMinutes are read seventh and eighth but passed tenth and
            // eleventh, after regionType, to match the constructor's signature.
            return new SentNotification(id, matchId, message, data,
                    geofenceEventLatitude, geofenceEventLongitude, matchRange, handlerType, regionType,
                    trigger, dwellingMinutes, dateSent, dateOpened);
        }

        public SentNotification[] newArray(int size) {
            return new SentNotification[size];
        }
    };
    private final String id;
    private final String matchId;
    private final String message;
    private final String data;
    private final double geofenceLatitude;
    private final double geofenceLongitude;
    private final String trigger;
    private final int dwellingMinutes;
    private final int matchRange;
    private final String handlerType;
    private final String regionType;
    private final long dateSent;
    private final long dateOpened;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract CREATOR reads back.
        dest.writeString(id);
        dest.writeString(matchId);
        dest.writeString(message);
        dest.writeString(data);
        dest.writeDouble(geofenceLatitude);
        dest.writeDouble(geofenceLongitude);
        dest.writeString(trigger);
        dest.writeInt(dwellingMinutes);
        dest.writeInt(matchRange);
        dest.writeString(handlerType);
        dest.writeString(regionType);
        dest.writeLong(dateSent);
        dest.writeLong(dateOpened);
    }

    public SentNotification(String id, String matchId, String message, String data, double geofenceLatitude, double geofenceLongitude,
                            int matchRange, String handlerType, String regionType, String trigger, int dwellingMinutes,
                            long dateSent, long dateOpened) {
        // Required strings are validated through Preconditions before any field is assigned.
        Preconditions.checkNotEmpty(id, "id");
        Preconditions.checkNotEmpty(matchId, "matchId");
        Preconditions.checkNotNull((Object) data, "message");
        Preconditions.checkNotNull((Object) data, "data");
        Preconditions.checkNotEmpty(trigger, "trigger");
        Preconditions.checkNotEmpty(handlerType, "handlerType");
        Preconditions.checkNotEmpty(regionType, "regionType");

        this.data = data;
        this.id = id;
        this.matchId = matchId;
        this.message = message;
        this.geofenceLatitude = geofenceLatitude;
        this.geofenceLongitude = geofenceLongitude;
        this.trigger = trigger;
        this.dwellingMinutes = dwellingMinutes;
        this.matchRange = matchRange;
        this.handlerType = handlerType;
        this.regionType = regionType;
        this.dateSent = dateSent;
        this.dateOpened = dateOpened;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public int getDwellingMinutes() {
        return dwellingMinutes;
    }

    @Override
    public double getGeofenceLatitude() {
        return geofenceLatitude;
    }

    @Override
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

    @Override
    public int getMatchRange() {
        return matchRange;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getHandlerType() {
        return handlerType;
    }

    @Override
    public String getRegionType() {
        return regionType;
    }

    @Override
    public String getTrigger() {
        return trigger;
    }

    public long getDateSent() {
        return dateSent;
    }

    public long getDateOpened() {
        return dateOpened;
    }

    /**
     * Any negative dateOpened reads as not opened: -1 gives false, while 0 counts as opened.
     */
    public boolean isOpened() {
        return dateOpened >= 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required; the class is final, so this matches only
        // SentNotification instances.
        if (o == null || getClass() != o.getClass()) return false;

        SentNotification that = (SentNotification) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the doubleToLongBits hashing below.
        if (Double.compare(that.geofenceLatitude, geofenceLatitude) != 0) return false;
        if (Double.compare(that.geofenceLongitude, geofenceLongitude) != 0) return false;
        if (dwellingMinutes != that.dwellingMinutes) return false;
        if (matchRange != that.matchRange) return false;
        if (dateSent != that.dateSent) return false;
        if (dateOpened != that.dateOpened) return false;
        if (!id.equals(that.id)) return false;
        if (!matchId.equals(that.matchId)) return false;
        if (!message.equals(that.message)) return false;
        if (!data.equals(that.data)) return false;
        if (!trigger.equals(that.trigger)) return false;
        if (!handlerType.equals(that.handlerType)) return false;
        return regionType.equals(that.regionType);
    }

    @Override
    public int hashCode() {
        // Folds the same fields equals compares, in a 31-multiplier chain. Each long or double bit
        // pattern is reduced to an int by XOR-ing its high and low halves. Any field added to
        // equals must be added here too.
        int result;
        long temp;
        result = id.hashCode();
        result = 31 * result + matchId.hashCode();
        result = 31 * result + message.hashCode();
        result = 31 * result + data.hashCode();
        temp = Double.doubleToLongBits(geofenceLatitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(geofenceLongitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + trigger.hashCode();
        result = 31 * result + dwellingMinutes;
        result = 31 * result + matchRange;
        result = 31 * result + handlerType.hashCode();
        result = 31 * result + regionType.hashCode();
        result = 31 * result + (int) (dateSent ^ (dateSent >>> 32));
        result = 31 * result + (int) (dateOpened ^ (dateOpened >>> 32));
        return result;
    }
}
