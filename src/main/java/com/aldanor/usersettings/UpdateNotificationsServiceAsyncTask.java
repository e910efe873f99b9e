/*
 * Sends a notification-settings body to the server as an RxJava Single. On success it copies the
 * returned user's notification preferences into the cached user, so local state matches the
 * server.
 */
package com.aldanor.usersettings;

import android.support.annotation.NonNull;

import com.aldanor.CoreData;
import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.user.NotificationsBody;
import com.aldanor.data.user.User;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public class UpdateNotificationsServiceAsyncTask extends BaseServiceRxTask<User> {

    @NonNull
    private NotificationsBody mNotificationBody;

    public UpdateNotificationsServiceAsyncTask(@NonNull String id, @NonNull NotificationsBody notificationBody) {
        super(id);

        mNotificationBody = notificationBody;
    }

    @Override@NonNull
    public Single<User> getRequestSingle() {
        // The copy runs only when the request succeeds, and CoreData must still hold a user at
        // that time.
        return mMethods.putUpdateUserNotificationsLocation(mNotificationBody).doOnSuccess((Consumer<User>) user -> {
            CoreData.getInstance().getUser().setNotification_preferences(user.getNotification_preferences());
        });
    }
}
