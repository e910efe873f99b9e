/*
 * Uploads a new image URL for the venue id, together with the current chef's post id and location,
 * and sends the returned venue out as an event.
 */
package com.aldanor.detail_screens.venueprofile;

import com.aldanor.BaseEvent;
import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.CoreData;
import com.aldanor.EventsSender;
import com.aldanor.data.venue.Venue;

import java.io.IOException;

public class VenueProfilePostImageServiceAsyncTask extends BaseServiceAsyncTask<Venue> {
    private String mImageUrl;
    private String mFragmentTag;

    public VenueProfilePostImageServiceAsyncTask(String eventName, String id, String imageUrl, String fragmentTag) {
        super(eventName, id);
        mImageUrl = imageUrl;
        mFragmentTag = fragmentTag;
    }

    @Override
    public Venue sendRequest() throws IOException {
        return mMethods.postVenueImage(mId, mImageUrl, CoreData.getInstance().getChefPostId(), mLat, mLng).execute().body();
    }

    @Override
    protected void onPostExecute(Venue venue) {
        // The event is tagged with the fragment tag passed to the constructor, so only the
        // fragment with that detail tag handles the reply.
        EventsSender.postEvent(new BaseEvent(mEventName, venue, mFragmentTag));
    }
}
