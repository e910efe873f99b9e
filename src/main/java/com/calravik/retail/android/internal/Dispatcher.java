package com.calravik.retail.android.internal;

import com.calravik.retail.android.internal.core.InitializationListener;

/**
 * The engine's background executor. Listeners are told once the database behind it is ready.
 */
public interface Dispatcher extends TaskExecutor {
    void addInitializationListener(InitializationListener listener);
}
