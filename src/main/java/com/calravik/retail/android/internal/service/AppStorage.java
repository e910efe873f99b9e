package com.calravik.retail.android.internal.service;

import com.calravik.retail.android.internal.util.Optional2;

/**
 * Small per-app values that outlive the process.
 */
public interface AppStorage {

    Optional2<String> get(String key);

    void put(String key, String value);

    void remove(String key);
}
