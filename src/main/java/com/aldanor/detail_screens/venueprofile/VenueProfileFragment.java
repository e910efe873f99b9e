/*
 * Shows a venue's profile as a recycler list. It restores the venue, asks the backend for the
 * venue's chefs, a fresh copy of the venue and one page of its dishes, and fills the adapter as
 * tagged replies arrive in onEvent. Each request carries getDetailTag(), and events with any other
 * tag are ignored. A dish page fans out into one review request per dish, and each reply names the
 * list index of its dish. The same switch also opens web, map, dialer, email and add-review
 * screens. Venues flagged as Foursquare skip every backend load.
 */
package com.aldanor.detail_screens.venueprofile;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.RecyclerViewBaseVerticalWithProgressBarBinding;
import com.aldanor.CoreData;
import com.aldanor.EventsSender;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.camera.BaseRecyclerFragmentChangePhoto;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.dish.DishWithReview;
import com.aldanor.data.imagecf.ImageCF;
import com.aldanor.data.post.Post;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.venueprofile.venueaddreviewprofile.VenueAddReviewActivity;
import com.aldanor.map.CFMapActivity;
import com.aldanor.newpost.newdish.AddNewDishActivity;
import com.aldanor.webview.WebViewActivity;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.parceler.Parcels;

public class VenueProfileFragment extends BaseRecyclerFragmentChangePhoto<RecyclerViewBaseVerticalWithProgressBarBinding> {
    public static final String TAG = VenueProfileFragment.class.getSimpleName();
    /**
     * Set by getInstance or restored from the "SAVED_VENUE" argument in onStart, then replaced by
     * server copies in onEvent, updateMainData and updateSaveLikeError.
     */
    protected Venue mVenue;
    /**
     * Null or empty means the chefs still have to be requested; a non-empty list is reused by
     * setChefsGetDishes and checked to decide whether the signed-in chef belongs to this venue.
     */
    private ArrayList<Chef> mChefs = null;
    /**
     * Last dish page received; when it is non-empty, add-review opens the review screen instead of
     * add-dish, unless the venue is the user's own.
     */
    private ArrayList<Dish> mDishes = null;
    /**
     * One entry per dish, kept in dish order, so the position that comes back with each review
     * reply indexes the right dish.
     */
    private ArrayList<DishWithReview> mListDishWithReview;

    @Override
    public BaseRecyclerAdapterBinding<DataFromServer, BaseViewHolderBinding> initAdapter() {
        // The adapter starts empty; event handlers add rows later.
        return new VenueProfileAdapter(new ArrayList<DataFromServer>(), mVenue, getDetailTag());
    }

    @Override
    public void loadDataFromServer() {
        if (mVenue != null) {
            // Foursquare venues are not queried; the adapter is handed null instead of a page.
            if (!mVenue.isItIsFoursquare()) {
                showProgressAlert();
                // The reply comes back as "VenueProfileFragmentGetDataDishesEventEvent" and is
                // handled in onEvent.
                DataFromServerProvider.getInstance().getVenueDishes(mVenue.getId(), "VenueProfileFragmentGetDataDishesEventEvent", mPage, mPerPage, getDetailTag());
            } else {
                deleteProgressAlert();
                mAdapter.addItemsToDataList(null);
            }
        }
    }

