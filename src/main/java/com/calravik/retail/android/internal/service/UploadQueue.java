package com.calravik.retail.android.internal.service;

import org.json.JSONObject;

import java.util.List;

/**
 * Data waiting to be sent to the server: settings, segmentation, attribution and location records.
 */
public interface UploadQueue {

    void add(String type, JSONObject payload);

    List<NetworkClient.Request> peek(int limit);

    void remove(List<NetworkClient.Request> requests);

    void failed(List<NetworkClient.Request> requests);
}
