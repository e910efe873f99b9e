/*
 * Runs the add-dish form: the user enters a dish name, optionally picks a photo for a fixed venue,
 * and postToServer decides what happens next. An existing dish goes straight to the new-post
 * screen. A new dish is handled in one of two ways. When a review is required, it is passed on as
 * an unsent NewDishRequest. Otherwise it is created on the server first, and the result comes back
 * as the NewReviewFragmentGetNewDishEvent handled in onEvent. applyResults is the shared exit: it
 * fills in a fallback image and starts NewPostActivity. Venue and dish are copied into the
 * arguments bundle on pause, and the venue is read back on start.
 */
package com.aldanor.newpost.newdish;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.EventsSender;
import com.aldanor.R;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.imagecf.ImageCF;
import com.aldanor.data.venue.Venue;
import com.aldanor.newpost.NewPostActivity;
import com.aldanor.newpost.NewPostFragment;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.parceler.Parcels;

import timber.log.Timber;

public class AddNewDishFragment extends NewPostFragment {
    public static final String TAG = AddNewDishFragment.class.getSimpleName();


    private final static  String SAVED_VENUE = "SAVED_VENUE";
    private final static  String SAVED_DISH = "SAVED_DISH";
    private EditText mDishNameEdit;

    /**
     * When true, the post button reads as add-review, and a new dish is not sent to the server
     * from this screen.
     */
    private boolean mRequireAddReview;


    TextView mVenueName;
    TextView mVenueAddress;
    TextView mVenueSecondCopy;
    private Venue mVenue;
    private Dish mDish;

    /**
     * Sets fields directly instead of through arguments, so the values live only in this instance
     * until onPause copies them into the arguments.
     */
    public static AddNewDishFragment newInstance(Venue venue, Dish dish) {

        AddNewDishFragment fragmentAux = new AddNewDishFragment();
        fragmentAux.mVenue = venue;
        fragmentAux.mDish = dish;

        return fragmentAux;
    }

    public static AddNewDishFragment newInstance(Venue venue, Dish dish, boolean requireAddReview) {

        AddNewDishFragment fragmentAux = new AddNewDishFragment();
        fragmentAux.mVenue = venue;
        fragmentAux.mDish = dish;
        fragmentAux.mRequireAddReview = requireAddReview;
        return fragmentAux;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_dish;
    }

    /**
     * Called by the activity right after creating the fragment. Setting mImageAlreadyCroped lets
     * setViewsData display the file through setCameraImage.
     */
    public void setImageFromPost(String imagePath)
    {
        setFile(new File(imagePath));
        setFileUri(Uri.fromFile(getFile()));
        mImageAlreadyCroped = true;
    }

    /**
     * Put information of the dish in the screen of the post
     *
     * @param view root view

     */
    @Override
    protected void setViewsData(View view) {

        LinearLayout vatlavlaMapLayout = (LinearLayout)view.findViewById(R.id.popup_edit_post_dish_vatlava_map_layout);
        vatlavlaMapLayout.setVisibility(View.GONE);

        if(mRequireAddReview) {
            mPost.setText(getResources().getString(R.string.dish_map_add_review_button));
        } else {
            mPost.setText(getResources().getString(R.string.pop_up_dish_button_add));
        }

        mPost.setEnabled(true);

        mVenueName = (TextView)view.findViewById(R.id.popup_edit_post_venue_name);
        mVenueAddress = (TextView)view.findViewById(R.id.popup_edit_post_venue_address);
        mVenueSecondCopy = (TextView)view.findViewById(R.id.popup_edit_post_venue_second_copy);
        mDishNameEdit = (EditText)view.findViewById(R.id.popup_edit_post_dish_name);

        TextView mPostChars = (TextView) view.findViewById(R.id.popup_edit_post_counter);
        // Counts characters typed into the dish name against a limit of 250 and shows the count in
        // the counter view.
        mDishNameEdit.addTextChangedListener(CFViewManager.getCountCharactersWatcher(250,mPostChars));

        // The image is shown only when a file URI is set and it is already cropped, as with a path
        // handed in by setImageFromPost.
        if (getFileUri() != null && mImageAlreadyCroped) {
            setCameraImage();
        }

        LinearLayout photoLayout = (LinearLayout)view.findViewById(R.id.new_dish_camera_layout);

        photoLayout.setVisibility(View.VISIBLE);

        photoLayout.setOnClickListener(v -> {
            startChoosePhotoDialog();
        });


    }

    @Override
    protected void setCameraImage() {
        super.setCameraImage();
        // Picasso loads the file asynchronously and shows the empty-state dish drawable both while
        // loading and if loading fails.
        Picasso.with(getActivity()).load(getFileUri())
                .placeholder(R.drawable.ic_dish_empty_state)
                .error(R.drawable.ic_dish_empty_state)
                .into(mImageView);
    }

    @Override
    public void onStart() {
        // If the instance was created without a venue, it falls back to the venue that onPause
        // stored in the arguments.
        if (this.mVenue == null) {
            this.mVenue = Parcels.unwrap(getArguments().getParcelable(SAVED_VENUE));
        }
        if( this.mVenue != null) {
            mVenueName.setText(mVenue.getName());
            mVenueAddress.setText(mVenue.getAddressSingleLine());
            mVenueSecondCopy.setText(mVenue.getSecondCopy());
        }

        mDishNameEdit.setVisibility(View.VISIBLE);
        mImageView.setClickable(true);
        super.onStart();
    }

