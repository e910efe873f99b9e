/*
 * Drives the dish profile list. It fires several server requests tagged with this screen's detail
 * tag, and fills DishProfileVerticalAdapter as the matching events come back through onEvent.
 * Dish, venues, chef venues, reviews and friends who liked the dish arrive independently, so
 * editHeadPhoto recomputes the photo-editing flag whenever either venue list changes. onPause
 * saves the dish, the review and the first-load flag into the fragment arguments, and onStart
 * restores them. The photo-change hooks postToServer and setHeadImage both work from mAmazonUri.
 */
package com.aldanor.detail_screens.dishprofile;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;

import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.EventsSender;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.camera.BaseRecyclerFragmentChangePhoto;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.imagecf.ImageCF;
import com.aldanor.data.post.Post;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.dishprofile.friendslist.FriendsListWhoLikedThisDishFragment;
import com.aldanor.newpost.NewPostActivity;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Fragment showing the profile of a dish with its reviews, venues and friends who liked it.
 */

public class DishProfileFragment extends BaseRecyclerFragmentChangePhoto {

    public static final String TAG = DishProfileFragment.class.getSimpleName();

    // States
    private static final String SAVED_DISH = "SAVED_DISH";
    private static final String SAVED_FIRST_LOAD = "SAVED_FIRST_LOAD";
    private static final String SAVED_REVIEW = "SAVED_REVIEW";

    /**
     * Must be non-null before loadDataFromServer, getMainDataId or setHeadImage run, because they
     * use it without a null check.
     */
    private Dish mDish = null;
    /**
     * The review the screen was opened from, if any; it is saved across pause and used only by
     * sendEventToScene.
     */
    private Post mPost = null;
    /**
     * True until the first loadDataFromServer. It decides whether the full dish is fetched and
     * whether the like/save/share bar is hidden meanwhile.
     */
    private boolean mFirstLoad = true;
    /**
     * Venues serving the dish. They are requested only while this is null or empty.
     */
    private ArrayList<Venue> mVenues = null;
    /**
     * The signed-in chef's venues, taken from CoreData or fetched. They are used only to decide
     * whether the photo is editable.
     */
    private ArrayList<Venue> mChefVenues = null;

    /**
     * The factories set fields directly rather than arguments; onPause later copies them into the
     * arguments.
     */
    public static DishProfileFragment getInstance(Dish mDish) {
        DishProfileFragment fragment = new DishProfileFragment();

        fragment.mDish = mDish;
        return fragment;
    }

    public static DishProfileFragment getInstance(Dish mDish, Post mReview) {
        DishProfileFragment fragment = new DishProfileFragment();

        fragment.mDish = mDish;
        fragment.mPost = mReview;
        return fragment;
    }

    @Override
    public BaseRecyclerAdapterBinding<DataFromServer, BaseViewHolderBinding> initAdapter() {
        // No initial list is passed; review events add the items later.
        return new DishProfileVerticalAdapter(null, mDish, getDetailTag());
    }

    @Override
    public void loadDataFromServer() {
        // On the first load the progress alert is shown again below. Later loads remove it at
        // once, and review events remove it too.
        showProgressAlert();
        // Venues are requested as page 1 of up to 100, and only until a response has filled them.
        if ((mVenues == null) || mVenues.isEmpty()) {
            DataFromServerProvider.getInstance().getDishVenues(mDish.getId(), "DishProfileFragmentGetVenueEvent", 1, 100, getDetailTag());
        }

        // The first load hides the bar and fetches the full dish, whose event refills the bar.
        // Later loads show the bar straight away.
        if (mFirstLoad) {
            mFirstLoad = false;
            if (mAdapter != null) {
                ((DishProfileVerticalAdapter) mAdapter).setLikeSaveShareBarHolderVisible(false);
            }
            showProgressAlert();
            DataFromServerProvider.getInstance().getDishById(mDish.getId(), "DishProfileFragmentGetDishEvent", getDetailTag());
        } else {
            deleteProgressAlert();
            if (mAdapter != null) {
                ((DishProfileVerticalAdapter) mAdapter).setLikeSaveShareBarHolderVisible(true);
            }
        }
        // Reviews are fetched on every call with the base class's mPage and mPerPage, and each
        // page is appended in onEvent.
        DataFromServerProvider.getInstance().getDishReviews(mDish.getId(), "DishProfileFragmentGetDataDishEvent", mPage, mPerPage, getDetailTag());

        // For a signed-in chef, cached chef venues are used at once; otherwise they are fetched
        // and handled in onEvent. For anyone else, editHeadPhoto runs with mChefVenues as it
        // stands, and editing stays off while that is null or empty.
        if (CoreData.getInstance().getUserToken() != null && !CoreData.getInstance().getUserToken().isEmpty()
                && CoreData.getInstance().isChef()) {
            if (CoreData.getInstance().getChefVenues() != null && !CoreData.getInstance().getChefVenues().isEmpty()) {
                mChefVenues = CoreData.getInstance().getChefVenues();
                editHeadPhoto();
            } else {
                DataFromServerProvider.getInstance().getChefVenues(CoreData.getInstance().getChefUpdateId(), "DishProfileFragmentGetChefVenuesEvent", 1, 100, getDetailTag());
            }
        } else {
            editHeadPhoto();
        }
    }

