/*
 * Manages the radio group for the new-content notification setting. It reads the current value
 * from the logged-in user or, when there is no user, from shared preferences. On a real change it
 * updates the cached user's new-content preference and sends both notification settings to the
 * server, or it stores the choice locally when there is no user. In both cases it then records an
 * analytics event.
 */
package com.aldanor.usersettings;

import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.CoreData;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.analytics.entities.AnalyticUserOptionPropertyType;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.user.NotificationPreferences;
import com.aldanor.data.user.NotificationsBody;

public class NotificationsNewContentManager extends NotificationsBaseManager {

    /**
     * The returned manager still needs setViews before it shows the stored value and listens for
     * changes.
     */
    public static NotificationsNewContentManager newInstance(View mainView) {
        NotificationsNewContentManager notificationsNewContentManager = new NotificationsNewContentManager();
        notificationsNewContentManager.instanceRadioGroupView(mainView);
        return notificationsNewContentManager;
    }

    @Override
    protected void putChangesToServer() {

        // Nothing happens when the radio choice matches the stored one, so re-selecting the
        // current option sends no request and records no event.
        if (!userHasEqualsNotificationSetting()) {

            if (CoreData.getInstance().getUser() != null) {

                // The body carries the user's current location choice and the new new-content choice.
                CoreData.getInstance().getUser().getNotification_preferences().setNew_content(mNotificationType);

                DataFromServerProvider.getInstance().putUserNotificationsSettingsUpdate(null,
                        new NotificationsBody(
                                CoreData.getInstance().getUser().getNotification_preferences().getLocation(),
                                mNotificationType));
            } else {
                SharedPreferencesManager.setNotificationNewContentPreferences(mNotificationType);
            }

            trackAnalyticEvents(AnalyticUserOptionPropertyType.NOTIFICATION_PREFERENCES_NEW_CONTENT);
        }
    }

    @Override
    protected NotificationPreferences.NotificationsTypes getCheckedField() {
        return getNotificationType();
    }

    /**
     * Marked nullable. A null result leaves setSelectedRatio with no option checked and makes
     * userHasEqualsNotificationSetting report a change.
     */
    @Nullable
    public static NotificationPreferences.NotificationsTypes getNotificationType() {
        return (CoreData.getInstance().getUser() != null)
                ? CoreData.getInstance().getUser().getNotification_preferences().getNew_content()
                :  SharedPreferencesManager.getNotificationNewContentPreferences();
    }
}
