/*
 * Holds a user's two notification settings, each a NotificationsTypes frequency. The class is
 * marked for Parceler and is carried inside User parcels. Each enum constant carries an optional
 * analytics option value.
 */
package com.aldanor.data.user;

import android.support.annotation.Nullable;

import com.aldanor.analytics.entities.AnalyticUserOptionValue;

import org.parceler.Parcel;

@Parcel
public class NotificationPreferences {

    protected NotificationsTypes location;
    protected NotificationsTypes new_content;

    public NotificationsTypes getLocation() {
        return location;
    }

    public void setLocation(NotificationsTypes location) {
        this.location = location;
    }

    public NotificationsTypes getNew_content() {
        return new_content;
    }

    public void setNew_content(NotificationsTypes new_content) {
        this.new_content = new_content;
    }

    /**
     * Constants are written into parcels by name, so renaming one changes what can be read back.
     * three_day and monthly have no analytics value, so getAnalyticUserOptionValue returns null
     * for them and callers must check.
     */
    public enum NotificationsTypes {
        none(AnalyticUserOptionValue.NOTIFICATION_NONE),
        daily(AnalyticUserOptionValue.NOTIFICATION_DAILY),
        three_day(null),
        weekly(AnalyticUserOptionValue.NOTIFICATION_WEEKLY),
        monthly(null);

        @Nullable
        final AnalyticUserOptionValue mAnalyticUserOptionValue;

        NotificationsTypes(@Nullable AnalyticUserOptionValue analyticUserOptionValue) {
            mAnalyticUserOptionValue = analyticUserOptionValue;
        }

        @Nullable
        public AnalyticUserOptionValue getAnalyticUserOptionValue() {
            return mAnalyticUserOptionValue;
        }
    }
}
