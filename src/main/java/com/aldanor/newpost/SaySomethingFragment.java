/*
 * General post form where the user may pick a photo and a venue. The venue picker starts a search
 * activity for a result, and the venue it returns becomes the subject. That subject's id and
 * concrete class supply the venue id and type sent with the post.
 */
package com.aldanor.newpost;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.aldanor.R;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.venue.FoursquareVenue;
import com.aldanor.data.venue.Venue;
import com.aldanor.search.venues.SearchVenuesActivity;

import org.parceler.Parcels;

public class SaySomethingFragment extends NewPostComplexActionFragment {

  @Override
  protected void setViewsData(final View root) {
    super.setViewsData(root);

    LinearLayout photoLayout = (LinearLayout) root.findViewById(R.id.new_post_choose_photo_layout);
    photoLayout.setVisibility(View.VISIBLE);
    photoLayout.setOnClickListener(view -> startChoosePhotoDialog());

    LinearLayout venueLayout = (LinearLayout) root.findViewById(R.id.new_post_search_venues_layout);
    venueLayout.setVisibility(View.VISIBLE);
    venueLayout.setOnClickListener(view -> invokeVenueSearchActivity());
  }

  @Override
  protected int getSubjectTitleRes() {
    return R.string.new_post_pick_a_venue;
  }

  @Override
  protected int getSubjectIconRes() {
    return R.drawable.ic_restaurant_gray38dp;
  }

  @Override
  public String getSubjectType() {
    return "Venue";
  }


  private void invokeVenueSearchActivity() {

    Intent intent = new Intent(getActivity(), SearchVenuesActivity.class);
    // The request code 4000 must match the case in onActivityResult, which is how the returned
    // venue is recognised.
    startActivityForResult(intent, 4000);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 4000:
        // A null Intent, as when the search closes without a choice, leaves the current subject
        // unchanged.
        if (data != null) {
          Venue venue = Parcels.unwrap(data.getExtras().getParcelable(
              "NewPostComplexActionFragmentCHOSENVENUE"));
          addOrReplaceSubject(venue);
        }
        break;
    }

  }

  @Override
  public String getVenueId() {
    // Here the subject is the venue itself, so its own id is the venue id.
    return (mCurSubject != null ? mCurSubject.getId() : null);
  }

  @Override
  public String getVenueType() {
     if(mCurSubject != null) {
       // This compares the exact class, not instanceof: any other subclass matches neither branch
       // and gives null.
       if(mCurSubject.getClass().equals(Venue.class)) {
         return ServerDataType.VENUE.toString();
       } else if(mCurSubject.getClass().equals(FoursquareVenue.class)) {
         return ServerDataType.FOURSQUARE_VENUE.toString();
       }
     }
    return null;
  }

}
