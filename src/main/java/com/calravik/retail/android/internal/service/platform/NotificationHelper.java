package com.calravik.retail.android.internal.service.platform;

/**
 * Posts the SDK's own system notifications, such as debug messages about locations.
 */
public interface NotificationHelper {

    void showDebugNotification(String title, String text);

    void cancelDebugNotification();
}
