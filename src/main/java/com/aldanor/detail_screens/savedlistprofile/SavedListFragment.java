/*
 * Shows the items of one saved list owned by either a user or a chef and loads them page by page
 * through DataFromServerProvider. It reacts to bus events, most of them filtered by getDetailTag,
 * which joins the fragment tag and the list id so that several open lists ignore each other's
 * responses. The list, user and chef come from newInstance fields. onPause copies them into the
 * arguments, and startPreloadData restores any that are null. Sharing is open to everyone, while
 * edit and delete appear only for the owner. A completed delete finishes the activity and tells
 * the parent profile which list to drop.
 */
package com.aldanor.detail_screens.savedlistprofile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.RecyclerViewBaseVerticalWithProgressBarBinding;
import com.aldanor.CoreData;
import com.aldanor.ErrorDialogWithCloseOKButton;
import com.aldanor.EventsSender;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.data.savedList.SavedListData;
import com.aldanor.data.user.User;
import com.aldanor.detail_screens.chefprofile.ChefProfileFragment;
import com.aldanor.detail_screens.savedlistprofile.savedlistedit.SavedListEditDialog;
import com.aldanor.detail_screens.userprofile.UserProfileFragment;
import com.aldanor.share.crosspost.CrosspostActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.parceler.Parcels;

public class SavedListFragment extends BaseRecyclerFragmentBinding <RecyclerViewBaseVerticalWithProgressBarBinding> {

    /**
     * When both owners are set, loading uses the chef endpoint, while getParentTag and the share
     * link check the user first.
     */
    private User mUser = null;
    private Chef mChef = null;
    private SavedList mSavedList = null;
    /**
     * Kept so onDestroyView can remove the same listener instance it added.
     */
    private ActionBar.OnMenuVisibilityListener mMenuVisibilityListener = null;

    public static SavedListFragment newInstance(SavedList list, User user, Chef chef) {
        SavedListFragment instance = new SavedListFragment();
        instance.mSavedList = list;
        instance.mUser = user;
        instance.mChef = chef;
        return instance;
    }

    @Override
    public void startPreloadData() {
        // Fields set by newInstance take precedence; the bundle copies written in onPause are used
        // only for fields that are still null.
        if (mSavedList == null) {
            mSavedList = Parcels.unwrap(getArguments().getParcelable("SAVED_LIST"));
        }
        if (mUser == null) {
            mUser = Parcels.unwrap(getArguments().getParcelable("SAVED_USER"));
        }
        if (mChef == null) {
            mChef = Parcels.unwrap(getArguments().getParcelable("SAVED_CHEF"));
        }
    }

    @Override
    public BaseRecyclerAdapterBinding<SavedListData, BaseViewHolderBinding> initAdapter() {
        return new SavedListAdapter(mSavedList, mUser, mChef, null, getDetailTag());
    }

