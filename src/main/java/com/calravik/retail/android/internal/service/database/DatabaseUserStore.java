package com.calravik.retail.android.internal.service.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.calravik.retail.android.internal.service.UserStore;

/**
 * The user's data in the database, one row per key. Segmentation keys always carry a type prefix
 * ("s_", "b_", ...), so the advertiser entries use names starting with "@" that no property can have.
 */
public final class DatabaseUserStore implements UserStore {

    private static final String ADVERTISER_ID = "@advertiser_id";
    private static final String ADVERTISER_OPT_OUT = "@advertiser_opt_out";

    private final PlotDatabase database;

    public DatabaseUserStore(PlotDatabase database) {
        this.database = database;
    }

    private void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        database.getWritableDatabase().insertWithOnConflict(PlotDatabase.USER, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized void setProperty(String key, String value) {
        put(key, value);
    }

    @Override
    public synchronized void setAdvertisingId(String advertisingId, boolean optOut) {
        put(ADVERTISER_ID, advertisingId);
        put(ADVERTISER_OPT_OUT, String.valueOf(optOut));
    }
}
