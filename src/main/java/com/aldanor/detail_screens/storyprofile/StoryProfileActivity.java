/*
 * Builds the story detail screen's fragment. The story is unwrapped from the launching intent's
 * extras under the fragment's story key and passed to StoryProfileFragment.newInstance. A missing
 * intent, missing extras or a null story gives no fragment.
 */
package com.aldanor.detail_screens.storyprofile;

import android.os.Parcelable;

import com.aldanor.baseviews.BaseFragment;
import com.aldanor.data.story.Story;
import com.aldanor.detail_screens.BaseDetailActivity;

import org.parceler.Parcels;

/**
 * Used for showing profile of selected story
 */
public class StoryProfileActivity extends BaseDetailActivity {
    public static final String TAG = StoryProfileActivity.class.getSimpleName();

    private Story mStory;

    @Override
    public BaseFragment getNewFragmentInstance() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStory = Parcels.unwrap((Parcelable) getIntent().getExtras().get(StoryProfileFragment.EXTAR_STORY));
            if (mStory == null) {
                return null;
            } else {
                return StoryProfileFragment.newInstance(mStory);
            }
        } else {
            return null;
        }
    }
}
