/*
 * Reads plotconfig.json from the app's assets and copies its fields into a new PlotConfiguration.
 * It returns null when the file is missing, unreadable or not valid JSON. The file is looked for
 * first in "Resources", then in "www", then at the asset root. Absent keys take fixed defaults,
 * and several JSON keys land on configuration fields with different names, as the assignments at
 * the end show.
 */
package com.calravik.retail.android;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.StrictMode;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility to load the config from a file
 */
final class PlotConfigLoader {

    /**
     * Looks only at the directory's direct children.
     */
    private static boolean containsConfigFile(AssetManager manager, String directory) throws IOException {
        for (String child : manager.list(directory)) {
            if ("plotconfig.json".equals(child)) {
                return true;
            }
        }
        return false;
    }

    private static byte[] readConfigBytes(Context context) throws IOException {
        final AssetManager manager = context.getAssets();
        // Lets this thread read assets without a StrictMode disk-read violation. The finally block
        // restores the previous policy even if opening or reading throws.
        final StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskReads();
        try {
            final InputStream stream;

            // The first directory holding the file wins. If neither holds it, the root file is
            // opened, and its absence throws FileNotFoundException.
            if (containsConfigFile(manager, "Resources")) {
                stream = manager.open("Resources/plotconfig.json");
            } else if (containsConfigFile(manager, "www")) {
                stream = manager.open("www/plotconfig.json");
            } else {
                stream = manager.open("plotconfig.json");
            }

            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            final byte[] buffer = new byte[512];
            int read;
            // read returns -1 only at end of stream, so the file is copied in 512-byte chunks
            // whatever its size.
            while ((read = stream.read(buffer)) >= 0) {
                output.write(buffer, 0, read);
            }
            stream.close();
            return output.toByteArray();
        } finally {
            StrictMode.setThreadPolicy(old);
        }
    }

    public static PlotConfiguration loadConfiguration(Context context) {
        final String publicToken;
        final int maxNotifications;
        final int maxAgeDays;
        final String notificationSmallIcon;
        final String notificationAccentColor;
        final String segmentKey;
        final boolean emulatorTesting;
        final Boolean enableOnFirstRun;
        final boolean notifyOnEntry;
        final boolean trackLocation;
        final boolean autoStart;

        try {
            final byte[] bytes = readConfigBytes(context);

            // The bytes are decoded as UTF-8. Any getter that cannot read its key as the requested
            // type throws JSONException, which aborts the whole load.
            final JSONObject json = new JSONObject(new String(bytes, "UTF-8"));

            publicToken = json.has("publicToken") ? json.getString("publicToken") : null;

            enableOnFirstRun = json.has("enableOnFirstRun")
                    ? json.getBoolean("enableOnFirstRun") : false;

            // Defaults to 100 and is clamped later.
            maxNotifications = json.has("maxGeofencesMonitored")
                    ? json.getInt("maxGeofencesMonitored") : 100;

            trackLocation = json.has("forceFallbackForGooglePlay") ? json
                    .getBoolean("forceFallbackForGooglePlay") : false;

            // The "debug" key sets autoStart and also gates emulatorTesting below.
            autoStart = json.has("debug") ? json.getBoolean("debug") : false;

            // Unlike the other booleans, this one defaults to true.
            notifyOnEntry = json.has("automaticallyAskLocationPermission")
                    ? json.getBoolean("automaticallyAskLocationPermission") : true;

            segmentKey = json.has("notificationChannelName")
                    ? json.getString("notificationChannelName") : null;

            // Honoured only when "debug" is true. {"emulatorTesting":true} on its own yields
            // false.
            emulatorTesting = json.has("emulatorTesting") && autoStart ? json
                    .getBoolean("emulatorTesting") : false;

            notificationSmallIcon = json.has("notificationSmallIcon")
                    ? json.getString("notificationSmallIcon") : null;

            notificationAccentColor = json.has("notificationAccentColor")
                    ? json.getString("notificationAccentColor") : null;

            // Defaults to 1 when the key is absent.
            maxAgeDays = json.has("askPermissionAgainAfterDays")
                    ? json.getInt("askPermissionAgainAfterDays") : 1;

        } catch (FileNotFoundException e) {
            // FileNotFoundException is caught before its superclass IOException, so a missing file
            // gets a warning rather than an error log.
            Log.w("PLOT", "No configuration file found, please add a file named " +
                    "'plotconfig.json' to your assets folder containing your " +
                    "configuration", e);
            return null;
        } catch (IOException e) {
            Log.e("PLOT", "Failed to read configuration file", e);
            return null;
        } catch (JSONException e) {
            Log.e("PLOT", "Invalid JSON format in configuration file", e);
            return null;
        }

        final PlotConfiguration configuration = new PlotConfiguration(publicToken);
        configuration.setEnableOnFirstRun(enableOnFirstRun);
        // The icon and accent colour names are stored as unresolved strings.
        configuration.filterTag = notificationSmallIcon;
        configuration.apiUrl = notificationAccentColor;
        configuration.maxAgeDays = maxAgeDays;
        // Clamped to the range 5 to 100: 3 becomes 5, 250 becomes 100, and 40 stays 40.
        configuration.maxNotifications = Math.min(100, Math.max(5, maxNotifications));
        configuration.trackLocation = trackLocation;
        configuration.autoStart = autoStart;
        configuration.notifyOnEntry = notifyOnEntry;
        configuration.segmentKey = segmentKey;
        configuration.setEmulatorTesting(emulatorTesting);
        return configuration;
    }

}
