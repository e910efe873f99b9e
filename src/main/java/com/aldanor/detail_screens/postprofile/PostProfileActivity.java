/*
 * Hosts the detail screen for a single post. It builds its fragment from the Parceler-wrapped Post
 * in the launching intent's extras and reports the POST screen-view analytics event.
 */
package com.aldanor.detail_screens.postprofile;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragmentBinding;
import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.BaseDetailActivity;

import org.parceler.Parcels;

public class PostProfileActivity extends BaseDetailActivity {

    @Override
    public BaseFragmentBinding getNewFragmentInstance() {
        // Stays null unless the intent has extras that hold a post under this key, so the caller
        // gets null when there is nothing to show.
        PostProfileFragment fragment = null;
        if(getIntent() != null && getIntent().getExtras() != null) {
            Post post = Parcels.unwrap((Parcelable) getIntent().getExtras()
                    .get("com.aldanor.detail_screens.postprofile.PostProfileActivity.extras.POST"));
            if(post != null)
                fragment = PostProfileFragment.newInstance(post);
        }
        return fragment;
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.POST;
    }
}
