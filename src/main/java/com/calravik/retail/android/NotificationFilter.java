package com.calravik.retail.android;

/**
 * @deprecated register a {@link NotificationFilterBroadcastReceiver} and use
 * {@link com.calravik.retail.android.NotificationFilterUtil}
 */
@Deprecated
public interface NotificationFilter {
}
