/*
 * Shows a user's profile header followed by a paged list of that user's saved lists. The user
 * comes from newInstance, then from the saved arguments, then from CoreData as a last resort. Once
 * it is known, the fragment requests fresh user data and list pages through DataFromServerProvider
 * and receives the replies as events in onEvent. Most replies are accepted only when their tag
 * equals getDetailTag, so replies for other profile screens are dropped. Fresh user data is merged
 * by updateUser and pushed into the adapter's header row.
 */
package com.aldanor.detail_screens.userprofile;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.RecyclerViewBaseVerticalWithProgressBarBinding;
import com.aldanor.CoreData;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.data.user.User;
import com.aldanor.data.user.UserImage;
import com.aldanor.detail_screens.savedlistprofile.SavedListActivity;
import com.aldanor.useractivities.ActivityMenuManager;

import icepick.State;

import java.util.ArrayList;

import org.parceler.Parcels;

public class UserProfileFragment extends BaseRecyclerFragmentBinding<RecyclerViewBaseVerticalWithProgressBarBinding> {

    public final static String TAG = UserProfileFragment.class.getSimpleName();

    private static final String EVENT_GET_USER = "MeProfileFragmentGetUserEvent";
    private static final String EVENT_GET_DATA = "MeProfileFragmentGetDataEvent";
    private static final String EVENT_GET_SAVED_LISTS = "MeProfileFragmentGetSavedListsEvent";
    private static final String EVENT_CLICK_SAVEDLIST = "MeProfileFragmentClickListEvent";

    private static final String ARG_SAVED_USER = "MeProfileFragmentSavedUser";

    /**
     * Not saved by Icepick; it survives recreation only through the arguments written in onPause.
     */
    protected User mUser;

    @State
    boolean shouldRefreshList;

    public static UserProfileFragment newInstance(User user) {
        UserProfileFragment fragment = new UserProfileFragment();
        // The user is stored only on the instance, not in the arguments.
        fragment.mUser = user;
        return fragment;
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.USER_LISTS;
    }

    //
    //  MARK: - start preload data
    //
    @Override
    protected boolean canStart() {
        // Nothing is requested until a user is known, since every request and tag is keyed by the
        // user id.
        return mUser != null;
    }

    @Override
    public void startPreloadData() {
        // Fallback order: the instance field, then the user wrapped into the arguments by onPause,
        // then the signed-in user from CoreData.
        if (mUser == null) {
            try {
                mUser = (User) Parcels.unwrap(getArguments().getParcelable(ARG_SAVED_USER));
            } catch (Exception e) {
                // A failed unwrap is only logged, and the CoreData fallback below still runs.
                e.printStackTrace();
            }
        }
        if (mUser == null) {
            mUser = CoreData.getInstance().getUser();
        }
    }

    @Override
    public void startPostloadData() {
        getUserData();
    }

    protected void getUserData() {
        if (mUser != null) {
            // The reply comes back as EVENT_GET_USER tagged with getDetailTag and is handled in
            // onEvent.
            DataFromServerProvider.getInstance().getUserById(EVENT_GET_USER, mUser.getId(), getDetailTag());
        }
    }


    @Override
    public void refresh() {
        // get user data from server
        getUserData();
        // Requests user data in addition to whatever the base refresh reloads.
        super.refresh();
    }

