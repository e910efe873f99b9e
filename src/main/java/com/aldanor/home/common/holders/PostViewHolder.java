/*
 * Binds a post that is not a review into the new post item layout. Tag visibility and the click
 * handler are set at construction, and each non-null post is handed to the binding.
 */
package com.aldanor.home.common.holders;

import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.databinding.SceneNewPostItemBinding;
import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.home.common.GeneralListDataViewHolder;

public class PostViewHolder extends GeneralListDataViewHolder<SceneNewPostItemBinding, Post> {

    public PostViewHolder(final View itemView, final String tag, final boolean showTag) {
        super(itemView, tag, showTag);
        getBinding().setShowTag(showTag());
        getBinding().setClickHandler(new OpenDetailScreenClickHandler(getFragmentTag()));
    }

    @Override
    public void setData(@Nullable final Post data) {
        super.setData(data);

        if (data == null) {
            return;
        }

        getBinding().setPost(data);
    }
}
