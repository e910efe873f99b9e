/*
 * Shows one settings screen, chosen by the UserSettingType passed to newInstance. The type is
 * wrapped with Parceler into the arguments and unwrapped in onCreate. It then decides the layout,
 * the managers built in onViewCreated and the analytics event. Only the social screen keeps its
 * manager, because login results come back through onActivityResult.
 */
package com.aldanor.usersettings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.R;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;

import org.parceler.Parcels;

/**
 * The settings screen of one UserSettingType. NOTIFICATIONS shows the location and new-content
 * notification choices, each run by its manager; SOCIAL shows the Facebook and Twitter sharing
 * switches, run by SocialSettingsSwitchManager, which also takes the login results.
 */
public class UserSettingsFragment extends BaseFragment {

    private static final String ARG_SETTING_TYPE = "com.aldanor.usersettings.UserSettingsFragment.setting_type";

    private UserSettingType mSettingType;
    @Nullable
    private SocialSettingsSwitchManager mSocialSettingsSwitchManager;

    public static UserSettingsFragment newInstance(UserSettingType settingType) {
        UserSettingsFragment fragment = new UserSettingsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SETTING_TYPE, Parcels.wrap(settingType));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, which the fragment lifecycle calls before the view is created, so
        // getLayoutResource and onViewCreated already see the type.
        mSettingType = Parcels.unwrap(getArguments().getParcelable(ARG_SETTING_TYPE));
    }

    @Override
    protected int getLayoutResource() {
        // Any type other than SOCIAL, including null, gets the notifications layout.
        return mSettingType == UserSettingType.SOCIAL ? R.layout.user_settings_social : R.layout.user_settings_notifications;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mSettingType == UserSettingType.SOCIAL) {
            // The manager is kept in a field so that onActivityResult can pass it the login
            // results.
            mSocialSettingsSwitchManager = SocialSettingsSwitchManager.newInstance(getActivity(), this, view);
            mSocialSettingsSwitchManager.onCreate();
        } else {
            // The notification managers are not kept; each one is bound to its section of the view
            // and set up once.
            NotificationsLocationManager.newInstance(view.findViewById(R.id.location_notifications)).setViews();
            NotificationsNewContentManager.newInstance(view.findViewById(R.id.new_content_notifications)).setViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manager is null on the notifications screen, and also when a result arrives before
        // the view exists; in both cases the result goes no further than the superclass.
        if (mSocialSettingsSwitchManager != null) {
            mSocialSettingsSwitchManager.onResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return mSettingType == UserSettingType.SOCIAL ? ScreenAnalyticEvent.SOCIAL : ScreenAnalyticEvent.NOTIFICATIONS;
    }
}
