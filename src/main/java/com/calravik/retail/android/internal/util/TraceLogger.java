package com.calravik.retail.android.internal.util;

import com.calravik.retail.android.internal.ScopedResource;

/**
 * Opens scopes around asynchronous work. Never returns null.
 */
public interface TraceLogger {
    ScopedResource startScope(String name);
}
