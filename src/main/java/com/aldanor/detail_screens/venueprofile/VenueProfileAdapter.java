/*
 * Recycler adapter for a venue profile: a header at position 0, then one row per dish with its
 * review. The header holder is kept in mAssociatedContentBaseViewHolder. The venue setters, the
 * image setters and the save/like/share bar all act on that holder, so it must have been created
 * first. The header always draws from mVenue, which setVenue and the other venue setters replace.
 * Binding a dish row also calls loadMore.
 */
package com.aldanor.detail_screens.venueprofile;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.ChefReviewItemBinding;
import com.aldanor.AldaNor.databinding.VenueProfileHeaderBinding;
import com.aldanor.CoreData;
import com.aldanor.association_content.detail_views_adapter.AssociatedContentBaseAdapter;
import com.aldanor.association_content.detail_views_adapter.AssociatedContentBaseViewHolder;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.dish.DishWithReview;
import com.aldanor.data.imagecf.ImageCF;
import com.aldanor.data.post.Post;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.detail_screens.OpenFullScreenClickHandler;

import java.util.ArrayList;
import java.util.List;

public class VenueProfileAdapter extends AssociatedContentBaseAdapter<BaseViewHolderBinding> {

    /**
     * Only one header is created per adapter, at position 0.
     */
    private static final int HEADER_TYPE = 1;
    private static final int DISH_TYPE = 2;

    /**
     * Chefs tied to this venue; the header uses them to decide whether the signed-in chef may
     * edit.
     */
    private ArrayList<DataFromServer> mChefs;

    private Venue mVenue;
    private Context mContext;
    /**
     * Kept so a header bound later picks up the last visibility request.
     */
    private boolean mSaveLikeShareBarVisible = false;


    public VenueProfileAdapter(List<DataFromServer> list, Venue venue, String fragmentTag) {
        super(list, fragmentTag);
        mVenue = venue;
    }

