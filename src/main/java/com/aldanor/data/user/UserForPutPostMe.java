/*
 * Builds a new NotificationPreferences from the two given choices and keeps it as its only field.
 * It uses the plain setters, so nothing is written to SharedPreferencesManager.
 */
package com.aldanor.data.user;

public class UserForPutPostMe {

    protected NotificationPreferences notification_preferences;

    public UserForPutPostMe(NotificationPreferences.NotificationsTypes location, NotificationPreferences.NotificationsTypes new_content) {
        notification_preferences = new NotificationPreferences();
        notification_preferences.setLocation(location);
        notification_preferences.setNew_content(new_content);
    }

}
