/*
 * Fetches a dish's reviews as its parent task does, but sends the result along with a list
 * position, so the venue screen can match each reply to the dish that asked for it.
 */
package com.aldanor.detail_screens.venueprofile;

import android.util.Pair;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.detail_screens.dishprofile.DishProfileGetReviewsServiceAsyncTask;

public class VenueProfileGetDishReviewsWithPosition extends DishProfileGetReviewsServiceAsyncTask {
    private int mPosition;

    public VenueProfileGetDishReviewsWithPosition(String eventName, String id, int page, int perPage, int position, String tag) {
        super(eventName, id, page, perPage, tag);
        mTag = tag;
        mPosition = position;
    }

    @Override
    protected void sendEvent(java.util.ArrayList<com.aldanor.data.post.Post> response) {
        // The event data is Pair(position, posts); the receiver reads first as the dish index and
        // second as the post list.
        EventsSender.postEvent(new BaseEvent(mEventName, new Pair<Integer, Object>(mPosition, response), mTag));
    }
}
