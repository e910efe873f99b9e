/*
 * Adapts the chef profile screen for the signed-in user's own profile. The base flow stays as it
 * is; this class adds a profile analytics event, a first-login settings prompt, updates to the
 * activity menu item and a help dialog. Both the lists tab and the for-you tab are shown, and the
 * profile is not offered for sharing. Menu setup inflates two extra menus on top of the base menu
 * before checkUserOptionsMenu adjusts them.
 */
package com.aldanor.detail_screens.chefprofile.mechefprofile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.CoreData;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.detail_screens.chefprofile.ChefProfileFragment;
import com.aldanor.home.common.AboutBuildDialog;
import com.aldanor.useractivities.ActivityMenuManager;
import com.aldanor.usersettings.SetupSettingsManager;

public class MeChefProfileFragment extends ChefProfileFragment {

    public MeChefProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void startPreloadData() {
        super.startPreloadData();

        // The event needs the user's id, so it is skipped when no user is set.
        if (CoreData.getInstance().getUser() != null)
            Analytics.postEvent(Analytics.Events.UiProfile, "visitor_id", CoreData.getInstance().getUser().getId());
    }

    @Override
    public void startPostloadData() {
        super.startPostloadData();

        // Runs after the base post-load, and only when a user is signed in.
        if (CoreData.getInstance().getUser() != null)
            new SetupSettingsManager(getActivity()).askSetupSettingsIfItIsFirstLogin(); // ask user settings
    }

    @Override
    protected boolean showListTab() {
        return true;
    }

    @Override
    protected boolean showForYouTab() {
        return true;
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        // The base class handles the event first; the activity menu item is then updated from the
        // same event.
        ActivityMenuManager.onEventUpdateActivityMenuItem(event, getActivity());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // findItem returns null when the menu holds no item with that id.
        ActivityMenuManager.onPrepareOptionsMenu(menu.findItem(R.id.action_remove_chef_cooking), getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.chef_details_activity_menu, menu);
        inflater.inflate(R.menu.cooking_for_options_menu, menu);
        // Runs after both inflations, so every inflated item is present when the menu is checked.
        checkUserOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_help:
                // Any exception while showing the dialog is printed, and the item still counts as
                // handled.
                try {
                    new AboutBuildDialog().show(getActivity().getFragmentManager(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = true;
                break;
            default:
                // Every other item goes to the base profile fragment.
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.USER_PROFILE_LISTS;
    }

    @Override
    protected boolean isSharableObject() {
        return false;
    }
}
