/*
 * Creates a chef post on a background task. sendRequest runs the call with the fields stored by
 * the constructor and returns the parsed Post. onPostExecute posts the result as an event carrying
 * the fragment tag, then records "created" analytics. The edit subclass reuses these fields and
 * overrides the request.
 */
package com.aldanor.newpost;

import android.support.annotation.Nullable;

import com.aldanor.BaseEvent;
import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.CoreData;
import com.aldanor.EventsSender;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.AnalyticHelper;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticActionPropertyType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.data.post.Post;

import java.io.IOException;

public class NewPostServiceAsyncTask extends BaseServiceAsyncTask<Post> {

    /**
     * Request fields are fixed at construction; mFragmentTag goes on the result event so only the
     * sending fragment's tag check passes.
     */
    protected String mBody, mImageUrl, mVenueId, mVenueType, mSubjectId, mSubjectType, mFragmentTag;

    public NewPostServiceAsyncTask(String eventName, String body, String url, String venueId, String venueType, String subjectId, String subjectType, String fragmentTag) {
        super(eventName);
        this.mBody = body;
        this.mImageUrl = url;
        this.mVenueId = venueId;
        this.mVenueType = venueType;
        this.mSubjectId = subjectId;
        this.mSubjectType = subjectType;
        this.mFragmentTag = fragmentTag;
    }


    /**
     * Chains to the other constructor, then sets the coordinates used by sendRequest.
     */
    public NewPostServiceAsyncTask(String eventName, String body, String url, String venueId, String venueType, String subjectId, String subjectType, double lat, double lng, String fragmentTag) {
        this(eventName, body, url, venueId, venueType, subjectId, subjectType, fragmentTag);
        this.mLat = lat;
        this.mLng = lng;
    }

    @Override
    public Post sendRequest() throws IOException {
        // Without a chef post id, no request is made and the result is null, which the new-post
        // screen treats as a failed post.
        if (CoreData.getInstance().getChefPostId() != null)
            return mMethods.postPostChef(CoreData.getInstance().getChefPostId(), mBody, mImageUrl, mLat, mLng, mVenueId, mVenueType, mSubjectId, mSubjectType).execute().body();
        else
            return null;
    }

    /**
     * When the helper returns no builder, nothing is tracked.
     */
    private void trackAnalyticEventIfPossible(@Nullable Post post) {
        SnowplowUnstructuredEvent.SnowplowUnstructuredEventBuilder builder = AnalyticHelper.createSnowplowEventBuilderIfPossible(post, AnalyticActionEventType.POST);
        if (builder != null) {
            builder.property(AnalyticActionPropertyType.CREATED.getKey());
            Analytics.trackSnowplowEvent(builder.build());
        }
    }

    @Override
    protected void onPostExecute(Post obj) {
        // The event is posted even for a null result, so listeners learn of the failure; analytics
        // follow it.
        if (mEventName != null)
            EventsSender.postEvent(new BaseEvent<>(mEventName, obj, mFragmentTag));
        trackAnalyticEventIfPossible(obj);
    }

}
