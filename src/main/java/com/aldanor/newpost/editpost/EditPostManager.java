/*
 * Shared helper for the edit-post fragments. It holds the post being edited, fills the form with
 * its image and text, and keeps it in the fragment arguments across pauses. It also sends the
 * update using values the fragment supplies. The host calls setViewsData when building views,
 * onPause when pausing, and putToServer in place of creating a new post.
 */
package com.aldanor.newpost.editpost;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.aldanor.R;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.post.Post;
import com.aldanor.newpost.NewPostComplexActionFragment;

import org.parceler.Parcels;

public class EditPostManager {

  private Post mOriginalPost = null;

  public EditPostManager() {

  }

  public EditPostManager(Post originalPost) {
    mOriginalPost = originalPost;
  }

  public void restorePostManager(Bundle bundle) {
    // This reads only when the field is empty, so a post passed to the constructor is never
    // replaced by the saved copy.
    if(mOriginalPost == null) {
      mOriginalPost = (Post) Parcels.unwrap(bundle.getParcelable("SAVED_ORIGINAL_POST"));
    }
  }


  public void setViewsData(Bundle bundle, ImageView imageView, EditText happening) {
    if(mOriginalPost == null) {
      mOriginalPost = (Post) Parcels.unwrap(bundle.getParcelable("SAVED_ORIGINAL_POST"));
    }
    if(mOriginalPost != null) {
      // The image view is made visible only for a non-empty medium image URL; otherwise its
      // visibility stays as it was.
      if (mOriginalPost.getImage() != null) {
        String img = mOriginalPost.getImage().getMedium();
        if (img != null && !img.isEmpty()) {
          CFViewManager.setImage(imageView.getContext(), img, imageView, R.drawable.ic_no_image, true);
          imageView.setVisibility(View.VISIBLE);
        }
      }
      happening.setText(mOriginalPost.getBody());
    }
  }

  public void onPause(Bundle bundle) {
    bundle.putParcelable("SAVED_ORIGINAL_POST", Parcels.wrap(mOriginalPost));
  }


  public void putToServer(String image, NewPostComplexActionFragment fragment) {
    // mOriginalPost must be set by now. Its id picks the post the server updates, while the body,
    // image, venue and subject come from the fragment's current state.
    DataFromServerProvider.getInstance().putPostChef("NewPostFragmentGetPostAnswerEvent",
                                                     mOriginalPost.getId(),
                                                     fragment.getPostBody(),
                                                     image,
                                                     fragment.getVenueId(),
                                                     fragment.getVenueType(),
                                                     fragment.getSubjectId(),
                                                     fragment.getSubjectType(),
                                                     fragment.getFragmentTag());
  }




}
