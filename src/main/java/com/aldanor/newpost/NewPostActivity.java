/*
 * Chooses the post-creation or post-editing fragment from the launching intent's extras, then
 * titles the toolbar and passes activity results on to that fragment. getNewFragmentInstance
 * checks the extras in a fixed order: a lat/lon pair first, then a post to edit, then a new-dish
 * flag, then a dish, with SaySomethingFragment as the fallback. Posts, dishes and dish requests
 * arrive wrapped by Parceler and are opened with Parcels.unwrap.
 */
package com.aldanor.newpost;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.Menu;

import com.aldanor.AldaNor.R;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.post.Post;
import com.aldanor.newpost.editpost.RecommendDishEditFragment;
import com.aldanor.newpost.editpost.SaySomethingEditFragment;
import com.aldanor.newpost.newdish.NewDishRequest;

import org.parceler.Parcels;

public class NewPostActivity extends SingleFragmentActivity {

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public BaseFragment getNewFragmentInstance() {

        BaseFragment fragment = null;

        if (getIntent() != null) {

            // Both coordinates must be present; a lone lat or lon falls through to the later
            // checks.
            if (getIntent().hasExtra("com.aldanor.newpost.NewPostActivity.EXTRAS.lat")
                    && getIntent().hasExtra("com.aldanor.newpost.NewPostActivity.EXTRAS.lon")) {

                fragment = NewPostComplexActionFragment.newInstance(
                        getIntent().getExtras().getDouble("com.aldanor.newpost.NewPostActivity.EXTRAS.lat"),
                        getIntent().getExtras().getDouble("com.aldanor.newpost.NewPostActivity.EXTRAS.lon")
                );

            } else if (getIntent().hasExtra("com.aldanor.newpost.NewPostActivity.EXTRAS.EDIT_POST")) {

                Post post = Parcels.unwrap(getIntent().getExtras().getParcelable("com.aldanor.newpost.NewPostActivity.EXTRAS.EDIT_POST"));

                if (post != null) {
                    // A post about a dish opens the dish editor with that dish as subject;
                    // otherwise a venue, if present, becomes the subject, and a post with neither
                    // keeps its existing subject in the general editor.
                    if (post.getSubject_dish() != null) {

                        post.setSubject(post.getSubject_dish());
                        fragment = RecommendDishEditFragment.newInstance(post);

                    } else {

                        if (post.getSubject_venue() != null) {

                            post.setSubject(post.getSubject_venue());
                        }

                        fragment = SaySomethingEditFragment.newInstance(post);
                    }
                } else {
                    // When the post unwraps to null, a fresh creation flow starts instead of
                    // editing.
                    fragment = new NewPostComplexActionFragment();
                }
                
            } else if (getIntent().hasExtra("com.aldanor.newpost.NewPostActivity.EXTRAS.EXTRAS_IS_NEW_DISH")) {

                // Only the presence of the new-dish flag is checked; the dish comes from the DISH
                // extra and the request may unwrap to null.
                final Dish dish = Parcels.unwrap(getIntent().getExtras().getParcelable("com.aldanor.newpost.NewPostActivity.EXTRAS.DISH"));
                final NewDishRequest request = Parcels.unwrap(getIntent().getExtras().getParcelable("com.aldanor.newpost.NewPostActivity.EXTRAS.DISH.REQUEST"));

                // Without a dish the activity is given no fragment.
                fragment = (dish == null)
                        ? null
                        : RecommendNewDish.newInstance(dish, request);

            } else if (getIntent().hasExtra("com.aldanor.newpost.NewPostActivity.EXTRAS.DISH")) {

                // Reached only when DISH is present without the new-dish flag, so the dish is
                // treated as one that already exists.
                final Dish dish = Parcels.unwrap(getIntent().getExtras().getParcelable("com.aldanor.newpost.NewPostActivity.EXTRAS.DISH"));
                fragment = dish != null
                        ? RecommendExistedDish.newInstance(dish)
                        : null;

            } else {

                fragment = new SaySomethingFragment();
            }

        } else {

            // With no intent at all, the plain post fragment is shown.
            fragment = new SaySomethingFragment();
        }

        return fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        final Boolean result = super.onCreateOptionsMenu(menu);

        if ( menu != null ) {

            menu.clear();
        }

        // The title is set after the menu is cleared, so it stays regardless of what the
        // superclass added.
        mToolbar.setTitle(getResources().getString(R.string.new_post));

        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes even if the superclass only popped a fragment from the back stack, so back
        // always leaves this screen.
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the hosted fragment so the requests it started are answered there.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.ADD_POST_CREATION_STEP;
    }
}
