/*
 * Binds one list row to a Venue, showing its name, distance and second line of text, and turns
 * taps on the venue block or the second-copy text into a detail-screen request. setVenue and
 * setClickHandler store their value, set a bit in mDirtyFlags, notify property listeners and
 * request a rebind. Later, executeBindings takes and clears those bits, reads the venue's getters
 * and writes text only for the bits it finds set. The click listeners are attached once, on the
 * first pass, and route through _internalCallbackOnClick by source id. mDirtyFlags is only read or
 * written inside synchronized(this) blocks.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

public class FeedmeDishesItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // dishRecycler has no binding expression, so it is found by id only; 5 is the slot in the
        // bindings array the constructor reads it from.
        sViewsWithIds.put(R.id.dishRecycler, 5);
    }

    @NonNull
    public final RecyclerView dishRecycler;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout recyclerLayout;
    @NonNull
    public final TextView secondCopy;
    @NonNull
    public final TextView venueDistance;
    @NonNull
    private final LinearLayout venueLayout;
    // holder
    private long mDirtyFlags = -1L;
    /**
     * The handler is read when a click happens, not during executeBindings, so a later
     * setClickHandler takes effect on the next tap without a rebind.
     */
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private Venue mVenue;
    @Nullable
    private final View.OnClickListener secondCopyClickCallback;
    @Nullable
    private final View.OnClickListener venueClickCallback;

    public FeedmeDishesItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and fills 6 slots: the root layout at 0, the four
        // bound views at 1 to 4, and the id-only recycler at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dishRecycler = (RecyclerView) bindings[5];
        this.venueLayout = (LinearLayout) bindings[1];
        // Clears the marker tag that mapBindings used to find this view, leaving the view's plain
        // tag free.
        this.venueLayout.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.recyclerLayout = (LinearLayout) bindings[0];
        this.recyclerLayout.setTag(null);
        this.secondCopy = (TextView) bindings[4];
        this.secondCopy.setTag(null);
        this.venueDistance = (TextView) bindings[3];
        this.venueDistance.setTag(null);
        setRootTag(root);
        // listeners
        secondCopyClickCallback = new OnClickListener(this, 2);
        venueClickCallback = new OnClickListener(this, 1);
        // Marks the first pass dirty so the first executeBindings attaches the listeners and
        // writes the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x4, yet the text step tests mask 0x6, so 0x4 & 0x6 = 0x4 also
            // rewrites the venue text; a full invalidate therefore redraws everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind has been requested but executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setClickHandler(@Nullable com.aldanor.detail_screens.OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x1 is never tested alone in executeBindings, because no view shows the handler;
            // it only matters at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setVenue(@Nullable com.aldanor.data.venue.Venue Venue) {
        this.mVenue = Venue;
        synchronized (this) {
            // Bit 0x2 drives both the getter reads and the text writes in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final OpenDetailScreenClickHandler clickHandler = mClickHandler;
        String venueSecondCopy = null;
        final Venue venue = mVenue;
        String venueName = null;
        String venueVenueDistance = null;

        // The mask 0x6 covers the venue bit 0x2 and the first-pass bit 0x4. For example, after
        // setVenue alone the flags are 0x2, and 0x2 & 0x6 = 0x2, so the getters are read. A null
        // venue leaves all three strings null.
        if ((dirtyFlags & 0x6L) != 0) {


            if (venue != null) {
                // read Venue.name
                venueName = venue.getName();
                // read Venue.distanceMiles
                venueVenueDistance = venue.getDistanceMiles();
                // read Venue.secondCopy
                venueSecondCopy = venue.getSecondCopy();
            }
        }
        // Listeners are attached only on the first pass or after invalidateAll, since they read
        // mVenue and mClickHandler when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.venueLayout.setOnClickListener(venueClickCallback);
            this.secondCopy.setOnClickListener(secondCopyClickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The text is written even when null, so clearing the venue empties all three views;
            // the adapter calls for the other two skip unchanged text.
            this.name.setText(venueName);
            TextViewBindingAdapter.setText(this.secondCopy, venueSecondCopy);
            TextViewBindingAdapter.setText(this.venueDistance, venueVenueDistance);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both ids behave the same: a tap on the venue block (1) or on the second copy (2) sends
        // the current venue to onDetailDataClick. A null handler makes the tap do nothing, and a
        // null venue is passed on as it is.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // Venue
                final Venue venue = mVenue;
                // ClickHandler
                final OpenDetailScreenClickHandler clickHandler = mClickHandler;
                // ClickHandler != null
                final boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);


                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onDetailDataClick(venue);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Venue
                final Venue venue = mVenue;
                // ClickHandler
                final OpenDetailScreenClickHandler clickHandler = mClickHandler;
                // ClickHandler != null
                final boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);


                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onDetailDataClick(venue);
                }
                break;
            }
        }
    }

    @NonNull
    public static FeedmeDishesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedmeDishesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FeedmeDishesItemBinding)DataBindingUtil.inflate(inflater, R.layout.feedme_dishes_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FeedmeDishesItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's plain tag must equal this layout's marker string; any other tag, including
        // null, throws a RuntimeException before construction.
        if (!"layout/feedme_dishes_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedmeDishesItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): ClickHandler
        flag 1 (0x2L): Venue
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than clickHandler or venue; a value of the wrong type
        // fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((com.aldanor.detail_screens.OpenDetailScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.venue == variableId) {
            setVenue((com.aldanor.data.venue.Venue) variable);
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
