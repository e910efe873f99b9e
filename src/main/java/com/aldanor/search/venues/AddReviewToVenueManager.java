/*
 * Routes a user who wants to review a venue to the right screen. A Venue is checked against the
 * chef's venues held in CoreData. If that list is not loaded yet, a load is requested, and
 * startNextScreen must be called later with getVenue once it arrives. A FoursquareVenue goes
 * straight to the add-review screen. A dish set through setDish skips the dish picker and is
 * passed to the add-review screen.
 */
package com.aldanor.search.venues;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.aldanor.CoreData;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.FoursquareVenue;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.venueprofile.venueaddreviewprofile.VenueAddReviewActivity;
import com.aldanor.newpost.newdish.AddNewDishActivity;

import java.util.ArrayList;

import org.parceler.Parcels;

public class AddReviewToVenueManager {

    /**
     * Holds the last venue given to addReview so a caller can resume the flow after chef venues
     * load.
     */
    private Venue mVenue = null;
    private Dish mDish = null;

    public Venue getVenue() {
        return mVenue;
    }

    public void setVenue(Venue venue) {
        this.mVenue = venue;
    }

    public void setDish(Dish dish) {
        mDish = dish;
    }

    public void addReview(DataFromServer dataFromServer, String cityId, BaseFragment fragment, Activity activity, boolean itIsMyVenue) {
        if (null != dataFromServer) {
            if(dataFromServer instanceof Venue) {
                mVenue = (Venue) dataFromServer;
                // With chef venues loaded the screen is chosen now; otherwise progress shows and
                // page 1 of up to 100 chef venues is requested, and nothing here waits for the
                // result.
                if (null != CoreData.getInstance().getChefVenues() && !CoreData.getInstance().getChefVenues().isEmpty()) {
                    startNextScreen(mVenue, fragment, activity, itIsMyVenue);
                } else {
                    if (null != fragment) {
                        fragment.showProgressAlert();
                    }
                    DataFromServerProvider.getInstance().getChefVenues(CoreData.getInstance().getChefUpdateId(), cityId, 1, 100, null);
                }
            }
            else if(dataFromServer instanceof FoursquareVenue) {
                mVenue = ((FoursquareVenue)dataFromServer).getVenue();
                // Foursquare venues always open add-review without the own-venue flag.
                startAddReview(mVenue, false, activity);
            }
        } else {
            // Null input only shows a toast; no screen opens.
            Toast.makeText(activity, "Restaurant not found", Toast.LENGTH_LONG).show();
        }
    }


    public void startNextScreen(Venue venue, BaseFragment fragment, Activity activity, boolean itIsMyVenue) {
        if (null != fragment) {
            // Removes the progress shown while chef venues were loading.
            fragment.deleteProgressAlert();
        }
        // A venue in the chef's own list opens add-review marked as the user's venue.
        if (null != CoreData.getInstance().getChefVenues() && !CoreData.getInstance().getChefVenues().isEmpty() && CoreData.getInstance().getChefVenues().contains(venue)) {
           startAddReview(venue, true, activity);
        } else {
            ArrayList<Dish> dishList = (ArrayList) venue.getDishes();
            // A dish list with any null entry is dropped whole and written back as null on the
            // venue.
            if(dishList != null && dishList.contains(null)) {
                dishList = null;
            }
            venue.setDishes(dishList);
            // Example: a venue with dishes [d1, d2] and no preset dish opens the dish picker; the
            // same venue with a preset dish, or with no dishes, opens add-review directly.
            if(dishList == null || dishList.isEmpty() || mDish != null) {
                startAddReview(venue, false, activity);
            }
            else {
                startChooseDish(venue, activity);
            }
        }
    }

    private void startChooseDish(Venue venue, Activity activity) {
        Intent intent = new Intent(activity, VenueAddReviewActivity.class);
        intent.putExtra("com.aldanor.detail_screens.venueprofile.extras.VENUE", Parcels.wrap(venue));
        activity.startActivity(intent);
    }

    private void startAddReview(Venue venue, boolean itIsMyVenue, Activity activity) {
        Intent intent = new Intent(activity, AddNewDishActivity.class);
        intent.putExtra("com.aldanor.newpost.newreview.newreviewactivity.extras.VENUE", Parcels.wrap(venue));
        // When the venue is not the user's, the extra is left out rather than set to false.
        if (itIsMyVenue) {
            intent.putExtra("com.aldanor.newpost.newreview.newreviewactivity.extras.IT_IS_MY_VENUE", itIsMyVenue);
        }
        // The preset dish goes with the venue, both wrapped with Parceler.
        if (mDish != null) {
            intent.putExtra("com.aldanor.newpost.newreview.newreviewactivity.extras.DISH", Parcels.wrap(mDish));
        }
        activity.startActivity(intent);
    }
}
