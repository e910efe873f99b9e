/*
 * Manages the radio group for the location notification setting. It reads the current value from
 * the logged-in user or, when there is no user, from shared preferences. On a real change it
 * updates the cached user's location preference and sends both notification settings to the
 * server, or it stores the choice locally when there is no user. In both cases it then records an
 * analytics event.
 */
package com.aldanor.usersettings;

import android.view.View;

import com.aldanor.CoreData;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.analytics.entities.AnalyticUserOptionPropertyType;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.user.NotificationPreferences;
import com.aldanor.data.user.NotificationsBody;

public class NotificationsLocationManager extends NotificationsBaseManager {

    /**
     * The returned manager still needs setViews before it shows the stored value and listens for
     * changes.
     */
    public static NotificationsLocationManager newInstance(View mainView) {
        NotificationsLocationManager notificationsLocationManager = new NotificationsLocationManager();
        notificationsLocationManager.instanceRadioGroupView(mainView);
        return notificationsLocationManager;
    }

    @Override
    protected void putChangesToServer() {

        // Nothing happens when the radio choice matches the stored one, so re-selecting the
        // current option sends no request and records no event.
        if (!userHasEqualsNotificationSetting()) {

            if (CoreData.getInstance().getUser() != null) {

                // The body carries the new location choice and the user's current new-content choice.
                CoreData.getInstance().getUser().getNotification_preferences().setLocation(mNotificationType);

                DataFromServerProvider.getInstance().putUserNotificationsSettingsUpdate(null,
                        new NotificationsBody(mNotificationType,
                                CoreData.getInstance().getUser().getNotification_preferences().getNew_content()));
            } else {
                SharedPreferencesManager.setNotificationLocationPreferences(mNotificationType);
            }

            trackAnalyticEvents(AnalyticUserOptionPropertyType.NOTIFICATION_PREFERENCES_LOCATION);
        }
    }

    @Override
    protected NotificationPreferences.NotificationsTypes getCheckedField() {
        return getNotificationType();
    }

    public static NotificationPreferences.NotificationsTypes getNotificationType() {
        return (CoreData.getInstance().getUser() != null)
                ? CoreData.getInstance().getUser().getNotification_preferences().getLocation()
                :  SharedPreferencesManager.getNotificationLocationPreferences();
    }
}
