package com.calravik.retail.android.internal.service;

/**
 * The time source shared by the engine's components.
 */
public interface Clock {

    /**
     * Milliseconds since the epoch.
     */
    long currentTimeMillis();
}