    @Override
    public void refresh() {
        // Editing state is recomputed and associated content cleared here, because the dish
        // fetched below refills that content in its event.
        if (mAdapter != null) {
            editHeadPhoto();
            ((DishProfileVerticalAdapter) mAdapter).clearAssociatedContent();
        }
        if (mDish != null)
            DataFromServerProvider.getInstance().getDishById(mDish.getId(), "DishProfileFragmentGetDishEvent", getDetailTag());

        // Friends who liked the dish are fetched again on refresh, as well as in onStart.
        getFriends();

        super.refresh();
    }

    @Override
    public void onStart() {
        // Saved arguments fill only fields that are still null, so values set by getInstance win.
        if (mDish == null) {
            try {
                mDish = Parcels.unwrap(getArguments().getParcelable(SAVED_DISH));
            } catch (Exception w) {
                w.printStackTrace();
            }
        }
        if (mPost == null) {
            try {
                mPost = Parcels.unwrap(getArguments().getParcelable(SAVED_REVIEW));
            } catch (Exception w) {
                w.printStackTrace();
            }
        }
        // Defaults to true when nothing was saved, so the full dish is fetched.
        mFirstLoad = getArguments().getBoolean(SAVED_FIRST_LOAD, true);

        super.onStart();

        getFriends();
    }

    private void getFriends() {
        // Likers are requested only for a signed-in user whose Facebook access token is present
        // and not empty.
        if ((CoreData.getInstance().getUserToken() != null) && !CoreData.getInstance().getUserToken().isEmpty() &&
                CoreData.getInstance().getUser() != null && (CoreData.getInstance().getUser().getFacebook_access_token() != null) &&
                !CoreData.getInstance().getUser().getFacebook_access_token().isEmpty()) {
            getUsersLikedDish();
        }
    }

    private void getUsersLikedDish() {
        if (mDish != null) {
            // Asks for page 1 with 5 users; the reply arrives as a Pair handled in onEvent.
            DataFromServerProvider.getInstance().getUsersWhoLikesThisDishWithNumberOfFriends(mDish.getId(),
                    "DishProfileFragmentGetUsersLikedDishesEvent",
                    1, 5, true, getDetailTag());
        }
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);

