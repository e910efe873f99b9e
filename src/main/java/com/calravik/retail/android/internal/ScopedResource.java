package com.calravik.retail.android.internal;

/**
 * A scope opened before work goes asynchronous. Release it exactly once, when the work ends.
 */
public interface ScopedResource {
    void release();
}
