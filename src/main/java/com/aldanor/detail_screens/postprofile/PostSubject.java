/*
 * Detail-screen main data that can expose an image URL and a title, either of which may be null.
 */
package com.aldanor.detail_screens.postprofile;

import android.support.annotation.Nullable;

import com.aldanor.data.MainDataForDetailActivity;

public interface PostSubject extends MainDataForDetailActivity {
    @Nullable
    String getImageUrl();

    @Override
    @Nullable
    String getMainTitle();
}
