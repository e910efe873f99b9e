/*
 * Binds a centered two-line venue label: a LinearLayout root with a black TextView above a grey
 * one. The black line shows the venue's name and the grey line its second copy; without a venue
 * both lines show the venue_no_location string resource. The venue is held in mVenue and read in
 * executeBindings, and setVariable accepts no ids. The dirty flags follow the snapshot-and-clear
 * pattern, with bit 0x2 as invalidate-all.
 */
package com.aldanor.AldaNor.databinding;

import com.aldanor.AldaNor.R;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class VenueBlackGreyTextItemCenterBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No ids are mapped; mapBindings locates the three views by their binding tags, which are
        // cleared once the views are assigned below.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout baseSecCopyCenter;
    @NonNull
    public final android.widget.TextView blackTextCenter;
    @NonNull
    public final android.widget.TextView greyTextCenter;
    // variables
    @Nullable
    private  com.aldanor.data.venue.Venue mVenue;

    public VenueBlackGreyTextItemCenterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.baseSecCopyCenter = (android.widget.LinearLayout) bindings[0];
        this.baseSecCopyCenter.setTag(null);
        this.blackTextCenter = (android.widget.TextView) bindings[1];
        this.blackTextCenter.setTag(null);
        this.greyTextCenter = (android.widget.TextView) bindings[2];
        this.greyTextCenter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It falls inside the 0x3 mask tested in
                // executeBindings, so the constructor's call leads to a full text update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is judged solely by this binding's own flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a change made while texts are being set marks
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldanor.data.venue.Venue venue = mVenue;

        boolean venueNullVenueLocationVenueNo_location = false;
        java.lang.String venueName = null;
        java.lang.String venueNoCopy = null;
        java.lang.String venueNoCopyGreyTextCenterAndroidStringVenueNoLocationGreyTextCenterAndroidStringVenueNoLocation1 = null;
        java.lang.String venueNameBlackTextCenterAndroidStringVenueNoLocationBlackTextCenterAndroidStringVenueNoLocation1 = null;

        // 0x3 covers bits 0x1 and 0x2, the latter being the invalidate-all bit; the text views are
        // only touched when one of them is set.
        if ((dirtyFlags & 0x3L) != 0) {


                    // read (venue != null)
                    venueNullVenueLocationVenueNo_location = (venue) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                // Records the branch taken in the local copy of the flags only: 0x8 and 0x20 for a
                // present venue, 0x4 and 0x10 for a null one. mDirtyFlags itself does not change.
                if(venueNullVenueLocationVenueNo_location) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // A null venue leaves venueName and venueNoCopy null, and the placeholder is used
                // instead. A present venue whose name or second copy is null still passes that
                // null through to its view.
                if (venue != null) {
                    // read venue.name
                    venueName = venue.getName();
                    // read venue.secondCopy
                    venueNoCopy = venue.getSecondCopy();
                }
                // without a venue both views show the same placeholder string resource
                if((dirtyFlags & 0x3L) != 0) {
                    // Both branches compute the same pair of ternaries, so the outcome depends
                    // only on whether venue is non-null. Each placeholder is read from the
                    // resources of the view it will appear in.
                    if(venueNullVenueLocationVenueNo_location) {
                            venueNoCopyGreyTextCenterAndroidStringVenueNoLocationGreyTextCenterAndroidStringVenueNoLocation1 = venueNullVenueLocationVenueNo_location ? venueNoCopy : greyTextCenter.getResources().getString(R.string.venue_no_location);
                            venueNameBlackTextCenterAndroidStringVenueNoLocationBlackTextCenterAndroidStringVenueNoLocation1 = venueNullVenueLocationVenueNo_location ? venueName : blackTextCenter.getResources().getString(R.string.venue_no_location);
                    }
                    else {
                            venueNoCopyGreyTextCenterAndroidStringVenueNoLocationGreyTextCenterAndroidStringVenueNoLocation1 = venueNullVenueLocationVenueNo_location ? venueNoCopy : greyTextCenter.getResources().getString(R.string.venue_no_location);
                            venueNameBlackTextCenterAndroidStringVenueNoLocationBlackTextCenterAndroidStringVenueNoLocation1 = venueNullVenueLocationVenueNo_location ? venueName : blackTextCenter.getResources().getString(R.string.venue_no_location);
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The library adapter is used rather than TextView.setText; it skips the update
                // when the new text equals the current one.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.blackTextCenter, venueNameBlackTextCenterAndroidStringVenueNoLocationBlackTextCenterAndroidStringVenueNoLocation1);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.greyTextCenter, venueNoCopyGreyTextCenterAndroidStringVenueNoLocationGreyTextCenterAndroidStringVenueNoLocation1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static VenueBlackGreyTextItemCenterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the tag is not this layout's tag string, null included.
        if (!"layout/venue_black_grey_text_item_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VenueBlackGreyTextItemCenterBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
