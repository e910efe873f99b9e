package com.calravik.retail.android.internal.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Internal commands: intents for PlotBroadcastHandler, which hands them to the handler that claims
 * their action. They are delivered in-process, so a command sent from the engine's own thread runs
 * after the current task and never waits for the main thread.
 */
public final class Commands {
    public static final String HANDLER_CLASS = "com.calravik.retail.android.PlotBroadcastHandler";

    private Commands() {
    }

    public static Intent create(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(context.getPackageName(), HANDLER_CLASS));
        return intent;
    }

    /**
     * Delivers the intent to the broadcast receiver its component names, in this process; an intent
     * without a component goes to PlotBroadcastHandler. When the receiver cannot be created here
     * the intent is broadcast instead.
     */
    public static void send(Context context, Intent intent) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (intent.getComponent() == null) {
            intent.setComponent(new ComponentName(appContext.getPackageName(), HANDLER_CLASS));
        }
        BroadcastReceiver receiver;
        try {
            receiver = (BroadcastReceiver) Class.forName(intent.getComponent().getClassName()).newInstance();
        } catch (Exception e) {
            appContext.sendBroadcast(intent);
            return;
        }
        receiver.onReceive(appContext, intent);
    }
}
