/*
 * Bookmark result that adds a type string and a user list id to what RecommendResponse holds. It
 * is parcelled field by field through BookmarkResponse$$Parcelable.
 */
package com.aldanor.data.chef;

import org.parceler.Parcel;

@Parcel
public class BookmarkResponse extends RecommendResponse {
    protected String type;
    protected String user_list_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_list_id() {
        return user_list_id;
    }

    public void setUser_list_id(String user_list_id) {
        this.user_list_id = user_list_id;
    }
}
