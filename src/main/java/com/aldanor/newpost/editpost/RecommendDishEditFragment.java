/*
 * Edit form for a dish recommendation. It reuses the existing-dish form and relabels the post
 * button, and EditPostManager fills, saves and updates the original post.
 */
package com.aldanor.newpost.editpost;

import android.view.View;

import com.aldanor.R;
import com.aldanor.data.post.Post;
import com.aldanor.newpost.RecommendExistedDish;

public class RecommendDishEditFragment extends RecommendExistedDish {

  private EditPostManager mEditPostManager;

  public static RecommendDishEditFragment newInstance(Post originalPost) {

    RecommendDishEditFragment instance = new RecommendDishEditFragment();
    instance.mCurSubject = originalPost.getSubject();
    instance.mEditPostManager = new EditPostManager(originalPost);
    return instance;
  }

  @Override
  protected void setViewsData(final View root) {
    super.setViewsData(root);
    mPost.setText(getResources().getString(R.string.edit_post));

    // A null manager means the fragment was recreated without newInstance, so the original post is
    // restored from the arguments saved in onPause.
    if(mEditPostManager == null) {
      mEditPostManager = new EditPostManager();
      mEditPostManager.restorePostManager(getArguments());
    }
    mEditPostManager.setViewsData(getArguments(), mImageView, mHappening);

  }

  @Override
  public void onPause() {
    mEditPostManager.onPause(getArguments());
    super.onPause();
  }

  @Override
  protected void postToServer(String image) {
    mEditPostManager.putToServer(image, this);
  }

}
