/*
 * Shows a list of users below one fixed header row. Position zero is always the header and every
 * later position p shows the user at index p minus mAddedItems, so the item count is the base
 * count plus one. The header's view holder is kept so the screen can later switch its copy text
 * through setUpdateHeader.
 */
package com.aldanor.invitefriends;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.databinding.FriendsHeaderBinding;
import com.aldanor.AldaNor.databinding.FriendsItemBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.user.User;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

import java.util.List;

public class InviteFriendsAdapter extends BaseRecyclerAdapterBinding<User, BaseViewHolderBinding> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Assigned in onCreateViewHolder for the header type; setUpdateHeader uses it, so it must be
     * called after the header row has been created.
     */
    private HeaderViewHolder mHeaderViewHolder;

    /**
     * Number of rows placed before the users, used both to shift positions into list indexes and
     * to grow the item count.
     */
    protected int mAddedItems = 1;

    public InviteFriendsAdapter(List<User> dataList, String fragmentTag) {
        super(dataList, fragmentTag);
        mAddedItems = 1;
        this.mFragmentTag = fragmentTag;
    }

    @Override
    public BaseViewHolderBinding onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolderBinding viewHolder = null;
        ViewDataBinding pairDataBinding;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                pairDataBinding = FriendsHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                mHeaderViewHolder = new HeaderViewHolder(pairDataBinding.getRoot());
                viewHolder = mHeaderViewHolder;
                break;
            case VIEW_TYPE_ITEM:
                pairDataBinding = FriendsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new ViewHolder(pairDataBinding.getRoot());
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolderBinding holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            // The header takes no data; its setData reads the adapter's list directly.
            holder.setData(null);
        } else {
            if (mDataList != null) {
                // With three users the count is four, and position 3 binds mDataList.get(2).
                holder.setData(mDataList.get(position - mAddedItems));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = VIEW_TYPE_ITEM;
        switch (position) {
            case 0:
                viewType = VIEW_TYPE_HEADER;
                break;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + mAddedItems;
    }

    public class HeaderViewHolder extends BaseViewHolderBinding<FriendsHeaderBinding, Object> {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            getBinding().setClickHandler(new InviteFriendsClickHandler());
        }

        /**
         * The empty-friends copy is hidden when the list holds users and shown otherwise;
         * friendsCopy is left as it is.
         */
        @Override
        public void setData(Object data) {
            if (isFaceBookLogin()) {
                getBinding().emptyFriendsCopy.setVisibility(View.GONE);
            } else {
                getBinding().emptyFriendsCopy.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Shows exactly one of the two copies: the friends text when isUpdate is true, the
         * empty-friends text otherwise.
         */
        public void updateHeader(boolean isUpdate) {
            if (isUpdate) {
                getBinding().friendsCopy.setVisibility(View.VISIBLE);
                getBinding().emptyFriendsCopy.setVisibility(View.GONE);
            } else {
                getBinding().friendsCopy.setVisibility(View.GONE);
                getBinding().emptyFriendsCopy.setVisibility(View.VISIBLE);
            }
        }

        private boolean isFaceBookLogin() {
            return mDataList != null && !mDataList.isEmpty();
        }
    }

    public class ViewHolder extends BaseViewHolderBinding<FriendsItemBinding, User> {

        public ViewHolder(View itemView) {
            super(itemView);
            // Each row's click handler carries the fragment tag given to the adapter.
            getBinding().setClickHandler(new OpenDetailScreenClickHandler(mFragmentTag));
        }

        @Override
        public void setData(@Nullable final User user) {
            // A null user leaves the row's previous binding in place.
            if (user != null) {
                getBinding().setUser(user);
            }
        }
    }

    public void setUpdateHeader(boolean isUpdate) {
        mHeaderViewHolder.updateHeader(isUpdate);
    }
}
