/*
 * Lists the kinds of scene content; each constant carries the key string that the list task sends
 * to the server and that the fragment appends to its tag and event name.
 */
package com.aldanor.home.common;

import lombok.NonNull;

import org.parceler.Parcel;

@Parcel
public enum SceneDataType {
    BRANDS ("scene_brands"),
    FEATURE ("scene_feature"),
    GUIDE ("collection"),
    POST ("post"),
    REVIEW ("review"),
    STORY ("story"),
    VIDEO ("bc_video");


    @NonNull String mKey;

    SceneDataType(@NonNull String key) {
        mKey = key;
    }

    SceneDataType() {
    }

    public @NonNull String getKey() {
        return mKey;
    }
}
