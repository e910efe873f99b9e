/*
 * Activity entry pairing a Story with the inherited type and timestamp.
 */
package com.aldanor.data.activitydata;

import com.aldanor.data.story.Story;

import org.parceler.Parcel;

@Parcel
public class ActivityDataStory extends BaseActivityData {

    protected Story story;

    public Story getStory() {
        return story;
    }

    public void setStory(Story story) {
        this.story = story;
    }
}
