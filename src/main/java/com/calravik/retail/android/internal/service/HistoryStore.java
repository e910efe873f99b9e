package com.calravik.retail.android.internal.service;

import com.calravik.retail.android.FilterableNotification;
import com.calravik.retail.android.Geotrigger;
import com.calravik.retail.android.SentGeotrigger;
import com.calravik.retail.android.SentNotification;

import java.util.List;

/**
 * The sent notifications and geotriggers.
 */
public interface HistoryStore {

    void addSentNotification(FilterableNotification notification, long dateSent);

    List<SentNotification> getSentNotifications();

    void clearSentNotifications();

    /**
     * Records a geotrigger; dateHandled is -1 when the app did not handle it.
     */
    void addSentGeotrigger(Geotrigger geotrigger, long dateSent, long dateHandled);

    List<SentGeotrigger> getSentGeotriggers();

    void clearSentGeotriggers();

    /**
     * The time of the last sent notification, or -1.
     */
    long getLastNotificationTime();
}
