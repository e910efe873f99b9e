/*
 * Shows the signed-in user's own profile with their saved lists, built on the general user profile
 * screen. The user comes from CoreData at construction and on each refresh. While that user is
 * null, loading asks for the user's own data instead of the lists. A later
 * "CoreDataRefreshUserInfo" event then reloads, so the lists are fetched once a user exists.
 */
package com.aldanor.detail_screens.userprofile.meprofile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.ShareObject;
import com.aldanor.detail_screens.userprofile.UserProfileFragment;
import com.aldanor.useractivities.ActivityMenuManager;

public class MeProfileFragment extends UserProfileFragment {

    public MeProfileFragment() {
        // Read here so the first load can choose between fetching lists and fetching the user.
        mUser = CoreData.getInstance().getUser();
    }

    /**
     * Left empty so the base screen's first-saved dialog never shows on one's own profile.
     */
    @Override
    protected void showFirstSavedDialog() {
        // do nothing
    }

    @Override
    public void loadDataFromServer() {
        if (mUser != null) {
            // Paged by mPage and mPerPage; the result returns as this named event, tagged for this
            // fragment.
            DataFromServerProvider.getInstance().getMySavedLists("MeProfileFragmentGetSavedListsEvent", mPage, mPerPage, getDetailTag());
        } else {
            DataFromServerProvider.getInstance().getMeData("CoreDataGetMeInfo");
        }
    }

    @Override
    public BaseRecyclerAdapterBinding<ShareObject, BaseViewHolderBinding> initAdapter() {
        return new MeProfileSavedListAdapter(null, getDetailTag());
    }

    @Override
    public void refresh() {
        // Re-read before super.refresh so the reload sees a user who signed in after construction.
        mUser = CoreData.getInstance().getUser();
        super.refresh();
    }

    @Override
    public boolean isViewPagerFragment() {
        return true;
    }

    @Override
    protected void getUserData() {
        // The analytics event needs a user id; the data request is sent either way.
        if (mUser != null) {
            Analytics.postEvent(Analytics.Events.UiProfile, "visitor_id", mUser.getId());
        }
        DataFromServerProvider.getInstance().getMeData("CoreDataGetMeInfo");
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        ActivityMenuManager.onEventUpdateActivityMenuItem(event, getActivity());
        switch (event.getName()) {
            case "CoreDataRefreshUserInfo":
                loadDataFromServer();
                break;
            // A newly created saved list should appear, so the whole screen reloads.
            case "NewSavedListFragmentGetNewListEvent":
                refresh();
                break;
        }
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.USER_PROFILE_LISTS;
    }
}
