package com.calravik.retail.android.internal.service;

import java.util.List;

/**
 * Tracking records (sent, handled, filtered) for notifications and geotriggers, kept for upload.
 */
public interface TrackingStore {

    String SENT = "sent";
    String HANDLED = "handled";
    String FILTERED = "filtered";

    void track(String kind, String triggerId, String matchId, long time);

    List<NetworkClient.Request> peek(int limit);

    void remove(List<NetworkClient.Request> requests);

    void failed(List<NetworkClient.Request> requests);
}
