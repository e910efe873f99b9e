package com.calravik.retail.android.internal;

import android.content.Intent;

/**
 * The work for one internal intent action. Called on the dispatcher's thread while the scope that
 * IntentDispatcher opened is held; the scope is released as soon as handle returns.
 */
public interface ActionHandler {
    void handle(Intent intent, ScopedResource scope);
}
