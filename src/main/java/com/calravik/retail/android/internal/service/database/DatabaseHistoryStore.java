/*
 * Maps FilterableNotification and Geotrigger objects to rows of two tables and reads them back as
 * SentNotification and SentGeotrigger, ordered by date_sent with the newest first. Inserts use
 * CONFLICT_REPLACE, so a row that conflicts with an existing one under the table's constraints
 * replaces it rather than failing. putCoordinate and getCoordinate turn NaN into NULL and back, so
 * missing coordinates survive the round trip. All methods are synchronized on the store instance.
 */
package com.calravik.retail.android.internal.service.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calravik.retail.android.FilterableNotification;
import com.calravik.retail.android.Geotrigger;
import com.calravik.retail.android.SentGeotrigger;
import com.calravik.retail.android.SentNotification;
import com.calravik.retail.android.internal.service.HistoryStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The sent notifications and geotriggers in the database, newest first. A beacon's coordinates are
 * NaN, which the database keeps as NULL.
 */
public final class DatabaseHistoryStore implements HistoryStore {

    private final PlotDatabase database;

    public DatabaseHistoryStore(PlotDatabase database) {
        this.database = database;
    }

    /**
     * NaN is written as NULL rather than as a number, so that getCoordinate can restore it.
     * Double.isNaN is needed because NaN never compares equal to itself.
     */
    private static void putCoordinate(ContentValues values, String column, double value) {
        if (Double.isNaN(value)) {
            values.putNull(column);
        } else {
            values.put(column, value);
        }
    }

    /**
     * A NULL column gives NaN and any stored number comes back unchanged. Example: a notification
     * with latitude NaN is saved as NULL and read back as NaN.
     */
    private static double getCoordinate(Cursor cursor, int index) {
        return cursor.isNull(index) ? Double.NaN : cursor.getDouble(index);
    }

    @Override
    public synchronized void addSentNotification(FilterableNotification notification, long dateSent) {
        ContentValues values = new ContentValues();
        values.put("id", notification.getId());
        values.put("match_id", notification.getMatchId());
        values.put("message", notification.getMessage());
        values.put("data", notification.getData());
        putCoordinate(values, "latitude", notification.getGeofenceLatitude());
        putCoordinate(values, "longitude", notification.getGeofenceLongitude());
        values.put("match_range", notification.getMatchRange());
        values.put("handler_type", notification.getHandlerType());
        values.put("region_type", notification.getRegionType());
        values.put("trigger_type", notification.getTrigger());
        values.put("dwelling_minutes", notification.getDwellingMinutes());
        values.put("date_sent", dateSent);
        // Every inserted row starts with date_opened -1, and nothing in this class sets another
        // value. Because the insert replaces a conflicting row, adding the same notification again
        // also resets date_opened to -1.
        values.put("date_opened", -1);
        database.getWritableDatabase().insertWithOnConflict(PlotDatabase.SENT_NOTIFICATIONS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized List<SentNotification> getSentNotifications() {
        List<SentNotification> sent = new ArrayList<>();
        // The projection order must match the index reads below: 4 and 5 are the coordinates, 6
        // and 10 are ints, and 11 and 12 are the two dates passed last to SentNotification.
        Cursor cursor = database.getReadableDatabase().query(PlotDatabase.SENT_NOTIFICATIONS,
                new String[]{"id", "match_id", "message", "data", "latitude", "longitude", "match_range",
                        "handler_type", "region_type", "trigger_type", "dwelling_minutes", "date_sent", "date_opened"},
                null, null, null, null, "date_sent DESC");
        try {
            while (cursor.moveToNext()) {
                sent.add(new SentNotification(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), getCoordinate(cursor, 4), getCoordinate(cursor, 5), cursor.getInt(6),
                        cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getInt(10),
                        cursor.getLong(11), cursor.getLong(12)));
            }
        } finally {
            cursor.close();
        }
        return sent;
    }

    @Override
    public synchronized void clearSentNotifications() {
        // A null where clause deletes every row of the table.
        database.getWritableDatabase().delete(PlotDatabase.SENT_NOTIFICATIONS, null, null);
    }

    @Override
    public synchronized void addSentGeotrigger(Geotrigger geotrigger, long dateSent, long dateHandled) {
        ContentValues values = new ContentValues();
        values.put("id", geotrigger.getId());
        values.put("match_id", geotrigger.getMatchId());
        values.put("name", geotrigger.getName());
        values.put("data", geotrigger.getData());
        putCoordinate(values, "latitude", geotrigger.getGeofenceLatitude());
        putCoordinate(values, "longitude", geotrigger.getGeofenceLongitude());
        values.put("match_range", geotrigger.getMatchRange());
        values.put("region_type", geotrigger.getRegionType());
        values.put("trigger_type", geotrigger.getTrigger());
        values.put("dwelling_minutes", geotrigger.getDwellingMinutes());
        values.put("date_sent", dateSent);
        // dateHandled is stored as given, so the -1 for a geotrigger the app did not handle is
        // returned unchanged by getSentGeotriggers.
        values.put("date_handled", dateHandled);
        database.getWritableDatabase().insertWithOnConflict(PlotDatabase.SENT_GEOTRIGGERS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized List<SentGeotrigger> getSentGeotriggers() {
        List<SentGeotrigger> sent = new ArrayList<>();
        // This projection has no handler_type, so from index 7 on the columns sit one place
        // earlier than in the notification query: 9 is dwelling_minutes, and 10 and 11 are the
        // dates.
        Cursor cursor = database.getReadableDatabase().query(PlotDatabase.SENT_GEOTRIGGERS,
                new String[]{"id", "match_id", "name", "data", "latitude", "longitude", "match_range",
                        "region_type", "trigger_type", "dwelling_minutes", "date_sent", "date_handled"},
                null, null, null, null, "date_sent DESC");
        try {
            while (cursor.moveToNext()) {
                sent.add(new SentGeotrigger(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), getCoordinate(cursor, 4), getCoordinate(cursor, 5), cursor.getInt(6),
                        cursor.getString(7), cursor.getString(8), cursor.getInt(9), cursor.getLong(10),
                        cursor.getLong(11)));
            }
        } finally {
            cursor.close();
        }
        return sent;
    }

    @Override
    public synchronized void clearSentGeotriggers() {
        database.getWritableDatabase().delete(PlotDatabase.SENT_GEOTRIGGERS, null, null);
    }

    @Override
    public synchronized long getLastNotificationTime() {
        // MAX over an empty table still returns one row holding NULL, which is mapped to -1.
        // Example: rows sent at 100 and 250 give 250.
        Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT MAX(date_sent) FROM " + PlotDatabase.SENT_NOTIFICATIONS, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }
}
