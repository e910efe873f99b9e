/*
 * Turns tracking records into JSON bodies queued on the network client's tracking channel. Reading
 * that channel's pending requests and marking them delivered or failed go straight to the client.
 */
package com.calravik.retail.android.internal.service.database;

import com.calravik.retail.android.internal.service.NetworkClient;
import com.calravik.retail.android.internal.service.TrackingStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Tracking records as requests of the "tracking" channel.
 */
public final class DatabaseTrackingStore implements TrackingStore {

    public static final String CHANNEL = "tracking";

    private final NetworkClient networkClient;
    private final PlotDatabase database;

    public DatabaseTrackingStore(NetworkClient networkClient, PlotDatabase database) {
        this.networkClient = networkClient;
        this.database = database;
    }

    @Override
    public void track(String kind, String triggerId, String matchId, long time) {
        // The body holds kind, trigger id, match id and time under fixed keys; a JSONException is
        // rethrown unchecked as IllegalArgumentException.
        JSONObject body = new JSONObject();
        try {
            body.put("kind", kind);
            body.put("id", triggerId);
            body.put("matchId", matchId);
            body.put("time", time);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        networkClient.enqueue(CHANNEL, body.toString());
    }

    @Override
    public List<NetworkClient.Request> peek(int limit) {
        // Passing CHANNEL keeps upload requests out of this list.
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
