/*
 * Binds one venue row in a map venue list to a Venue, showing its image, its name and its second
 * copy text, and passes row taps to a detail-screen click handler. The setters store a value, set
 * a dirty bit and request a rebind. executeBindings then clears the bits and refreshes the views
 * whose inputs changed. The click listener reads the current venue and handler when the row is
 * tapped.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

public class MapVenuesVenueItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // venueLayout has no binding expression, so it is found by id and placed in slot 5 of the
        // mapped array.
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.venue_layout, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView address;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView secondCopy;
    @NonNull
    public final android.widget.LinearLayout venueHolder;
    @NonNull
    public final android.widget.LinearLayout venueLayout;
    // variables
    @Nullable
    private Venue mVenue;
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    /**
     * Bits: 0x1 handler set, 0x2 venue set, 0x4 full invalidation, then 0x8/0x10 for a missing or
     * present image. The constructor replaces the -1 start with 0x4.
     */
    private long mDirtyFlags = -1L;
    public MapVenuesVenueItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 to 5: the root holder at 0, four bound child views at 1 to 4 and the
        // id-only venueLayout at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.address = (android.widget.TextView) bindings[4];
        this.address.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        this.name.setTag(null);
        this.secondCopy = (android.widget.TextView) bindings[3];
        this.secondCopy.setTag(null);
        this.venueHolder = (android.widget.LinearLayout) bindings[0];
        this.venueHolder.setTag(null);
        // Mapped by id rather than by tag, so its tag is left as it is.
        this.venueLayout = (android.widget.LinearLayout) bindings[5];
        setRootTag(root);
        // listeners
        mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the venue mask 0x6 and the listener test, so one bit
                // triggers a full pass.
                mDirtyFlags = 0x4L;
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

    public void setClickHandler(@Nullable OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings; a new handler only matters on the next
            // tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * A null venue clears the name, address and secondCopy values and passes a null image URL to
     * loadDetailImage.
     */
    public void setVenue(@Nullable Venue Venue) {
        this.mVenue = Venue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock so bits set by a concurrent setter survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String venueName = null;
        boolean venueImageNonNull = false;
        com.aldanor.data.imagecf.ImageCF venueImage = null;
        java.lang.String venueSecondCopy = null;
        com.aldanor.data.venue.Venue venue = mVenue;
        java.lang.String venueImageSquare260 = null;
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;

        if ((dirtyFlags & 0x6L) != 0) {



                if (venue != null) {
                    // read venue.name
                    venueName = venue.getName();
                    // read venue.image
                    venueImage = venue.getImage();
                    // read venue.secondCopy
                    venueSecondCopy = venue.getSecondCopy();
                }


                // read venue.image != null
                venueImageNonNull = (venueImage) != (null);
            // Turns the image check into a local bit so square_260 is read only when the image
            // exists; e.g. flags 0x2 with an image become 0x12.
            if((dirtyFlags & 0x6L) != 0) {
                if(venueImageNonNull) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {


                if (venueImage != null) {
                    // read venue.image.square_260
                    venueImageSquare260 = venueImage.getSquare_260();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // read venue.image != null ? venue.image.square_260 : null
                venueImageSquare260 = (venueImageNonNull) ? (venueImageSquare260) : (null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // address and secondCopy both receive the venue's second copy text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.address, venueSecondCopy);
            com.aldanor.baseviews.BindingTags.loadDetailImage(this.image, venueImageSquare260);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, venueName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondCopy, venueSecondCopy);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full invalidation, which the constructor always performs.
            this.venueHolder.setOnClickListener(mCallback24);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // venue
        com.aldanor.data.venue.Venue venue = mVenue;
        // clickHandler
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            // With no handler set the tap is ignored; the venue, possibly null, is passed
            // unchanged.
            clickHandler.onDetailDataClick(venue);
        }
    }
    @NonNull
    public static MapVenuesVenueItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MapVenuesVenueItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MapVenuesVenueItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.aldanor.AldaNor.R.layout.map_venues_venue_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MapVenuesVenueItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Refuses a view not inflated from map_venues_venue_item, because the constructor casts
        // mapped views by index.
        if (!"layout/map_venues_venue_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MapVenuesVenueItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for clickHandler and venue; a wrong value type throws
        // ClassCastException from the cast.
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OpenDetailScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.venue == variableId) {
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
}
