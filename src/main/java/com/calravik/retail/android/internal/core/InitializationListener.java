package com.calravik.retail.android.internal.core;

/**
 * Told once the dispatcher's database is ready.
 */
public interface InitializationListener {
    void onInitialized();
}
