package com.calravik.retail.android.internal;

/**
 * A handler that claims the intent actions returned by getNames. For a name claimed twice, the
 * handler registered last wins.
 */
public interface CommandHandler extends ActionHandler {
    String[] getNames();
}