        // The tag ties each response to this fragment's own requests, so events meant for other
        // screens are ignored.
        if (CFUtils.equalsData(event.getTag(), getDetailTag())) {

            switch (event.getName()) {
                case "DishProfileFragmentGetVenueEvent":
                    // The data is cast unchecked to an ArrayList<Venue>; a null list makes
                    // editHeadPhoto turn editing off.
                    mVenues = (ArrayList<Venue>) event.getData();
                    ((DishProfileVerticalAdapter) mAdapter).setChangedVenues(mVenues);
                    editHeadPhoto();
                    break;
                case "DishProfileFragmentGetChefVenuesEvent":
                    mChefVenues = (ArrayList<Venue>) event.getData();
                    // Cached in CoreData, so a later load of a dish profile skips this request.
                    CoreData.getInstance().setChefVenues(mChefVenues);
                    editHeadPhoto();
                    break;
                case "DishProfileFragmentGetDishEvent":
                    Dish newDish = (Dish) event.getData();
                    if (newDish != null) {
                        // The header and adapter dish change only when the old dish had an image
                        // that differs. If the old or new dish has no image, the header is not
                        // touched here.
                        if (mDish != null && mDish.getImage() != null && !mDish.getImage().equals(newDish.getImage())) {
                            ((DishProfileVerticalAdapter) mAdapter).setDish(newDish);
                            // Guards against a new dish with no image before getLarge is called.
                            if (newDish.getImage() != null)
                                ((DishProfileVerticalAdapter) mAdapter).setHeadImage(Uri.parse(newDish.getImage().getLarge()));
                            editHeadPhoto();
                        }

                        // mDish is replaced even when the header was left unchanged.
                        mDish = newDish;

                        // The bar update string is read before removeSaveLikeShareValues is
                        // called, and is passed to the adapter with the new dish.
                        String updateString = getUpdateSaveLikeShareBarString();

                        if (mDish != null) {
                            ((DishProfileVerticalAdapter) mAdapter).setDishLikeSave(mDish, updateString);
                            ((DishProfileVerticalAdapter) mAdapter).setAssociatedContent((ArrayList) mDish.getAssociated_content());
                        }
                        removeSaveLikeShareValues();
                    }
                    // Scrolls to the top after layout whether or not a dish came back; isAdded
                    // skips the scroll if the fragment was detached in the meantime.
                    mRecyclerView.post(() -> {
                        if (isAdded()) {
                            mRecyclerView.scrollToPosition(0);
                        }
                    });
                    break;
                case "DishProfileFragmentGetDataDishEvent":
                    ((DishProfileVerticalAdapter) mAdapter).addReviews((List<DataFromServer>) event.getData());
                    mAdapter.addItemsToDataList((ArrayList<DataFromServer>) event.getData());
                    deleteProgressAlert();
                    break;
                case "DishProfileFragmentAddReviewEvent":
                    invokeAddReview();
                    break;
                case "DishProfileFragmentGetUsersLikedDishesEvent":
                    // first is the friends count and second the user list; a missing or empty list
                    // adds nothing.
                    Pair<Integer, ArrayList> usersWithCountFriends = (Pair<Integer, ArrayList>) event.getData();
                    if ((usersWithCountFriends != null) &&
                            (usersWithCountFriends.second != null) && !usersWithCountFriends.second.isEmpty()) {
                        ((DishProfileVerticalAdapter) mAdapter).addFriendsLikes(usersWithCountFriends.second, usersWithCountFriends.first);
                    }
                    break;
                case "DishProfileFragmentUpdateFBDataEvent":
                    // Likers are fetched directly here, without the token check that getFriends
                    // makes.
                    deleteProgressAlert();
                    getUsersLikedDish();
                    break;
                case "DishProfileFragmentOpenFriendList":
                    FriendsListWhoLikedThisDishFragment.newInstance(mDish.getId()).show(getActivity().getSupportFragmentManager(), null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void postToServer() {
        if (mDish != null) {
            // Sends mAmazonUri as the dish's new image; nothing is sent while no dish is held.
            DataFromServerProvider.getInstance().postChangeDishImage("BaseRecyclerFragmentChangePhotoPostVenueImageEvent", mDish.getId(), mAmazonUri, getDetailTag());
        }
    }

    @Override
    protected void setHeadImage() {
        // A fresh image holds only the large url, so other sizes of the old image are not carried
        // over.
        ImageCF imageCF = new ImageCF();
        imageCF.setLarge(mAmazonUri);
        mDish.setImage(imageCF);
        ((DishProfileVerticalAdapter) mAdapter).setDish(mDish);
        ((DishProfileVerticalAdapter) mAdapter).setHeadImage(Uri.parse(mAmazonUri));
    }

    // The photo can be edited when the chef works at one of the dish venues.
    private void editHeadPhoto() {
        boolean editPhoto = false;
        // Editing stays off until both lists have arrived and are non-empty.
        if ((mChefVenues != null) && !mChefVenues.isEmpty() && (mVenues != null) && !mVenues.isEmpty()) {
            for (Venue mV : mChefVenues) {
                // Relies on Venue.equals. Example: chef venues [A, B] and dish venues [B, C] match
                // at B, so editing is turned on.
                if (mVenues.contains(mV)) {
                    editPhoto = true;
                    break;
                }
            }

        }
        ((DishProfileVerticalAdapter) mAdapter).setEditPhoto(editPhoto);
    }

    protected void invokeAddReview() {
        Intent addReviewIntent = new Intent(getActivity(), NewPostActivity.class);
        // The dish is passed Parceler-wrapped under this extras key.
        addReviewIntent.putExtra("com.aldanor.newpost.NewPostActivity.EXTRAS.DISH", Parcels.wrap(mDish));
        startActivity(addReviewIntent);
    }

    @Override
    public void onPause() {
        // Read back in onStart, which fills only the fields that are null at that point.
        getArguments().putParcelable(SAVED_DISH, Parcels.wrap(mDish));
        getArguments().putBoolean(SAVED_FIRST_LOAD, mFirstLoad);
        getArguments().putParcelable(SAVED_REVIEW, Parcels.wrap(mPost));
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //Explicitly clear the menu.
        if (menu != null) {
            menu.clear();
        }
    }

    @Override
    public String getMainDataId() {
        return String.valueOf(mDish.getId());
    }

    @Override
    public void updateMainData(DataFromServer data) {
        super.updateMainData(data);
        // Replaces mDish after the base class has handled the update.
        mDish = (Dish) data;
    }

    @Override
    public void updateSaveLikeError(DataFromServer data) {
        // The given dish replaces mDish, and the bar is redrawn from it.
        mDish = (Dish) data;
        mAdapter.updateSaveLikeShareBar(mDish);
    }

    @Override
    public void sendEventToScene() {
        // When the screen was opened from a review, that review is sent with the current dish set
        // on it; otherwise the dish itself is sent.
        if (mPost != null) {
            if (mDish != null) {
                mPost.setSubject_dish(mDish);
            }
            EventsSender.postEvent(new BaseEvent<>("GeneralListDataFragmentUpdateItemEvent", mPost));
        } else if (mDish != null) {
            EventsSender.postEvent(new BaseEvent<>("GeneralListDataFragmentUpdateItemEvent", mDish));
        }
    }
}
