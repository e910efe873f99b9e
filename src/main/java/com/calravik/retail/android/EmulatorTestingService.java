/*
 * Bound service that hands every client the same EmulatorTestingBinder, created with this service
 * at construction; starting it returns 1, which Android treats as START_STICKY.
 */
package com.calravik.retail.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calravik.retail.android.internal.emulator.testing.EmulatorTestingBinder;

public final class EmulatorTestingService extends Service {
    private EmulatorTestingBinder binder;

    public EmulatorTestingService() {
        binder = new EmulatorTestingBinder(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return 1;
    }

}
