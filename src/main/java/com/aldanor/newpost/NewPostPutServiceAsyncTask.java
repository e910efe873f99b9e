/*
 * Edits an existing chef post on a background task instead of creating one. It reuses the creation
 * task's fields and constructor, but sends putPostChef with the stored post id. Analytics are
 * tagged as edited and recorded before the result event is posted.
 */
package com.aldanor.newpost;

import android.support.annotation.Nullable;

import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.EventsSender;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.AnalyticHelper;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticActionPropertyType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.data.post.Post;

import java.io.IOException;

public class NewPostPutServiceAsyncTask extends NewPostServiceAsyncTask{

    private String mPostId;

    /**
     * This task has no constructor that takes coordinates, so mLat and mLng are not set here.
     */
    public NewPostPutServiceAsyncTask(String eventName, String postId,String body, String url, String venueId, String venueType, String subjectId, String subjectType, String fragmentTag) {
        super(eventName, body, url, venueId, venueType, subjectId, subjectType, fragmentTag);
        this.mPostId = postId;
    }

    @Override
    public Post sendRequest() throws IOException{
        // Returns the parsed response body, which may be null; the chef post id is read at request
        // time.
        return mMethods.putPostChef(CoreData.getInstance().getChefPostId(), mPostId, mBody, mImageUrl, mLat, mLng, mVenueId, mVenueType, mSubjectId, mSubjectType).execute().body();
    }

    private void trackAnalyticEventIfPossible(@Nullable Post post) {
        SnowplowUnstructuredEvent.SnowplowUnstructuredEventBuilder builder = AnalyticHelper.createSnowplowEventBuilderIfPossible(post, AnalyticActionEventType.POST);
        if (builder != null) {
            builder.property(AnalyticActionPropertyType.EDITED.getKey());
            Analytics.trackSnowplowEvent(builder.build());
        }
    }

    @Override
    protected void onPostExecute(Post obj) {
        // Analytics run first, then the result event; the event is skipped when no event name was
        // given.
        trackAnalyticEventIfPossible(obj);
        if (mEventName != null)
            EventsSender.postEvent(new BaseEvent<>(mEventName, obj, mFragmentTag));
    }

}
