/*
 * Launch screen that reports the app launch to analytics and fetches deferred links, then opens
 * the main activity class given by MainActivityProvider. If the A/B testing client is not yet
 * initialized, it waits for that client's callback first. After that callback, on a start that is
 * not the first, it makes sure location permission is handled and requests the start city before
 * opening the main activity.
 */
package com.aldanor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.aldanor.analytics.Analytics;
import com.aldanor.cfoptimizelyManager.CFOptimizelyManager;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.GeoUtil;
import com.aldanor.cfutils.facebook.CFFacebookManager;
import com.aldanor.mainactivitycommon.MainActivityProvider;
import com.swrve.sdk.SwrveSDK;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.postAppResumedLaunched(Analytics.Events.AppLaunched, "AppLaunched", "Application Launched");
        Analytics.postSwrveDeviceId(SwrveSDK.getUserId());
        CFFacebookManager.fetchDefferedLinks(this);

        // If the client is already initialized, the first-start flag, the permission check and the
        // city lookup are all skipped.
        if (CFOptimizelyManager.getInstance().isInitialized()) {
            invokeMainActivity();
            finish();
        } else {
            CFOptimizelyManager.getInstance().initialize(this, client -> {
                Log.d("A/B test", "Initialized");
                SharedPreferences preferences =
                        SharedPreferencesManager.getSharedPreferences();

                // The default of true means a missing flag counts as a first start, which skips
                // the location permission check and the city lookup.
                if (preferences.getBoolean(SharedPreferencesManager.PreferencesKeys.FIRST_START_APP.getLabel(), true)) {
                    invokeMainActivity();
                    finish();
                    return;
                }

                if (GeoUtil.missedGeoPermission(getApplicationContext())) {
                    // The flow continues in onRequestPermissionsResult once the user answers the
                    // permission prompt.
                    GeoUtil.requestGeoPermissions(this);
                } else {
                    doAfterCheckLocationPermission();
                }
            });
        }
    }

    private void doAfterCheckLocationPermission() {
        // The start city is requested before the main activity is launched.
        CoreCityProvider.getInstance().getCityToStartApplication();
        invokeMainActivity();
    }

    private void invokeMainActivity() {
        Intent mainIntent = new Intent(this, MainActivityProvider.getMainActivityClass());
        startActivity(mainIntent);
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 44: request code of the location permission request
        if (requestCode == 44) {
            doAfterCheckLocationPermission();
        }
    }
}
