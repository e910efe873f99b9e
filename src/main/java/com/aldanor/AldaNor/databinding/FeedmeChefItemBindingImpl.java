/*
 * Binds a Chef to the chef list item: the profile image, the full name, the venue groups text, and
 * a click on the root row that forwards the chef to an OpenDetailScreenClickHandler. setChef and
 * setClickHandler record the value and OR a bit into mDirtyFlags before requesting a rebind.
 * invalidateAll sets the initial-bind bit. executeBindings takes the flags under the lock and
 * updates only the views whose inputs changed. The click listener is created once in the
 * constructor and calls back into _internalCallbackOnClick, which reads the current fields at
 * click time. setVariable maps BR ids onto the two setters.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FeedmeChefItemBindingImpl extends FeedmeChefItemBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FeedmeChefItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: 0 is the root row and 1 to 3 are the image, name and venues
        // views in layout order. sViewsWithIds is null because no view is looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FeedmeChefItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.siyamed.shapeimageview.CircularImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each bound view's tag removes layout marker strings so they do not show up
        // later as plain view tags.
        this.chefImage.setTag(null);
        this.chefName.setTag(null);
        this.chefVenues.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial-bind bit is set. This replaces the all-ones starting value, and
                // executeBindings then refreshes both the chef views and the click listener.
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
        // The field is written before the flag, so a rebind triggered by another thread's flag
        // already sees the new chef.
        this.mChef = Chef;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable com.aldanor.detail_screens.OpenDetailScreenClickHandler ClickHandler) {
        // The 0x2 bit alone changes no view, because the listener reads mClickHandler when
        // clicked. Example: flags 0x2 fail both the 0x5 and the 0x4 tests in executeBindings, so
        // only the pending state is cleared.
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
            // Copying and zeroing under the lock means a setter call that arrives during the rest
            // of the method marks a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String chefChefFullName = null;
        java.lang.String chefImageProfile = null;
        com.aldanor.data.chef.Chef chef = mChef;
        java.lang.String chefVenueGroupsInSeparateString = null;
        java.lang.String chefImageProfile1 = null;
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        boolean chefImageJavaLangObjectNull = false;
        com.aldanor.data.chef.ImageChef chefImage = null;

        // Mask 0x5 covers both a chef change and the initial bind. Example: after setChef, flags
        // are 0x1, 0x1 & 0x5 = 0x1, and the texts and image reload.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null chef, every local stays null. The image loader then gets a null URL
                // and both text views are set to null.
                if (chef != null) {
                    // read chef.chefFullName
                    chefChefFullName = chef.getChefFullName();
                    // read chef.image
                    chefImage = chef.getImage();
                    // read chef.venueGroupsInSeparateString
                    chefVenueGroupsInSeparateString = chef.getVenueGroupsInSeparateString();
                }


                // A chef whose image is null leaves the profile null, so loadChefImage receives
                // null rather than failing on getProfile.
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
            android.databinding.adapters.TextViewBindingAdapter.setText(this.chefName, chefChefFullName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.chefVenues, chefVenueGroupsInSeparateString);
        }
        // The listener is attached only on the initial bind. Later chef or handler changes keep
        // the same listener object.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback4);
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
        // With no handler the click does nothing. A null chef is still passed through when a
        // handler is set.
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
        // Returns true only for the chef and clickHandler ids. A value of the wrong type throws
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
