/*
 * Keeps the state that throttles location notifications in one lazily created shared instance: the
 * last message shown, the last time each cooldown category fired, and the time of the last
 * delivered batch. The constructor reloads all three from shared preferences, and each setter
 * updates the field and then writes it back with apply(). Reads therefore come from memory while
 * the stored copy survives restarts. Category times are stored as a string set of
 * "category:millis" entries, and the whole set is rebuilt on every add.
 */
package com.aldanor.notifications.cfplot;

import android.content.SharedPreferences;

import com.aldanor.SharedPreferencesManager;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Class to have some data for notifications' events
 */
public class CFPlotCoreData {
	/**
	 * Created on the first getInstance call and reused after that; the constructor is public, so
	 * another instance would reload from preferences on its own.
	 */
	private static CFPlotCoreData mCFPlotData = null;
	private String mLastMessage = null;
	private HashMap<String, Long> mCategoryTimestamp = null;
	/**
	 * -1 when nothing was stored yet; CFPlotFilter reads -1 as "no notification shown before".
	 */
	private Long mTimestampOfLastNotification = null;

	public static CFPlotCoreData getInstance() {
		if (mCFPlotData == null) {
			mCFPlotData = new CFPlotCoreData();
		}
		return mCFPlotData;
	}
	
	public CFPlotCoreData() {
		mTimestampOfLastNotification = SharedPreferencesManager.getSharedPreferences()
				.getLong(SharedPreferencesManager.PreferencesKeys.TIMESTAMP_OF_LAST_PLOT_NOTIFICATION.getLabel(),
						-1L);
		mLastMessage = SharedPreferencesManager.getSharedPreferences().getString(
				SharedPreferencesManager.PreferencesKeys.PLOT_LAST_MESSAGE.getLabel(), null);
		Set<String> categoryTimestampSet = SharedPreferencesManager.getSharedPreferences()
				.getStringSet(SharedPreferencesManager.PreferencesKeys.PLOT_CATEGORY_TIME_STAMP.getLabel(), null);
		// When no set is stored, the map stays null and every category lookup returns -1.
		if (categoryTimestampSet != null && !categoryTimestampSet.isEmpty()) {
			mCategoryTimestamp = new HashMap<>();
			for (String categoryTimestampString : categoryTimestampSet) {
				// Each entry is split at its first colon, so "lunch:1500000000000" gives category
				// "lunch" and timestamp "1500000000000".
				String category = categoryTimestampString.substring(0, categoryTimestampString.indexOf(":"));
				String timestampStr = categoryTimestampString.substring(categoryTimestampString.indexOf(":") + 1);
				// Entries with an empty category or empty time are skipped; Long.valueOf throws
				// NumberFormatException on non-numeric text.
				if (category != null && !category.isEmpty() && timestampStr != null && !timestampStr.isEmpty()) {
					mCategoryTimestamp.put(category, Long.valueOf(timestampStr));
				}
			}
		}
	}

	public void addCategoryTimestamp(String category) {
		if (mCategoryTimestamp == null) {
			mCategoryTimestamp = new HashMap<>();
		}
		// Overwrites any earlier time for this category with the current wall-clock milliseconds.
		mCategoryTimestamp.put(category, new Date().getTime());
		// The set is rebuilt from the full map into a new HashSet, so the stored value always
		// matches the map.
		Set<String> categoryTimestampSet = new HashSet<>();
		for (String categoryKey: mCategoryTimestamp.keySet()) {
			categoryTimestampSet.add(categoryKey + ":" + mCategoryTimestamp.get(categoryKey));
		}
		SharedPreferences.Editor editor = SharedPreferencesManager.getSharedPreferences().edit();
		editor.putStringSet(SharedPreferencesManager.PreferencesKeys.PLOT_CATEGORY_TIME_STAMP.getLabel(),
				categoryTimestampSet);
		editor.apply();
	}

	/**
	 * Returns -1 when the category has no recorded time.
	 */
	public long getTimestampByCategory(String category) {
		try {
			if (mCategoryTimestamp != null && mCategoryTimestamp.containsKey(category)) {
				return mCategoryTimestamp.get(category);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	public void setLastMessage(String message) {
		mLastMessage = message;
		SharedPreferences.Editor editor = SharedPreferencesManager.getSharedPreferences().edit();
		editor.putString(SharedPreferencesManager.PreferencesKeys.PLOT_LAST_MESSAGE.getLabel(), mLastMessage);
		editor.apply();
	}
	
	/**
	 * Always false while no message has been stored.
	 */
	public boolean isLastMessage(String message) {
		return mLastMessage != null && mLastMessage.equals(message);
	}

	public Long getTimestampOfLastNotification() {
		return mTimestampOfLastNotification;
	}

	public void setTimestampOfLastNotification(Long timestampOnLastNotification) {
		mTimestampOfLastNotification = timestampOnLastNotification;
		SharedPreferences.Editor editor = SharedPreferencesManager.getSharedPreferences().edit();
		editor.putLong(SharedPreferencesManager.PreferencesKeys.TIMESTAMP_OF_LAST_PLOT_NOTIFICATION.getLabel(),
				timestampOnLastNotification);
		editor.apply();
	}
}
