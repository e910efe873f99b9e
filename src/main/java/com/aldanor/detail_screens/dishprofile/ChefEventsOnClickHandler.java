/*
 * Turns dish profile clicks into events tagged with the owning fragment's tag.
 * DishProfileFragment.onEvent acts on the add-review event only when that tag matches its
 * getDetailTag().
 */
package com.aldanor.detail_screens.dishprofile;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.analytics.Analytics;

/**
 * Wraps clicks on the dish profile: adding a review and changing the dish image.
 */

public class ChefEventsOnClickHandler {

    private String mFragmentTag;

    public ChefEventsOnClickHandler(String fragmentTag) {
        mFragmentTag = fragmentTag;
    }

    /**
     * No data is sent, because the receiver needs only the event name and tag.
     */
    public void onClick() {
        EventsSender.postEvent(new BaseEvent<>("DishProfileFragmentAddReviewEvent",
                null, mFragmentTag));
    }

    public void changeImage() {
        Analytics.postSwrveEvent(Analytics.Events.ChangeDishImage);
        EventsSender.postEvent(new BaseEvent<>("BaseRecyclerFragmentChangePhotoAddPhotoEvent", null, mFragmentTag));
    }
}