    @Override
    public void onStart() {
        // Recreated fragments lose the field but keep their arguments, where onPause stores the
        // venue. If unwrapping throws, the trace is printed and mVenue stays null, so the loaders
        // below request nothing.
        if (mVenue == null) {
            try {
                mVenue = Parcels.unwrap(getArguments().getParcelable("SAVED_VENUE"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The restore runs before super.onStart(), so anything the base start triggers already
        // sees the venue.
        super.onStart();

        setChefsGetDishes();
    }

    /**
     * Hides the like/save/share bar, then, for backend venues, either requests chefs or hands the
     * cached list straight to the adapter, and asks for a fresh venue by id on every call.
     */
    protected void setChefsGetDishes() {
        if (mAdapter != null) {
            ((VenueProfileAdapter) (mAdapter)).setLikeSaveShareBarHolderVisible(false);
        }
        if (mVenue != null && !mVenue.isItIsFoursquare()) {
            if (mChefs == null || mChefs.isEmpty()) {
                DataFromServerProvider.getInstance().getVenueChefs(mVenue.getId(), "VenueProfileFragmentGetChefsEvent", mPage, mPerPage, getDetailTag());
            } else {
                deleteProgressAlert();
                ((VenueProfileAdapter) (mAdapter)).setAssociatedChefs(mChefs);
            }
            // Requested even when chefs are cached; the reply is handled under
            // "VenueProfileFragmentGetVenueById".
            DataFromServerProvider.getInstance().getVenueById(mVenue.getId(), "VenueProfileFragmentGetVenueById", getDetailTag());
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        refreshVenueData();
    }

    /**
     * Dropping mChefs before setChefsGetDishes forces a new chefs request instead of reusing the
     * cache.
     */
    protected void refreshVenueData() {
        if (mAdapter != null) {
            ((VenueProfileAdapter) (mAdapter)).clearAssociatedContent();
        }
        mChefs = null;
        setChefsGetDishes();
    }

    /**
     * Only this factory creates mListDishWithReview; an instance built without it gets the list
     * from getAdapterListData instead.
     */
    public static VenueProfileFragment getInstance(Venue venue) {
        VenueProfileFragment fragment = new VenueProfileFragment();
        fragment.mVenue = venue;
        fragment.mListDishWithReview = new ArrayList<>();
        return fragment;
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
            Intent intent;
            switch (event.getName()) {
                case "VenueProfileFragmentGetVenueById":
                    String text;
                    Venue newVenue = (Venue) event.getData();
                    // The bar text is read before mVenue may be replaced, and
                    // removeSaveLikeShareValues runs only after the adapter has used it.
                    text = getUpdateSaveLikeShareBarString();
                    if (mVenue != null && newVenue != null) {
                        // Any difference replaces the venue and reloads the header image. A fully
                        // equal copy still replaces it, without an image reload, when like/save
                        // state differs or the held venue has no associated content.
                        if (!mVenue.fullEquals(newVenue)) {
                            mVenue = newVenue;
                            ((VenueProfileAdapter) (mAdapter)).setImageView(mVenue);
                        } else if ((!mVenue.likeSavedEquals(newVenue)) ||
                                (mVenue.getAssociated_content() ==
                                        null) ||
                                mVenue.getAssociated_content().isEmpty()) {
                            mVenue = newVenue;
                        }
                    }

                    if (mVenue != null) {
                        ((VenueProfileAdapter) (mAdapter)).setVenueUpdateSaveButton(mVenue, text);
                        ((VenueProfileAdapter) (mAdapter)).setAssociatedContent((ArrayList) mVenue.getAssociated_content());
                    }
                    removeSaveLikeShareValues();
                    break;
                case "VenueProfileFragmentSendEmailEvent":
                    sendEmail();
                    break;
                case "VenueProfileFragmentWebEventOpenTable":
                case "VenueProfileFragmentWebEventWebsite":
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("com.aldanor.webview.extras.EXTRAS_URL", (String) event.getData());
                    intent.putExtra("com.aldanor.webview.extras.EXTRAS_TITLE", mVenue.getName().toUpperCase());
                    // The analytics event is chosen by which of the two event names arrived.
                    intent.putExtra("com.aldanor.webview.extras.EXTRAS_ANALYTIC_EVENT", (event.getName().equals("VenueProfileFragmentWebEventOpenTable")) ? ScreenAnalyticEvent.VENUE_OPENTABLE : ScreenAnalyticEvent.VENUE_WEBSITE);
                    startActivity(intent);
                    break;
                case "VenueProfileFragmentPhoneEvent":
                    Analytics.postScreenViewEvent(ScreenAnalyticEvent.VENUE_PHONE_NUMBER, getMainDataId());
                    intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only fills in the number in the dialer; the user still places
                    // the call.
                    intent.setData(Uri.parse("tel:" + event.getData()));
                    getActivity().startActivity(intent);
                    break;
                case "VenueProfileFragmentAddReviewEvent":
                    boolean itIsMyVenue = false;
                    // The venue counts as the user's own only if a non-empty token exists, the
                    // user is a chef, chefs are loaded and the list contains a Chef built with
                    // just the chef's update id, which depends on how Chef.equals compares.
                    if ((CoreData.getInstance().getUserToken() != null && !CoreData.getInstance().getUserToken().isEmpty()) &&
                            (CoreData.getInstance().isChef()) &&
                            ((mChefs != null) && (!mChefs.isEmpty()))) {
                        Chef chef = new Chef();
                        chef.setId(CoreData.getInstance().getChefUpdateId());
                        itIsMyVenue = mChefs.contains(chef);
                    }

                    startActivity(getAddDishIntent(itIsMyVenue));
                    break;
                case "VenueProfileFragmentGetDishReviewsEvent":
                    Pair<Integer, ArrayList<Post>> pair = (Pair<Integer, ArrayList<Post>>) event.getData();
                    ArrayList<Post> posts = pair.second;

                    // pair.first is the dish index sent with the request. Only the first post is
                    // used, since each request asks for page 1 of size 1. Rows are appended in the
                    // order replies are handled, not in dish order.
                    if (mListDishWithReview != null && !mListDishWithReview.isEmpty()) {
                        DishWithReview dwr = mListDishWithReview.get(pair.first);
                        if (posts != null && !posts.isEmpty()) {
                            dwr.setReview(posts.get(0));
                        }

                        mAdapter.getDataList().add(dwr);
                        mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);
                    }
                    break;
                case "VenueProfileFragmentGetDataDishesEventEvent":
                    // The dishes are stored on the venue too, then getAdapterListData sends one
                    // review request per dish.
                    mDishes = (ArrayList) event.getData();
                    mVenue.setDishes(mDishes);
                    getAdapterListData(mDishes);
                    break;
                case "VenueProfileFragmentGetChefsEvent":
                    mChefs = (ArrayList) event.getData();
                    ((VenueProfileAdapter) (mAdapter)).setAssociatedChefs(mChefs);
                    deleteProgressAlert();
                    break;
                case "VenueProfileFragmentMapEvent":
                    if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
                        intent = new Intent(getActivity(), CFMapActivity.class);
                        intent.putExtra("com.aldanor.map,cfmapactivity.extras.EXTRAS_LATLNG", (LatLng) event.getData());
                        intent.putExtra("com.aldanor.map,cfmapactivity.extras.EXTRAS_TITLE", mVenue.getName().toUpperCase());
                        intent.putExtra("com.aldanor.map,cfmapactivity.extras.EXTRAS_FOURSQUARE", mVenue.isItIsFoursquare());
                        startActivity(intent);

                    }
                    break;
            }
        }
    }

    /**
     * With 3 dishes and not the user's venue, the review screen opens. With no dishes, or for the
     * user's own venue, the add-dish screen opens, and the own-venue flag is added only in the
     * second case. Returns null when there is no venue.
     */
    protected Intent getAddDishIntent(boolean itIsMyVenue) {
        Intent intent = null;
        if (mVenue != null) {
            if (mDishes != null && !mDishes.isEmpty() && !itIsMyVenue) {
                intent = new Intent(getActivity(), VenueAddReviewActivity.class);
                intent.putExtra("com.aldanor.detail_screens.venueprofile.extras.VENUE", Parcels.wrap(mVenue));
            } else {
                intent = new Intent(getActivity(), AddNewDishActivity.class);
                intent.putExtra("com.aldanor.newpost.newreview.newreviewactivity.extras.VENUE", Parcels.wrap(mVenue));
                if (itIsMyVenue) {
                    intent.putExtra("com.aldanor.newpost.newreview.newreviewactivity.extras.IT_IS_MY_VENUE", true);
                }
            }
        }

        return intent;
    }

    @Override
    protected void postToServer() {
        if (mVenue != null) {
            // The uploaded image URL in mAmazonUri is sent with the venue id.
            DataFromServerProvider.getInstance().postChangeVenueImage("BaseRecyclerFragmentChangePhotoPostVenueImageEvent",
                    mVenue.getId(), mAmazonUri, getDetailTag());
        }
    }

    @Override
    protected void setHeadImage() {
        // Shows the uploaded URL as the venue's large image locally and pushes the changed venue
        // and header image to the adapter.
        ImageCF imageCF = new ImageCF();
        imageCF.setLarge(mAmazonUri);
        mVenue.setImage(imageCF);
        ((VenueProfileAdapter) (mAdapter)).setVenue(mVenue);
        ((VenueProfileAdapter) (mAdapter)).setHeadImage(Uri.parse(mAmazonUri));
    }

    /**
     * Builds an edit-suggestion email prefilled with the venue's name, address, hours, phone and
     * website, one field per line. It starts only if some app resolves ACTION_SENDTO.
     */
    private void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email_cf)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Edit Suggestion");
        intent.putExtra(Intent.EXTRA_TEXT, new StringBuilder()
                .append(sbStringAppend("Restaurant name:", mVenue.getName()))
                .append(sbStringAppend("Restaurant street address:", mVenue.getStreet_address()))
                .append(sbStringAppend("Restaurant zip:", mVenue.getMailing_zip()))
                .append(sbStringAppend("Restaurant city:", mVenue.getMailing_city()))
                .append(sbStringAppend("Restaurant state:", mVenue.getMailing_state()))
                .append(sbStringAppend("Restaurant hours:", mVenue.getFormatOpenHours().toString()))
                .append(sbStringAppend("Restaurant phone:", mVenue.getPhone_number()))
                .append(sbStringAppend("Restaurant website URL:", mVenue.getUrl()))
                .toString());

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private Spanned sbStringAppend(String text1, String text2) {
        // StringBuilder.append stores only the Spanned's text, so each field becomes a plain line,
        // with the break turned into a newline.
        return Html.fromHtml("<br>" + text1 + " " + text2 + "</br>", null, null);
    }

    private void getAdapterListData(ArrayList<Dish> dishes) {

        // The list is cleared rather than replaced, so every position refers to the current dish
        // page.
        if (mListDishWithReview != null) {
            mListDishWithReview.clear();
        } else {
            mListDishWithReview = new ArrayList<>();
        }

        if (dishes != null && !dishes.isEmpty()) {
            // Dishes [A, B] send requests with positions 0 and 1; the reply for 1 fills B's entry.
            for (int i = 0; i < dishes.size(); i++) {
                Dish dish = dishes.get(i);
                mListDishWithReview.add(new DishWithReview(dish, null));
                DataFromServerProvider.getInstance().getDishReviewsWithPosition(dish.getId(), "VenueProfileFragmentGetDishReviewsEvent", 1, 1, i, getDetailTag());
            }
        } else {
            // With no dishes, no review replies will arrive, so the progress alert is removed
            // here.
            deleteProgressAlert();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears every menu item instead of inflating one.
        if (menu != null)
            menu.clear();
    }

    @Override
    public void onPause() {
        // Writes the current venue into the arguments, which onStart reads back after recreation.
        getArguments().putParcelable("SAVED_VENUE", Parcels.wrap(mVenue));
        super.onPause();
    }

    @Override
    public String getMainDataId() {
        // Needs a non-null venue.
        return String.valueOf(mVenue.getId());
    }

    @Override
    public void updateMainData(DataFromServer mainData) {
        super.updateMainData(mainData);
        mVenue = (Venue) mainData;
    }

    @Override
    public void updateSaveLikeError(DataFromServer mainData) {
        // Takes the venue passed in and redraws the like/save/share bar from it.
        mVenue = (Venue) mainData;
        mAdapter.updateSaveLikeShareBar(mVenue);
    }

    @Override
    public void sendEventToScene() {
        // The event is sent without a tag, carrying the current venue.
        EventsSender.postEvent(new BaseEvent("GeneralListDataFragmentUpdateItemEvent", mVenue));
    }
}
