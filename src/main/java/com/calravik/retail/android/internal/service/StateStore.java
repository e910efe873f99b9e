package com.calravik.retail.android.internal.service;

import android.graphics.Bitmap;

import com.calravik.retail.android.FilterableNotification;

/**
 * Posts the SDK's notifications and keeps their display state.
 */
public interface StateStore {

    /**
     * Posts the notification; opening it sends the open-notification broadcast. Returns the id used.
     */
    int show(FilterableNotification notification, int smallIcon, int accentColor, String channelName, Bitmap image);
}
