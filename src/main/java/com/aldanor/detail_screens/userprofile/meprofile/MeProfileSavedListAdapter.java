/*
 * List adapter for the signed-in user's saved lists. It takes that user from CoreData at
 * construction and hides the advert view in type-1 holders. It also supplies its own empty-list
 * text.
 */
package com.aldanor.detail_screens.userprofile.meprofile;

import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.R;
import com.aldanor.CoreData;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.ShareObject;
import com.aldanor.detail_screens.userprofile.UserProfileSaveListAdapter;

import java.util.List;

public class MeProfileSavedListAdapter extends UserProfileSaveListAdapter {

    public MeProfileSavedListAdapter(List<ShareObject> shareObjectList, String fragmentTag) {
        // The user is read once here; a later change in CoreData does not reach this adapter.
        super(CoreData.getInstance().getUser(), shareObjectList, fragmentTag);
    }

    @Override
    public BaseViewHolderBinding onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolderBinding baseViewHolder = super.onCreateViewHolder(parent, viewType);
        switch (viewType) {
            // For type 1, any advert view is hidden after the base class has built the holder.
            case 1:
                if (mAdvertView != null) {
                    mAdvertView.setVisibility(View.GONE);
                }
                break;
        }
        return baseViewHolder;
    }

    @Override
    protected String getEmptyListText() {
        return mContext.getResources().getString(R.string.me_profile_saved_list_empty);
    }

}
