/*
 * Feeds a single vertical RecyclerView for a dish profile: a header row, an optional add-review
 * row, one row per review from the inherited data list, then an optional friends row and an
 * optional venues row. Row counts before and after the reviews live in two counters, and
 * getItemViewType and onBindViewHolder use them to map positions to row kinds and review indices.
 * The header holder is stored in mAssociatedContentBaseViewHolder when it is created. The public
 * setters then work on that stored holder directly to change photos, venues, review images and the
 * save/like/share bar. The nested holders read adapter fields such as mContext, mDish, mVenues and
 * mFriends rather than only their bound data.
 */
package com.aldanor.detail_screens.dishprofile;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.aldanor.AldaNor.databinding.DishProfileAddReviewBinding;
import com.aldanor.AldaNor.databinding.DishProfileFriendsBinding;
import com.aldanor.AldaNor.databinding.DishProfileFriendsItemBinding;
import com.aldanor.AldaNor.databinding.DishProfileHeaderBinding;
import com.aldanor.AldaNor.databinding.DishProfileReviewBinding;
import com.aldanor.AldaNor.databinding.DishProfileVenueCentredBinding;
import com.aldanor.AldaNor.databinding.DishProfileVenueRecyclerBinding;
import com.aldanor.AldaNor.databinding.MoreLayoutBinding;
import com.aldanor.CoreData;
import com.aldanor.association_content.detail_views_adapter.AssociatedContentBaseAdapter;
import com.aldanor.association_content.detail_views_adapter.AssociatedContentBaseViewHolder;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.MainDataForDetailActivity;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.imagecf.ImageCF;
import com.aldanor.data.post.Post;
import com.aldanor.data.user.User;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.detail_screens.OpenFullScreenClickHandler;
import com.aldanor.detail_screens.dishprofile.friendslist.OpenFriendsListOnClickHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DishProfileVerticalAdapter
        extends AssociatedContentBaseAdapter<BaseViewHolderBinding> {

    public static final String TAG = DishProfileVerticalAdapter.class.getSimpleName();

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int HEADER_VIEW_TYPE = 1;
    private static final int ADD_REVIEW_VIEW_TYPE = 2;
    private static final int REVIEW_VIEW_TYPE = 3;
    private static final int FRIENDS_VIEW_TYPE = 4;
    private static final int VENUE_VIEW_TYPE = 5;

    /**
     * Taken from the parent in onCreateViewHolder and used by the nested holders to inflate their
     * child layouts, so it is null until the first holder is created.
     */
    private Context mContext;
    private Dish mDish;
    private ArrayList<Venue> mVenues;
    /**
     * Rows placed before the reviews: always the header, plus the add-review row when the user is
     * a chef, giving a value of 1 or 2.
     */
    private int mAddedItemsBefore = 1;
    /**
     * Rows placed after the reviews: one each for friends and venues, at most two.
     */
    private int mAddedItemsAfter = 0;
    private boolean mHasFriends = false;
    private boolean mHasVenues;
    private int mFriendsLikesCount = 0;
    private ArrayList<User> mFriends = new ArrayList<>();
    /**
     * Remembered so the header can reapply the bar's visibility each time it is bound.
     */
    private boolean mSaveLikeShareBarVisible = false;

    public DishProfileVerticalAdapter(final List<DataFromServer> reviews,
                                      final Dish dish,
                                      final String fragmentTag) {
        super(reviews, fragmentTag);
        mDish = dish;
        // The cast assumes the dish stores its venues as an ArrayList.
        mVenues = (ArrayList<Venue>) mDish.getVenues();
        if (mVenues != null && !mVenues.isEmpty()) {
            mHasVenues = true;
            mAddedItemsAfter++;
        }
        // A chef gets the add-review row at position 1 from the start.
        if (CoreData.getInstance().isChef()) {
            mAddedItemsBefore++;
        }
    }

    /**
     * Enables the friends row only for a non-empty list; the trailing count grows only while it is
     * below two, so repeated calls cannot push it past the friends-plus-venues maximum.
     */
    public void addFriendsLikes(ArrayList<User> friends, int likes) {
        if (friends != null && friends.size() > 0) {
            mHasFriends = true;
            mFriendsLikesCount = likes;
            if (mAddedItemsAfter < 2) {
                mAddedItemsAfter++;

            }
            mFriends = friends;
            notifyDataSetChanged();
        }

    }

    /**
     * While editing, a chef loses the add-review row; outside editing, a chef regains it through
     * checkIsChef(); a non-chef always loses it. Each branch notifies only when the count actually
     * changes.
     */
    public void checkIsChef(boolean isEditing) {
        if (CoreData.getInstance().isChef()) {
            if (isEditing) {
                if (mAddedItemsBefore == 2) {
                    mAddedItemsBefore--;
                    notifyDataSetChanged();

                }
            } else {
                checkIsChef();
            }


        } else {
            if (mAddedItemsBefore == 2) {
                mAddedItemsBefore--;
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Restores the add-review row for a chef, and does nothing if it is already present.
     */
    public void checkIsChef() {
        if (CoreData.getInstance().isChef()) {
            if (mAddedItemsBefore < 2) {
                mAddedItemsBefore++;
                notifyDataSetChanged();
            }
        }

    }

    /**
     * The venues row is always the last position, so a first venue list inserts a row there and
     * later lists only refresh it. The header is then rebound because it also shows the dish's
     * venues. The header holder must already exist.
     */
    public void setChangedVenues(ArrayList<Venue> venues) {
        boolean rowAdded = !mHasVenues;
        if (rowAdded) {
            mHasVenues = true;
            mAddedItemsAfter++;
        }
        mVenues = venues;

        if (mDish != null) {
            mDish.setVenues(mVenues);

        }

        if (rowAdded) {
            notifyItemInserted(getItemCount() - 1);
        } else {
            notifyItemChanged(getItemCount() - 1);
        }
        ((HeaderViewHolder) mAssociatedContentBaseViewHolder).setVenue();
    }

    /**
     * Does nothing until the header holder exists, and the row layout is adjusted before the
     * header switches its photo controls.
     */
    public void setEditPhoto(boolean isEditing) {
        if (mAssociatedContentBaseViewHolder != null) {
            checkIsChef(isEditing);
            ((HeaderViewHolder) mAssociatedContentBaseViewHolder).setEditText(isEditing);
        }
    }

    public void setLikeSaveShareBarHolderVisible(boolean visible) {
        mSaveLikeShareBarVisible = visible;
        if (mAssociatedContentBaseViewHolder != null) {
            mAssociatedContentBaseViewHolder.setSaveLikeShareBarVisible(visible);
            mAssociatedContentBaseViewHolder.updateSaveLikeShareView(mDish);
        }
    }

    /**
     * An empty or null value only refreshes the bar from the new dish. "LIKE", "SAVE" or "SHARE"
     * trigger the matching send on the header holder. The bar is shown in every case afterwards.
     */
    public void setDishLikeSave(Dish dish, String value) {
        mDish = dish;
        if (value == null || value.isEmpty()) {
            mAssociatedContentBaseViewHolder.updateSaveLikeShareView(mDish);
        } else {

            if (value.equals("LIKE")) {
                mAssociatedContentBaseViewHolder.sendLike();
            }
            if (value.equals("SAVE")) {
                mAssociatedContentBaseViewHolder.sendSave();
            }
            if (value.equals("SHARE")) {
                mAssociatedContentBaseViewHolder.sendShare();
            }
        }
        mSaveLikeShareBarVisible = true;
        mAssociatedContentBaseViewHolder.setSaveLikeShareBarVisible(mSaveLikeShareBarVisible);
    }

    public void setDish(Dish dish) {
        mDish = dish;
    }

    @Override
    public BaseViewHolderBinding onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here for the nested holders, which inflate their own child views later.
        mContext = parent.getContext();

        BaseViewHolderBinding viewHolder = null;
        switch (viewType) {
            case HEADER_VIEW_TYPE: {
                DishProfileHeaderBinding binding = DishProfileHeaderBinding.inflate(LayoutInflater.from(mContext), parent, false);
                viewHolder = new HeaderViewHolder(binding.getRoot());
                // Kept so the adapter's public methods can reach the header after it is created.
                mAssociatedContentBaseViewHolder = (HeaderViewHolder) viewHolder;
                break;
            }
            case ADD_REVIEW_VIEW_TYPE: {
                DishProfileAddReviewBinding binding = DishProfileAddReviewBinding.inflate(LayoutInflater.from(mContext), parent, false);
                viewHolder = new AddReviewViewHolder(binding.getRoot());
                break;
            }
            case REVIEW_VIEW_TYPE: {
                DishProfileReviewBinding binding = DishProfileReviewBinding.inflate(LayoutInflater.from(mContext), parent, false);
                viewHolder = new ReviewViewHolder(binding.getRoot());
                break;
            }
            case FRIENDS_VIEW_TYPE: {
                DishProfileFriendsBinding binding = DishProfileFriendsBinding.inflate(LayoutInflater.from(mContext), parent, false);
                viewHolder = new FriendViewHolder(binding.getRoot());
                break;
            }
            case VENUE_VIEW_TYPE: {
                DishProfileVenueRecyclerBinding binding = DishProfileVenueRecyclerBinding.inflate(LayoutInflater.from(mContext), parent, false);
                viewHolder = new VenueViewHolder(binding.getRoot());
            }

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolderBinding holder, int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case HEADER_VIEW_TYPE: {
                holder.setData(mDish);
                break;
            }
            case ADD_REVIEW_VIEW_TYPE: {
                holder.setData(CoreData.getInstance().getUser());
                break;
            }
            case REVIEW_VIEW_TYPE: {
                if (mDataList != null) {
                    // Reviews are offset by the leading rows: with a chef header and add-review
                    // row, position 2 reads mDataList index 0.
                    holder.setData(mDataList.get(position - mAddedItemsBefore));
                }
                // Called for every bound review row, so the base adapter sees how far the list has
                // scrolled.
                loadMore(position);
                break;
            }
            case FRIENDS_VIEW_TYPE: {
                holder.setData(mFriends);
                break;
            }
            case VENUE_VIEW_TYPE: {
                holder.setData(mVenues);
            }
        }
    }

    /**
     * Trailing rows are checked before the positional ones. The row before last is the friends row
     * when there are both friends and venues. The last row is the venues row if venues exist,
     * otherwise the friends row.
     */
    @Override
    public int getItemViewType(int position) {

        // Example: a chef, three reviews, friends and venues give a count of 3 + 2 + 2 = 7.
        // Position 5 is friends, 6 is venues, 0 is the header, 1 is add-review and 2 to 4 are
        // reviews.
        if (position == getItemCount() - 2 && mHasFriends && mHasVenues) {
            return FRIENDS_VIEW_TYPE;
        } else {
            if (position == getItemCount() - 1) {
                if (mHasVenues) {
                    return VENUE_VIEW_TYPE;
                }

                if (mHasFriends) {
                    return FRIENDS_VIEW_TYPE;
                }

            }
            int type;
            switch (position) {
                case 0: {
                    type = HEADER_VIEW_TYPE;
                    break;
                }
                case 1: {
                    // Position 1 is the add-review row only when two leading rows are counted;
                    // otherwise it is already the first review.
                    if (mAddedItemsBefore == 2) {
                        type = ADD_REVIEW_VIEW_TYPE;

                    } else {
                        type = REVIEW_VIEW_TYPE;
                    }
                    break;
                }
                default: {
                    type = REVIEW_VIEW_TYPE;
                }
            }

            return type;
        }
    }

    @Override
    public int getItemCount() {
        // Total rows: the reviews held by the base adapter plus the leading and trailing rows.
        return super.getItemCount() + mAddedItemsBefore + mAddedItemsAfter;
    }


    /**
     * Casts the stored header holder, so it must already have been created.
     */
    public void setHeadImage(Uri imageUri) {
        ((HeaderViewHolder) mAssociatedContentBaseViewHolder).setImage(imageUri);
    }


    /**
     * New reviews go into the list, and their images are also appended to the header's image
     * pager; an empty or null batch leaves the pager alone.
     */
    public void addReviews(List<DataFromServer> reviews) {
        addItemsToDataList(reviews);
        if (!CFUtils.isNullOrEmpty(reviews)) {
            ((HeaderViewHolder) mAssociatedContentBaseViewHolder).addReviewImages(reviews);
        }
    }

    @Override
    public void updateSaveLikeShareBar(DataFromServer dataFromServer) {
        // Assumes the incoming data is a Dish.
        mDish = (Dish) dataFromServer;
        mAssociatedContentBaseViewHolder.updateSaveLikeShareView(mDish);
    }

    /**
     * The header also takes part in the shared save/like/share behaviour of the base holder, which
     * receives the fragment tag and the two event names.
     */
    public class HeaderViewHolder extends AssociatedContentBaseViewHolder<DishProfileHeaderBinding, Dish> {

        private final DishImagesHeaderViewPagerAdapter mImagesAdapter;

        public HeaderViewHolder(View itemView) {
            super(itemView, mFragmentTag, "BaseFragmentRecommendedEvent", "BaseFragmentBookmarkedEvent");

            // The pager starts with the dish itself as a single image source when a dish is set,
            // and review images are appended later through addReviewImages.
            mImagesAdapter = new DishImagesHeaderViewPagerAdapter(getBinding().pageIndicator, new OpenFullScreenClickHandler(mFragmentTag));
            Optional.ofNullable(mDish)
                    .map((Function<Dish, List>) Collections::singletonList)
                    .ifPresent(mImagesAdapter::addImages);

            getBinding().dishImagesViewPager.setAdapter(mImagesAdapter);
            getBinding().pageIndicator.setViewPager(getBinding().dishImagesViewPager);
        }

        @Override
        public void setData(Dish data) {
            super.setData(data);
            // Reapplied on every bind so a recycled header keeps the bar state set through the
            // adapter.
            setSaveLikeShareBarVisible(mSaveLikeShareBarVisible);

            if (data != null) {
                getBinding().setDish(data);
                // Handlers are bound together with the dish so the layout's photo and venue taps
                // reach the current fragment.
                getBinding().setChangePhotoHandler(new ChefEventsOnClickHandler(mFragmentTag));
                getBinding().setOnVenueClickHandler(new OpenDetailScreenClickHandler(mFragmentTag));
                setVenue();

            }
        }

        /**
         * In edit mode a dish with a non-empty large image shows the pager and the edit button. A
         * dish without one hides the pager and offers the add-photo button instead. Leaving edit
         * mode shows the pager and hides both buttons.
         */
        public void setEditText(boolean isEnabled) {
            if (isEnabled) {
                if (mDish != null && mDish.getImage() != null) {
                    final String largeImage = mDish.getImage().getLarge();
                    if (largeImage == null || largeImage.isEmpty()) {
                        getBinding().editPhoto.setVisibility(View.GONE);
                        getBinding().dishImagesViewPager.setVisibility(View.GONE);
                        getBinding().addPhoto.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().addPhoto.setVisibility(View.GONE);
                        getBinding().editPhoto.setVisibility(View.VISIBLE);
                        getBinding().dishImagesViewPager.setVisibility(View.VISIBLE);
                    }
                } else {
                    getBinding().editPhoto.setVisibility(View.GONE);
                    getBinding().dishImagesViewPager.setVisibility(View.GONE);
                    getBinding().addPhoto.setVisibility(View.VISIBLE);
                }
            } else {
                getBinding().dishImagesViewPager.setVisibility(View.VISIBLE);
                getBinding().editPhoto.setVisibility(View.GONE);
                getBinding().addPhoto.setVisibility(View.GONE);
            }

        }


        /**
         * Writes the picked image's URI string into the dish's large image and rebinds the header
         * so the layout shows it; both photo buttons are hidden first.
         */
        public void setImage(Uri imageUri) {
            getBinding().addPhoto.setVisibility(View.GONE);
            getBinding().editPhoto.setVisibility(View.GONE);

            if (mDish != null) {

                ImageCF imageCF = mDish.getImage();
                // The dish must already carry an image object, since only its large field is
                // replaced.
                imageCF.setLarge(imageUri.toString());
                mDish.setImage(imageCF);
                getBinding().setDish(mDish);

                mDish.getReviews();

            }
        }

        /**
         * Rebinding the whole dish is how venue changes reach the header layout.
         */
        public void setVenue() {


            getBinding().setDish(mDish);

        }


        @Override
        protected String getAdKeywords() {
            // No keywords are given when no dish is set.
            return mDish != null ? mDish.getAd_keywords() : null;
        }

        public void addReviewImages(List<? extends MainDataForDetailActivity> data) {
            mImagesAdapter.addImages(data);
        }
    }

    public class VenueViewHolder extends BaseViewHolderBinding<DishProfileVenueRecyclerBinding, List<Venue>> {

        public VenueViewHolder(View view) {
            super(view);
        }

        @Override
        public void setData(List<Venue> data) {

            // Two or more venues fill a horizontal list built from the adapter's mVenues. Exactly
            // one venue replaces the holder's content with a single centred card. A null or empty
            // list leaves the row as it was.
            if (data != null && data.size() > 1) {

                getBinding().dishVenueRecycler.setVisibility(View.VISIBLE);


                BaseRecyclerAdapterBinding.setHorizontalLayoutManager(mContext, getBinding().dishVenueRecycler, new DishProfileVenueAdapter(mVenues, mFragmentTag));
            } else if (data != null && data.size() == 1) {
                getBinding().dishVenueRecycler.setVisibility(View.GONE);
                // Cleared first so rebinding does not stack a second centred card.
                getBinding().recyclerHolder.removeAllViews();
                DishProfileVenueCentredBinding binding = DishProfileVenueCentredBinding.inflate(LayoutInflater.from(mContext), getBinding().recyclerHolder, false);
                binding.setVenue(data.get(0));
                binding.setClickhandler(new OpenDetailScreenClickHandler(mFragmentTag));
                getBinding().recyclerHolder.addView(binding.getRoot());


            }
        }
    }

    public class FriendViewHolder extends BaseViewHolderBinding<DishProfileFriendsBinding, List<User>> {


        public FriendViewHolder(View view) {
            super(view);
        }

        @Override
        public void setData(List<User> data) {
            // The row stays as it was when no dish is set or the list is null or empty; otherwise
            // the container is cleared before rebuilding.
            if (mDish != null && data != null && !data.isEmpty()) {
                getBinding().friendsContainer.removeAllViews();
                getBinding().setLikes(String.valueOf(mFriendsLikesCount));
                int count;
                try {
                    // Removes the first null entry, if any; a list that refuses removal logs the
                    // error and rendering continues.
                    data.remove(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Five or more friends give six loop steps: five avatars plus a "more" tile. For
                // example, eight friends show five avatars and the tile, while three friends show
                // three avatars. The smaller branch reads mFriends, which is the list bound here.
                if (data.size() >= 5) {
                    count = 6;

                } else {
                    count = mFriends.size();
                }

                for (int i = 0; i < count; i++) {

                    if (i < 5) {
                        User friend = data.get(i);

                        if (friend != null) {
                            DishProfileFriendsItemBinding binding = DishProfileFriendsItemBinding.inflate(LayoutInflater.from(mContext), getBinding().friendsContainer, false);
                            binding.setUser(friend);
                            binding.setClickHandler(new OpenDetailScreenClickHandler(mFragmentTag));
                            getBinding().friendsContainer.addView(binding.getRoot());
                        }
                    } else {
                        // The sixth slot opens the full friends list instead of showing another
                        // avatar.
                        MoreLayoutBinding binding = MoreLayoutBinding.inflate(LayoutInflater.from(mContext), getBinding().friendsContainer, false);
                        binding.setClickHandler(new OpenFriendsListOnClickHandler(mFragmentTag));
                        getBinding().friendsContainer.addView(binding.getRoot());
                    }
                }
            }
        }


    }

    public class ReviewViewHolder extends BaseViewHolderBinding<DishProfileReviewBinding, Post> {


        public ReviewViewHolder(View view) {
            super(view);
        }

        @Override
        public void setData(Post data) {
            // A review is shown only when it has a chef; otherwise the row keeps its earlier
            // content.
            if (data != null) {
                Chef chef = data.getChef();
                if (chef != null) {
                    getBinding().setChef(chef);
                    getBinding().setPost(data);
                    getBinding().setClickHandler(new OpenDetailScreenClickHandler(mFragmentTag));
                }
            }
        }
    }

    public class AddReviewViewHolder extends BaseViewHolderBinding<DishProfileAddReviewBinding, User> {


        public AddReviewViewHolder(View view) {
            super(view);
        }

        @Override
        public void setData(User data) {
            // Binds the current user, as passed in from onBindViewHolder, with the chef click
            // handler that opens review creation.
            if (data != null) {
                getBinding().setUser(data);
                getBinding().setClickHandler(new ChefEventsOnClickHandler(mFragmentTag));

            }
        }
    }
}
