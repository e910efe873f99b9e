/*
 * Lists the data kinds the server can return. Each constant's SerializedName is the lowercase
 * string Gson reads and writes for it, for example "bc_video" for BC_VIDEO.
 */
package com.aldanor.data;

import com.google.gson.annotations.SerializedName;

public enum ServerDataType {
    @SerializedName("venue") VENUE,
    @SerializedName("dish") DISH,
    @SerializedName("chef") CHEF,
    @SerializedName("city") CITY,
    @SerializedName("review") REVIEW,
    @SerializedName("chef_post") CHEF_POST,
    @SerializedName("story") STORY,
    @SerializedName("video") VIDEO,
    @SerializedName("collection") COLLECTION,
    @SerializedName("bc_video") BC_VIDEO,
    @SerializedName("foursquare_venue") FOURSQUARE_VENUE
}
