package com.calravik.retail.android.internal.core;

import android.location.Location;

import com.calravik.retail.android.internal.scan.SyncManager;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.NetworkClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds scan results and locations in memory and passes them on together: the scans to the sync
 * manager, the locations to the network queue. A flush happens by itself once the buffer is full
 * or its oldest entry has waited long enough.
 */
public final class EventBuffer {

    public static final String CHANNEL_LOCATIONS = "locations";
    private static final int MAX_SIZE = 20;
    private static final long MAX_WAIT_MILLIS = 60 * 1000;

    private final Clock clock;
    private final SyncManager syncManager;
    private final NetworkClient networkClient;

    private final List<List<String>> scans = new ArrayList<>();
    private final List<Long> scanTimes = new ArrayList<>();
    private final List<Location> locations = new ArrayList<>();
    private long oldest = -1;

    public EventBuffer(Clock clock, SyncManager syncManager, NetworkClient networkClient) {
        this.clock = clock;
        this.syncManager = syncManager;
        this.networkClient = networkClient;
    }

    /**
     * Buffers a scan; true when that made the buffer flush.
     */
    public boolean addScan(List<String> beaconIds, long time) {
        synchronized (this) {
            scans.add(new ArrayList<>(beaconIds));
            scanTimes.add(time);
            touch();
        }
        return flushIfDue();
    }

    /**
     * Buffers a location; true when that made the buffer flush.
     */
    public boolean addLocation(Location location) {
        synchronized (this) {
            locations.add(new Location(location));
            touch();
        }
        return flushIfDue();
    }

    public synchronized int size() {
        return scans.size() + locations.size();
    }

    private void touch() {
        if (oldest < 0) {
            oldest = clock.currentTimeMillis();
        }
    }

    private boolean flushIfDue() {
        boolean due;
        synchronized (this) {
            due = size() >= MAX_SIZE || (oldest >= 0 && clock.currentTimeMillis() - oldest >= MAX_WAIT_MILLIS);
        }
        if (due) {
            flush();
        }
        return due;
    }

    public void flush() {
        List<List<String>> scansToSend;
        List<Long> timesToSend;
        List<Location> locationsToSend;
        synchronized (this) {
            scansToSend = new ArrayList<>(scans);
            timesToSend = new ArrayList<>(scanTimes);
            locationsToSend = new ArrayList<>(locations);
            scans.clear();
            scanTimes.clear();
            locations.clear();
            oldest = -1;
        }
        for (int i = 0; i < scansToSend.size(); i++) {
            syncManager.add(scansToSend.get(i), timesToSend.get(i));
        }
        if (!scansToSend.isEmpty()) {
            syncManager.flush();
        }
        for (Location location : locationsToSend) {
            try {
                networkClient.enqueue(CHANNEL_LOCATIONS, new JSONObject()
                        .put("latitude", location.getLatitude())
                        .put("longitude", location.getLongitude())
                        .put("accuracy", location.getAccuracy())
                        .put("time", location.getTime())
                        .toString());
            } catch (JSONException e) {
                // A location always converts; nothing is lost but this entry.
            }
        }
    }
}
