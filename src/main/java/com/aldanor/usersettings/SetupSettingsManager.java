/*
 * Offers a dialog once, at the first login, that can lead the user to the notification settings
 * screen. askSetupSettingsIfItIsFirstLogin checks and clears a shared-preferences flag, then shows
 * a two-option dialog on the given activity. The first option opens UserSettingsActivity on its
 * notification page; the second only closes the dialog.
 */
package com.aldanor.usersettings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.aldanor.AldaNor.R;
import com.aldanor.BaseAlertDialogWithTwoOptions;
import com.aldanor.BaseAlertDialogWithTwoOptionsBuilder;
import com.aldanor.SharedPreferencesManager;

import org.parceler.Parcels;

public class SetupSettingsManager {

    Activity mContext;

    public SetupSettingsManager(Activity context) {
        mContext = context;
    }

    public void askSetupSettingsIfItIsFirstLogin() {

        String fistLoginKey = SharedPreferencesManager.PreferencesKeys.FIRST_LOGIN.getLabel();

        // A missing flag reads as true, so a fresh install counts as a first login. The flag is
        // cleared before the dialog is shown, so the dialog is offered at most once, even if
        // showing it fails.
        if (SharedPreferencesManager.getSharedPreferences().getBoolean(fistLoginKey, true)) {
            SharedPreferences.Editor mEditor = SharedPreferencesManager.getSharedPreferences().edit();
            mEditor.putBoolean(fistLoginKey, false);
            mEditor.apply();
            showSetupSettingsDialog();
        }
    }

    private void showSetupSettingsDialog() {

        BaseAlertDialogWithTwoOptions baseAlertDialogWithOneOption =
                BaseAlertDialogWithTwoOptionsBuilder.newBaseAlertDialogWithTwoOptions(R.layout.setup_settings_dialog);

        baseAlertDialogWithOneOption.setOptionOneClickListener(view -> {
            baseAlertDialogWithOneOption.dismiss();
            invokeUserNotificationSettingsActivity();
        });

        baseAlertDialogWithOneOption.setOptionTwoClickListener(view -> baseAlertDialogWithOneOption.dismiss());

        // Any error from showing the dialog is only printed, and the first-login flag stays
        // cleared.
        try {
            baseAlertDialogWithOneOption.show(mContext.getFragmentManager(), null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void invokeUserNotificationSettingsActivity() {
        Intent intent = new Intent(mContext, UserSettingsActivity.class);
        Bundle bundle = new Bundle();
        // UserSettingsActivity reads this extra with Parcels.unwrap to choose its fragment.
        bundle.putParcelable(UserSettingsActivity.EXTRA_SETTINGS_TYPE, Parcels.wrap(UserSettingType.NOTIFICATIONS));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
