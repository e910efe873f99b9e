/*
 * Binds a Chef, a self-review flag and a click handler to a chef summary row. Each setter stores
 * its value, sets its own bit and requests a rebind. executeBindings then updates only the view
 * groups whose bits are set: name and venues for the chef, fromMyMenuTag's visibility for the
 * flag, and the row's click listener on a full refresh. A click on chefCopy forwards the chef as
 * stored at that moment to the handler, if one is set. bind checks the root's layout tag before
 * building the binding.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.data.chef.Chef;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

public class ChefCopyItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No table of ids, so all four views are found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout chefCopy;
    @NonNull
    public final TextView chefName;
    @NonNull
    public final TextView chefVenues;
    @NonNull
    public final TextView fromMyMenuTag;
    // variables
    @Nullable
    private Chef mChef;
    /**
     * As a primitive it starts false until setIsChefSelfReview is called.
     */
    @Nullable
    private boolean mIsChefSelfReview;
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    /**
     * Bit 0x1 marks the chef, 0x2 the self-review flag, 0x4 the click handler and 0x8 a full
     * refresh.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public ChefCopyItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: chefCopy is the root at 0, followed by fromMyMenuTag, chefName and
        // chefVenues.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.chefCopy = (LinearLayout) bindings[0];
        this.chefCopy.setTag(null);
        this.chefName = (TextView) bindings[2];
        this.chefName.setTag(null);
        this.chefVenues = (TextView) bindings[3];
        this.chefVenues.setTag(null);
        this.fromMyMenuTag = (TextView) bindings[1];
        this.fromMyMenuTag.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in the 0x9 and 0xa masks and is tested on its own, so a full refresh
                // rewrites every view and the listener.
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

    public void setChef(@Nullable Chef Chef) {
        this.mChef = Chef;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setIsChefSelfReview(boolean IsChefSelfReview) {
        this.mIsChefSelfReview = IsChefSelfReview;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in no mask in executeBindings, so a new handler updates no view; the click
     * callback reads mClickHandler when the click happens.
     */
    public void setClickHandler(@Nullable OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldanor.data.chef.Chef chef = mChef;
        java.lang.String chefGetChefFullName = null;
        boolean isChefSelfReview = mIsChefSelfReview;
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        java.lang.String chefGetVenueGroupsInSeparateString = null;
        int isChefSelfReviewViewVISIBLEViewGONE = 0;

        // 0x9 is true when the chef changed (0x1) or a full refresh is pending (0x8).
        if ((dirtyFlags & 0x9L) != 0) {


                // A null chef leaves both strings null, which clears chefName and chefVenues.
                if (chef != null) {
                    // read chef.chefFullName
                    chefGetChefFullName = chef.getChefFullName();
                    // read chef.venueGroupsInSeparateString
                    chefGetVenueGroupsInSeparateString = chef.getVenueGroupsInSeparateString();
                }
        }
        // 0xa is true when the flag changed (0x2) or a full refresh is pending (0x8). For example,
        // true makes fromMyMenuTag VISIBLE and false makes it GONE.
        if ((dirtyFlags & 0xaL) != 0) {
                if ((dirtyFlags & 0xaL) != 0) {
                    if(isChefSelfReview) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read isChefSelfReview ? View.VISIBLE : View.GONE
                isChefSelfReviewViewVISIBLEViewGONE = ((isChefSelfReview) ? (View.VISIBLE) :(View.GONE));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The callback object is fixed, so it is attached only on a full refresh.
            this.chefCopy.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.chefName, chefGetChefFullName);
            TextViewBindingAdapter.setText(this.chefVenues, chefGetVenueGroupsInSeparateString);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.fromMyMenuTag.setVisibility(isChefSelfReviewViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
            // localize variables for thread safety
            // chef
            com.aldanor.data.chef.Chef chef = mChef;
            // clickHandler
            com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
            // clickHandler != null
            boolean clickHandlerJavaLangObjectNull = false;



            clickHandlerJavaLangObjectNull = (clickHandler) != (null);
            if (clickHandlerJavaLangObjectNull) {



                // The handler receives the chef as stored when the click happens, possibly null.
                clickHandler.onDetailDataClick(chef);
            }
    }

    @NonNull
    public static ChefCopyItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/chef_copy_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChefCopyItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.chef == variableId) {
            setChef((Chef) variable);
        }
        else if (com.aldanor.AldaNor.BR.isChefSelfReview == variableId) {
            // The cast unboxes the value: a null throws NullPointerException and a non-Boolean
            // throws ClassCastException.
            setIsChefSelfReview((boolean) variable);
        }
        else if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OpenDetailScreenClickHandler) variable);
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
