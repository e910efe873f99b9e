/*
 * Static logger shared across the SDK through three volatile fields that any thread may set at any
 * time. log writes Logcat lines only while enabled. writeFile appends to the file log only when
 * enabled is set and a FileLog is present. logError and logException write to Logcat whatever
 * enabled says, prefix the file line with ERROR or EXCEPTION, and pass the error to the notifier.
 */
package com.calravik.retail.android.internal.util;

import android.content.Context;
import android.util.Log;

import com.calravik.retail.android.internal.service.ErrorNotifier;
import com.calravik.retail.android.internal.service.log.FileLog;

import java.util.Locale;

/**
 * The SDK's central log. Messages go to Logcat and the file log while logging is enabled; errors
 * and exceptions always reach Logcat and the notifier. Works before any engine has set the fields.
 */
public final class ErrorLogger {
    public static volatile ErrorNotifier notifier;
    public static volatile FileLog fileLog;
    public static volatile boolean enabled;

    private ErrorLogger() {
    }

    public static void log(Context context, String tag, String message, Throwable error) {
        if (enabled) {
            Log.w(tag, message, error);
        }
        // A non-null error adds its stack trace after a colon, as in "Save failed:
        // java.io.IOException…".
        writeFile(tag, message + (error != null ? ": " + Log.getStackTraceString(error) : ""));
    }

    public static void log(Context context, String tag, String format, Object... args) {
        // Without args the format is used as is, so a literal "%" is not parsed; Locale.US makes
        // "%.1f" of 1.5 print "1.5" on every device, never "1,5".
        String message = args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
        if (enabled) {
            Log.d(tag, message);
        }
        writeFile(tag, message);
    }

    public static void logError(Context context, String tag, String message) {
        logError(context, tag, message, null);
    }

    public static void logError(Context context, String tag, String message, Throwable error) {
        Log.e(tag, message, error);
        writeFile(tag, "ERROR " + message + (error != null ? ": " + Log.getStackTraceString(error) : ""));
        notify(tag, message, error);
    }

    public static void logException(Context context, String tag, String message, Throwable error) {
        Log.e(tag, message, error);
        writeFile(tag, "EXCEPTION " + message + ": " + Log.getStackTraceString(error));
        notify(tag, message, error);
    }

    private static void writeFile(String tag, String message) {
        // The volatile field is read once, so a concurrent reset to null between the check and the
        // call cannot cause a NullPointerException.
        FileLog log = fileLog;
        if (enabled && log != null) {
            log.log(tag, message);
        }
    }

    private static void notify(String tag, String message, Throwable error) {
        ErrorNotifier current = notifier;
        if (current != null) {
            try {
                current.notifyError(tag, message, error);
            } catch (RuntimeException e) {
                Log.e("ErrorLogger", "Error notifier failed", e);
            }
        }
    }
}
