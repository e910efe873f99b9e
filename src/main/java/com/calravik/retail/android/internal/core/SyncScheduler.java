package com.calravik.retail.android.internal.core;

/**
 * Schedules and runs the syncs with the server.
 */
public interface SyncScheduler {
    /**
     * Action of the alarm that starts a scheduled sync.
     */
    String ACTION_SYNC = "com.calravik.internal.sync";
    /**
     * Action of the command that loads the definitions a sync downloaded into the trigger store.
     */
    String ACTION_TRIGGERS_UPDATED = "com.calravik.internal.triggers_updated";
    /**
     * KeyValueStore key of the downloaded definitions (TriggerDefinition.toJson) until they are loaded.
     */
    String KEY_DOWNLOADED_TRIGGERS = "downloaded_triggers";

    /**
     * Sets the next sync to run after the delay, replacing a scheduled one.
     */
    void scheduleSync(long delayMillis);

    void cancel();

    /**
     * Runs a sync on the calling thread. False when it failed, for example while offline; the next
     * sync is scheduled either way.
     */
    boolean syncNow();
}
