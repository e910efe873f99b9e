/*
 * Keeps trigger definitions in the triggers table together with each row's visit state, and
 * decides which definitions fire for a location fix. replaceAll syncs the table with a fresh list,
 * and getAll and get read definitions back. match moves each located row through entry, dwell and
 * exit and returns the definitions that fire. read and definitionValues map rows to and from
 * TriggerDefinition. Only match writes the state columns, which start from the schema defaults on
 * insert.
 */
package com.calravik.retail.android.internal.service.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calravik.retail.android.internal.model.GeoLocation;
import com.calravik.retail.android.internal.model.TriggerDefinition;
import com.calravik.retail.android.internal.service.NotificationStore;
import com.calravik.retail.android.internal.util.Optional2;
import com.calravik.retail.android.internal.util.Optionals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Trigger definitions in the database. Each row also holds the device's state towards the geofence:
 * whether it is inside, since when, whether the definition fired during this visit and when it last fired.
 */
public final class DatabaseNotificationStore implements NotificationStore {

    /**
     * Order matters: read takes indices 0 to 9 and match reads the state columns at 10 to 13, so a
     * column added or moved here must be matched in both places.
     */
    private static final String[] COLUMNS = {"id", "message", "data", "latitude", "longitude", "match_range",
            "dwelling_minutes", "is_exit", "landing_page", "app_link", "inside", "entered_at", "fired_in_visit",
            "last_fired"};

    private final PlotDatabase database;

    public DatabaseNotificationStore(PlotDatabase database) {
        this.database = database;
    }

    private static TriggerDefinition read(Cursor cursor) {
        // A row missing either coordinate gives a definition with no location; match never reads
        // such rows because its query filters them out.
        GeoLocation location = cursor.isNull(3) || cursor.isNull(4) ? null
                : new GeoLocation(cursor.getDouble(3), cursor.getDouble(4));
        return new TriggerDefinition(cursor.getString(0), cursor.getString(1), cursor.getString(2), location,
                cursor.getInt(5), cursor.getInt(6), cursor.getInt(7) != 0, cursor.getInt(8) != 0,
                cursor.getInt(9) != 0);
    }

    /**
     * Holds only the definition columns, never the state columns. An insert therefore takes the
     * schema defaults (not inside, entered_at -1, not fired, last_fired -1), and an update leaves
     * the visit state as it was.
     */
    private static ContentValues definitionValues(TriggerDefinition definition) {
        ContentValues values = new ContentValues();
        values.put("id", definition.getId());
        values.put("message", definition.getMessage());
        values.put("data", definition.getData());
        if (definition.getLocation() != null) {
            values.put("latitude", definition.getLocation().getLatitude());
            values.put("longitude", definition.getLocation().getLongitude());
        } else {
            values.putNull("latitude");
            values.putNull("longitude");
        }
        values.put("match_range", definition.getMatchRange());
        values.put("dwelling_minutes", definition.getDwellingMinutes());
        values.put("is_exit", definition.isExit() ? 1 : 0);
        values.put("landing_page", definition.isLandingPage() ? 1 : 0);
        values.put("app_link", definition.isAppLink() ? 1 : 0);
        return values;
    }

    private static void save(SQLiteDatabase db, TriggerDefinition definition) {
        ContentValues values = definitionValues(definition);
        // An update keeps the state columns of a definition that is already stored.
        int updated = db.update(PlotDatabase.TRIGGERS, values, "id = ?", new String[]{definition.getId()});
        // When no row has this id the update changes nothing, and the definition is inserted as a
        // new row.
        if (updated == 0) {
            db.insert(PlotDatabase.TRIGGERS, null, values);
        }
    }

