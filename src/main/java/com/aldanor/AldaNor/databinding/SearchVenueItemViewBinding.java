/*
 * Binds a search result row for one venue. The row's title, date text, square image and whole-row
 * click come from a Venue and an OpenDetailScreenClickHandler. All four views are found by tag.
 * Setters record which input changed as a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes a snapshot of the bits, reads only the venue getters the set bits call for, and
 * pushes the results into the views. The click handler is not pushed to any view; the row's
 * listener reads the handler and the current venue at tap time and forwards the venue.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.baseviews.BindingTags;
import com.aldanor.cfutils.RatioImageView;
import com.aldanor.data.imagecf.ImageCF;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

public class SearchVenueItemViewBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view here has an id entry, so mapBindings fills slots 0 to 3 only from the layout
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final TextView date;
    @NonNull
    public final RatioImageView image;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private Venue mVenue;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback50;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchVenueItemViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slots are root 0, image 1, title 2 and date 3. Each tag is cleared after mapping.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.date = (TextView) bindings[3];
        this.date.setTag(null);
        this.image = (RatioImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit. It falls inside the 0xc mask, so one pass
                // rewrites all three views and also attaches the row listener.
                mDirtyFlags = 0x8L;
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

    /**
     * Bit 0x2 is not tested in executeBindings, so changing the handler touches no view. Taps read
     * mClickHandler directly.
     */
    public void setClickHandler(@Nullable OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x4 lies in mask 0xc, so the next pass rereads the title, second copy and image from
     * this venue. A null venue blanks the views.
     */
    public void setVenue(@Nullable Venue Venue) {
        this.mVenue = Venue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A snapshot is taken and cleared under the lock, so changes made during the pass
            // raise new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OpenDetailScreenClickHandler clickHandler = mClickHandler;
        Venue venue = mVenue;
        String venueMainTitle = null;
        String venueSecondCopy = null;
        String dateText = null;
        ImageCF venueImage = null;
        String imageSquare260 = null;
        String imageUrl = null;
        boolean venueJavaLangObjectNull = false;
        boolean imageJavaLangObjectNull = false;

        // The mask 0xc is venue changed (0x4) or full refresh (0x8). For example, after setVenue
        // alone the flags are 0x4, and 0x4 & 0xc = 0x4, so the views refresh. 0x8 is clear,
        // though, so the listener is not reattached.
        if ((dirtyFlags & 0xcL) != 0) {
            // read venue != null
            venueJavaLangObjectNull = (venue) != (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(venueJavaLangObjectNull) {
                        // Bits 0x10 and 0x20 live only in the local copy; they record whether the
                        // venue is present so getSecondCopy is read only when it is.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // With a null venue, venueMainTitle and venueImage stay null.
            if (venue != null) {
                // read venue.getMainTitle()
                venueMainTitle = venue.getMainTitle();
                // read venue.getImage()
                venueImage = venue.getImage();
            }
            // read venue.getImage() != null
            imageJavaLangObjectNull = (venueImage) != (null);
            if((dirtyFlags & 0xcL) != 0) {
                // 0x80 means an image exists and 0x40 means none, so getSquare_260 below is called
                // only on a non-null ImageCF.
                if(imageJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                if (venueImage != null) {
                    // read venue.getImage().getSquare_260()
                    imageSquare260 = venueImage.getSquare_260();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                if (venue != null) {
                    // read venue.getSecondCopy()
                    venueSecondCopy = venue.getSecondCopy();
                }
        }

        // Worked cases: a venue with no image gives dateText = second copy and imageUrl = null. A
        // null venue gives dateText = "", a null title and a null imageUrl.
        if ((dirtyFlags & 0xcL) != 0) {
                // read venue != null ? venue.getSecondCopy() : ""
                dateText = venueJavaLangObjectNull ? venueSecondCopy : "";
                // read venue.getImage() != null ? venue.getImage().getSquare_260() : null
                imageUrl = imageJavaLangObjectNull ? imageSquare260 : null;
        }

        // All three views are written in the same pass, so date, image and title always reflect
        // one venue snapshot.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.date, dateText);
            BindingTags.loadDetailImage(this.image, imageUrl);
            TextViewBindingAdapter.setText(this.title, venueMainTitle);
        }
        // The listener is attached only on a full refresh. After that it stays in place across
        // venue and handler changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback50);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // venue
        Venue venue = mVenue;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        OpenDetailScreenClickHandler clickHandler = mClickHandler;


        // If the handler is null the tap is dropped. Otherwise onDetailDataClick receives whatever
        // venue is set at that moment, which may be null.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onDetailDataClick(venue);
        }
    }
    @NonNull
    public static SearchVenueItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchVenueItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SearchVenueItemViewBinding)DataBindingUtil.inflate(inflater, com.aldanor.AldaNor.R.layout.search_venue_item_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchVenueItemViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/search_venue_item_view_0" is accepted. Any other tag, or
        // null, throws a RuntimeException.
        if (!"layout/search_venue_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchVenueItemViewBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR.clickHandler and BR.venue are routed to their setters, and any other id returns
        // false. A wrongly typed object fails the cast.
        boolean variableSet = true;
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
