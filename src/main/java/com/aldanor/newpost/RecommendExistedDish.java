/*
 * Post form for recommending a dish that already exists. It reuses the shared post form, shows the
 * photo picker and sends the dish's closest venue as the post's venue.
 */
package com.aldanor.newpost;

import android.view.View;
import android.widget.LinearLayout;

import com.aldanor.R;
import com.aldanor.data.DataFromServerWithNameField;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.Venue;

public class RecommendExistedDish extends NewPostComplexActionFragment {

  public static RecommendExistedDish newInstance(DataFromServerWithNameField mCurSubject) {
    RecommendExistedDish instance = new RecommendExistedDish();
    instance.mCurSubject = mCurSubject;
    return instance;
  }

  @Override
  protected void setViewsData(final View root) {
    super.setViewsData(root);
    mHappening.setHint(R.string.new_post_say_something_about);

    LinearLayout photoLayout = (LinearLayout) root.findViewById(R.id.new_post_choose_photo_layout);
    photoLayout.setVisibility(View.VISIBLE);
    photoLayout.setOnClickListener(view -> startChoosePhotoDialog());
  }

  @Override
  public String getSubjectType() {
    return "Dish";
  }

  @Override
  public String getVenueId() {
    if (mCurSubject != null) {
      // mCurSubject is cast to Dish, so newInstance must be given a Dish; any other subject type
      // would throw ClassCastException here.
      Venue venue = ((Dish) mCurSubject).getClosest_venue();
      if (venue != null) {
        return venue.getId();
      }
    }
    return null;
  }

  @Override
  public String getVenueType() {
    // The venue type is set only when getVenueId would return an id, so the two are either both
    // null or both set.
    if (mCurSubject != null && ((Dish) mCurSubject).getClosest_venue() != null) {
      return ServerDataType.VENUE.toString();
    }
    return null;
  }
}
