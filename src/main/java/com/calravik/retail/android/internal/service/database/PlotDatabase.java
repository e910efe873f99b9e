/*
 * Opens the SDK's SQLite file and creates all its tables at version 1. These hold key-value pairs,
 * events, user data, queued requests, locations, trigger definitions with their visit state, and
 * sent notifications and geotriggers. The stores in this package refer to the tables through these
 * package-private names.
 */
package com.calravik.retail.android.internal.service.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database: one table for each store.
 */
public final class PlotDatabase extends SQLiteOpenHelper {

    private static final int VERSION = 1;

    static final String KEY_VALUES = "key_values";
    static final String EVENTS = "events";
    static final String USER = "user";
    static final String REQUESTS = "requests";
    static final String LOCATIONS = "locations";
    static final String TRIGGERS = "triggers";
    static final String SENT_NOTIFICATIONS = "sent_notifications";
    static final String SENT_GEOTRIGGERS = "sent_geotriggers";

    public PlotDatabase(Context context, String name) {
        // A null cursor factory gives the standard cursors; onCreate runs the first time the named
        // file is opened.
        super(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + KEY_VALUES + " (key TEXT PRIMARY KEY, value TEXT)");
        db.execSQL("CREATE TABLE " + EVENTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL,"
                + " properties TEXT, time INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE " + USER + " (key TEXT PRIMARY KEY, value TEXT)");
        // Each request row keeps its channel, so one table serves both the tracking and the upload
        // queue. attempts starts at 0 and last_attempt at -1 for a request never tried.
        db.execSQL("CREATE TABLE " + REQUESTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel TEXT NOT NULL,"
                + " body TEXT NOT NULL, created INTEGER NOT NULL, attempts INTEGER NOT NULL DEFAULT 0,"
                + " last_attempt INTEGER NOT NULL DEFAULT -1)");
        db.execSQL("CREATE TABLE " + LOCATIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, latitude REAL NOT NULL,"
                + " longitude REAL NOT NULL, accuracy REAL, provider TEXT, time INTEGER NOT NULL)");
        // The last four columns are the visit state that DatabaseNotificationStore.match updates.
        // Their defaults (not inside, entered_at -1, not fired, last_fired -1) are what a newly
        // inserted definition starts with.
        db.execSQL("CREATE TABLE " + TRIGGERS + " (id TEXT PRIMARY KEY, message TEXT, data TEXT, latitude REAL,"
                + " longitude REAL, match_range INTEGER NOT NULL, dwelling_minutes INTEGER NOT NULL,"
                + " is_exit INTEGER NOT NULL, landing_page INTEGER NOT NULL, app_link INTEGER NOT NULL,"
                + " inside INTEGER NOT NULL DEFAULT 0, entered_at INTEGER NOT NULL DEFAULT -1,"
                + " fired_in_visit INTEGER NOT NULL DEFAULT 0, last_fired INTEGER NOT NULL DEFAULT -1)");
        // The key (id, match_id) lets the same trigger be recorded once for each match; a
        // date_opened of -1 marks a notification not yet opened.
        db.execSQL("CREATE TABLE " + SENT_NOTIFICATIONS + " (id TEXT NOT NULL, match_id TEXT NOT NULL, message TEXT,"
                + " data TEXT, latitude REAL, longitude REAL, match_range INTEGER, handler_type TEXT,"
                + " region_type TEXT, trigger_type TEXT, dwelling_minutes INTEGER, date_sent INTEGER NOT NULL,"
                + " date_opened INTEGER NOT NULL DEFAULT -1, PRIMARY KEY (id, match_id))");
        db.execSQL("CREATE TABLE " + SENT_GEOTRIGGERS + " (id TEXT NOT NULL, match_id TEXT NOT NULL, name TEXT,"
                + " data TEXT, latitude REAL, longitude REAL, match_range INTEGER, region_type TEXT, trigger_type TEXT,"
                + " dwelling_minutes INTEGER, date_sent INTEGER NOT NULL, date_handled INTEGER NOT NULL DEFAULT -1,"
                + " PRIMARY KEY (id, match_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }
}
