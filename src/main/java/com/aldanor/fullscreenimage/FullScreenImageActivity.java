/*
 * Hosts a single fragment that shows one image full screen, using the fullscreen layout and an
 * image URL from the launching intent. Each time the options menu is created, it is cleared and
 * the toolbar title is set to empty.
 */
package com.aldanor.fullscreenimage;

import android.os.Bundle;
import android.view.Menu;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;

public class FullScreenImageActivity extends SingleFragmentActivity {

    public static final String TAG = FullScreenImageActivity.class.getSimpleName();

    @Override
    protected int getResActivityLayout() {
        return R.layout.fullscreen_activity;
    }

    @Override
    public BaseFragment getNewFragmentInstance() {
        FullScreenImageFragment fullScreenImageFragment = null;

        // A missing, null or empty URL gives no fragment, and null is returned.
        if (getIntent() != null && getIntent().hasExtra("com.aldanor.fullscreenimage.FullScreenImageActivity.EXTRAS.image_url")) {
            String imageUrl = getIntent().getExtras().getString("com.aldanor.fullscreenimage.FullScreenImageActivity.EXTRAS.image_url");
            if (imageUrl != null && !imageUrl.isEmpty()) {
                fullScreenImageFragment = FullScreenImageFragment.newInstance(imageUrl);
            }
        }

        return fullScreenImageFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is also called after the default back handling.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.clear();
        }

        if (mToolbar != null) {
            mToolbar.setTitle("");
        }

        // Returning true keeps the now empty menu in place.
        return true;
    }
}
