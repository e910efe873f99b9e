package com.calravik.retail.android.internal.service;

import java.io.File;
import java.io.IOException;

/**
 * The debug log.
 */
public interface LogStore {

    void log(String tag, String message);

    /**
     * Writes the log, with app and beacon state, gzipped to the cache dir file "plotdebug.log.gz".
     */
    File export() throws IOException;

    void clear();
}
