/*
 * Binds a Venue onto the dish_profile_venue layout, filling the name, address and second-copy text
 * views and making the root frame clickable. Each setter stores its value, sets a dirty bit (0x1
 * venue, 0x2 click handler) and requests a rebind; invalidateAll sets 0x4 for a full pass.
 * executeBindings snapshots and clears the bits and writes only to views whose inputs changed.
 * Clicks go through one listener that hands the current venue to the handler read at click time.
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
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

public class DishProfileVenueBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView dishVenueAddress;
    /**
     * Found by its id through sViewsWithIds (slot 4); no binding writes to it.
     */
    @NonNull
    public final LinearLayout dishVenueFirstPart;
    @NonNull
    public final TextView dishVenueName;
    @NonNull
    public final TextView dishVenueSecondCopy;
    @Nullable
    private OpenDetailScreenClickHandler mClickhandler;
    @Nullable
    private Venue mVenue;
    /**
     * Guarded by synchronizing on this; setters OR bits into it and executeBindings zeroes it.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout venueFrame;
    @Nullable
    private final View.OnClickListener mCallback13;
    
    public DishProfileVenueBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots: 0 is the root frame, 1 to 3 are the tagged text views and 4 is the view
        // found by id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, DishProfileVenueBinding.sIncludes, DishProfileVenueBinding.sViewsWithIds);
        this.dishVenueAddress = (TextView)bindings[3];
        this.dishVenueAddress.setTag(null);
        this.dishVenueFirstPart = (LinearLayout)bindings[4];
        this.dishVenueName = (TextView)bindings[1];
        this.dishVenueName.setTag(null);
        this.dishVenueSecondCopy = (TextView)bindings[2];
        this.dishVenueSecondCopy.setTag(null);
        this.venueFrame = (FrameLayout)bindings[0];
        this.venueFrame.setTag(null);
        this.setRootTag(root);
        this.mCallback13 = new OnClickListener(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 selects every branch of executeBindings, since it matches both mask 0x5 and mask
            // 0x4.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has consumed the bits.
            return this.mDirtyFlags != 0L;
        }
    }
    
    public void setVenue(@Nullable final Venue venue) {
        this.mVenue = venue;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(43);
        super.requestRebind();
    }
    
    public void setClickhandler(@Nullable final OpenDetailScreenClickHandler clickhandler) {
        this.mClickhandler = clickhandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // The handler is not written to any view; it is only read when a click arrives.
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    /**
     * Example: after setClickhandler alone the flags are 0x2, which matches neither 0x5 nor 0x4,
     * so no view changes and the new handler is used on the next click.
     */
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Zeroing under the lock lets a setter called mid-pass set fresh bits for another
            // pass.
            this.mDirtyFlags = 0L;
        }
        final Venue mVenue = this.mVenue;
        String secondCopy = null;
        String address = null;
        String name = null;
        final OpenDetailScreenClickHandler mClickhandler = this.mClickhandler;
        // Mask 0x5 means the venue changed or a full refresh is due; a null venue leaves all three
        // strings null, and null is then passed to each text view.
        if ((0x5L & mDirtyFlags) != 0x0L && mVenue != null) {
            address = mVenue.getAddress();
            name = mVenue.getName();
            secondCopy = mVenue.getSecondCopy();
        }
        if ((0x5L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.dishVenueAddress, address);
            TextViewBindingAdapter.setText(this.dishVenueName, name);
            TextViewBindingAdapter.setText(this.dishVenueSecondCopy, secondCopy);
        }
        // The listener object never changes, so it is attached to the frame only on a full
        // refresh.
        if ((0x4L & mDirtyFlags) != 0x0L) {
            this.venueFrame.setOnClickListener(this.mCallback13);
        }
    }
    
    /**
     * The id n is ignored because there is one callback; a null handler makes the click do
     * nothing, and a null venue is passed on unchanged.
     */
    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        final Venue mVenue = this.mVenue;
        final OpenDetailScreenClickHandler clickhandler = this.mClickhandler;
        if (clickhandler != null) {
            clickhandler.onDetailDataClick(mVenue);
        }
    }
    
    @NonNull
    public static DishProfileVenueBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DishProfileVenueBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (DishProfileVenueBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dish_profile_venue, viewGroup, b, dataBindingComponent);
    }
    
    /**
     * Accepts only a view tagged with this layout's marker string; any other tag, null included,
     * throws.
     */
    @NonNull
    public static DishProfileVenueBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if ("layout/dish_profile_venue_0".equals(view.getTag())) {
            return new DishProfileVenueBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    static {
        // No included layouts; dishVenueFirstPart is registered for lookup by id in slot 4.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.dishVenueFirstPart, 4);
    }

    /**
     * The handler variable is BR.clickhandler with a lower-case h, a separate name from the
     * clickHandler used by DishProfileReviewBinding; unknown ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.venue == variableId) {
            setVenue((Venue) variable);
        }
        else if (com.aldanor.AldaNor.BR.clickhandler == variableId) {
            setClickhandler((OpenDetailScreenClickHandler) variable);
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