    @Override protected String getBucketName() {
        return getResources().getString(R.string.dish_bucket);
    }


    /**
     * Call this method if data entered is OK and we can upload the image and create the dish.
     *
     * @param imageUri reference of the photo
     */
    @Override
    protected void postToServer(String imageUri) {

        // There are three outcomes. With no dish and a review required, a request is built
        // locally. With no dish and no review required, the server is asked to create the dish and
        // the reply event is awaited. With an existing dish, the flow goes straight on.
        if(mDish == null)
        {
            if(mRequireAddReview) {
                applyResults(NewDishRequest.builder()
                        .dishName(CFViewManager.getStringTextFromEditText(mDishNameEdit))
                        .imageUri(imageUri)
                        .venueId(mVenue.getId())
                        .build());
            } else {
                // The event name passed here must match the case in onEvent; otherwise the created
                // dish would never be picked up.
                DataFromServerProvider.getInstance().postAddNewDish("NewReviewFragmentGetNewDishEvent", mVenue.getId(), CFViewManager.getStringTextFromEditText(mDishNameEdit), imageUri);
            }
        }else
        {
            applyResults(null);
        }
    }

    /**
     * Opens the new post screen with the dish, building it from the request when one is given.
     *
     * @param newDish request for a dish not yet created, or null to use the current dish
     */
    protected void applyResults(NewDishRequest newDish) {

        deleteProgressAlert();

        // A request produces a Dish holding only its name. The venue id and image URI stay in the
        // request, which is sent as its own extra.
        if(newDish != null) {
            mDish = new Dish();
            mDish.setName(newDish.dishName);
        }

        // mDish is null here only when this was called with null and no dish had been set.
        if(mDish == null)
        {
            Timber.e("Dish cannot be null");
            getActivity().finish();
        } else {
            Intent intentAux = new Intent(getContext(), NewPostActivity.class);
            // When the dish has no medium image, mUri fills both the medium and large sizes, so
            // the next screen receives an image reference.
            if(mDish.getImage() == null || mDish.getImage().getMedium() == null) {
                ImageCF imageCF = new ImageCF();
                imageCF.setMedium(mUri);
                imageCF.setLarge(mUri);
                mDish.setImage(imageCF);
            }

            intentAux.putExtra("com.aldanor.newpost.NewPostActivity.EXTRAS.DISH", Parcels.wrap(mDish));
            // The request extra is null except on the review-required path.
            intentAux.putExtra("com.aldanor.newpost.NewPostActivity.EXTRAS.DISH.REQUEST", Parcels.wrap(newDish));
            intentAux.putExtra("com.aldanor.newpost.NewPostActivity.EXTRAS.EXTRAS_IS_NEW_DISH",true);
            getActivity().finish();
            startActivity(intentAux);
        }

    }

    @Override
    protected boolean canPost() {
        // Posting is allowed as soon as the trimmed-or-raw name text returned by CFViewManager is
        // non-empty.
        return !CFViewManager.getStringTextFromEditText(mDishNameEdit).isEmpty();
    }

    @Override
    protected void successFinish() {

        // Posts the refresh event 50 ms later through a Handler on the current thread's looper
        // rather than immediately.
        new Handler().postDelayed(() -> {
            EventsSender.postEvent(new BaseEvent<>("VenueAddReviewFragmentStartRefreshEvent", null));
        }, 50L);


        getActivity().finish();
    }

    @Override
    protected void postAgain() {
        // Clears the form fields, photo and dish back to their empty state before closing the
        // activity.
        mNewPost = null;
        mChangedPhoto = false;
        mImageView.setImageResource(R.drawable.ic_dish_empty_state);

        mDishNameEdit.setText("");
        mUri = null;
        mDish = null;

        getActivity().finish();
    }

    // Consumer - Producer Events ****************************************
    // ******************************************************************
    @Override
    public void onDestroy() {

        /*
        Ask the venue screen to refresh
          */
        successFinish();
        // successFinish runs on every destroy, so the venue screen is asked to refresh whether or
        // not anything was posted.
        super.onDestroy();
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);

        switch (event.getName()) {

            case "NewReviewFragmentGetNewDishEvent":

                // The event data is the Dish created by the server, or null when creation failed.
                mDish = (Dish) event.getData();

                if (mDish != null) {
                    // Attaches the current venue as the dish's closest venue before handing the
                    // dish on.
                    mDish.setClosest_venue(mVenue);

                    applyResults(null);
                } else {
                    deleteProgressAlert();
                    showErrorAlert();
                }

                break;

            default:
                break;
        }
    }

    // Lifecycle **************************************
    // **********************************************

    @Override
    public void onPause() {
        /*
         Saves data of the view before closing the dialog
          */
        this.getArguments().putParcelable(SAVED_VENUE,Parcels.wrap(mVenue));
        // Writing into the arguments bundle makes the values part of the fragment's saved state,
        // and onStart reads the venue back from there.
        this.getArguments().putParcelable(SAVED_DISH,Parcels.wrap(mDish));

        super.onPause();
    }

    @Override public String getMainDataId() {
        // Supplies the chef post id from the shared CoreData singleton as this screen's main data
        // id.
        return CoreData.getInstance().getChefPostId();
    }
}
