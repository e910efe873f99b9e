/*
 * Schedules PendingIntents as one-shot wake-up alarms at a delay from the clock's wall time, and
 * cancels them.
 */
package com.calravik.retail.android.internal.service.platform;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

import com.calravik.retail.android.internal.service.AlarmScheduler;
import com.calravik.retail.android.internal.service.Clock;

/**
 * Alarms through AlarmManager: wall-clock alarms that wake the device, allowed while idle on API 23+.
 */
public final class AndroidAlarmScheduler implements AlarmScheduler {

    private final AlarmManager alarmManager;
    private final Clock clock;

    public AndroidAlarmScheduler(AlarmManager alarmManager, Clock clock) {
        this.alarmManager = alarmManager;
        this.clock = clock;
    }

    @Override
    public void schedule(PendingIntent operation, long delayMillis) {
        // A negative delay clamps to 0, so the alarm is due at once; RTC_WAKEUP takes wall-clock
        // time, so a change of the device clock moves when it fires.
        long at = clock.currentTimeMillis() + Math.max(0, delayMillis);
        // From API 23 the alarm may fire in Doze idle; older releases have no Doze, so plain set
        // serves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, operation);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, at, operation);
        }
    }

    @Override
    public void cancel(PendingIntent operation) {
        // AlarmManager matches by PendingIntent equality, so the operation must equal the one
        // passed to schedule.
        alarmManager.cancel(operation);
    }
}
