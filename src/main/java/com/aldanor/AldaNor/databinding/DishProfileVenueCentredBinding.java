/*
 * Binds a Venue onto the dish_profile_venue_centred layout in the same way as the plain venue
 * layout, but with an extra LinearLayout holder that takes the click instead of the root frame.
 * Each setter stores its value, sets a dirty bit (0x1 venue, 0x2 click handler) and requests a
 * rebind; invalidateAll sets 0x4 for a full pass. executeBindings clears the bits, fills the name,
 * address and second-copy text views when the venue changed, and attaches the listener only on a
 * full pass. A click passes the current venue to whatever handler is set at that moment.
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

public class DishProfileVenueCentredBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView dishVenueAddress;
    /**
     * Found by its id through sViewsWithIds (slot 5); no binding writes to it.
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
    /**
     * Tagged holder at slot 1; it is the view that receives mCallback14.
     */
    @NonNull
    private final LinearLayout venueHolder;
    @Nullable
    private final View.OnClickListener mCallback14;
    
    public DishProfileVenueCentredBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Six slots: 0 is the root frame, 1 is the holder, 2 to 4 are the text views and 5 is the
        // view found by id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, DishProfileVenueCentredBinding.sIncludes, DishProfileVenueCentredBinding.sViewsWithIds);
        this.dishVenueAddress = (TextView)bindings[4];
        this.dishVenueAddress.setTag(null);
        this.dishVenueFirstPart = (LinearLayout)bindings[5];
        this.dishVenueName = (TextView)bindings[2];
        this.dishVenueName.setTag(null);
        this.dishVenueSecondCopy = (TextView)bindings[3];
        this.dishVenueSecondCopy.setTag(null);
        this.venueFrame = (FrameLayout)bindings[0];
        this.venueFrame.setTag(null);
        this.venueHolder = (LinearLayout)bindings[1];
        this.venueHolder.setTag(null);
        this.setRootTag(root);
        this.mCallback14 = new OnClickListener(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 matches both mask 0x5 and mask 0x4, so the first pass fills the text and attaches
            // the listener.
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
     * Example: after setVenue alone the flags are 0x1, which matches mask 0x5 but not 0x4, so only
     * the three texts are rewritten.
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
        // A null venue leaves all three strings null, and null is then passed to each text view.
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
        // The listener goes on venueHolder, not on the root venueFrame, and only on a full
        // refresh, since it never changes.
        if ((0x4L & mDirtyFlags) != 0x0L) {
            this.venueHolder.setOnClickListener(this.mCallback14);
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
    public static DishProfileVenueCentredBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DishProfileVenueCentredBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (DishProfileVenueCentredBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dish_profile_venue_centred, viewGroup, b, dataBindingComponent);
    }
    
    /**
     * Accepts only a view tagged with this layout's marker string; any other tag, null included,
     * throws a RuntimeException.
     */
    @NonNull
    public static DishProfileVenueCentredBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if ("layout/dish_profile_venue_centred_0".equals(view.getTag())) {
            return new DishProfileVenueCentredBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    static {
        // No included layouts; dishVenueFirstPart is registered for lookup by id in slot 5.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.dishVenueFirstPart, 5);
    }

    /**
     * Uses the same BR.venue and BR.clickhandler ids as DishProfileVenueBinding; any other id
     * returns false.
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
