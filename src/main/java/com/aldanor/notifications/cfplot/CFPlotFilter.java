/*
 * Decides which incoming location notifications are shown. filterNotifications first applies the
 * user's location preference through notificationIsEarlyToShow. It then parses each notification's
 * JSON data and drops the notification if its cooldown category fired too recently or the venue
 * hours read as closed. Otherwise it may swap a repeated message for a random alternative and
 * records the category time. Kept notifications get an analytics event, and a non-empty result
 * stores this batch's time as the last notification time, which the weekly check reads next time.
 */
package com.aldanor.notifications.cfplot;

import android.support.annotation.NonNull;

import com.aldanor.CoreData;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticObjectType;
import com.aldanor.analytics.entities.AnalyticPnActionPropertyType;
import com.aldanor.analytics.entities.ApplicationEventType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.data.openhours.OpenHours;
import com.aldanor.data.user.NotificationPreferences;
import com.aldanor.data.venue.Venue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calravik.retail.android.FilterableNotification;
import com.calravik.retail.android.NotificationFilterBroadcastReceiver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CFPlotFilter extends NotificationFilterBroadcastReceiver {

	@Override
	public List<FilterableNotification> filterNotifications(@NonNull List<FilterableNotification> notifications) {
		Timber.d("Notifications: %s", notifications);
		// Stays empty when it is too early, so nothing is shown.
		List<FilterableNotification> result = new ArrayList<>();
		long currentTimestamp = new Date().getTime();
		if (notificationIsEarlyToShow(currentTimestamp)) {
			Timber.d("It is to early to show");
		} else {
			// Starts from a copy of every notification and removes the rejected ones.
			// Notifications with empty data, or whose JSON fails before any removal, stay in.
			result = new ArrayList<>(notifications);
			Analytics.postSwrveEvent(Analytics.Events.GeoNotificationReceived);
			Analytics.postApplicationStateEvent(ApplicationEventType.LAUNCHED_IN_BACKGROUND);
			Timber.d("Let's show");
			for (FilterableNotification notification : notifications) {
				String notificationData = notification.getData();
				if (notificationData != null && !notificationData.isEmpty()) {
					try {
						JSONObject notificationDataJson = new JSONObject(notificationData);
						String category = notificationDataJson.getString("coolDownCategory");
						// Seconds to milliseconds: 3600 becomes 3,600,000.
						long coolDownCategorySeconds = notificationDataJson.getLong("coolDownCategorySeconds") * 1000;
						long previousCategoryTimestamp = CFPlotCoreData.getInstance()
								.getTimestampByCategory(category);
						if (previousCategoryTimestamp != -1) {
							// Example: a cooldown of 3600 s with the last one 1,000,000 ms ago
							// gives 1,000,000 < 3,600,000, so the notification is dropped.
							if (currentTimestamp - previousCategoryTimestamp < coolDownCategorySeconds) {
								result.remove(notification);
							} else if (checkHours(notificationDataJson)) {
								// This records the category time as now, so a later notification
								// of the same category in this batch sees a difference of zero or
								// less and is dropped when its cooldown is positive.
								showGeofences(notification, category);
							} else {
								result.remove(notification);
							}
 						} else if (checkHours(notificationDataJson)) {
							showGeofences(notification, category);
						} else {
							result.remove(notification);
						}
						// Analytics are sent only for notifications still in the result.
						if (result.contains(notification)) {
							trackAnalyticEventIfNeeded(notificationDataJson);
						}
					} catch (Exception e) {
						// A missing coolDownCategory or coolDownCategorySeconds key lands here,
						// leaving the notification in the result untouched.
						e.printStackTrace();
					}
				}
			}
		}
		Timber.d(String.valueOf(result));
		// The last-notification time moves only when something is returned, so the weekly window
		// counts from the last delivered batch.
		if (!result.isEmpty()) {
			CFPlotCoreData.getInstance().setTimestampOfLastNotification(currentTimestamp);
		}
		return result;
	}

	/**
	 * venueId wins over dishId; with neither, the id and type are sent as null. A missing
	 * "deeplink" skips the event.
	 */
	private void trackAnalyticEventIfNeeded(@NonNull JSONObject jsonObject) {
		try {
			String objectId = null;
			AnalyticObjectType objectType = null;
			if (jsonObject.has("venueId")) {
				objectId = jsonObject.getString("venueId");
				objectType = AnalyticObjectType.VENUE;
			} else if (jsonObject.has("dishId")) {
				objectId = jsonObject.getString("dishId");
				objectType = AnalyticObjectType.DISH;
			}
			Analytics.trackSnowplowEvent(SnowplowUnstructuredEvent.builder()
					.action(AnalyticActionEventType.GEO_NOTIFICATION)
					.property(AnalyticPnActionPropertyType.RECEIVED.getKey())
					.objectId(objectId)
					.objectType(objectType)
					.value1(jsonObject.getString("deeplink"))
					.build());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return true if the location notifications preference is none
	 */
	private boolean showPlotNotificationsForUserNever() {
		// A logged-in user's preference takes precedence over the locally saved one.
		return CoreData.getInstance().getUser() != null ? CoreData.getInstance().getUser().getNotification_preferences()
				.getLocation().equals(NotificationPreferences.NotificationsTypes.none)
				: SharedPreferencesManager.getNotificationLocationPreferences()
						.equals(NotificationPreferences.NotificationsTypes.none);
	}

	/**
	 * Returns true to suppress when the preference is none. Under weekly, it returns false only if
	 * nothing was shown yet (-1) or at least 604,800,000 ms (7 × 24 × 3600 × 1000) have passed.
	 * Any other preference never suppresses.
	 */
	private boolean notificationIsEarlyToShow(long paramCurrentTimestamp) {
		boolean notificationIsEarlyToShow = true;
		if (!showPlotNotificationsForUserNever()) {
			// If the user selected weekly notifications and it has not passed a week since the last notification, do
			// not show it
			if (CoreData.getInstance().getUser() != null ? CoreData.getInstance().getUser()
					.getNotification_preferences().getLocation().equals(NotificationPreferences.NotificationsTypes.weekly)
					: (SharedPreferencesManager.getNotificationLocationPreferences().equals(NotificationPreferences.NotificationsTypes.weekly))) {
				// Example: a last time of 1,000 and a current time of 604,801,000 differ by
				// exactly a week, which passes the >= check.
				long currentTimestamp = CFPlotCoreData.getInstance().getTimestampOfLastNotification();
				if (currentTimestamp == -1 || paramCurrentTimestamp - currentTimestamp >= 604800000L) {
					notificationIsEarlyToShow = false;
				}
			} else {
				notificationIsEarlyToShow = false;
			}
		}
		return notificationIsEarlyToShow;
	}

	private boolean checkHours(JSONObject notificationDataJson) {
		// Defaults to open, so a missing, empty or unparsable hours value never drops a
		// notification.
		boolean venueIsOpen = true;
		try {
			String hoursString = null;
			if (notificationDataJson.has("hours")) {
				hoursString = notificationDataJson.getString("hours");
			}
			if (hoursString != null && !hoursString.isEmpty()) {
				try {
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<OpenHours>>() {
					}.getType();
					ArrayList<OpenHours> hoursArray = gson.fromJson(hoursString, type);
					if (hoursArray != null && !hoursArray.isEmpty()) {
						Venue venue = new Venue();
						venue.setHours(hoursArray);
						// String.valueOf turns a null opening string into "null". The open test
						// therefore rests only on the text containing "open", in any case.
						String openingString = String.valueOf(venue.getOpeningString());
						if (openingString == null || openingString.isEmpty()
								|| !openingString.toLowerCase().contains("open")) {
							venueIsOpen = false;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return venueIsOpen;
	}

	/**
	 * The message is rewritten before the category time is recorded.
	 */
	private void showGeofences(FilterableNotification notification, String category) {
		setNotificationMessage(notification);
		CFPlotCoreData.getInstance().addCategoryTimestamp(category);
	}

	private void setNotificationMessage(FilterableNotification notification) {
		String currentNotificationMessage = notification.getMessage();
		// Only a message equal to the previously shown one is replaced, by a random pick from
		// "notificationMessages", which can repeat the same text.
		if (CFPlotCoreData.getInstance().isLastMessage(currentNotificationMessage)) {
			String notificationData = notification.getData();
			if (notificationData != null && !notificationData.isEmpty()) {
				try {
					JSONObject notificationDataJson = new JSONObject(notificationData);
					if (notificationDataJson != null) {
						JSONArray array = notificationDataJson.getJSONArray("notificationMessages");
						if (array != null && array.length() > 0) {
							String newMessageRandom = array.getString(new Random().nextInt(array.length()));
							if (newMessageRandom != null && !newMessageRandom.isEmpty()) {
								notification.setMessage(newMessageRandom);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Stores the original message, not the replacement, so the same original next time
		// triggers another swap.
		CFPlotCoreData.getInstance().setLastMessage(currentNotificationMessage);
	}
}
