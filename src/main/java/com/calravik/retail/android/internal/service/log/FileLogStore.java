/*
 * Keeps a size-capped debug log and packs it for sharing. log appends a UTC-timestamped line to
 * "debug" plus the suffix, first rolling the file to "debug.old" plus the suffix once it is over 1
 * MiB. export writes a gzip file in the cache dir: header lines for app, device and beacon state,
 * then every file of the directory whose name ends with the suffix, sorted, each preceded by a "==
 * name" line. clear deletes that same set of files. All three are synchronized on the instance, so
 * an export never runs alongside a roll or write of this instance.
 */
package com.calravik.retail.android.internal.service.log;

import android.content.Context;

import com.calravik.retail.android.internal.scan.BeaconStore;
import com.calravik.retail.android.internal.service.AppInfo;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.LogStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

/**
 * The debug log: lines go to "debug" plus the suffix under the log directory. The export gzips a
 * header with the app and beacon state and every log file of the directory (this one and the dated
 * files of FileLog) to the cache dir file "plotdebug.log.gz", which DebugLogProvider serves.
 */
public final class FileLogStore implements LogStore {

    public static final String EXPORT_NAME = "plotdebug.log.gz";
    /**
     * 1,048,576 bytes; the size is checked before writing, so the file can end up one line past
     * it.
     */
    private static final long MAX_SIZE = 1024 * 1024;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Clock clock;
    private final AppInfo appInfo;
    private final BeaconStore beaconStore;
    private final Context context;
    private final File directory;
    private final String suffix;

    public FileLogStore(Clock clock, AppInfo appInfo, BeaconStore beaconStore, Context context, String directory,
                        String suffix) {
        this.clock = clock;
        this.appInfo = appInfo;
        this.beaconStore = beaconStore;
        this.context = context;
        this.directory = new File(directory);
        this.suffix = suffix;
    }

    private String timestamp(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    private File current() {
        return new File(directory, "debug" + suffix);
    }

    @Override
    public synchronized void log(String tag, String message) {
        // The directory is made on first use; if that fails, the line is dropped.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return;
        }
        File file = current();
        // length() is 0 for a file that does not exist yet, so the first write never rolls.
        if (file.length() > MAX_SIZE) {
            // One older file is kept; it still ends with the suffix, so the export takes it too.
            File previous = new File(directory, "debug.old" + suffix);
            // The older copy is removed before the rename; neither result is checked, so if the
            // rename fails, writing continues on the large file.
            previous.delete();
            file.renameTo(previous);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), UTF8)) {
            writer.write(timestamp(clock.currentTimeMillis()) + " " + tag + ": " + message + "\n");
        } catch (IOException e) {
            // The debug log is best effort.
        }
    }

    @Override
    public synchronized File export() throws IOException {
        // Opening without append truncates any earlier export of the same name.
        File target = new File(context.getCacheDir(), EXPORT_NAME);
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(target))) {
            // The writer wraps the same gzip stream as the raw copies below, so it is flushed
            // before every raw write to keep text and bytes in order; closing the gzip stream in
            // the try ends the archive.
            Writer header = new OutputStreamWriter(out, UTF8);
            header.write("Plot debug log, exported " + timestamp(clock.currentTimeMillis()) + "\n");
            header.write("App: " + appInfo.getPackageName() + " " + appInfo.getAppVersionName() + " ("
                    + appInfo.getAppVersionCode() + ")\n");
            header.write("Device: " + appInfo.getDeviceModel() + ", Android " + appInfo.getOsVersion() + "\n");
            // A negative time means no beacon was seen, and the " at" part is left out.
            long lastSeen = beaconStore.getLastSeenTime();
            header.write("Seen beacons: " + beaconStore.getSeenBeacons()
                    + (lastSeen >= 0 ? " at " + timestamp(lastSeen) : "") + "\n\n");
            header.flush();

            File[] files = directory.listFiles();
            if (files != null) {
                // All entries share one directory, so this orders them by name; dated names start
                // with digits and come before "debug…", oldest day first.
                Arrays.sort(files);
                byte[] buffer = new byte[8192];
                for (File file : files) {
                    // Skips subdirectories and files of other names.
                    if (!file.isFile() || !file.getName().endsWith(suffix)) {
                        continue;
                    }
                    header.write("== " + file.getName() + "\n");
                    header.flush();
                    // A file that cannot be read ends the export with IOException.
                    try (InputStream in = new FileInputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
            }
        }
        return target;
    }

    @Override
    public synchronized void clear() {
        // Deletes the same files export includes, FileLog's dated files as well; delete results
        // are ignored and the export in the cache dir is left alone.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(suffix)) {
                    file.delete();
                }
            }
        }
    }
}
