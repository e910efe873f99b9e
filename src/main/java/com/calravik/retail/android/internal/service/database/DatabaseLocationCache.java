/*
 * Keeps device locations as rows of the locations table and rebuilds Location objects from them.
 * add writes one row per call. getLast and getSince order rows by time and then by row id, so
 * locations with equal times come back in insert order. purge deletes rows by their age against
 * the clock. Every method is synchronized on the instance.
 */
package com.calravik.retail.android.internal.service.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;

import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.LocationCache;
import com.calravik.retail.android.internal.util.Optional2;
import com.calravik.retail.android.internal.util.Optionals;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent locations in the database.
 */
public final class DatabaseLocationCache implements LocationCache {

    /**
     * The positions here are the indices read uses: 0 latitude, 1 longitude, 2 accuracy, 3
     * provider, 4 time.
     */
    private static final String[] COLUMNS = {"latitude", "longitude", "accuracy", "provider", "time"};

    private final PlotDatabase database;
    private final Clock clock;

    public DatabaseLocationCache(PlotDatabase database, Clock clock) {
        this.database = database;
        this.clock = clock;
    }

    @Override
    public synchronized void add(Location location) {
        ContentValues values = new ContentValues();
        values.put("latitude", location.getLatitude());
        values.put("longitude", location.getLongitude());
        // Without an accuracy the column stays null, and read then leaves the rebuilt location
        // without one.
        if (location.hasAccuracy()) {
            values.put("accuracy", location.getAccuracy());
        }
        values.put("provider", location.getProvider());
        // A location time of 0 or less is replaced with the current clock time, so every row can
        // be ordered and purged by time.
        values.put("time", location.getTime() > 0 ? location.getTime() : clock.currentTimeMillis());
        database.getWritableDatabase().insert(PlotDatabase.LOCATIONS, null, values);
    }

    private static Location read(Cursor cursor) {
        // A row with a null provider is rebuilt with the provider "cache".
        Location location = new Location(cursor.isNull(3) ? "cache" : cursor.getString(3));
        location.setLatitude(cursor.getDouble(0));
        location.setLongitude(cursor.getDouble(1));
        if (!cursor.isNull(2)) {
            location.setAccuracy(cursor.getFloat(2));
        }
        location.setTime(cursor.getLong(4));
        return location;
    }

    @Override
    public synchronized Optional2<Location> getLast() {
        // Sorts newest first and takes one row; on an empty table ofNullable gets null and the
        // result is empty.
        Cursor cursor = database.getReadableDatabase().query(PlotDatabase.LOCATIONS, COLUMNS, null, null, null, null,
                "time DESC, _id DESC", "1");
        try {
            return Optionals.ofNullable(cursor.moveToFirst() ? read(cursor) : null);
        } finally {
            cursor.close();
        }
    }

    @Override
    public synchronized List<Location> getSince(long time) {
        List<Location> locations = new ArrayList<>();
        Cursor cursor = database.getReadableDatabase().query(PlotDatabase.LOCATIONS, COLUMNS, "time >= ?",
                new String[]{String.valueOf(time)}, null, null, "time, _id");
        try {
            while (cursor.moveToNext()) {
                locations.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return locations;
    }

    @Override
    public synchronized void purge(long maxAgeMillis) {
        // With now at 1,000,000 and maxAgeMillis 600,000, rows with time below 400,000 are deleted
        // and a row at exactly 400,000 stays.
        long oldest = clock.currentTimeMillis() - maxAgeMillis;
        database.getWritableDatabase().delete(PlotDatabase.LOCATIONS, "time < ?",
                new String[]{String.valueOf(oldest)});
    }
}
