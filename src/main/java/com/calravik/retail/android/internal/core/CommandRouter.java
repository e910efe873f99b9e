package com.calravik.retail.android.internal.core;

import android.content.Intent;

/**
 * The engine's route for internal commands: hands a command to the handler that claims its action.
 */
public interface CommandRouter {
    void route(Intent command);
}
