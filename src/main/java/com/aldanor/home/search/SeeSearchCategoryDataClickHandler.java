/*
 * Posts a "MainActivity.seeSearchCategoryDataEvent" that carries the chosen server data type and
 * the fragment tag given at construction.
 */
package com.aldanor.home.search;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.data.ServerDataType;

import lombok.AllArgsConstructor;
import lombok.NonNull;

/**
 * This class handles click for see search category data
 */

@AllArgsConstructor
public class SeeSearchCategoryDataClickHandler {
    private final String mFragmentTag;

    /**
     * Lombok's NonNull makes this method throw NullPointerException when data is null, before any
     * event is posted.
     */
    public void onDetailDataClick(final @NonNull ServerDataType data) {
        EventsSender.postEvent(new BaseEvent<>("MainActivity.seeSearchCategoryDataEvent", data, mFragmentTag));
    }
}
