/*
 * Hosts a single video's detail screen, building its fragment from a Parceler-wrapped video in the
 * intent extras and reporting the video screen analytics event.
 */
package com.aldanor.detail_screens.videoprofile;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.aldanor.AldaNor.R;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.detail_screens.BaseDetailActivity;

import org.parceler.Parcels;

public class VideoProfileActivity extends BaseDetailActivity {
    @Override
    protected int getResActivityLayout() {
        return R.layout.activity_video_profile;
    }

    @Override
    public BaseFragment getNewFragmentInstance() {
        BaseFragment result = null;

        if (getIntent() != null && getIntent().getExtras() != null) {
            CFBrightcoveVideo video = Parcels.unwrap((Parcelable) getIntent().getExtras()
                    .get("com.aldanor.detail_screens.videoprofile.extras.VIDEO"));
            // A missing video gives a null fragment.
            result = video == null ? null : VideoProfileFragment.newInstance(video);
        }
        return result;
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.VIDEO;
    }

    @Override
    public void onBackPressed() {
        // The tag is compared first so the cast below only runs on a VideoProfileFragment. If full
        // screen is on, the first back press only turns it off, and the next one goes to the
        // default handling.
        if(mFragment != null && mFragment.getFragmentTag().equals(VideoProfileFragment.class.getSimpleName())) {

            if (((VideoProfileFragment)mFragment).isFullScreen()) {
                ((VideoProfileFragment)mFragment).setFullScreen(false);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
