/*
 * Hosts the full-screen story image viewer. It reads the starting image position and the wrapped
 * URL list from the intent extras and passes them to StoryImageWebFragment.newInstance. It returns
 * no fragment when the intent, its extras or the list are missing or empty. It also clears the
 * options menu after the base class builds it.
 */
package com.aldanor.detail_screens.storyprofile.storyimage;

import android.view.Menu;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;

import java.util.ArrayList;

import org.parceler.Parcels;

public class StoryImageWebActivivty extends SingleFragmentActivity {
    public static final String TAG = StoryImageWebActivivty.class.getSimpleName();

    /**
     * Both extra keys are prefixed with the full class name, so they can't collide with other
     * screens' extras.
     */
    public static final String EXTRA_CUR_IMAGE_POSITION = StoryImageWebActivivty.class.getName() + ".EXTRAS.cur_image";
    public static final String EXTRA_IMAGE_LINKS = StoryImageWebActivivty.class.getName() + ".EXTRAS.links";


    @Override
    protected int getResActivityLayout() {
        return R.layout.fullscreen_activity;
    }

    @Override
    public BaseFragment getNewFragmentInstance() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing position reads as 0, which opens the first image.
            int curPosition = getIntent().getExtras().getInt(EXTRA_CUR_IMAGE_POSITION);
            ArrayList<String> curLinks = Parcels.unwrap(getIntent().getExtras().getParcelable(EXTRA_IMAGE_LINKS));

            // An empty list gives no fragment, since the pager would have no page to show.
            if (curLinks == null || curLinks.isEmpty()) {
                return null;
            } else {
                return StoryImageWebFragment.newInstance(curLinks, curPosition);
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base result is kept, so the menu is still shown but left empty after clearing.
        Boolean res = super.onCreateOptionsMenu(menu);

        if (menu != null) {
            menu.clear();
        }

        return res;
    }
}
