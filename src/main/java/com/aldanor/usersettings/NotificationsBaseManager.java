/*
 * Binds a three-option radio group to a notification frequency (daily, weekly or none) and pushes
 * each user change through two subclass hooks. A subclass supplies the stored value through
 * getCheckedField and the save step through putChangesToServer. instanceRadioGroupView must run
 * first to find the group, and setViews then checks the stored option and attaches the listener.
 * mNotificationType holds the latest choice from the listener and is shared with the comparison
 * and analytics steps.
 */
package com.aldanor.usersettings;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioGroup;

import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticUserOptionPropertyType;
import com.aldanor.analytics.entities.AnalyticUserOptionValue;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.data.user.NotificationPreferences;
import com.roughike.bottombar.R;

public abstract class NotificationsBaseManager {

    /**
     * Last choice made in the radio group. It is null until the listener first fires, and
     * userHasEqualsNotificationSetting and trackAnalyticEvents both read it.
     */
    protected NotificationPreferences.NotificationsTypes mNotificationType;
    protected RadioGroup mRadioGroup;

    protected abstract NotificationPreferences.NotificationsTypes getCheckedField();
    protected abstract void putChangesToServer();

    protected void instanceRadioGroupView(View mainView) {
        // The group is found under R.id.content_info in the given view. Every later method uses
        // mRadioGroup, so this must run before setViews.
        mRadioGroup = mainView.findViewById(R.id.content_info);
    }

    public void setViews() {
        // The stored option is checked before the listener is attached, so that initial check does
        // not call putChangesToServer.
        setSelectedRatio();
        setOnRatioButtonClickListener();
    }

    /**
     * A null value from getCheckedField() leaves the group unchecked, because a switch on a null
     * enum throws NullPointerException.
     */
    private void setSelectedRatio() {
        NotificationPreferences.NotificationsTypes fromWhereType = getCheckedField();
        if (fromWhereType == null) {
            return;
        }
        switch (fromWhereType) {
            case daily :
                mRadioGroup.check(R.id.daily);
                break;
            case weekly :
                mRadioGroup.check(R.id.weekly);
                break;
            case none :
                mRadioGroup.check(R.id.never);
                break;
        }
    }

    /**
     * Returns true only when the stored value equals the latest choice. A null stored value makes
     * equals throw; the exception is caught and yields false, so the choice is then treated as a
     * change.
     */
    protected boolean userHasEqualsNotificationSetting() {

        boolean equalsNotifications = false;

        try {
            equalsNotifications = getCheckedField().equals(mNotificationType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return equalsNotifications;
    }

    private void setOnRatioButtonClickListener() {
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // An id outside the three options leaves mNotificationType unchanged, but
            // putChangesToServer still runs.
            switch(checkedId)
            {
                case R.id.daily :
                    mNotificationType = NotificationPreferences.NotificationsTypes.daily;
                    break;
                case R.id.weekly :
                    mNotificationType = NotificationPreferences.NotificationsTypes.weekly;
                    break;
                case R.id.never :
                    mNotificationType = NotificationPreferences.NotificationsTypes.none;
                    break;
            }
            putChangesToServer();
        });
    }

    void trackAnalyticEvents(@NonNull AnalyticUserOptionPropertyType analyticUserOptionPropertyType) {

        // No event is sent when no choice has been made yet or when the chosen type maps to no
        // analytics value.
        AnalyticUserOptionValue analyticUserOptionValue = (mNotificationType == null) ? null : mNotificationType.getAnalyticUserOptionValue();

        if (analyticUserOptionValue != null) {
            Analytics.trackSnowplowEvent(SnowplowUnstructuredEvent.builder()
                    .action(AnalyticActionEventType.USER_OPTION)
                    .property(analyticUserOptionPropertyType.getKey())
                    .value1(analyticUserOptionValue.getKey())
                    .build());
        }
    }
}
