/*
 * Stores events as rows of the events table, with properties turned into JSON by StorageHelper,
 * and reads them back in _id order, so the oldest come first. addEvent trims the table right after
 * each insert. Every method is synchronized on the store, so an insert and its trim never
 * interleave with a read or a removal. Callers read a batch with getEvents and delete exactly
 * those rows, by id, with removeEvents.
 */
package com.calravik.retail.android.internal.service.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calravik.retail.android.internal.service.EventStore;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.service.StorageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Events in the database, oldest first. At most "plot.maxStoredEvents" events are kept; the oldest go
 * first and are counted under "plot.droppedEvents".
 */
public final class DatabaseEventStore implements EventStore {

    static final String MAX_STORED = "plot.maxStoredEvents";
    static final String DROPPED = "plot.droppedEvents";
    private static final int DEFAULT_MAX_STORED = 1000;

    private final PlotDatabase database;
    private final KeyValueStore keyValueStore;
    private final StorageHelper storageHelper;

    public DatabaseEventStore(PlotDatabase database, KeyValueStore keyValueStore, StorageHelper storageHelper) {
        this.database = database;
        this.keyValueStore = keyValueStore;
        this.storageHelper = storageHelper;
    }

    @Override
    public synchronized long addEvent(String type, Map<String, ?> properties, long time) {
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("properties", storageHelper.toJson(properties));
        values.put("time", time);
        long id = db.insert(PlotDatabase.EVENTS, null, values);

        // The limit is read on each insert, so a new plot.maxStoredEvents value applies from the
        // next event. Example: with max 1000 and 1003 rows after the insert, surplus is 3, and the
        // three lowest ids are deleted.
        int max = keyValueStore.getInt(MAX_STORED, DEFAULT_MAX_STORED);
        int surplus = countEvents() - max;
        if (surplus > 0) {
            int removed = db.delete(PlotDatabase.EVENTS,
                    "_id IN (SELECT _id FROM " + PlotDatabase.EVENTS + " ORDER BY _id LIMIT ?)",
                    new String[]{String.valueOf(surplus)});
            // The drop counter grows by the rows actually deleted, as returned by delete, not by
            // the computed surplus.
            keyValueStore.putInt(DROPPED, keyValueStore.getInt(DROPPED, 0) + removed);
        }
        return id;
    }

    @Override
    public synchronized List<Event> getEvents(int limit) {
        List<Event> events = new ArrayList<>();
        // Ordering by _id, with limit as the SQL LIMIT, returns the oldest events first.
        Cursor cursor = database.getReadableDatabase().query(PlotDatabase.EVENTS,
                new String[]{"_id", "type", "properties", "time"}, null, null, null, null, "_id",
                String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                events.add(new Event(cursor.getLong(0), cursor.getString(1),
                        storageHelper.fromJson(cursor.getString(2)), cursor.getLong(3)));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    @Override
    public synchronized void removeEvents(List<Event> events) {
        SQLiteDatabase db = database.getWritableDatabase();
        // The deletes run in one transaction and commit together. An exception before
        // setTransactionSuccessful rolls back all of them, and an id with no row simply deletes
        // nothing.
        db.beginTransaction();
        try {
            for (Event event : events) {
                db.delete(PlotDatabase.EVENTS, "_id = ?", new String[]{String.valueOf(event.id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private int countEvents() {
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + PlotDatabase.EVENTS, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
