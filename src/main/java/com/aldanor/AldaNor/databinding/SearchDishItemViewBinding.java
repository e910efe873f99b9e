/*
 * Binds a dish search row: the dish image and title, the venue title, a review-count text in
 * plural form, and up to two round reviewer avatars. A tap on the row passes the dish to
 * OpenDetailScreenClickHandler. The setters for handler, dish and venue OR in bits 0x1, 0x2 and
 * 0x4 and ask for a rebind. In executeBindings, mask 0xa covers the views driven by the dish and
 * 0xc covers the venue text. 0x8 is the full-invalidate bit and belongs to both masks and to the
 * listener check. During a pass, branch bits are ORed into the local copy, and 0x80, 0x800 and
 * 0x2000 decide whether the nested avatar-URL and venue-title reads happen.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.cfutils.RatioImageView;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.chef.ImageChef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

public class SearchDishItemViewBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone; every one is reached through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final RatioImageView image;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * mboundView4 shows the avatar from review(0) and mboundView5 the one from review(1).
     */
    @NonNull
    private final com.github.siyamed.shapeimageview.CircularImageView mboundView4;
    @NonNull
    private final com.github.siyamed.shapeimageview.CircularImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    private Venue mVenue;
    private OpenDetailScreenClickHandler mClickHandler;
    private Dish mDish;
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public SearchDishItemViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indices 0 to 6, one for each bound view including the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.image = (RatioImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.github.siyamed.shapeimageview.CircularImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.github.siyamed.shapeimageview.CircularImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks and in the listener check, so one assignment refreshes
                // everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setVenue(Venue Venue) {
        this.mVenue = Venue;
        synchronized(this) {
            // 0x4 meets mask 0xc, which rewrites only the venue title in mboundView3.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setClickHandler(OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No mask in executeBindings contains 0x1. The handler is read from the field when the
            // row is tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setDish(Dish Dish) {
        this.mDish = Dish;
        synchronized(this) {
            // 0x2 meets mask 0xa, so image, title, avatars and the review-count text are
            // recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so setters called during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String venueMainTitle = null;
        boolean venueJavaLangObjectNull = false;
        OpenDetailScreenClickHandler clickHandler = mClickHandler;
        Dish dish = mDish;
        Venue venue = mVenue;

        java.lang.String stringValueDescriptionQuantity = null;
        int descriptionQuantity = 0;
        boolean descriptionQuantityMoreThanOne = false;
        boolean descriptionQuantityMoreThanZero = false;
        java.lang.String venueMainTitleNullEmpty = null;

        boolean firstReviewChef = false;
        com.aldanor.data.post.Post dishReview1 = null;
        com.aldanor.data.post.Post dishReview2 = null;
        boolean secondReviewChef = false;

        java.lang.String dishMainImageUrl = null;
        java.lang.String dishMainTitle = null;
        java.lang.String dishReview1ChefImageSquare_481 = null;
        java.lang.String dishReview2ChefImageSquare_481 = null;
        java.lang.String firstReviewChefDishReview1ChefImage = null;
        java.lang.String secondReviewChefDishReview2ChefImage = null;

        int descriptionQuantityVISIBLE = 0;
        int descriptionQuantityVISIBLE1 = 0;
        // If dish is null, the count stays 0, both reviews stay null and the image URL and title
        // are null. The rest of this block still runs with those values.
        if ((dirtyFlags & 0xaL) != 0) {
                if (dish != null) {
                        // read Dish.reviews_count
                        descriptionQuantity = dish.getReviews_count();
                        // read Dish.review(0)
                        dishReview1 = dish.getReview(0);
                        // read Dish.mainImageUrl
                        dishMainImageUrl = dish.getMainImageUrl();
                        // read Dish.review(1)
                        dishReview2 = dish.getReview(1);
                        // read Dish.mainTitle
                        dishMainTitle = dish.getMainTitle();
                }

                // getQuantityString picks the plural form that fits descriptionQuantity in the
                // current locale and fills in the same number. A dish with 3 reviews gets the form
                // for 3 with 3 in it.
                stringValueDescriptionQuantity = mboundView6.getResources().getQuantityString(R.plurals.number_of_reviews, descriptionQuantity, descriptionQuantity);
                stringValueDescriptionQuantity = mboundView6.getResources().getQuantityString(R.plurals.number_of_reviews, descriptionQuantity, descriptionQuantity);

                // read descriptionQuantity > 1
                descriptionQuantityMoreThanOne = (descriptionQuantity) > (1);

                // read descriptionQuantity > 0
                descriptionQuantityMoreThanZero = (descriptionQuantity) > (0);

                // read Dish.review(0) != null
                firstReviewChef = (dishReview1) != (null);

                // read Dish.review(1) != null
                secondReviewChef = (dishReview2) != (null);

                // The count thresholds set the avatar visibility. With count 0 both avatars are
                // GONE; with count 1 mboundView4 is VISIBLE and mboundView5 GONE; with 2 or more
                // both are VISIBLE.
                if ((dirtyFlags & 0xaL) != 0) {
                        if(descriptionQuantityMoreThanOne) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                        if(descriptionQuantityMoreThanZero) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                        if(firstReviewChef) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                        if(secondReviewChef) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }

                // read descriptionQuantity>1?View.VISIBLE:View.GONE
                descriptionQuantityVISIBLE = ((descriptionQuantityMoreThanOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read descriptionQuantity>0?View.VISIBLE:View.GONE
                descriptionQuantityVISIBLE1 = ((descriptionQuantityMoreThanZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Despite its name, this is true when venue is non-null. Non-null sets 0x2000 to
                // permit the title read; null sets 0x1000.
                venueJavaLangObjectNull = (venue) != (null);

                if ((dirtyFlags & 0xcL) != 0) {
                        if(venueJavaLangObjectNull) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                if (venue != null) {
                        // read Venue.mainTitle
                        venueMainTitle = venue.getMainTitle();
                }
        }
        // Every link from review to chef to image to square_48 is checked for null. If any link is
        // missing, the avatar URL stays null.
        if ((dirtyFlags & 0x80L) != 0) {
                Chef dishReview1Chef = null;
                ImageChef dishReview1ChefImage = null;
                if ((dishReview1) != (null)) {
                        // read Dish.review(0).chef
                        dishReview1Chef = dishReview1.getChef();
                }
                if ((dishReview1Chef) != (null)) {
                        // read Dish.review(0).chef.image
                        dishReview1ChefImage = dishReview1Chef.getImage();
                }
                if ((dishReview1ChefImage) != (null)) {
                        // read Dish.review(0).chef.image.square_48
                        dishReview1ChefImageSquare_481 = dishReview1ChefImage.getSquare_48();
                }
        }
        // Follows the same null-checked chain as review(0), here for review(1) and gated by 0x800.
        if ((dirtyFlags & 0x800L) != 0) {
                Chef dishReview2Chef = null;
                ImageChef dishReview2ChefImage = null;
                if ((dishReview2) != (null)) {
                        // read Dish.review(1).chef
                        dishReview2Chef = dishReview2.getChef();
                }
                if ((dishReview2Chef) != (null)) {
                        // read Dish.review(1).chef.image
                        dishReview2ChefImage = dishReview2Chef.getImage();
                }
                if ((dishReview2ChefImage) != (null)) {
                        // read Dish.review(1).chef.image.square_48
                        dishReview2ChefImageSquare_481 = dishReview2ChefImage.getSquare_48();
                }
        }
        // Visibility comes from reviews_count, but the URL comes from the review object. For
        // example, with count 2 and review(1) null, mboundView5 is visible and loadChefImage gets
        // a null URL.
        if ((dirtyFlags & 0xaL) != 0) {
                // read firstReviewChef ? Dish.review(0).chef.image.square_48 : null
                firstReviewChefDishReview1ChefImage = ((firstReviewChef) ? (dishReview1ChefImageSquare_481) : (null));
                // read secondReviewChef ? Dish.review(1).chef.image.square_48 : null
                secondReviewChefDishReview2ChefImage = ((secondReviewChef) ? (dishReview2ChefImageSquare_481) : (null));
        }
        // A null venue gives an empty string instead of null, so mboundView3 shows blank text.
        if ((dirtyFlags & 0xcL) != 0) {
                // read Venue != null ? Venue.mainTitle : ""
                venueMainTitleNullEmpty = ((venueJavaLangObjectNull) ? (venueMainTitle) : (""));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingTags.loadDetailImage(this.image, dishMainImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dishMainTitle);
            // Each avatar's visibility is set just before its image is loaded.
            this.mboundView4.setVisibility(descriptionQuantityVISIBLE1);

            BindingTags.loadChefImage(this.mboundView4, firstReviewChefDishReview1ChefImage);
            this.mboundView5.setVisibility(descriptionQuantityVISIBLE);

            BindingTags.loadChefImage(this.mboundView5, secondReviewChefDishReview2ChefImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringValueDescriptionQuantity);
        }
        // The row listener is attached only on a full invalidation. The callback reads current
        // state for itself.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, venueMainTitleNullEmpty);
        }
    }
    // callbacks
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // data binding null check
        Dish dish = mDish;
        OpenDetailScreenClickHandler clickHandler = mClickHandler;

        boolean clickHandlerJavaLangObjectNull = false;



        // This is true when the handler is non-null. A tap with no handler does nothing, and the
        // dish is passed even if it is null.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onDetailDataClick(dish);
        }
    }
    @NonNull
    public static SearchDishItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchDishItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (SearchDishItemViewBinding)android.databinding.DataBindingUtil
                .inflate(inflater, R.layout.search_dish_item_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchDishItemViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the view carries this layout's root marker tag.
        if (!"layout/search_dish_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchDishItemViewBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends venue, clickHandler and dish ids to their setters and returns false for any other
        // id. A variable of the wrong type fails at the cast.
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.venue == variableId) {
            setVenue((Venue) variable);
        }
        else if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OpenDetailScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.dish == variableId) {
            setDish((Dish) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
