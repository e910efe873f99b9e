/*
 * Runs one timed Bluetooth LE scan at a time and turns iBeacon advertisements into beacon ids.
 * scan() checks availability, sets the scanning flag, starts the platform scan and posts a stop on
 * the main thread after SCAN_WINDOW; meanwhile each advertisement keeps only its strongest signal
 * per id. When the window ends the ids are sorted by that signal and passed to deliver, which
 * stamps the time and runs the sink and then the listener on the dispatcher. Every early exit
 * delivers an empty list, except a call made while a scan is running, which returns silently.
 */
package com.calravik.retail.android.internal.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.calravik.retail.android.internal.Dispatcher;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.tasks.Task;
import com.calravik.retail.android.internal.util.ErrorLogger;
import com.calravik.retail.android.internal.util.PermissionChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Scans for iBeacon advertisements with the Bluetooth LE scanner for a short window. A beacon is named
 * "uuid:major:minor"; the results come strongest signal first. On a device without Bluetooth LE, with
 * Bluetooth off or without permission, a scan ends at once with no beacons. Results are delivered on
 * the dispatcher, to the internal sink first and then to the listener.
 */
public final class DeviceBeaconScanner implements BeaconScanner {

    private static final String TAG = "BeaconScanner";
    /**
     * Milliseconds the platform scan stays on before its results are collected.
     */
    private static final long SCAN_WINDOW = 5000;
    private static final int APPLE = 0x004C;

    private final Context context;
    private final PermissionChecker permissions;
    private final Clock clock;
    private final Dispatcher dispatcher;
    private final ScanListener sink;
    /**
     * Bound to the main looper, so the delayed stop runs on the main thread whichever thread
     * called scan().
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile ScanListener listener;
    /**
     * Guarded by this object's lock; true while a platform scan is active, so overlapping calls do
     * not start a second one.
     */
    private boolean scanning;

    public DeviceBeaconScanner(Context context, PermissionChecker permissions, Clock clock, Dispatcher dispatcher,
                               ScanListener sink) {
        this.context = context;
        this.permissions = permissions;
        this.clock = clock;
        this.dispatcher = dispatcher;
        this.sink = sink;
    }

    @Override
    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    private BluetoothAdapter adapter() {
        // Null below Lollipop, where the LE scanner API used here is absent, and on hardware
        // without Bluetooth LE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    @Override
    public boolean isAvailable() {
        if (!permissions.hasBluetoothPermission()) {
            return false;
        }
        try {
            BluetoothAdapter adapter = adapter();
            // A missing adapter or one switched off both mean no scan, and a SecurityException
            // from the platform is treated the same.
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    private void deliver(final List<String> beaconIds) {
        // The time is taken when delivery is requested: at the end of the scan window, or at once
        // for an empty result.
        final long time = clock.currentTimeMillis();
        dispatcher.execute(new Task() {
            @Override
            public void run() {
                // The sink runs first, so whatever it records is in place before the listener
                // reacts.
                sink.onScanResults(beaconIds, time);
                ScanListener current = listener;
                if (current != null) {
                    current.onScanResults(beaconIds, time);
                }
            }
        });
    }

    @Override
    @SuppressLint("MissingPermission")
    public void scan() {
        if (!isAvailable()) {
            deliver(Collections.<String>emptyList());
            return;
        }
        synchronized (this) {
            // A call during a running scan starts nothing and delivers nothing; its caller sees
            // results only through the scan already in progress.
            if (scanning) {
                return;
            }
            scanning = true;
        }
        final BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        // The flag is cleared before returning so a later scan() can still start.
        if (scanner == null) {
            synchronized (this) {
                scanning = false;
            }
            deliver(Collections.<String>emptyList());
            return;
        }
        final Map<String, Integer> strongest = new HashMap<>();
        final ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                String id = beaconId(result.getScanRecord());
                if (id != null) {
                    // The map is also read by the stop runnable on the main thread, so both sides
                    // lock it.
                    synchronized (strongest) {
                        Integer rssi = strongest.get(id);
                        // Keeps the highest RSSI per id: readings of -80 and then -65 for one
                        // beacon leave -65.
                        if (rssi == null || result.getRssi() > rssi) {
                            strongest.put(id, result.getRssi());
                        }
                    }
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                ErrorLogger.log(context, TAG, "Beacon scan failed: %d", errorCode);
            }
        };
        try {
            scanner.startScan(callback);
        } catch (SecurityException e) {
            synchronized (this) {
                scanning = false;
            }
            ErrorLogger.logException(context, TAG, "Beacon scan refused", e);
            deliver(Collections.<String>emptyList());
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    scanner.stopScan(callback);
                } catch (RuntimeException e) {
                    ErrorLogger.logException(context, TAG, "Could not stop the beacon scan", e);
                }
                List<String> ids;
                synchronized (strongest) {
                    ids = new ArrayList<>(strongest.keySet());
                    Collections.sort(ids, new Comparator<String>() {
                        @Override
                        public int compare(String a, String b) {
                            // Descending by RSSI: a at -60 and b at -75 give -75 - (-60) = -15, so
                            // a sorts first.
                            return strongest.get(b) - strongest.get(a);
                        }
                    });
                }
                synchronized (DeviceBeaconScanner.this) {
                    scanning = false;
                }
                deliver(ids);
            }
        }, SCAN_WINDOW);
    }

    /**
     * The "uuid:major:minor" of an iBeacon advertisement, or null for anything else.
     */
    static String beaconId(ScanRecord record) {
        if (record == null) {
            return null;
        }
        byte[] data = record.getManufacturerSpecificData(APPLE);
        // The data must hold at least 22 bytes, a 2-byte prefix, 16 UUID bytes and 2 bytes each
        // for major and minor, and must start with the two prefix bytes checked here.
        if (data == null || data.length < 22 || data[0] != 0x02 || data[1] != 0x15) {
            return null;
        }
        StringBuilder uuid = new StringBuilder();
        for (int i = 2; i < 18; i++) {
            // Dashes before bytes 6, 8, 10 and 12 split the 32 lower-case hex digits into groups
            // of 8-4-4-4-12.
            if (i == 6 || i == 8 || i == 10 || i == 12) {
                uuid.append('-');
            }
            uuid.append(String.format(Locale.US, "%02x", data[i] & 0xff));
        }
        // Big-endian and unsigned, 0 to 65535; masking with 0xff keeps a byte such as 0x9c at 156
        // instead of -100, and bytes 0x01 0x02 give 258.
        int major = ((data[18] & 0xff) << 8) | (data[19] & 0xff);
        int minor = ((data[20] & 0xff) << 8) | (data[21] & 0xff);
        return uuid + ":" + major + ":" + minor;
    }
}
