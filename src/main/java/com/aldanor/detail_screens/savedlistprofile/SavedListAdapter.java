/*
 * Recycler adapter for a saved list's screen. Position 0 is a header for the list's owner, and
 * each later position shows one saved item, offset by that single header row. getItemViewType maps
 * each item's concrete data class to a view type, but onCreateViewHolder only separates the header
 * from the rest, so all items share SavedListBaseViewHolder. The header shows a chef when one was
 * given and a user otherwise. setList swaps the list shown there and redraws only row 0.
 */
package com.aldanor.detail_screens.savedlistprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.SavedListHeaderChefBinding;
import com.aldanor.AldaNor.databinding.SavedListHeaderUserBinding;
import com.aldanor.AldaNor.databinding.SavedListItemBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.guide.Guide;
import com.aldanor.data.post.Post;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.data.savedList.SavedListData;
import com.aldanor.data.story.Story;
import com.aldanor.data.user.User;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

import java.util.List;

public class SavedListAdapter extends BaseRecyclerAdapterBinding<SavedListData, BaseViewHolderBinding> {

    private Context mContext;
    private User mUser = null;
    private Chef mChef = null;
    private SavedList mSavedList;

    public SavedListAdapter(SavedList savedList, User user, Chef chef, List<SavedListData> items, String tag) {
        super(items, tag);
        mSavedList = savedList;
        mUser = user;
        mChef = chef;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // position 0 is the header
        if(position == 0) {
            type = 0;
        } else {
            // Example: with one header row, position 3 reads item 2. Types are 0 for the header, 1
            // Story, 5 Dish or review Post, 2 other Post, 3 video, 4 Guide, 6 Chef and 7 anything
            // else.
            SavedListData data = mDataList.get(position - getHeaderItems());
            DataFromServer savedListData = data.getData();
            // Classes are compared exactly, so a subclass of any listed type falls through to 7.
            Class object = savedListData.getClass();
            if(object.equals(Story.class)) type = 1;
            else if(object.equals(Dish.class)
                    || (object.equals(Post.class)
                    && ((Post) savedListData).isReview())) {
                // A review post is rewritten in place to show as its subject dish, and the post
                // slot is cleared. This happens each time the type is asked, including from
                // onBindViewHolder.
                if(object.equals(Post.class)) {
                    data.setDish(((Post) savedListData).getSubject_dish());
                    data.setPost(null);
                }
                type = 5;
            }
            else if(object.equals(Post.class)) type = 2;
            else if(object.equals(CFBrightcoveVideo.class)) type = 3;
            else if(object.equals(Guide.class)) type = 4;
            else if(object.equals(Chef.class)) type = 6;
            else type = 7;
        }
        return type;
    }

    @Override
    public BaseViewHolderBinding onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolderBinding vh;
        mContext = parent.getContext();
        LayoutInflater.from(mContext).inflate(R.layout.saved_list_item, parent, false);
        switch (viewType) {
            case 0:
                // The choice depends on mChef alone, so when both owners are set the chef header
                // wins.
                if (mChef != null) {
                    SavedListHeaderChefBinding chef = SavedListHeaderChefBinding.inflate(LayoutInflater.from(mContext), parent, false);
                    vh = new HeaderChefViewHolder(chef.getRoot());
                } else {
                    SavedListHeaderUserBinding user = SavedListHeaderUserBinding.inflate(LayoutInflater.from(mContext), parent, false);
                    vh = new HeaderUserViewHolder(user.getRoot());
                }
                break;
            default:
                SavedListItemBinding feed = SavedListItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
                vh = new SavedListBaseViewHolder(feed.getRoot(), mFragmentTag);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseViewHolderBinding holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // Headers ignore the passed object and read the owner and mSavedList from the
                // adapter fields.
                holder.setData(null);
                break;
            default:
                holder.setData(mDataList.get(position - getHeaderItems()));
                break;
        }
        // Runs for every bound position, the header included.
        loadMore(position);
    }

    public void setList(SavedList list) {
        mSavedList = list;
        notifyItemChanged(0);
    }

    public class HeaderUserViewHolder extends BaseViewHolderBinding<SavedListHeaderUserBinding, User> {
        public HeaderUserViewHolder(View view) {
            super(view);
        }

        @Override
        public void setData(User object) {
            // Binds nothing when there is no user. The list is bound only if present.
            if(mUser != null) {
                getBinding().setUser(mUser);
                if(mSavedList != null) {
                    getBinding().setSavedList(mSavedList);
                }
                getBinding().setClickHandler(new OpenDetailScreenClickHandler(SavedListAdapter.this.mFragmentTag));
            }
        }
    }

    public class HeaderChefViewHolder extends BaseViewHolderBinding<SavedListHeaderChefBinding, Chef> {
        public HeaderChefViewHolder(View view) {
            super(view);
        }

        @Override
        public void setData(Chef object) {
            // Binds nothing when there is no chef. The list is bound only if present.
            if(mChef != null) {
                getBinding().setChef(mChef);
                if(mSavedList != null) {
                    getBinding().setSavedList(mSavedList);
                }
                getBinding().setClickHandler(new OpenDetailScreenClickHandler(SavedListAdapter.this.mFragmentTag));
            }
        }
    }

    @Override
    protected int getHeaderItems() {
        return 1;
    }

    /**
     * Counts the header row on top of the base count, which matches the offset used in
     * getItemViewType and onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + getHeaderItems();
    }
}