    //
    //  MARK: - Overrides
    //

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // The data list starts null; pages are appended through addItemsToDataList as replies
        // arrive.
        return new UserProfileSaveListAdapter(mUser, null, getDetailTag());
    }

    @Override
    public void loadDataFromServer() {
        if (mUser != null) {
            // The alert is removed when EVENT_GET_SAVED_LISTS comes back.
            showProgressAlert();
            DataFromServerProvider.getInstance().getUserSavedLists(
                    EVENT_GET_SAVED_LISTS, mUser.getId(), mPage, mPerPage, getDetailTag());
        }
    }

    //
    //  MARK: - Update data
    //

    private void updateUser(User freshUserDataFromServer) {
        // Merges a freshly fetched user into mUser and redraws header row 0 when anything changed;
        // a null argument is ignored.
        if (freshUserDataFromServer == null) {
            return;
        }
        // With no user yet, the fresh one is adopted, and with no adapter refresh() starts loading
        // instead. The comparison below then sees the same object and finds no change.
        if (mUser == null) {
            mUser = freshUserDataFromServer;
            if (mAdapter != null) {
                ((UserProfileSaveListAdapter) mAdapter).setUser(mUser);
                mAdapter.notifyItemChanged(0);
            } else {
                refresh();
            }
        }
        if (!mUser.equals(freshUserDataFromServer)) {
            // A fresh user whose image has no profile entry keeps the image already held, so such
            // a reply does not replace an image already shown. A fresh user with a null image is
            // taken as is.
            if (freshUserDataFromServer.getImage() != null && freshUserDataFromServer.getImage().getProfile() == null) {
                UserImage userImage = mUser.getImage();
                mUser = freshUserDataFromServer;
                mUser.setImage(userImage);
            } else {
                mUser = freshUserDataFromServer;
            }
            ((UserProfileSaveListAdapter) mAdapter).setUser(mUser);
            mAdapter.notifyItemChanged(0);
        }
    }

    //
    //  MARK: - Event Handlers
    //

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            case EVENT_GET_USER:
                // The tag includes the user id, so replies meant for another profile screen are
                // dropped.
                if (mUser != null && CFUtils.equalsData(event.getTag(), getDetailTag())) {
                    deleteProgressAlert();
                    updateUser((User) event.getData());
                }
                break;
            // Updates from CoreData go through the same merge without a tag check, but only for the
            // viewed user.
            case "CoreDataRefreshUserInfo":
                User coreDataUser = CoreData.getInstance().getUser();
                // A null mUser also accepts the update, which adopts the signed-in user.
                if (coreDataUser != null && (mUser == null || CFUtils.equalsData(coreDataUser.getId(), mUser.getId()))) {
                    updateUser(coreDataUser);
                }
                break;
            case EVENT_GET_DATA:
                // Unlike EVENT_GET_USER, the progress alert is cleared even for replies tagged for
                // another screen.
                deleteProgressAlert();
                if (mUser != null && CFUtils.equalsData(event.getTag(), getDetailTag())) {
                    mAdapter.addItemsToDataList((ArrayList) event.getData());
                }
                break;
            case EVENT_GET_SAVED_LISTS:
                deleteProgressAlert();
                if (mUser != null && CFUtils.equalsData(event.getTag(), getDetailTag())) {
                    // Each reply page is appended to the adapter's list, after the header row.
                    mAdapter.addItemsToDataList((ArrayList) event.getData());
                }
                break;
            case EVENT_CLICK_SAVEDLIST:
                if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
                    SavedList savedList = ((SavedList) event.getData());
                    if(savedList != null) {
                        invokeSavedListProfile(savedList);
                    }
                }
                break;
            case "SavedListFragmentUpdateListItemEvent":
                // The update and delete events carry no tag check, so every open profile applies
                // them.
                SavedList listUpdate = ((SavedList) event.getData());
                // update a saved list
                updateSavedListsItemAdapter(listUpdate);
                break;
            case "SavedListFragmentDeleteListItemEvent":
                SavedList listDelete = ((SavedList) event.getData());
                // remove from saved lists
                updateSavedListsAdapter(listDelete);
                break;
        }
    }


    private void invokeSavedListProfile(SavedList savedList) {
        // SavedListActivity receives both the list and this profile's user, each wrapped with
        // Parcels.
        Intent profileDetailIntent = new Intent(getActivity(), SavedListActivity.class);
        profileDetailIntent.putExtra("com.aldanor.detail_screens.savedlistprofile.SavedListActivity.listid.EXTRAS",
                Parcels.wrap(savedList));
        profileDetailIntent.putExtra("com.aldanor.detail_screens.savedlistprofile.SavedListActivity.userid.EXTRAS",
                Parcels.wrap(mUser));
        startActivity(profileDetailIntent);
    }

    //
    //  MARK: - nav bar menu
    //

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        ActivityMenuManager.onPrepareOptionsMenu(menu.findItem(R.id.menu_activity_useractivity), getActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ActivityMenuManager.onOptionsItemSelected(item, getActivity());
        // The base result is returned whatever ActivityMenuManager did with the item.
        return super.onOptionsItemSelected(item);
    }

    //
    //  MARK: - Other stuffs
    //

    @Override
    public String getDetailTag() {
        // Null until a user is known; for example, fragment tag "P" and user id "42" give "P42".
        return mUser == null ? null : getFragmentTag() + mUser.getId();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the current user in the arguments so startPreloadData can recover it after the
        // fragment is recreated.
        getArguments().putParcelable(ARG_SAVED_USER, Parcels.wrap(mUser));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume of a fresh instance, since the initial load already runs
        // then.
        if (shouldRefreshList) {
            refresh();
        }
        shouldRefreshList = true;
    }
}
