/*
 * Recycler adapter for the profile screen. Position 0 is a header showing the user together with
 * an ad view. Each later position shows one saved list from the data list, shifted by one.
 * Saved-list rows post clicks under the event name the fragment handles, tagged with the adapter's
 * fragment tag.
 */
package com.aldanor.detail_screens.userprofile;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.databinding.MeProfileBinding;
import com.aldanor.AldaNor.databinding.MeProfileSavedListsItemBinding;
import com.aldanor.GdcAdvertViewHolder;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.ShareObject;
import com.aldanor.data.user.User;

import java.util.List;

public class UserProfileSaveListAdapter extends BaseRecyclerAdapterBinding<ShareObject, BaseViewHolderBinding> {

    final static int ITEM_VIEW_TYPE_HEADER = 1;
    final static int ITEM_VIEW_TYPE_DATA = 2;

    protected Context mContext;

    /**
     * The ad view taken from the most recently created header holder.
     */
    protected View mAdvertView;

    protected User mUser;

    public UserProfileSaveListAdapter(User user, List<ShareObject> dataList, String fragmentTag) {
        super(dataList, fragmentTag);
        mUser = user;
    }

    /**
     * Redraws only the header row; saved-list rows are not touched.
     */
    public void setUser(User user) {
        mUser = user;
        notifyItemChanged(0);
    }

    @Override
    public BaseViewHolderBinding onCreateViewHolder(final ViewGroup parent, int viewType) {
        mContext = parent.getContext();

        switch (viewType) {
            case ITEM_VIEW_TYPE_HEADER:
                HeaderViewHolder holder = new HeaderViewHolder(
                        MeProfileBinding.inflate(LayoutInflater.from(mContext), parent, false).getRoot());

                mAdvertView = holder.getPublisherAdView();

                return holder;
            default:
                // This event name must match EVENT_CLICK_SAVEDLIST in UserProfileFragment, or
                // clicks are ignored there.
                return new SavedListsViewHolder(MeProfileSavedListsItemBinding.inflate(LayoutInflater.from(mContext), parent, false).getRoot(), "MeProfileFragmentClickListEvent", mFragmentTag);
        }
    }

    @Override
    protected int getHeaderItems() {
        return 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolderBinding holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_VIEW_TYPE_HEADER:
                holder.setData(mUser);
                break;
            case ITEM_VIEW_TYPE_DATA:
                if (mDataList != null) {
                    // Position 1 maps to data index 0 because of the header row; with a null list
                    // nothing is bound.
                    holder.setData(mDataList.get(position - 1));
                }
                break;
            default:
                break;
        }
        // Every bound position, the header included, is passed on to loadMore.
        loadMore(position);
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return ITEM_VIEW_TYPE_HEADER;

            default:
                return ITEM_VIEW_TYPE_DATA;
        }
    }


    public class HeaderViewHolder extends GdcAdvertViewHolder<MeProfileBinding, User> {
        public HeaderViewHolder(View itemView) {
            super(itemView, UserProfileSaveListAdapter.this.mFragmentTag, null, null);
        }

        @Override
        public void setData(@Nullable User user) {
            if (user != null) {
                getBinding().setUser(user);

                // With no lists yet, the header hides the liked-dishes section and shows the
                // empty-list message instead.
                if (mDataList == null || mDataList.isEmpty()) {
                    getBinding().dishLiked.setVisibility(View.GONE);
                    getBinding().emptyDishList.setText(getEmptyListText());
                    getBinding().emptyDishList.setVisibility(View.VISIBLE);
                } else {
                    getBinding().dishLiked.setVisibility(View.VISIBLE);
                    getBinding().emptyDishList.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected String getAdKeywords() {
            // Keywords come from the adapter's current user, so a later setUser changes them.
            return UserProfileSaveListAdapter.this.mUser != null
                    ? UserProfileSaveListAdapter.this.mUser.getAd_keywords() : null;
        }
    }


    protected String getEmptyListText(){
        // Uppercases the first name; for example, "Ana" gives "LISTS ANA CREATED LIVE HERE".
        return "LISTS " + mUser.getFirst_name().toUpperCase() + " CREATED LIVE HERE";
    }

    @Override
    public int getItemCount() {
        // One extra row for the header at position 0.
        return super.getItemCount() + 1;
    }


}
