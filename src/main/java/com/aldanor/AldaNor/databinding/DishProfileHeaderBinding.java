/*
 * Fills a dish header with the dish's cuisine, venue name and a bracketed review count. It passes
 * the same dish to an included title/share header binding. A second included binding, the
 * association content holder, is invalidated and executed together with this one but gets no data
 * here. Three click sources exist: the edit-photo text and another text view both call changeImage
 * on the change-photo handler, and the venue row passes the dish's venue to the venue handler.
 * Dirty bits are 1 for the venue handler, 2 for the dish, 4 for the photo handler and 8 for a full
 * refresh.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.cfutils.view.WrapContentViewPager;
import com.aldanor.data.dish.Dish;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.detail_screens.dishprofile.ChefEventsOnClickHandler;
import com.viewpagerindicator.CirclePageIndicator;

public class DishProfileHeaderBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout addPhoto;
    @NonNull
    public final WrapContentViewPager dishImagesViewPager;
    @NonNull
    public final LinearLayout dishProfileHeaderView;
    @NonNull
    public final TextView dishTextCuisine;
    @NonNull
    public final TextView dishTextReviewCount;
    @NonNull
    public final TextView dishTextVenue;
    @NonNull
    public final LinearLayout dishVenueLayout;
    @NonNull
    public final TextView editPhoto;
    @Nullable
    private final View.OnClickListener mCallback14;
    /**
     * Bindings of the two included layouts, taken from slots 7 and 8 of the mapped array.
     */
    @Nullable
    private final DetailScreenTitleShareHeaderBinding mboundView0;
    @Nullable
    private final AssociationContentHolderBinding mboundView01;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback13;
    /**
     * Text view in slot 2; its only role here is to receive the second change-photo click
     * listener.
     */
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private OpenDetailScreenClickHandler mOnVenueClickHandler;
    @Nullable
    private Dish mDish;
    @Nullable
    private ChefEventsOnClickHandler mChangePhotoHandler;
    /**
     * Bits 1, 2 and 4 follow the three setters, and 8 is set by invalidateAll; all access is under
     * synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    public final CirclePageIndicator pageIndicator;

    static {
        // Sized for 12 binding slots. Both includes hang under the root (index 0) and land in
        // slots 7 and 8 with their layout ids. The view pager, page indicator and add-photo frame
        // are found by id in slots 9 to 11 and receive no bindings here.
        IncludedLayouts includedLayouts = new IncludedLayouts(12);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"detail_screen_title_share_header", "association_content_holder"}, new int[]{7, 8}, new int[]{R.layout.detail_screen_title_share_header, R.layout.association_content_holder});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dishImagesViewPager, 9);
        sViewsWithIds.put(R.id.pageIndicator, 10);
        sViewsWithIds.put(R.id.add_photo, 11);
    }

    public DishProfileHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit is set first; invalidateAll then narrows the flags to 8.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.addPhoto = (FrameLayout) bindings[11];
        this.dishImagesViewPager = (WrapContentViewPager) bindings[9];
        this.dishProfileHeaderView = (LinearLayout) bindings[0];
        this.dishProfileHeaderView.setTag(null);
        this.dishTextCuisine = (TextView) bindings[5];
        this.dishTextCuisine.setTag(null);
        this.dishTextReviewCount = (TextView) bindings[6];
        this.dishTextReviewCount.setTag(null);
        this.dishTextVenue = (TextView) bindings[4];
        this.dishTextVenue.setTag(null);
        this.dishVenueLayout = (LinearLayout) bindings[3];
        this.dishVenueLayout.setTag(null);
        this.editPhoto = (TextView) bindings[1];
        this.editPhoto.setTag(null);
        this.mboundView0 = (DetailScreenTitleShareHeaderBinding) bindings[7];
        // Registers each included binding as contained in this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (AssociationContentHolderBinding) bindings[8];
        setContainedBinding(this.mboundView01);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.pageIndicator = (CirclePageIndicator) bindings[10];
        setRootTag(root);
        // Source ids must match the switch in _internalCallbackOnClick: 1 is editPhoto, 2 is
        // mboundView2 and 3 is the venue row.
        this.mCallback15 = new OnClickListener(this, 3);
        this.mCallback13 = new OnClickListener(this, 1);
        this.mCallback14 = new OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // A full refresh also invalidates both included bindings, so they redraw on the next pass.
        this.mboundView0.invalidateAll();
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when either included binding has some; these checks run
        // outside this object's lock.
        if (this.mboundView0.hasPendingBindings() || this.mboundView01.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void setOnVenueClickHandler(@Nullable OpenDetailScreenClickHandler onVenueClickHandler) {
        this.mOnVenueClickHandler = onVenueClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setDish(@Nullable Dish dish) {
        this.mDish = dish;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setChangePhotoHandler(@Nullable ChefEventsOnClickHandler changePhotoHandler) {
        this.mChangePhotoHandler = changePhotoHandler;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int dishReviews_count = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OpenDetailScreenClickHandler onVenueClickHandler = this.mOnVenueClickHandler;
        Dish dish = this.mDish;
        ChefEventsOnClickHandler changePhotoHandler = this.mChangePhotoHandler;
        String dishVenueName = null;
        String dishCuisine = null;
        String reviewCountText = null;
        // Mask 10 is dish changed (2) or full refresh (8). With a null dish the count stays 0 and
        // both names stay null, so the review text still shows 0 between the bracket resources. A
        // dish with 12 reviews shows 12 there instead.
        if ((dirtyFlags & 10) != 0) {
            if (dish != null) {
                dishReviews_count = dish.getReviews_count();
                dishVenueName = dish.getMinVenueName();
                dishCuisine = dish.getCuisineString();
            }
            reviewCountText = this.dishTextReviewCount.getResources().getString(R.string.dish_reviews) + this.dishTextReviewCount.getResources().getString(R.string.open_bracket) + dishReviews_count;
            reviewCountText += this.dishTextReviewCount.getResources().getString(R.string.close_bracket);
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.dishTextCuisine, dishCuisine);
            TextViewBindingAdapter.setText(this.dishTextReviewCount, reviewCountText);
            TextViewBindingAdapter.setText(this.dishTextVenue, dishVenueName);
            // The title header receives the same dish, including null.
            this.mboundView0.setDatafromserver(dish);
        }
        // Listeners are attached only on a full refresh. The handler setters (bits 1 and 4) change
        // no views, because the click callback reads the handlers when a click happens.
        if ((dirtyFlags & 8) != 0) {
            this.dishVenueLayout.setOnClickListener(this.mCallback15);
            this.editPhoto.setOnClickListener(this.mCallback13);
            this.mboundView2.setOnClickListener(this.mCallback14);
        }
        // Runs the included bindings after this pass, so the title header sees the dish set above
        // in the same pass.
        executeBindingsOn(this.mboundView0);
        executeBindingsOn(this.mboundView01);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean z = true;
        Dish dishObj;
        OpenDetailScreenClickHandler venueHandler;
        // Cases 1 and 2 act alike and do nothing without a photo handler. Case 3 needs both a
        // venue handler and a dish; if either is null, z becomes false and the click is dropped.
        // Any other id is ignored.
        switch (sourceId) {
            case 1:
                ChefEventsOnClickHandler handler = this.mChangePhotoHandler;
                boolean hasHandler = handler != null;
                if (hasHandler) {
                    handler.changeImage();
                    return;
                }
                return;
            case 2:
                ChefEventsOnClickHandler changePhotoHandler = this.mChangePhotoHandler;
                boolean hasChangePhotoHandler = changePhotoHandler != null;
                if (hasChangePhotoHandler) {
                    changePhotoHandler.changeImage();
                    return;
                }
                return;
            case 3:
                dishObj = this.mDish;
                venueHandler = this.mOnVenueClickHandler;
                boolean hasVenueHandler = venueHandler != null;
                boolean hasDish = dishObj != null;
                if (!hasVenueHandler || !hasDish) {
                    z = false;
                }
                if (z) {
                    // Passes whatever getMinVenue returns, without checking it for null.
                    venueHandler.onDetailDataClick(dishObj.getMinVenue());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @NonNull
    public static DishProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DishProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DishProfileHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.dish_profile_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DishProfileHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's tag string; any other view causes a
        // RuntimeException naming the tag it found.
        if ("layout/dish_profile_header_0".equals(view.getTag())) {
            return new DishProfileHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Checks the ids in order onVenueClickHandler, dish, changePhotoHandler, and returns false
        // if none match.
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.onVenueClickHandler == variableId) {
            setOnVenueClickHandler((OpenDetailScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.dish == variableId) {
            setDish((Dish) variable);
        }
        else if (com.aldanor.AldaNor.BR.changePhotoHandler == variableId) {
            setChangePhotoHandler((ChefEventsOnClickHandler) variable);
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
