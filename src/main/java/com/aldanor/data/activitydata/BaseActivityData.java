/*
 * Common base of the activity entries: a string timestamp and an ActivityTypes kind, which the
 * subclasses extend with the item the entry refers to.
 */
package com.aldanor.data.activitydata;

import org.parceler.Parcel;

@Parcel
public class BaseActivityData {

    protected String timestamp;
    protected ActivityTypes type;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public ActivityTypes getType() {
        return type;
    }

    public void setType(ActivityTypes type) {
        this.type = type;
    }

    /**
     * The Parcelable wrappers write these constants with name() and read them with Enum.valueOf,
     * so renaming a constant changes the parcelled text.
     */
    public enum ActivityTypes {
        chef_joined,
        video,
        collection,
        story,
        friend_dish_recommend,
        friend_joined,
        chef_post,
        chef_dish_review
    }
}
