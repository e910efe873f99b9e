/*
 * Binds a Chef to the chef list item layout variant under the Sw426dp name, with the same
 * behaviour as the other implementation of FeedmeChefItemBinding. The setters store the chef or
 * click handler, OR a dirty bit and request a rebind. executeBindings reads and clears those bits
 * under the lock, then refreshes the image and texts or attaches the row click listener. The click
 * goes through one listener created in the constructor to _internalCallbackOnClick, which passes
 * the current chef to the current handler. The only visible difference is that the chef name is
 * written with TextView.setText directly, not through TextViewBindingAdapter.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FeedmeChefItemBindingSw426dpImpl extends FeedmeChefItemBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public FeedmeChefItemBindingSw426dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: the root row at 0, then the image, name and venues views
        // at 1 to 3. These are the order the private constructor casts them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FeedmeChefItemBindingSw426dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.siyamed.shapeimageview.CircularImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The bound views' tags held layout markers. Clearing them leaves the tags free for other
        // uses on these views.
        this.chefImage.setTag(null);
        this.chefName.setTag(null);
        this.chefVenues.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, replacing the all-ones starting value. The first executeBindings
                // therefore loads chef data and attaches the click listener.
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

    public void setChef(@Nullable com.aldanor.data.chef.Chef Chef) {
        // Stored before the dirty bit is raised, so whichever rebind picks up 0x1 reads the new
        // chef.
        this.mChef = Chef;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable com.aldanor.detail_screens.OpenDetailScreenClickHandler ClickHandler) {
        // Raising 0x2 leads to no view update. Example: with flags 0x2, both 0x2 & 0x5 and 0x2 &
        // 0x4 are zero. The new handler takes effect simply because clicks read mClickHandler.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset atomically, so a setter running after this point
            // raises a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chefChefFullName = null;
        java.lang.String chefImageProfile = null;
        com.aldanor.data.chef.Chef chef = mChef;
        java.lang.String chefVenueGroupsInSeparateString = null;
        java.lang.String chefImageProfile1 = null;
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        boolean chefImageJavaLangObjectNull = false;
        com.aldanor.data.chef.ImageChef chefImage = null;

        // Example of the mask: the initial bind gives 0x4 & 0x5 = 0x4, nonzero, so the chef views
        // are filled even if no chef was set yet. They all become null then.
        if ((dirtyFlags & 0x5L) != 0) {



                if (chef != null) {
                    // read chef.chefFullName
                    chefChefFullName = chef.getChefFullName();
                    // read chef.image
                    chefImage = chef.getImage();
                    // read chef.venueGroupsInSeparateString
                    chefVenueGroupsInSeparateString = chef.getVenueGroupsInSeparateString();
                }


                // A chef without an image yields a null profile URL for loadChefImage instead of a
                // NullPointerException.
                if (chefImage != null) {
                    // read chef.image.profile
                    chefImageProfile1 = chefImage.getProfile();
                }


                // read (chef.image) != (null)
                chefImageJavaLangObjectNull = (chefImage) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(chefImageJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read chef.image != null ? chef.image.profile : null
                chefImageProfile = ((chefImageJavaLangObjectNull) ? (chefImageProfile1) : (null));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.aldanor.baseviews.BindingTags.loadChefImage(this.chefImage, chefImageProfile);
            // Plain setText is used here. The other implementation goes through
            // TextViewBindingAdapter, so the two variants can differ in how unchanged text is
            // handled.
            this.chefName.setText(chefChefFullName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.chefVenues, chefVenueGroupsInSeparateString);
        }
        // Attached once on the initial bind. Later setters never replace the listener object.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback5);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // chef
        com.aldanor.data.chef.Chef chef = mChef;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // A missing handler makes the click a no-op. The chef is forwarded as is, possibly null.
        if (clickHandlerJavaLangObjectNull) {



            clickHandler.onDetailDataClick(chef);
        }
    }
    // dirty flag
    // 0x1: chef, 0x2: clickHandler, 0x4: initial bind,
    // 0x8: chef.image is null, 0x10: chef.image is not null
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids give false. A known id with a value of the wrong type fails with
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.chef == variableId) {
            setChef((com.aldanor.data.chef.Chef) variable);
        }
        else if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((com.aldanor.detail_screens.OpenDetailScreenClickHandler) variable);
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
