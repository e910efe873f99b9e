/*
 * Binds a Post whose isReview flag is true, using the review item layout. The factory sends
 * reviews here and all other posts to PostViewHolder. A null post only reaches the base holder and
 * leaves the binding's post unchanged.
 */
package com.aldanor.home.common.holders;

import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.databinding.SceneReviewItemBinding;
import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.home.common.GeneralListDataViewHolder;

public class ReviewViewHolder extends GeneralListDataViewHolder<SceneReviewItemBinding, Post> {

    public ReviewViewHolder(final View itemView, final String tag, final boolean showTag) {
        super(itemView, tag, showTag);
        getBinding().setClickHandler(new OpenDetailScreenClickHandler(getFragmentTag()));
        getBinding().setShowTag(showTag());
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
