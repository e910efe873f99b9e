/*
 * Click target bound into a saved-list item. On a click it posts the list under the configured
 * event name, tagged with the fragment tag, and it ignores a null list.
 */
package com.aldanor.detail_screens.userprofile;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.data.savedList.SavedList;

public class OnListClickHandler {

	private String mFragmentTag;
	private String mEventName;

	public OnListClickHandler(String fragmentTag, String eventName) {
		mFragmentTag = fragmentTag;
		mEventName = eventName;
	}

	public void onClick(SavedList savedList) {
		if (savedList != null) {
			EventsSender.postEvent(new BaseEvent<>(mEventName, savedList, mFragmentTag));
		}
	}

}
