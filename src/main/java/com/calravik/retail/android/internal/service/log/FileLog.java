/*
 * Writes log lines to a per-day file chosen from the clock, with both the file date and the line
 * timestamp in UTC, and prunes old dated files. log opens the file in append mode for every line
 * and is synchronized, so concurrent callers on one instance do not interleave lines. Only when a
 * line starts a new day's file is the directory scanned for files past KEEP_DAYS. Failures to
 * create the directory or write are dropped without notice.
 */
package com.calravik.retail.android.internal.service.log;

import android.content.Context;

import com.calravik.retail.android.internal.service.Clock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Appends timestamped lines to one file per day under the log directory, named
 * "yyyy-MM-dd" plus the suffix. Files older than a week are removed.
 */
public final class FileLog {

    private static final int KEEP_DAYS = 7;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Clock clock;
    private final Context context;
    private final File directory;
    private final String suffix;

    public FileLog(Clock clock, Context context, String directory, String suffix) {
        this.clock = clock;
        this.context = context;
        this.directory = new File(directory);
        this.suffix = suffix;
    }

    /**
     * A new formatter per call, since SimpleDateFormat keeps mutable state; Locale.US and UTC keep
     * names and stamps independent of device settings.
     */
    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public synchronized void log(String tag, String message) {
        long now = clock.currentTimeMillis();
        File file = new File(directory, format("yyyy-MM-dd").format(new Date(now)) + suffix);
        // Checked before the write, because the append below creates the file.
        boolean created = !file.exists();
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), UTF8)) {
            writer.write(format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date(now)) + " " + tag + ": "
                    + message + "\n");
        } catch (IOException e) {
            // Nothing to do: this is the log of last resort.
            return;
        }
        // Pruning runs once per new file, so about once a day rather than on every line; a failed
        // write returns early and skips it.
        if (created) {
            removeOldFiles(now);
        }
    }

    private void removeOldFiles(long now) {
        // The cutoff is the name of the day KEEP_DAYS × 86,400,000 ms (604,800,000 ms) before now;
        // only names sorting strictly before it go, so the file from exactly seven days back
        // stays, leaving eight days including today.
        String oldest = format("yyyy-MM-dd").format(new Date(now - KEEP_DAYS * 24L * 60 * 60 * 1000)) + suffix;
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            // Only the dated files of this log are removed; they sort by name.
            if (name.matches("\\d{4}-\\d{2}-\\d{2}" + Pattern.quote(suffix)) && name.compareTo(oldest) < 0) {
                file.delete();
            }
        }
    }
}
