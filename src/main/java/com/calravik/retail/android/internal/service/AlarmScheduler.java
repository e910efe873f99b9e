package com.calravik.retail.android.internal.service;

import android.app.PendingIntent;

/**
 * Sets and cancels alarms that wake the device.
 */
public interface AlarmScheduler {

    /**
     * Fires the operation once, delayMillis from now. A pending alarm for the same operation is replaced.
     */
    void schedule(PendingIntent operation, long delayMillis);

    void cancel(PendingIntent operation);
}
