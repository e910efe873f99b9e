/*
 * Submits an image URL for a dish with a synchronous call, sending the chef post id from the
 * shared CoreData singleton and the current coordinates along with it. The dish returned in the
 * response body is then posted as an event.
 */
package com.aldanor.detail_screens.dishprofile;

import com.aldanor.BaseEvent;
import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.CoreData;
import com.aldanor.EventsSender;
import com.aldanor.data.dish.Dish;

import java.io.IOException;

public class DishProfilePostImageServiceAsyncTask extends BaseServiceAsyncTask<Dish> {
    private String mImageUrl;
    private String mFragmentTag;

    public DishProfilePostImageServiceAsyncTask(
            String eventName, String tag, String imageUrl, String fragmentTag) {

        super(eventName, tag);
        mImageUrl = imageUrl;
        mFragmentTag = fragmentTag;
    }

    @Override
    public Dish sendRequest() throws IOException {

        return mMethods.putDishImage(
                mId, mImageUrl, CoreData.getInstance().getChefPostId(), mLat, mLng).execute().body();
    }

    @Override
    protected void onPostExecute(Dish dish) {

        // The event is addressed with the fragment tag given to the constructor, not the tag
        // passed to the superclass.
        EventsSender.postEvent(new BaseEvent<>(mEventName, dish, mFragmentTag));
    }
}
