// Stand-in for firebase-iid's FirebaseInstanceIdService, which no served firebase-iid version contains.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that is told when the instance id token changes. A start intent with the
 * token-refresh action calls {@link #onTokenRefresh()}.
 */
public class FirebaseInstanceIdService extends Service {

    private static final String ACTION_TOKEN_REFRESH = "com.google.firebase.INSTANCE_ID_EVENT";

    /** Called when the token has changed; subclasses re-register with it. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_TOKEN_REFRESH.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
