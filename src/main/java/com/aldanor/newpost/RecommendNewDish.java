/*
 * Post form for recommending a dish that does not exist on the server yet. Posting takes two
 * steps: postToServer sends a create-dish request tagged with an event name and keeps the image
 * aside. Then onEvent gets the created dish, makes it the subject and runs the normal post. The
 * pending dish request is saved into the fragment arguments in onPause and read back in onStart.
 */
package com.aldanor.newpost;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.aldanor.BaseEvent;
import com.aldanor.R;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServerWithNameField;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.Venue;
import com.aldanor.newpost.newdish.NewDishRequest;

import org.parceler.Parcels;

public class RecommendNewDish extends NewPostComplexActionFragment {


  /**
   * This is the dish still to be created. It is nulled once the server returns it, so later
   * postToServer calls take the normal post path.
   */
  protected NewDishRequest mDishToCreate;
  /**
   * Holds the image argument between the dish request and its reply, because the post is sent only
   * after the reply arrives.
   */
  private String mPendingReviewImageUrl;


  public static RecommendNewDish newInstance(Dish curSubject, NewDishRequest dishToCreate) {
    RecommendNewDish instance = new RecommendNewDish();
    instance.mCurSubject = curSubject;
    instance.mDishToCreate = dishToCreate;
    return instance;
  }


  @Override
  protected void setViewsData(final View root) {
    super.setViewsData(root);
    mHappening.setHint(R.string.new_post_say_something_about);
    TextView reuseImageMessage = (TextView) root.findViewById(R.id.new_post_reuse_image_message_tv);
    reuseImageMessage.setVisibility(View.GONE);
    // Removing the listener stops the image from opening the photo chooser; restoreImage fills it
    // from the dish instead.
    mImageView.setOnClickListener(null);
  }

  @Override
  public void onStart() {
    super.onStart();

    // It is read back only when the field is empty, as after the fragment is recreated without
    // newInstance.
    if(mDishToCreate == null) {
      mDishToCreate = (NewDishRequest) Parcels.unwrap(getArguments().getParcelable("SAVED_DISH_TO_CREATE"));
    }

  }

  @Override
  public void onPause() {
    getArguments().putParcelable("SAVED_DISH_TO_CREATE", Parcels.wrap(mDishToCreate));
    super.onPause();
  }


  // The dish is created on the server first; the post follows once the dish is returned.
  @Override
  protected void postToServer(String image) {
    // A null mNewPost with a pending dish means the dish must be created first; any other state
    // posts directly.
    if (mNewPost == null && mDishToCreate != null) {
      DataFromServerProvider.getInstance().postAddNewDish("RecommendNewDish.CREATE_PENDING_DISH", mDishToCreate.getVenueId(), mDishToCreate.getDishName(), mDishToCreate.getImageUri());
      mPendingReviewImageUrl = image;
    } else {
      super.postToServer(image);
    }
  }

  @Override
  public void onEvent(@NonNull BaseEvent event) {
    super.onEvent(event);
    switch (event.getName()) {
      case "RecommendNewDish.CREATE_PENDING_DISH": {
        mDishToCreate = null;
        mCurSubject = (DataFromServerWithNameField) event.getData();
        // Calling super skips this class's override, which would otherwise start another dish
        // request.
        super.postToServer(mPendingReviewImageUrl);
        break;
      }
    }
  }

  @Override
  protected void restoreImage() {

    String uri = null;
    if (mCurSubject != null && ((Dish) mCurSubject).getImage() != null) {
      uri = ((Dish) mCurSubject).getImage().getMedium();
    }
    if (uri != null && !uri.isEmpty()) {
      this.mUri = uri;
      CFViewManager.setImage(getActivity(), mUri, mImageView, R.drawable.ic_no_image, true);
      mImageView.setVisibility(View.VISIBLE);
    } else {
      mImageView.setVisibility(View.GONE);
    }
  }

  @Override
  protected void postToSocial() {
    super.postToSocial();
  }

  @Override
  public String getSubjectType() {
    return "Dish";
  }

  @Override
  public String getVenueId() {
    if (mCurSubject != null) {
      Venue venue = ((Dish) mCurSubject).getClosest_venue();
      if (venue != null) {
        return venue.getId();
      }
    }
    return null;
  }

  @Override
  public String getVenueType() {
    if (mCurSubject != null && ((Dish) mCurSubject).getClosest_venue() != null) {
      return ServerDataType.VENUE.toString();
    }
    return null;
  }

}
