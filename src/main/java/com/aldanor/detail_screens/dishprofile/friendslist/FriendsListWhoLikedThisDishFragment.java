/*
 * Shows, in a dialog, a paged list of users who liked one dish. The dish id is set by newInstance,
 * written into the arguments in onPause and read back in startPreloadData when the field is empty.
 * It also forms the detail tag. loadDataFromServer requests a page under that tag, and onEvent
 * appends the returned users to the FriendsListAdapter when the event tag matches.
 */
package com.aldanor.detail_screens.dishprofile.friendslist;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;

import com.aldanor.AldaNor.R;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.RecyclerViewBaseVerticalWithProgressBarBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.DataFromServerProvider;

import java.util.ArrayList;

public class FriendsListWhoLikedThisDishFragment extends BaseRecyclerFragmentBinding<RecyclerViewBaseVerticalWithProgressBarBinding> {

    public static final String TAG = FriendsListWhoLikedThisDishFragment.class.getSimpleName();
    /**
     * Null until newInstance or startPreloadData sets it. While null, no request is sent and the
     * detail tag is null.
     */
    private String mDishId = null;

    public static FriendsListWhoLikedThisDishFragment newInstance(String id) {
        FriendsListWhoLikedThisDishFragment fragment = new FriendsListWhoLikedThisDishFragment();
        fragment.mDishId = id;
        return fragment;
    }

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        return new FriendsListAdapter(null, getDetailTag());
    }

    @Override
    public void loadDataFromServer() {
        if (mDishId != null) {
            DataFromServerProvider.getInstance().getUsersWhoLikesThisDish(mDishId, "FriendsListFragmentGetFriendsEvent", mPage, mPerPage, getDetailTag());
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.recycler_view_empty_support_vertical_with_progress_bar;
    }

    @Override
    public void startPreloadData() {
        if (mDishId == null) {
            // A fragment rebuilt without newInstance lacks this field, so the id is read from the
            // key that onPause writes.
            mDishId = getArguments().getString("SAVED_DISH_ID");
        }
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        // The tag carries the dish id, so results for another dish's list do not land here.
        if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
            switch (event.getName()) {
                case "FriendsListFragmentGetFriendsEvent":
                    ArrayList items = (ArrayList) event.getData();
                    // A null or empty page is dropped and the list stays as it is.
                    if (items != null && !items.isEmpty()) {
                        mAdapter.addItemsToDataList(items);
                    }
                    break;
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Removes the dialog title bar and lets a tap outside the dialog dismiss it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onPause() {
        getArguments().putString("SAVED_DISH_ID", mDishId);
        super.onPause();
    }

    @Override
    public String getDetailTag() {
        // Example: fragment tag X and dish id 42 give X42. An empty id gives null, like a missing
        // one.
        return (mDishId != null && !mDishId.isEmpty())? (getFragmentTag()+ mDishId) : null;
    }
}
