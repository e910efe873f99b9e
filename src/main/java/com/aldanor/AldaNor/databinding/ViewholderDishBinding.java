package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldanor.AldaNor.BR;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

/**
 * Binds one dish card of a scene list: the dish image, the tag, the dish title and the name of the
 * closest venue. A click on the card passes the current dish to the click handler.
 */
public class ViewholderDishBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final View mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // variables
    private boolean mShowTag;
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private String mTag;
    @Nullable
    private Dish mDish;
    @Nullable
    private Venue mVenue;
    /**
     * Bit 0x1 is showTag, 0x2 the click handler, 0x4 the tag, 0x8 the dish, 0x10 the venue and
     * 0x20 a full rebind.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ViewholderDishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setShowTag(boolean ShowTag) {
        this.mShowTag = ShowTag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showTag);
        super.requestRebind();
    }

    /**
     * The handler is read only when a click happens, so no view changes with it.
     */
    public void setClickHandler(@Nullable OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    public void setTag(@Nullable String Tag) {
        this.mTag = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tag);
        super.requestRebind();
    }

    public void setDish(@Nullable Dish Dish) {
        this.mDish = Dish;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dish);
        super.requestRebind();
    }

    public void setVenue(@Nullable Venue Venue) {
        this.mVenue = Venue;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.venue);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showTag == variableId) {
            setShowTag((boolean) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((OpenDetailScreenClickHandler) variable);
        }
        else if (BR.tag == variableId) {
            setTag((String) variable);
        }
        else if (BR.dish == variableId) {
            setDish((Dish) variable);
        }
        else if (BR.venue == variableId) {
            setVenue((Venue) variable);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showTag = mShowTag;
        String tag = mTag;
        Dish dish = mDish;
        Venue venue = mVenue;
        int showTagViewVISIBLEViewGONE = 0;
        String dishMainImageUrl = null;
        String dishMainTitle = null;
        String venueMainTitle = null;

        // 0x21: showTag changed or a full rebind.
        if ((dirtyFlags & 0x21L) != 0) {
            showTagViewVISIBLEViewGONE = ((showTag) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x28: the dish changed or a full rebind. A null dish clears the title and the image.
        if ((dirtyFlags & 0x28L) != 0) {
            if (dish != null) {
                dishMainImageUrl = dish.getMainImageUrl();
                dishMainTitle = dish.getMainTitle();
            }
        }
        // 0x30: the venue changed or a full rebind. A null venue clears the venue line.
        if ((dirtyFlags & 0x30L) != 0) {
            if (venue != null) {
                venueMainTitle = venue.getMainTitle();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView2.setVisibility(showTagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, tag);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            BindingTags.loadDetailImage(this.mboundView1, dishMainImageUrl);
            TextViewBindingAdapter.setText(this.mboundView3, dishMainTitle);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, venueMainTitle);
        }
    }

    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        Dish dish = mDish;
        OpenDetailScreenClickHandler clickHandler = mClickHandler;

        // A click with no handler is ignored. The dish is passed even when null.
        if (clickHandler != null) {
            clickHandler.onDetailDataClick(dish);
        }
    }

    @NonNull
    public static ViewholderDishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/viewholder_dish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderDishBinding(bindingComponent, view);
    }
}
