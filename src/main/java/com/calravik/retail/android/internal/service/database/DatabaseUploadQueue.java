/*
 * Wraps each upload as a JSON body with a type and a payload and queues it on the network client's
 * upload channel. Reading pending requests and marking them delivered or failed go straight to the
 * client.
 */
package com.calravik.retail.android.internal.service.database;

import com.calravik.retail.android.internal.service.NetworkClient;
import com.calravik.retail.android.internal.service.UploadQueue;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The upload queue: requests of the "upload" channel, each a JSON object with its type and payload.
 */
public final class DatabaseUploadQueue implements UploadQueue {

    public static final String CHANNEL = "upload";

    private final NetworkClient networkClient;
    private final PlotDatabase database;

    public DatabaseUploadQueue(NetworkClient networkClient, PlotDatabase database) {
        this.networkClient = networkClient;
        this.database = database;
    }

    @Override
    public void add(String type, JSONObject payload) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
            // A null payload becomes an empty object, so every queued body carries a payload
            // object.
            body.put("payload", payload == null ? new JSONObject() : payload);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        networkClient.enqueue(CHANNEL, body.toString());
    }

    @Override
    public List<NetworkClient.Request> peek(int limit) {
        // Passing CHANNEL keeps tracking requests out of the upload batch.
        return networkClient.getPending(CHANNEL, limit);
    }

    @Override
    public void remove(List<NetworkClient.Request> requests) {
        networkClient.markDelivered(requests);
    }

    @Override
    public void failed(List<NetworkClient.Request> requests) {
        networkClient.markFailed(requests);
    }
}
