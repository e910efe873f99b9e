/*
 * Reuses the invite-friends adapter as a plain paged list of users. Every row reports view type 1,
 * so all rows use one layout, and each bind goes on to the base class's loadMore.
 */
package com.aldanor.detail_screens.dishprofile.friendslist;

import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.user.User;
import com.aldanor.invitefriends.InviteFriendsAdapter;

import java.util.List;

public class FriendsListAdapter extends InviteFriendsAdapter {

    public FriendsListAdapter(List<User> list, String tag) {
        super(list, tag);
        mAddedItems = 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolderBinding holder, int position) {
        super.onBindViewHolder(holder, position);
        loadMore(position);
    }
}
