/*
 * Shows four statistics for one chef. onStart restores the chef id from the arguments if needed
 * and requests the stats through DataFromServerProvider. The reply comes back through onEvent
 * under the request's event name, and its four counts are written into four bound rows. A missing
 * result shows zeros plus an error dialog whose retry event requests the stats again. The chef id
 * goes into the arguments on pause.
 */
package com.aldanor.stats;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.StatsBinding;
import com.aldanor.AldaNor.databinding.StatsItemBinding;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragmentBinding;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.stats.Stats;
import com.aldanor.newpost.ErrorNewPostDialog;

public class StatsFragment extends BaseFragmentBinding<StatsBinding> {
    public static final String TAG = StatsFragment.class.getSimpleName();

    /**
     * Set only by newInstance or restored in onStart; it is the key for every stats request.
     */
    private String mChefId;

    /**
     * Created on first error and then reused, so at most one instance exists per fragment.
     */
    private ErrorNewPostDialog mErrorAlertDialog;

    public static StatsFragment newInstance(String chefId) {
        StatsFragment stats = new StatsFragment();
        stats.mChefId = chefId;
        return stats;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.stats;
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.CHEF_STATS;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The chef id is lost when the fragment is recreated, so restore it from the arguments
        if (mChefId == null) {
            // getArguments may return null; that exception is caught and only printed, which
            // leaves mChefId null for the request below.
            try {
                mChefId = getArguments().getString("StatsFragmentSavedChefStats");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Stats are requested on every start, so returning to the screen reloads them.
        getStats();
    }

    private void getStats() {

        showProgressAlert();

        // The result is delivered later as an event with this name and handled in onEvent.
        DataFromServerProvider.getInstance().getChefStats("StatsFragmentGetChefStats", mChefId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            // Clearing the menu leaves the fragment adding no items to the toolbar.
            menu.clear();
        }
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        switch (event.getName()) {
            case "StatsFragmentGetChefStats":
                deleteProgressAlert();

                Stats stats = (Stats) event.getData();

                // Counts default to zero, so a missing result still fills every row with 0 before
                // the error dialog appears.
                int dishesReviewedByChefs = 0;
                int usersSavedLikedYourDish = 0;
                int dishesIReviewed = 0;
                int usersSavedLikedYourRecomendetDish = 0;

                if (stats != null) {
                    dishesReviewedByChefs = stats.getMy_venues().getNumber_of_dishes_reviewed_by_chefs();
                    usersSavedLikedYourDish = stats.getMy_venues().getNumber_of_users_saved_and_faved_dishes();
                    dishesIReviewed = stats.getMy_reviews().getNumber_of_dishes_i_reviewed();
                    usersSavedLikedYourRecomendetDish = stats.getMy_reviews().getNumber_of_users_saved_and_faved_dishes();
                }

                // The plural form is picked by the count, so 1 gives the singular title and 0 or 5
                // the plural, with the count also passed as the format argument.
                setViewData(getBinding().dishesReviewedByChef, dishesReviewedByChefs, getResources().getQuantityString(R.plurals.stats_dishes_reviewed_by_a_chef, dishesReviewedByChefs, dishesReviewedByChefs));

                setViewData(getBinding().usersSavedLikedYourDishes, usersSavedLikedYourDish, getResources().getString(R.string.stats_users_saved_liked_your_dishes));

                setViewData(getBinding().dishesIReviewed, dishesIReviewed, getResources().getQuantityString(R.plurals.stats_dishes_i_reviewed, dishesIReviewed, dishesIReviewed));

                // This row reuses the same title string as the venue row above.
                setViewData(getBinding().usersSevedLikedYourRecommendedDishes, usersSavedLikedYourRecomendetDish, getResources().getString(R.string.stats_users_saved_liked_your_dishes));

                if (stats == null) {
                    showErrorAlert();
                }
                break;

            case "ErrorNewPostDialogTryAgainPostEvent":
                // Retry is acted on only while this fragment's dialog is showing, so a retry event
                // meant for another screen's dialog is ignored.
                if (mErrorAlertDialog != null && mErrorAlertDialog.isAdded()) {
                    mErrorAlertDialog.closeDialog();
                    getStats();
                }
                break;
        }
    }

    private void setViewData(StatsItemBinding statsItemBinding, int stat, String title) {

        statsItemBinding.statCount.setText(String.valueOf(stat));
        statsItemBinding.statsTitle.setText(title);
    }

    protected void showErrorAlert() {
        if (mErrorAlertDialog == null) {
            mErrorAlertDialog = new ErrorNewPostDialog();
            mErrorAlertDialog.setTextError(getResources().getString(R.string.something_gone_wrong));
        }
        // The isAdded check stops the same dialog from being shown twice when errors repeat.
        if (!mErrorAlertDialog.isAdded()) {
            mErrorAlertDialog.show(getActivity().getFragmentManager(), null);
        }
    }

    @Override
    protected void refreshScroll() {
        // A refresh runs the same request as onStart, showing the progress alert again.
        getStats();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved after super.onPause so onStart can restore the id if the fragment instance is
        // rebuilt without it.
        getArguments().putString("StatsFragmentSavedChefStats", mChefId);
    }
}
