/*
 * Keeps downloaded media as files in the cache directory, one per url, and deletes them by age.
 * Each url maps to a file named by the lowercase hex SHA-1 of its UTF-8 bytes. put writes to a
 * sibling ".part" file and renames it into place, so contains, which only checks that the final
 * file exists, does not report a half-written download. purge compares each file's modification
 * time to the clock value the caller supplies.
 */
package com.calravik.retail.android.internal.service.platform.media;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Notification media on disk, under the cache dir's "plotmedia" folder, one file per url.
 */
public final class MediaCache {

    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    private static final long MAX_AGE = 7L * 24 * 60 * 60 * 1000;

    private final Context context;

    public MediaCache(Context context) {
        this.context = context;
    }

    private File directory() {
        return new File(context.getCacheDir(), "plotmedia");
    }

    public File getFile(String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            StringBuilder name = new StringBuilder();
            // Each digest byte becomes two hex digits, so the name is always 40 characters
            // whatever the url contains; a byte of 0x0a gives "0a", and a negative byte such as -1
            // gives "ff".
            for (byte b : digest.digest(url.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return new File(directory(), name.toString());
        } catch (NoSuchAlgorithmException | IOException e) {
            // If SHA-1 or UTF-8 is unavailable, the name is the url's hashCode in decimal, which
            // may start with a minus sign.
            return new File(directory(), String.valueOf(url.hashCode()));
        }
    }

    public boolean contains(String url) {
        return getFile(url).isFile();
    }

    /**
     * Stores the stream's content for the url; the file appears only once it is complete.
     */
    public File put(String url, InputStream content) throws IOException {
        File directory = directory();
        // isDirectory is checked first because mkdirs returns false when the folder already
        // exists.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        File target = getFile(url);
        File partial = new File(directory, target.getName() + ".part");
        // try-with-resources closes the output before the rename, even when reading fails; a
        // failed read leaves the ".part" file, which purge removes once it is older than a week.
        try (OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = content.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // When the rename fails, the partial file is deleted and the caller gets an IOException
        // instead of a path.
        if (!partial.renameTo(target)) {
            partial.delete();
            throw new IOException("Cannot store " + target);
        }
        return target;
    }

    /**
     * Removes media older than a week.
     */
    public void purge(long now) {
        // listFiles returns null when the folder does not exist yet, for example before the first
        // put.
        File[] files = directory().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Example: a file last modified eight days before now is 691,200,000 ms old, which
            // exceeds MAX_AGE, so it is deleted; a failed delete is ignored.
            if (now - file.lastModified() > MAX_AGE) {
                file.delete();
            }
        }
    }
}
