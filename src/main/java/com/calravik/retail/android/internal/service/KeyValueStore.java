/*
 * Typed get and put by string key; each getter takes the value to return for a key with no value.
 * The scan managers and the event store keep timestamps and counters here.
 */
package com.calravik.retail.android.internal.service;

/**
 * Persistent settings and state of the engine, one value per key.
 */
public interface KeyValueStore {

    boolean contains(String key);

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    long getLong(String key, long defaultValue);

    void putLong(String key, long value);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    double getDouble(String key, double defaultValue);

    void putDouble(String key, double value);

    void remove(String key);
}
