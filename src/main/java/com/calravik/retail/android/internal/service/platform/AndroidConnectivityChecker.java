/*
 * Says whether the active network is connected, reading false when the service or an active
 * network is absent and true when the permission is missing.
 */
package com.calravik.retail.android.internal.service.platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calravik.retail.android.internal.service.ConnectivityChecker;

public final class AndroidConnectivityChecker implements ConnectivityChecker {

    private final Context context;

    public AndroidConnectivityChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean isConnected() {
        // A null service, as can happen in some test or restricted contexts, counts as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            NetworkInfo info = manager.getActiveNetworkInfo();
            // No active network means offline; a network that is present but still connecting also
            // reads false.
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            // Without ACCESS_NETWORK_STATE the state is unknown; a request will tell.
            return true;
        }
    }
}
