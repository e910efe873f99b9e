package com.calravik.retail.android.internal.service;

import java.util.Map;

/**
 * Internal logging that follows the debug setting.
 */
public interface Logger {

    void debug(String tag, String message);

    /**
     * A debug line followed by the values as JSON.
     */
    void debug(String tag, String message, Map<String, ?> values);
}
