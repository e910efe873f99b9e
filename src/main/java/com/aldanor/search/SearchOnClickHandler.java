/*
 * Posts the event that starts the all-venues feed, with an integer payload of 1.
 */
package com.aldanor.search;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;

public class SearchOnClickHandler {

    public void startFeedMeVenues() {
        EventsSender.postEvent(new BaseEvent<>("SearchSuggestFragmentStartFeedMeAllEvent", 1));
    }

}
