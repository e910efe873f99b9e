package com.aldanor.data.chef;

import org.parceler.Parcel;

/**
 * The server's reply to a recommendation (like) or its removal: the record linking the user to
 * the resource. BookmarkResponse$$Parcelable parcels these fields directly.
 */
@Parcel
public class RecommendResponse {
    protected String id;
    protected String created_at;
    protected String updated_at;
    protected String user_id;
    protected String resource_type;
    protected String resource_id;
}
