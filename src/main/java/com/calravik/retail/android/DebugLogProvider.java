/*
 * Exposes one gzip-compressed debug log from the app cache directory through a read-only content
 * provider. onCreate registers a single URI pattern under an authority qualified with the app
 * context. getType and openFile both consult that matcher. openFile also refuses access unless
 * debug mode is on or the loaded configuration enables debug logging. Query, insert, delete and
 * update do nothing.
 */
package com.calravik.retail.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.calravik.retail.android.internal.util.ActionNames;
import com.calravik.retail.android.internal.util.DebugMode;

import java.io.File;
import java.io.FileNotFoundException;

public final class DebugLogProvider extends ContentProvider {

    private UriMatcher uriMatcher;

    @Override
    public boolean onCreate() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // A URI under any other authority gets NO_MATCH, so openFile rejects it as unsupported and
        // getType returns null.
        String authority = ActionNames.qualify(getContext(), "plot.debuglogprovider");

        // Code 1 covers any single segment after gzip/; openFile then narrows it to the one log
        // file name.
        uriMatcher.addURI(authority, "gzip/*", 1);
        return true;
    }

    /**
     * Debug mode overrides the configuration; only when it is off does the stored debugLogEnabled
     * flag decide.
     */
    private boolean isDebugLogDisabled() {
        if (DebugMode.isEnabled(getContext())) {
            return false;
        }
        try {
            return !PlotConfiguration.load(getContext()).debugLogEnabled;
        } catch (Throwable e) {
            // A configuration that cannot be loaded counts as logging disabled
            return true;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return "application/x-gzip-compressed";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        switch (uriMatcher.match(uri)) {
            case 1:
                if (isDebugLogDisabled())
                    throw new FileNotFoundException("Cannot retrieve log. Debug logging not enabled");

                // Any mode containing w, such as "rw" or "wt", is rejected, so the file below is
                // only ever opened read-only.
                if (mode.contains("w"))
                    throw new FileNotFoundException("Cannot open file for writing.");

                String fileName = uri.getLastPathSegment();
                String logFile = "plotdebug.log.gz";

                // Only this exact name is served; for example gzip/other.log is rejected, so the
                // path always resolves to this one cache file.
                if (logFile.equals(fileName)) {
                    String path = getContext().getCacheDir() + File.separator + logFile;
                    return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
                } else {
                    throw new FileNotFoundException("Log not available: " + fileName);
                }
            default:
                throw new FileNotFoundException("Unsupported uri: " + uri.toString());
        }
    }

}
