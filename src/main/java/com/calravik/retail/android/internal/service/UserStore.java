package com.calravik.retail.android.internal.service;

/**
 * The user's segmentation properties and advertising id.
 */
public interface UserStore {

    /**
     * Sets a segmentation property; the key carries its type prefix (s_, b_, i_, f_, d_).
     */
    void setProperty(String key, String value);

    void setAdvertisingId(String advertisingId, boolean optOut);
}
