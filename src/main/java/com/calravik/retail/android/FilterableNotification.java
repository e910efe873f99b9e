package com.calravik.retail.android;

import android.app.Notification;
import android.os.Parcel;
import android.os.Parcelable;

import com.calravik.retail.android.internal.model.GeoLocation;
import com.calravik.retail.android.internal.model.TriggerDefinition;
import com.calravik.retail.android.internal.util.NotificationFactory;

/**
 * An object model representing a notification that has to be triggered
 */
public final class FilterableNotification implements Parcelable, NotificationTrigger {

    private final String identifier;
    private final String matchId;
    private String message;
    private String data;
    private final double geofenceLatitude;
    private final double geofenceLongitude;
    private final String trigger;
    private final int dwellingMinutes;

    private final int matchRange;
    /**
     * True for instances from the public constructors and false for those from the factory;
     * internal code reads it through factory.isNotifiable.
     */
    private final boolean notifiable;
    private final String handlerType;
    private Notification notification = null;
    private int notificationSmallIcon;
    private int notificationAccentColor;

    /**
     * Builds instances from trigger definitions for internal use; every instance it creates has
     * notifiable set to false.
     */
    final static NotificationFactory factory = new NotificationFactory() {
        @Override
        public boolean isNotifiable(FilterableNotification t) {
            return t.notifiable;
        }

        @Override
        public FilterableNotification create(TriggerDefinition item, String matchId, int smallIcon, int accentColor) {
            GeoLocation location = item.getLocation();
            // A definition without a location yields NaN coordinates, which getRegionType reports
            // as a beacon.
            double lat = location != null ? location.getLatitude() : Double.NaN;
            double lon = location != null ? location.getLongitude() : Double.NaN;
            // Landing page takes precedence over app link; anything else is regular.
            String type = item.isLandingPage() ? "landingPage" : item.isAppLink() ? "appLink" : "regular";

            // Exit takes precedence over dwelling, and dwelling needs a positive minute count;
            // otherwise the trigger is enter. For example, an exit definition with 5 dwelling
            // minutes still gives exit.
            String trigger = item.isExit() ? TRIGGER_EXIT : item.getDwellingMinutes() > 0 ? TRIGGER_DWELLING : TRIGGER_ENTER;

            return new FilterableNotification(item.getId(), matchId, item.getMessage(), item.getData(), lat, lon, item.getMatchRange(), type, trigger, item.getDwellingMinutes(), smallIcon, accentColor, false);
        }
    };

    public static final Creator<FilterableNotification> CREATOR = new Creator<FilterableNotification>() {
        @Override
        public FilterableNotification createFromParcel(Parcel parcel) {
            // The read order must match writeToParcel exactly: four strings, two doubles,
            // matchRange, two strings, three ints, then the notifiable flag.
            FilterableNotification item = new FilterableNotification(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() == 1
                );

            // Presence marker from writeToParcel; the Notification follows in the parcel only when
            // it is 1.
            if (parcel.readInt() == 1) {
               item.setNotification((Notification) parcel.readParcelable(FilterableNotification.class.getClassLoader()));
            }

            return item;
        }

        @Override
        public FilterableNotification[] newArray(int i) {
            return new FilterableNotification[i];
        }
    };

    /**
     * Creates a new instance of the FilterableNotification class
     *
     * @param id the notification id
     * @param matchId the explicitly set identifier for identifying filterable notifications or match ID
     * @param message the message associated with the notification
     * @param data custom information associated with the notification
     * @param geofenceLatitude the latitude
     * @param geofenceLongitude the longitude
     * @param trigger the trigger event
     * @param dwellingMinutes the dwell time for the trigger
     */
    public FilterableNotification(String id, String matchId, String message, String data, double geofenceLatitude, double geofenceLongitude, String trigger, int dwellingMinutes) {
        // Public defaults: match range 200, regular handler type, no small icon or accent color,
        // notifiable true.
        this(id, matchId, message, data, geofenceLatitude, geofenceLongitude, 200, "regular", trigger, dwellingMinutes, 0, 0, true);
    }