    @Override
    public synchronized void replaceAll(List<TriggerDefinition> definitions) {
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            Set<String> ids = new HashSet<>();
            for (TriggerDefinition definition : definitions) {
                save(db, definition);
                ids.add(definition.getId());
            }
            // Reads the table after the saves, so the list holds both kept and new rows, and each
            // row whose id is not in the input is deleted. An empty input deletes every
            // definition; a duplicate id is saved twice and the later one wins.
            for (TriggerDefinition stored : getAll()) {
                if (!ids.contains(stored.getId())) {
                    db.delete(PlotDatabase.TRIGGERS, "id = ?", new String[]{stored.getId()});
                }
            }
            // Without this mark endTransaction rolls back, so an exception part way leaves the old
            // definitions and their states in place.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public synchronized List<TriggerDefinition> getAll() {
        List<TriggerDefinition> definitions = new ArrayList<>();
        Cursor cursor = database.getReadableDatabase().query(PlotDatabase.TRIGGERS, COLUMNS, null, null, null, null,
                "id");
        try {
            while (cursor.moveToNext()) {
                definitions.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return definitions;
    }

    @Override
    public synchronized Optional2<TriggerDefinition> get(String id) {
        Cursor cursor = database.getReadableDatabase().query(PlotDatabase.TRIGGERS, COLUMNS, "id = ?",
                new String[]{id}, null, null, null);
        try {
            // id is the primary key, so at most one row matches; no row gives an empty optional.
            return Optionals.ofNullable(cursor.moveToFirst() ? read(cursor) : null);
        } finally {
            cursor.close();
        }
    }

    @Override
    public synchronized List<TriggerDefinition> match(double latitude, double longitude, long time,
                                                      long cooldownMillis) {
        List<TriggerDefinition> fired = new ArrayList<>();
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            // Runs in one write transaction so that the state updates of all rows are committed
            // together.
            Cursor cursor = db.query(PlotDatabase.TRIGGERS, COLUMNS, "latitude IS NOT NULL AND longitude IS NOT NULL",
                    null, null, null, "id");
            try {
                while (cursor.moveToNext()) {
                    TriggerDefinition definition = read(cursor);
                    boolean inside = cursor.getInt(10) != 0;
                    long enteredAt = cursor.getLong(11);
                    boolean firedInVisit = cursor.getInt(12) != 0;
                    long lastFired = cursor.getLong(13);
                    boolean inRange = definition.isInRange(latitude, longitude);

                    boolean candidate = false;
                    ContentValues state = new ContentValues();
                    if (inRange && !inside) {
                        // The device comes into range: a new visit starts.
                        inside = true;
                        enteredAt = time;
                        firedInVisit = false;
                        state.put("inside", 1);
                        state.put("entered_at", enteredAt);
                        state.put("fired_in_visit", 0);
                        // A definition with no dwell time can fire only at the moment of entry.
                        // Later calls in the same visit take the next branch, which requires a
                        // dwell time above zero.
                        candidate = !definition.isExit() && definition.getDwellingMinutes() <= 0;
                    } else if (inRange) {
                        // Still inside: a dwelling definition fires once per visit after staying
                        // long enough. Example: 5 dwelling minutes, entered at 1,000,000 ms, time
                        // 1,300,000 gives 300,000 >= 5 * 60000, so it is a candidate.
                        candidate = !definition.isExit() && definition.getDwellingMinutes() > 0 && !firedInVisit
                                && time - enteredAt >= definition.getDwellingMinutes() * 60000L;
                    } else if (inside) {
                        // The device leaves the range: the visit ends.
                        state.put("inside", 0);
                        state.put("entered_at", -1);
                        state.put("fired_in_visit", 0);
                        // Only exit definitions fire on leaving. fired_in_visit is reset here and
                        // is not set to 1 below, because inRange is false.
                        candidate = definition.isExit();
                    }

                    // A last_fired of -1 means never fired, so no cooldown applies. Example:
                    // cooldown 600,000 ms, last fired at 1,000,000 and time 1,500,000 give 500,000
                    // < 600,000, so the candidate is dropped and its row is not marked fired.
                    if (candidate && (lastFired < 0 || time - lastFired >= cooldownMillis)) {
                        fired.add(definition);
                        state.put("last_fired", time);
                        if (inRange) {
                            state.put("fired_in_visit", 1);
                        }
                    }
                    // Rows that stay out of range, or stay inside without firing, need no write.
                    if (state.size() > 0) {
                        db.update(PlotDatabase.TRIGGERS, state, "id = ?", new String[]{definition.getId()});
                    }
                }
            } finally {
                cursor.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return fired;
    }
}
