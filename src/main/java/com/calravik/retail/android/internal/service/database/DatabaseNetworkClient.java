/*
 * Keeps outbound requests as rows of the requests table, which all channels share and the channel
 * column tells apart. enqueue inserts a row stamped with the clock time. getPending reads one
 * channel's rows in row-id order, which is insert order, so the oldest come first. markDelivered
 * deletes rows and markFailed raises their attempt count, each in one transaction, and both use
 * only the ids of the Request objects passed in. Every method is synchronized on the instance.
 */
package com.calravik.retail.android.internal.service.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.NetworkClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The request queues in the database.
 */
public final class DatabaseNetworkClient implements NetworkClient {

    private final Clock clock;
    private final PlotDatabase database;

    public DatabaseNetworkClient(Clock clock, PlotDatabase database) {
        this.clock = clock;
        this.database = database;
    }

    @Override
    public synchronized long enqueue(String channel, String body) {
        ContentValues values = new ContentValues();
        values.put("channel", channel);
        values.put("body", body);
        values.put("created", clock.currentTimeMillis());
        // Returns the row id that SQLiteDatabase.insert gives back, which is -1 when the insert
        // fails.
        return database.getWritableDatabase().insert(PlotDatabase.REQUESTS, null, values);
    }

    @Override
    public synchronized List<Request> getPending(String channel, int limit) {
        List<Request> requests = new ArrayList<>();
        // The limit becomes the LIMIT clause, so a limit of 50 returns at most the 50 oldest rows
        // of the channel.
        Cursor cursor = database.getReadableDatabase().query(PlotDatabase.REQUESTS,
                new String[]{"_id", "channel", "body", "created", "attempts"}, "channel = ?", new String[]{channel},
                null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                requests.add(new Request(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getLong(3), cursor.getInt(4)));
            }
        } finally {
            cursor.close();
        }
        return requests;
    }

    @Override
    public synchronized int countPending(String channel) {
        Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + PlotDatabase.REQUESTS + " WHERE channel = ?", new String[]{channel});
        try {
            // COUNT(*) always yields one row; the 0 fallback only applies if the cursor is empty.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public synchronized void markDelivered(List<Request> requests) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Running the deletes in one transaction removes the whole batch or none of it.
        db.beginTransaction();
        try {
            for (Request request : requests) {
                db.delete(PlotDatabase.REQUESTS, "_id = ?", new String[]{String.valueOf(request.id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public synchronized void markFailed(List<Request> requests) {
        SQLiteDatabase db = database.getWritableDatabase();
        // The time is read once, so every request in the batch gets the same last_attempt.
        long now = clock.currentTimeMillis();
        db.beginTransaction();
        try {
            for (Request request : requests) {
                // The increment runs in SQL against the stored count, not the attempts value in
                // the Request. A request read with attempts 2 that fails twice before being read
                // again ends at 4.
                db.execSQL("UPDATE " + PlotDatabase.REQUESTS + " SET attempts = attempts + 1, last_attempt = ?"
                        + " WHERE _id = ?", new Object[]{now, request.id});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
