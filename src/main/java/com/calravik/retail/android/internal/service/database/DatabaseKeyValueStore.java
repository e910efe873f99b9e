/*
 * Stores values as strings in the key-values table of the database, with typed getters and setters
 * that convert through text. Every read goes through get and every write through put, which send
 * the enabled and cooldown keys to the settings object and all other keys to the table through
 * db(). The first db() call in an instance copies the old SharedPreferences values into the table,
 * so table reads only happen after that copy. The private helpers and remove are synchronized on
 * the instance, which serializes the migration flag and table access.
 */
package com.calravik.retail.android.internal.service.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.service.Settings;

import java.util.Map;

/**
 * Key-value pairs in the database. Values first kept in the given SharedPreferences are copied in
 * on first use. The enabled flag and the cooldown (Settings.ENABLED, Settings.COOLDOWN) are the
 * settings' own, so they are read from and written to the settings, never to the table.
 */
public final class DatabaseKeyValueStore implements KeyValueStore {

    /**
     * Marker row written once the preferences have been copied; when it is already in the table,
     * later instances, including ones in a new process, skip the copy.
     */
    private static final String MIGRATED = "__migrated_prefs";

    private final PlotDatabase database;
    private final Settings settings;
    private final Context context;
    private final String prefsName;
    /**
     * Set before the copy runs, so the copy is attempted at most once per instance even if it
     * throws; across instances the MIGRATED row decides.
     */
    private boolean migrated;

    public DatabaseKeyValueStore(PlotDatabase database, Settings settings, Context context, String prefsName) {
        this.database = database;
        this.settings = settings;
        this.context = context;
        this.prefsName = prefsName;
    }

    private synchronized SQLiteDatabase db() {
        SQLiteDatabase db = database.getWritableDatabase();
        if (!migrated) {
            migrated = true;
            if (read(db, MIGRATED) == null) {
                SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                // The copied rows and the marker commit together, so a failure leaves neither in
                // place and a later instance runs the copy again.
                db.beginTransaction();
                try {
                    for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                        // Null values, the two settings keys and keys already in the table are
                        // skipped, so a value written to the table earlier is not overwritten by
                        // the older preference. Values are stored as String.valueOf text, e.g. an
                        // Integer 30 becomes "30", which getInt parses back.
                        if (entry.getValue() != null && !Settings.ENABLED.equals(entry.getKey())
                                && !Settings.COOLDOWN.equals(entry.getKey()) && read(db, entry.getKey()) == null) {
                            write(db, entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                    write(db, MIGRATED, "true");
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        }
        return db;
    }

    /**
     * Returns the value of the matching row, or null when the key is absent; get and contains
     * treat null as missing.
     */
    private static String read(SQLiteDatabase db, String key) {
        Cursor cursor = db.query(PlotDatabase.KEY_VALUES, new String[]{"value"}, "key = ?", new String[]{key},
                null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static void write(SQLiteDatabase db, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // The insert replaces a conflicting row instead of failing.
        db.insertWithOnConflict(PlotDatabase.KEY_VALUES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The settings getters are empty when never set, and that maps to null, so contains is false
     * and the typed getters return their default. An enabled flag set to true reads back as
     * "true".
     */
    private synchronized String get(String key) {
        if (Settings.ENABLED.equals(key)) {
            return settings.getEnabled().isEmpty() ? null : String.valueOf(settings.getEnabled().get());
        }
        if (Settings.COOLDOWN.equals(key)) {
            return settings.getCooldown().isEmpty() ? null : String.valueOf(settings.getCooldown().get());
        }
        return read(db(), key);
    }

    /**
     * A null value removes the key. The enabled flag goes through parseBoolean, so any text other
     * than "true" (in any case) stores false. The cooldown goes through parseLong, which throws
     * NumberFormatException on text such as "5s".
     */
    private synchronized void put(String key, String value) {
        if (value == null) {
            remove(key);
        } else if (Settings.ENABLED.equals(key)) {
            settings.setEnabled(Boolean.parseBoolean(value));
        } else if (Settings.COOLDOWN.equals(key)) {
            settings.setCooldown(Long.parseLong(value));
        } else {
            write(db(), key, value);
        }
    }

    @Override
    public boolean contains(String key) {
        return get(key) != null;
    }

    @Override
    public String getString(String key, String defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : value;
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }

    /**
     * Stored text that is not an int, e.g. "abc" or "3.5", yields the default instead of throwing.
     */
    @Override
    public int getInt(String key, int defaultValue) {
        String value = get(key);
        try {
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public void putInt(String key, int value) {
        put(key, String.valueOf(value));
    }

    @Override
    public long getLong(String key, long defaultValue) {
        String value = get(key);
        try {
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public void putLong(String key, long value) {
        put(key, String.valueOf(value));
    }

    /**
     * parseBoolean does not throw, so there is no catch here; a stored "yes" reads as false.
     */
    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        String value = get(key);
        try {
            return value == null ? defaultValue : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public void putDouble(String key, double value) {
        put(key, String.valueOf(value));
    }

    /**
     * Settings keys are removed from the SharedPreferences named prefsName, and apply writes that
     * change in the background. Other keys are deleted from the table, and the db() call also runs
     * the one-time copy if it has not run yet.
     */
    @Override
    public synchronized void remove(String key) {
        if (Settings.ENABLED.equals(key) || Settings.COOLDOWN.equals(key)) {
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().remove(key).apply();
        } else {
            db().delete(PlotDatabase.KEY_VALUES, "key = ?", new String[]{key});
        }
    }
}
