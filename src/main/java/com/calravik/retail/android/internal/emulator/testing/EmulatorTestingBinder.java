package com.calravik.retail.android.internal.emulator.testing;

import android.app.Service;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.calravik.retail.android.Plot;
import com.calravik.retail.android.internal.util.ErrorLogger;

/**
 * The bound interface of EmulatorTestingService: a test tool sends locations that Plot then
 * processes as the device's location. Created in the service's constructor, so it does not touch
 * the service's context until a call comes.
 */
public final class EmulatorTestingBinder extends Binder {
    /**
     * Transaction code of a test location: two doubles, latitude then longitude.
     */
    public static final int TRANSACTION_TEST_LOCATION = FIRST_CALL_TRANSACTION;

    private final Service service;

    public EmulatorTestingBinder(Service service) {
        this.service = service;
    }

    public void testLocation(double latitude, double longitude) {
        Plot.testLocation(latitude, longitude);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == TRANSACTION_TEST_LOCATION) {
            double latitude = data.readDouble();
            double longitude = data.readDouble();
            try {
                testLocation(latitude, longitude);
                if (reply != null) {
                    reply.writeNoException();
                }
            } catch (RuntimeException e) {
                ErrorLogger.logException(service, "EmulatorTestingBinder", "Rejected test location", e);
                if (reply != null) {
                    reply.writeException(e);
                }
            }
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