    /**
     * Creates a new instance of the FilterableNotification class
     *
     * @param id the notification id
     * @param matchId the explicitly set identifier for identifying filterable notifications or match ID
     * @param message the message associated with the notification
     * @param data custom information associated with the notification
     * @param geofenceLatitude the latitude
     * @param geofenceLongitude the longitude
     * @param matchRange match range
     * @param trigger the trigger event
     * @param dwellingMinutes the dwell time for the trigger
     */
    public FilterableNotification(String id, String matchId, String message, String data, double geofenceLatitude, double geofenceLongitude, int matchRange, String trigger, int dwellingMinutes) {
        this(id, matchId, message, data, geofenceLatitude, geofenceLongitude, matchRange, "regular", trigger, dwellingMinutes, 0, 0, true);
    }

    private FilterableNotification(String identifier, String matchId, String message, String data, double geofenceLatitude, double geofenceLongitude, int matchRange, String handlerType,
                                   String trigger, int dwellingMinutes, int notificationSmallIcon, int notificationAccentColor, boolean filterable) {
        this.identifier = identifier;
        this.matchId = matchId;
        this.message = message;
        this.data = data;
        this.geofenceLatitude = geofenceLatitude;
        this.geofenceLongitude = geofenceLongitude;
        this.matchRange = matchRange;
        this.handlerType = handlerType;
        this.trigger = trigger;
        this.dwellingMinutes = dwellingMinutes;
        // The filterable argument is stored as notifiable.
        this.notifiable = filterable;
        this.notificationSmallIcon = notificationSmallIcon;
        this.notificationAccentColor = notificationAccentColor;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Sets the message that will be associated with the notification
     *
     * @param message the notification message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getHandlerType() {
        return handlerType;
    }

    /**
     * Returns the custom data associated with the notification
     *
     * @return the data
     */
    @Override
    public String getData() {
        return data;
    }

    /**
     * Sets the data to be associated with the notification
     *
     * @param data custom data
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * Returns the notification associated with the notification trigger event.
     *
     * @return the notification
     */
    public Notification getNotification() {
        return notification;
    }

    /**
     * Sets notification that will be linked to the notification trigger event.
     *
     * @param notification the notification
     */
    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.identifier);
        parcel.writeString(this.matchId);
        parcel.writeString(this.message);
        parcel.writeString(this.data);
        parcel.writeDouble(this.geofenceLatitude);
        parcel.writeDouble(this.geofenceLongitude);
        parcel.writeInt(this.matchRange);
        parcel.writeString(this.handlerType);
        parcel.writeString(this.trigger);
        parcel.writeInt(this.dwellingMinutes);
        parcel.writeInt(this.notificationSmallIcon);
        parcel.writeInt(this.notificationAccentColor);
        parcel.writeInt(this.notifiable ? 1 : 0);

        // The flag goes before the optional notification so that CREATOR knows whether to read
        // one.
        if (this.notification != null) {
            parcel.writeInt(1);
            parcel.writeParcelable(this.notification, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret;
        if (this == obj) {
            ret = true;
        } else if (obj != null && FilterableNotification.class.equals(obj.getClass())) {
            FilterableNotification that = (FilterableNotification) obj;
            // Equality depends only on matchId (null equals null) and identifier, and ignores
            // message, data and notification. A null identifier throws here.
            ret = ((null == this.matchId && null == that.matchId) || (null != this.matchId && this.matchId.equals(that.matchId))) && this.identifier.equals(that.identifier);
        } else {
            ret = false;
        }

        return ret;
    }

    @Override
    public int hashCode() {
        // Consistent with equals. Because of the concatenation, id "ab" with match "c" hashes the
        // same as "a" with "bc"; equals still tells them apart.
        return null != this.matchId ? (this.identifier + this.matchId).hashCode() : this.identifier.hashCode();
    }

    @Override
    public String toString() {
        // Only whether a notification is set is printed, not its content.
        String notification = this.notification != null ? "[notification]" : "null";
        return String.format("FilterableNotification(id = %s, matchId = %s, message = %s, data = %s, notification = %s, trigger = %s)", this.identifier, this.matchId, this.message, this.data, notification, this.trigger);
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

    public int getNotificationSmallIcon() {
        return notificationSmallIcon;
    }

    public int getNotificationAccentColor() {
        return notificationAccentColor;
    }

    public void setNotificationAccentColor(int notificationAccentColor) {
        this.notificationAccentColor = notificationAccentColor;
    }

    public void setNotificationSmallIcon(int notificationSmallIcon) {
        this.notificationSmallIcon = notificationSmallIcon;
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