    @Override
    public BaseViewHolderBinding onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here so the header can load a typeface when it binds.
        mContext = parent.getContext();
        BaseViewHolderBinding baseViewHolderBinding = null;
        switch (viewType) {
            case HEADER_TYPE:
                VenueProfileHeaderBinding venueProfileHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.venue_profile_header, parent, false);
                // Stored for the setters below, which cast it to HeaderViewHolder.
                mAssociatedContentBaseViewHolder = new HeaderViewHolder(venueProfileHeaderBinding.getRoot());
                baseViewHolderBinding = mAssociatedContentBaseViewHolder;
                break;
            case DISH_TYPE:
                ChefReviewItemBinding chefReviewItemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.chef_review_item, parent, false);
                baseViewHolderBinding = new DishViewHolder(chefReviewItemBinding.getRoot());
                break;
        }

        return baseViewHolderBinding;
    }

    @Override
    public void onBindViewHolder(BaseViewHolderBinding holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case HEADER_TYPE:
                if (mVenue != null) {
                    holder.setData(mVenue);
                }
                break;
            case DISH_TYPE:
                if (mDataList != null) {
                    // Row positions are shifted by one for the header: position 3 reads mDataList
                    // index 2.
                    DishWithReview dish = (DishWithReview) mDataList.get(position - 1);
                    holder.setData(dish);
                }
                // Called on every dish bind, even when mDataList is null.
                loadMore(position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        switch (position) {
            case 0:
                viewType = HEADER_TYPE;
                break;
            default:
                viewType = DISH_TYPE;
                break;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header. So an empty list still shows the header, and position 0
        // never maps to a list item.
        return super.getItemCount() + 1;
    }

    public void setHeadImage(Uri uri) {
        // Needs the header holder to exist, and the venue to have an image.
        HeaderViewHolder holder = (HeaderViewHolder) mAssociatedContentBaseViewHolder;
        holder.setImage(uri);
    }

    public void setVenue(Venue venue) {
        mVenue = venue;
    }

    /**
     * The flag is saved even when the header doesn't exist yet; it is applied when the header
     * binds.
     */
    public void setLikeSaveShareBarHolderVisible(boolean visible) {
        mSaveLikeShareBarVisible = visible;
        if (mAssociatedContentBaseViewHolder != null) {
            mAssociatedContentBaseViewHolder.setSaveLikeShareBarVisible(mSaveLikeShareBarVisible);
            mAssociatedContentBaseViewHolder.updateSaveLikeShareView(mVenue);
        }
    }

    /**
     * Replaces the venue, then acts on typeHandle: "LIKE", "SAVE" and "SHARE" each trigger that
     * action on the header. A null or empty value only redraws the bar. In every case the bar
     * becomes visible, and the header holder must already exist.
     */
    public void setVenueUpdateSaveButton(Venue venue, String typeHandle) {
        mVenue = venue;
        if (typeHandle != null && !typeHandle.isEmpty()) {
            if (typeHandle.equals("LIKE")) {
                if (CoreData.getInstance().getUserToken() != null && !CoreData.getInstance().getUserToken().isEmpty()) {
                }
                mAssociatedContentBaseViewHolder.sendLike();
            }
            if (typeHandle.equals("SAVE")) {
                if (CoreData.getInstance().getUserToken() != null && !CoreData.getInstance().getUserToken().isEmpty()) {
                }
                mAssociatedContentBaseViewHolder.sendSave();
            }
            if (typeHandle.equals("SHARE")) {
                mAssociatedContentBaseViewHolder.sendShare();
            }
        } else {
            mAssociatedContentBaseViewHolder.updateSaveLikeShareView(mVenue);
        }
        mSaveLikeShareBarVisible = true;
        mAssociatedContentBaseViewHolder.setSaveLikeShareBarVisible(true);
    }

    @Override
    public void updateSaveLikeShareBar(DataFromServer item) {
        // The item must be a Venue, or the cast fails.
        mVenue = (Venue) item;
        mAssociatedContentBaseViewHolder.updateSaveLikeShareView(mVenue);
    }

    /**
     * Rebinds the header to the new venue object without changing its image.
     */
    public void setImageView(Venue venue) {
        mVenue = venue;
        HeaderViewHolder holder = (HeaderViewHolder) mAssociatedContentBaseViewHolder;
        holder.setImageView();
    }

    /**
     * Header row with the venue details, opening hours and save/like/share bar. It also shows an
     * edit control when the signed-in chef is linked to this venue.
     */
    private class HeaderViewHolder extends AssociatedContentBaseViewHolder<VenueProfileHeaderBinding, Venue> {

        public HeaderViewHolder(View itemView) {
            // The two event names are the like and bookmark events this header sends through its
            // base class.
            super(itemView, mFragmentTag, "BaseFragmentRecommendedEvent", "BaseFragmentBookmarkedEvent");
            getBinding().setFullscreenclick(new OpenFullScreenClickHandler(mFragmentTag));
            // The OpenTable URL and referral code are read from string resources for the click
            // handler.
            getBinding().setClickHandler(new VenueOnClickHandler(mFragmentTag, itemView.getContext().getResources().getString(R.string.open_table_url), itemView.getContext().getResources().getString(R.string.open_table_referal_code)));
        }

        @Override
        public void setData(@Nullable Venue item) {
            // The item argument is ignored; the adapter's mVenue is always what gets bound.
            if (mVenue != null) {
                super.setData(mVenue);
                getBinding().setVenue(mVenue);
                setSaveLikeShareBarVisible(mSaveLikeShareBarVisible);
                try {
                    // first holds the day labels and second the hour labels. An empty day label
                    // hides that row.
                    Pair<Spanned, Spanned> dateTimeArray = mVenue.getFormatOpenHoursInPair();
                    if (dateTimeArray != null) {
                        if (getBinding().venueDays != null && getBinding().venueHours != null) {
                            if (dateTimeArray.first != null && !dateTimeArray.first.toString().isEmpty()) {
                                getBinding().venueDays.setVisibility(View.VISIBLE);
                                getBinding().venueDays.setText(dateTimeArray.first);
                            } else {
                                getBinding().venueDays.setVisibility(View.GONE);
                            }
                            // These two fallback texts are shown in bold, marking that no real
                            // hours exist.
                            if (dateTimeArray.second != null && (dateTimeArray.second.toString().equals("Hours Not Available") || dateTimeArray.second.toString().equals("Call Restaurant for Hours"))) {
                                getBinding().venueHours.setTypeface(CFViewManager.getTypefaceRobotoBold(mContext));
                            }
                            getBinding().venueHours.setText(dateTimeArray.second);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected String getAdKeywords() {
            return mVenue != null ? mVenue.getAd_keywords() : null;
        }

        @Override
        public void setAssociatedChefs(ArrayList<DataFromServer> associatedChefs) {
            super.setAssociatedChefs(associatedChefs);
            // Stored before the check so checkIsUserVenue reads the new list.
            mChefs = associatedChefs;
            checkIsUserVenue();
        }

        private void checkIsUserVenue() {
            // Runs only for a signed-in chef; for other users the edit flag stays as it was. The
            // match builds a Chef that carries only the chef's update id, so it relies on how Chef
            // defines equals.
            if (CoreData.getInstance().getUserToken() != null && !CoreData.getInstance().getUserToken().isEmpty()) {
                if (CoreData.getInstance().isChef()) {
                    if (mChefs != null && !mChefs.isEmpty()) {
                        Chef chef = new Chef();
                        chef.setId(CoreData.getInstance().getChefUpdateId());
                        if (mChefs.contains(chef)) {
                            setEditImage(true);
                        } else {
                            setEditImage(false);
                        }
                    } else {
                        setEditImage(false);
                    }
                }
            }
        }

        public void setEditImage(boolean dataFromServerVenue) {
            getBinding().setIsMyVenue(dataFromServerVenue);
        }

        public void setImage(Uri uri) {
            // The venue's own image object is changed in place to the new large URI, then rebound.
            ImageCF image = mVenue.getImage();
            image.setLarge(uri.toString());
            mVenue.setImage(image);
            getBinding().setVenue(mVenue);
        }

        public void setImageView() {
            getBinding().setVenue(mVenue);
        }
    }

    //region --- DishViewHolder ---

    private class DishViewHolder extends BaseViewHolderBinding<ChefReviewItemBinding, DishWithReview> {

        public DishViewHolder(View itemView) {
            super(itemView);
            getBinding().setClickHandler(new OpenDetailScreenClickHandler(mFragmentTag));
        }

        @Override
        public void setData(DishWithReview item) {
            // A null item leaves the row showing its earlier data.
            if (item != null) {
                Dish dish = item.getDish();
                Post review = item.getReview();

                getBinding().setDish(dish);
                // With no review, the chef, comment and self-review fields are cleared, so a
                // recycled row shows no stale review.
                if (review != null) {
                    getBinding().setChef(review.getChef());
                    getBinding().setComment(review.getBody());
                    // The badge shows only when the post is a review written by the dish's own
                    // chef.
                    getBinding().setIsChefSelfReview(review.isReview() && review.isSelfReview());
                } else {
                    getBinding().setChef(null);
                    getBinding().setComment(null);
                    getBinding().setIsChefSelfReview(false);
                }
            }
        }

    }

    //endregion
}
