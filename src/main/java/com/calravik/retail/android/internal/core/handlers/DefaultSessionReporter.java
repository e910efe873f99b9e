/*
 * Tracks open proximity sessions, one per beacon id, as a JSON object kept under one KeyValueStore
 * key that maps each beacon to its start and last-seen times. onBeaconsSeen opens a session for
 * each beacon without one, queueing a session_start record, and refreshes lastSeen for every
 * beacon given. endStaleSessions closes sessions idle for the timeout and queues a session_end
 * record for each. Each call reads the stored object, changes it and writes it back whole; both
 * methods are synchronized, so two calls on one instance don't lose each other's writes.
 */
package com.calravik.retail.android.internal.core.handlers;

import android.content.Context;

import com.calravik.retail.android.internal.core.CommandRouter;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.service.NetworkClient;
import com.calravik.retail.android.internal.service.UploadQueue;
import com.calravik.retail.android.internal.util.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps the open proximity sessions in the KeyValueStore and queues a record for upload when one
 * starts and when one ends.
 */
public final class DefaultSessionReporter implements SessionReporter {

    /**
     * A session ends when its beacon has not been seen for this long.
     */
    public static final long SESSION_TIMEOUT_MILLIS = 5 * 60 * 1000;
    /**
     * Holds the sessions object, for example {"b1":{"start":1000,"lastSeen":4000}}.
     */
    private static final String KEY_SESSIONS = "proximity_sessions";

    private final UploadQueue uploadQueue;
    private final NetworkClient networkClient;
    private final Clock clock;
    private final KeyValueStore keyValueStore;
    private final CommandRouter router;
    private final Context context;

    public DefaultSessionReporter(UploadQueue uploadQueue, NetworkClient networkClient, Clock clock,
                                  KeyValueStore keyValueStore, CommandRouter router, Context context) {
        this.uploadQueue = uploadQueue;
        this.networkClient = networkClient;
        this.clock = clock;
        this.keyValueStore = keyValueStore;
        this.router = router;
        this.context = context;
    }

    @Override
    public synchronized void onBeaconsSeen(List<String> beaconIds, long time) {
        // Stored JSON that can't be read counts as empty, so after such a failure every beacon
        // seen starts a new session.
        JSONObject sessions = readSessions();
        try {
            for (String beacon : beaconIds) {
                JSONObject session = sessions.optJSONObject(beacon);
                // A new session's start and first lastSeen are both time, so its start record has
                // start equal to end.
                if (session == null) {
                    session = new JSONObject().put("start", time);
                    sessions.put(beacon, session);
                    report("session_start", beacon, time, time);
                }
                // Runs for old and new sessions alike. A duplicate id in beaconIds just sets the
                // same time again.
                session.put("lastSeen", time);
            }
        } catch (JSONException e) {
            // On a JSON failure the loop stops, but the sessions changed so far are still written
            // below.
            ErrorLogger.logException(context, "SessionReporter", "Failed to update sessions", e);
        }
        keyValueStore.putString(KEY_SESSIONS, sessions.toString());
    }

    @Override
    public synchronized void endStaleSessions(long now) {
        JSONObject sessions = readSessions();
        Iterator<String> beacons = sessions.keys();
        // Ended ids are gathered here and removed after the loop, because removing keys while
        // iterating keys() could break the iteration.
        JSONArray ended = new JSONArray();
        while (beacons.hasNext()) {
            String beacon = beacons.next();
            JSONObject session = sessions.optJSONObject(beacon);
            // A session ends once now − lastSeen reaches 300 000 ms. With lastSeen 1 000, now 301
            // 000 ends it and now 300 999 keeps it. An entry that is not an object is dropped with
            // no record.
            if (session == null || now - session.optLong("lastSeen") >= SESSION_TIMEOUT_MILLIS) {
                ended.put(beacon);
                if (session != null) {
                    // The end record spans from start to the last sighting, not to now.
                    report("session_end", beacon, session.optLong("start"), session.optLong("lastSeen"));
                }
            }
        }
        for (int i = 0; i < ended.length(); i++) {
            sessions.remove(ended.optString(i));
        }
        // The object is written back even when nothing ended.
        keyValueStore.putString(KEY_SESSIONS, sessions.toString());
    }

    /**
     * Each record carries the beacon, the session span and the clock time of queueing. On a JSON
     * failure it is logged and lost, while the caller's session changes still stand.
     */
    private void report(String type, String beacon, long start, long end) {
        try {
            uploadQueue.add(type, new JSONObject().put("beacon", beacon).put("start", start).put("end", end)
                    .put("reported", clock.currentTimeMillis()));
        } catch (JSONException e) {
            ErrorLogger.logException(context, "SessionReporter", "Failed to queue " + type, e);
        }
    }

    private JSONObject readSessions() {
        try {
            // With no stored value this yields an empty object. A corrupt value is treated the
            // same way and is replaced on the next write.
            return new JSONObject(keyValueStore.getString(KEY_SESSIONS, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
