/*
 * Sends app events to the default EventBus through one static method meant for the main thread.
 */
package com.aldanor;

import android.support.annotation.MainThread;

import de.greenrobot.event.EventBus;

public class EventsSender {

    private static EventBus mBus = EventBus.getDefault();

    // Post event on the mBus.
    @MainThread
    public static void postEvent(BaseEvent event){
        mBus.post(event);
    }
}
