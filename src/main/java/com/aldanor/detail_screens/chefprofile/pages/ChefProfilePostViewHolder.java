package com.aldanor.detail_screens.chefprofile.pages;

import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.databinding.ChefProfilePostItemBinding;
import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.home.common.GeneralListDataViewHolder;

/**
 * A post on the chef profile's posts page. The binding shows the edit view only on posts of the
 * signed-in chef.
 */
public class ChefProfilePostViewHolder extends GeneralListDataViewHolder<ChefProfilePostItemBinding, Post> {

    public ChefProfilePostViewHolder(final View itemView, final String tag, final boolean showTag) {
        super(itemView, tag, showTag);
        getBinding().setClickHandler(new OpenDetailScreenClickHandler(getFragmentTag()));
    }

    @Override
    public void setData(@Nullable final Post data) {
        super.setData(data);

        // Null data keeps the previously bound post.
        if (data == null) {
            return;
        }

        getBinding().setPost(data);
    }
}