    @Override
    public void loadDataFromServer() {
        showProgressAlert();
        // The chef endpoint is chosen whenever mChef is set. Otherwise both mUser and mSavedList
        // are dereferenced without a check. mPage and mPerPage come from the base class.
        if (mChef == null) {
            DataFromServerProvider.getInstance()
                    .getUserSavedListById("SavedListFragmentGetListDataEvent", mUser.getId(),
                            mSavedList.getId(), mPage, mPerPage, getDetailTag());
        } else {
            DataFromServerProvider.getInstance()
                    .getChefSavedListById("SavedListFragmentGetListDataEvent", mChef.getId(),
                            mSavedList.getId(), mPage, mPerPage, getDetailTag());
        }
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.LIST;
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            case "SavedListFragmentGetListDataEvent":
                // Ignores responses requested by another list screen, which has a different detail
                // tag.
                if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
                    SavedList dataFromServer = (SavedList) event.getData();
                    if (dataFromServer != null) {
                        ArrayList<SavedListData> dataFromServers = (ArrayList<SavedListData>) dataFromServer.getData();
                        // The server copy replaces the local list only when the local one has no
                        // name. Otherwise the local object is kept, and only this page's items are
                        // appended.
                        if (mSavedList == null || mSavedList.getName() == null
                                || mSavedList.getName().isEmpty()) {
                            mSavedList = dataFromServer;
                            ((SavedListAdapter)mAdapter).setList(mSavedList);
                        }
                        mAdapter.addItemsToDataList(dataFromServers);
                    }
                    // The progress indicator is removed even when the response carried no data, so
                    // a failed load does not leave it showing.
                    deleteProgressAlert();
                    // A share requested before the data was ready is carried out once this load
                    // arrives, then removeSaveLikeShareValues is called.
                    if (mStartShare) {
                        invokeShareDialog();
                        removeSaveLikeShareValues();
                    }
                }
                break;
            case "SavedListDeleteListDialogDeleteListId":
                if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
                    // Non-null data marks a successful deletion, because the delete task posts
                    // null for error statuses and network failures.
                    if (event.getData() != null) {
                        // The parent event is posted 100 ms after this point, to the owning
                        // profile's tag, and carries the deleted list; finish() is requested right
                        // after it is scheduled.
                        new Handler().postDelayed(() -> {
                            EventsSender.postEvent(new BaseEvent(
                                    "SavedListFragmentDeleteListItemEvent", mSavedList, getParentTag()));
                        },100);
                        getActivity().finish();
                    }
                }
                break;

            // Not tag-filtered: the event's own tag is forwarded to the edit dialog together with
            // this screen's detail tag.
            case "SavedListFragmentOpenChangeListDialog":
                showChangeItemDialog((DataFromServer)event.getData(), event.getTag());
                break;

            case "SavedListFragmentDeleteItemEvent":
                if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
                    String dataId = (String)event.getData();
                    // An object holding only the id is passed to remove, so a match depends on
                    // SavedListData.equals. When nothing matches, the list is unchanged but the
                    // adapter is still refreshed.
                    if (mAdapter != null && dataId != null && !dataId.isEmpty()) {
                        List<SavedListData> mDataList = mAdapter.getDataList();
                        SavedListData data = new SavedListData();
                        data.setId(dataId);
                        try {
                            mDataList.remove(data);
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            // No tag check, so every open list screen updates any item matching the changed data.
            case "GeneralListDataFragmentBookmarkedEvent":
            case "GeneralListDataFragmentRecommendedEvent":
            case "GeneralListDataFragmentUpdateItemEvent": {
                DataFromServer dataFromServer = (DataFromServer) event.getData();
                updateListItem(dataFromServer);
                break;
            }
            case "ChangeNameDialogListNameChanged":
                if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
                    ((SavedListAdapter) mAdapter).setList(mSavedList);
                }
                break;
            case "ChangeNameDialogListNameChangedError":
                if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
                    showErrorDialog();
                }
                break;
        }
    }

    /**
     * Every item whose server data equals the incoming object is replaced, not just the first
     * match. Each data-list index is converted to an adapter position before the row is redrawn,
     * because the two can differ.
     */
    private void updateListItem(DataFromServer dataFromServer) {
        List mDataList = mAdapter.getDataList();
        if (mDataList != null && !mDataList.isEmpty() && dataFromServer != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                SavedListData data = (SavedListData) mDataList.get(i);
                DataFromServer dataFromServerData = data.getData();
                if (dataFromServerData != null) {
                    if (dataFromServer.equals(dataFromServerData)) {
                        data.setData(dataFromServer);
                        mDataList.set(i, data);
                        mAdapter.notifyItemChanged(mAdapter.getAdapterPositionFromDataListPosition(i));
                    }
                }
            }
        }
    }

    @Override
    public void updateSaveLikeError(DataFromServer dataFromServer) {
        super.updateSaveLikeError(dataFromServer);
        // After a failed save or like, the base class handles the error and then the matching rows
        // are reset with the data it passes.
        updateListItem(dataFromServer);
    }

    private void showErrorDialog() {
        ErrorDialogWithCloseOKButton dialog = new ErrorDialogWithCloseOKButton();
        // Exceptions are printed and swallowed, for example the IllegalStateException getResources
        // throws when the fragment is no longer attached.
        try {
            dialog.setTryAgainButtonText(getResources().getString(R.string.superbutton_ok));
            dialog.setTextError(getResources().getString(R.string.error_message));
            dialog.show(getActivity().getFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showChangeItemDialog(DataFromServer data, String tag) {
        if (data != null){
            // Without a loaded list the dialog receives a null list id.
            String mListId = mSavedList == null ? null : mSavedList.getId();
            SavedListEditDialog dialog = SavedListEditDialog.newInstance(data, getDetailTag(), tag,  mListId, itIsMe());
            dialog.show(getActivity().getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onPause() {
        // Writes the current state into the arguments before super.onPause, so startPreloadData
        // can restore it after recreation.
        getArguments().putParcelable("SAVED_LIST", Parcels.wrap(mSavedList));
        getArguments().putParcelable("SAVED_USER", Parcels.wrap(mUser));
        getArguments().putParcelable("SAVED_CHEF", Parcels.wrap(mChef));
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null){
            // Clears items inflated earlier so the menus do not stack when the options menu is
            // rebuilt.
            menu.clear();
        }
        if (itIsMe()) {
            // Edit and delete entries are inflated only for the owner; share is added for
            // everyone.
            inflater.inflate(R.menu.actionbar_detailscreen_menu, menu);
        }
        inflater.inflate(R.menu.action_bar_share_menu, menu);
    }

    private boolean itIsMe() {
        // True when the shown user is the signed-in user, or when the signed-in account is a chef
        // whose update id equals the shown chef's id. A missing signed-in user or user id makes
        // the first half false.
        return (mUser!=null && mUser.getId() != null && CoreData.getInstance().getUser()!=null &&
                mUser.getId().equals(CoreData.getInstance().getUser().getId())) ||
                (mChef!=null  && CoreData.getInstance().isChef() && CoreData.getInstance()
                        .getChefUpdateId().equals(mChef.getId()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each opening resets showedTime and posts a view event. Each closing posts a viewed event
        // that carries the time of the last opening.
        mMenuVisibilityListener = new ActionBar.OnMenuVisibilityListener() {
                    private Calendar showedTime = Calendar.getInstance();
                    @Override
                    public void onMenuVisibilityChanged(boolean isVisible) {
                        if (isVisible) {
                            showedTime = Calendar.getInstance();
                            Analytics.postScreenViewEvent(
                                    ScreenAnalyticEvent.LIST_OPTIONS, getMainDataId());
                        } else {
                            Analytics.postScreenViewedEvent(
                                    ScreenAnalyticEvent.LIST_OPTIONS, getMainDataId(), showedTime);
                        }
                    }
                };
        ((AppCompatActivity)getActivity()).getSupportActionBar()
                .addOnMenuVisibilityListener(mMenuVisibilityListener);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed only while the activity and its action bar still exist, and the
        // field is cleared either way.
        if (mMenuVisibilityListener != null && getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.removeOnMenuVisibilityListener(mMenuVisibilityListener);
            }
        }
        mMenuVisibilityListener = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share: {
                if (mSavedList != null) {
                    String longLink = null;
                    // The link is built from the user first, then the chef; with neither set, the
                    // long link becomes null. For user id 7 and list id 42 the link is
                    // "/users/7/lists/42".
                    if (mUser != null) {
                        longLink = "/users/" + mUser.getId() + "/lists/" + mSavedList.getId();
                    } else if (mChef != null) {
                        longLink = "/chefs/" + mChef.getId() + "/lists/" + mSavedList.getId();
                    }
                    mSavedList.setLongLink(longLink);
                    invokeShareDialog();
                }
                break;
            }
            case R.id.action_deletelist:
                showDeleteListDialog();
                break;
            case R.id.action_edit_list:
                showChangeNameDialog();
                break;
        }
        // Reports every item as handled, including ids not matched above.
        return true;
    }

    private void invokeShareDialog() {
        // The display name prefers the chef, the reverse of the order used for the share link.
        // mSavedList must be non-null here.
        if (mChef != null) {
            mSavedList.setUser_name(mChef.getFullName());
        } else if (mUser != null){
            mSavedList.setUser_name(mUser.getFullName());
        }

        Intent intent = new Intent(getActivity(), CrosspostActivity.class);
        intent.putExtra("com.aldanor.share.crosspost.CrosspostActivity.Crossdata.EXTRAS", Parcels.wrap(mSavedList));
        intent.putExtra("com.aldanor.share.crosspost.CrosspostActivity.FragmentTag.EXTRAS", getDetailTag());
        startActivity(intent);
    }

    private void showDeleteListDialog() {
        SavedListDeleteListDialog instance = SavedListDeleteListDialog
                .newInstance(mSavedList.getId(), getDetailTag());
        // The delete dialog gets the detail tag, so its result event returns only to this screen.
        instance.show(getActivity().getFragmentManager(), null);
    }

    private void showChangeNameDialog() {
        ChangeNameDialog instance = ChangeNameDialog.newInstance(mSavedList, getDetailTag());
        instance.show(getActivity().getSupportFragmentManager(), null);
        // Flags that the scene must be notified; sendEventToScene posts the possibly renamed list
        // to the parent profile.
        mNotifyScene = true;
    }

    @Override
    public void sendEventToScene() {
        String mParentTag = getParentTag();
        EventsSender.postEvent(new BaseEvent(
                "SavedListFragmentUpdateListItemEvent", mSavedList, mParentTag));        //parent
    }

    @Nullable
    protected  String getParentTag() {
        // For a user with id "u1" this gives "UserProfileFragmentu1". The result is null when
        // neither owner is set.
        String mParentTag = null;
        if (mUser != null) {
            mParentTag = UserProfileFragment.class.getSimpleName() + mUser.getId();
        } else if (mChef != null) {
            mParentTag = ChefProfileFragment.class.getSimpleName() + mChef.getId();
        }
        return mParentTag;
    }

    @Override
    public String getDetailTag() {
        // For fragment tag "F" and list id "42" the tag is "F42"; it is null until a list is
        // known.
        return mSavedList != null ? (getFragmentTag() + mSavedList.getId()) : null;
    }
}
