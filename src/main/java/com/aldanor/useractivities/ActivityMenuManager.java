package com.aldanor.useractivities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.CoreData;
import com.aldanor.EventsSender;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.activitydata.BaseActivityData;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Drives the new-activity badge on the options menu from the first page of activity items.
 */
public class ActivityMenuManager {

    public static void onOptionsItemSelected(MenuItem item, Activity activity) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.activity:
                Intent intent = new Intent(activity, ActivitiesActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    public static void checkActivityItem() {
        if (CoreData.getInstance().getToken() != null && CoreData.getInstance().getUser() != null) {
            // Only for a logged-in user; asks for page 1 of at most 100 items, so the count never
            // exceeds 100.
            DataFromServerProvider.getInstance().getActivityData("ActivityMenuMangerGetActivityDataEvent", 1, 100);
        }
    }

    @SuppressWarnings("unchecked")
    public static void onEvent(BaseEvent event) {
        switch (event.getName()) {
            case "ActivityMenuMangerGetActivityDataEvent":
                List<BaseActivityData> activityData = (ArrayList<BaseActivityData>) event.getData();
                // Cleared as soon as a reply arrives; an empty or null reply keeps the previous
                // count and does not redraw the menu.
                CoreData.getInstance().setCheckNewActivity(false);
                if (activityData != null && !activityData.isEmpty()) {
                    // Same preference key the adapter writes from the item at position 0.
                    long lastTimestamp = Long.parseLong(SharedPreferencesManager.getSharedPreferences().getString(SharedPreferencesManager.PreferencesKeys.ACTIVITY_LAST_TIME_STAMP.getLabel(), "0"));
                    int count = getNewsCount(activityData, lastTimestamp);
                    CoreData.getInstance().setNewActivityCount(count);
                    EventsSender.postEvent(new BaseEvent("ActivityMenuMangerInvalidateOptionsMenuActivityEvent", null));
                }
                break;
            default:
                break;
        }
    }

    public static void onEventUpdateActivityMenuItem(BaseEvent event, Activity activity) {
        switch (event.getName()) {
            case "ActivityMenuMangerInvalidateOptionsMenuActivityEvent":
                activity.invalidateOptionsMenu();
                break;
            default:
                break;
        }
    }

    // counts the items newer than the given timestamp (and not older than 30 days) by halving the list
    private static int getNewsCount(List<BaseActivityData> activityData, long lastTimestamp) {
        // The list must be sorted newest first. Example: 10 items, first 3 newer; the halves give
        // 0 for items 5–9, then 2 + 1 for items 0–4, so 3. A one-item list returns before halving,
        // so recursion ends.
        int result = 0;
        if (activityData == null)
            return result;
        try {
            // Cutoff in seconds: the later of the stored timestamp and 30 days ago, so older items
            // never count.
            long timestamp = Math.max(lastTimestamp, new DateTime().toDateTime().minusDays(30).getMillis() / 1000);
            int count = activityData.size();
            int count_minus_one = count - 1;
            boolean first_is_bigger = Long.parseLong(activityData.get(0).getTimestamp()) > timestamp;
            if (first_is_bigger == false) return result;
            boolean last_is_bigger = Long.parseLong(activityData.get(count_minus_one).getTimestamp()) > timestamp;

            if (last_is_bigger)
                return count;
            else {
                // Works out to count / 2 truncated: 7 gives 35 tenths, rounded 35, divided by 10
                // is 3.
                int half = (int) (Math.round((count / 2f) * 10) / 10);
                List<BaseActivityData> list = activityData.subList(0, half);

                int full_list_result = getNewsCount(activityData.subList(half, count), timestamp);
                // A non-zero count in the later half means the whole earlier half is newer, given
                // the newest-first order.
                if (full_list_result == 0)
                    return getNewsCount(list, timestamp);
                else
                    return list.size() + full_list_result;
            }
        } catch (Exception e) {
            // An empty list (get(0) fails) or an unparsable timestamp is logged and counts as 0.
            e.printStackTrace();
        }
        return result;
    }

    public static void onPrepareOptionsMenu(MenuItem item, Activity activity) {
        if (item != null) {
            // The action view is set again on every prepare, so listeners and badge state are
            // rebuilt each time.
            MenuItemCompat.setActionView(item, R.layout.notification_layout);
            View notificationView = MenuItemCompat.getActionView(item);
            if (notificationView != null) {
                int count = CoreData.getInstance().getNewActivityCount();
                FrameLayout frameLayout = notificationView.findViewById(R.id.notification_layout);
                // Tapping hides the badge at once and opens the activities screen; the stored
                // count is not reset here.
                notificationView.setOnClickListener(view -> {
                    frameLayout.setVisibility(View.GONE);
                    ActivityMenuManager.onOptionsItemSelected(item, activity);
                });
                if (count > 0) {
                    TextView textView = notificationView.findViewById(R.id.notification_hint_textview);
                    // Since the fetch caps at 100, a full page of new items shows "+99".
                    if (count >= 100)
                        textView.setText("+99");
                    else
                        textView.setText(String.valueOf(count));
                    frameLayout.setVisibility(View.VISIBLE);
                } else
                    frameLayout.setVisibility(View.GONE);
            }
        }
    }
}
