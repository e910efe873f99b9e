/*
 * Binds a Chef to a header layout: setChef stores the chef and marks it dirty, and a later
 * executeBindings pass reads the chef's image, full name and closest mailing city and puts them
 * into the circular image, the name TextView and a second TextView. Dirty state lives in
 * mDirtyFlags and is guarded by synchronized(this). Bit 0x1 means the chef changed and bit 0x2
 * means a full refresh was requested. The included save/like/share bar is a child binding, and it
 * is invalidated, polled for pending work and executed along with this one.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.data.chef.Chef;
import com.aldanor.data.chef.ImageChef;

/**
 * Binding for chef_profile_header_binding
 */
public class ChefProfileHeaderBindingBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six bound slots in all; the save_like_share_bar layout is included inside the view at
        // slot 2, and its binding lands in slot 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, new String[] {"save_like_share_bar"}, new int[] {5}, new int[] {com.aldanor.AldaNor.R.layout.save_like_share_bar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.github.siyamed.shapeimageview.CircularImageView chefImageView;
    @NonNull
    public final android.widget.TextView chefTextName;
    @NonNull
    public final android.widget.LinearLayout dishProfileHeaderView;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding mboundView21;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private Chef mChef;
    /**
     * Starts with every bit set, so all bindings count as dirty until invalidateAll, called at the
     * end of the constructor, replaces the value with the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public ChefProfileHeaderBindingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The returned array is indexed by slot: 0 is the root LinearLayout, 1 the image, 2 the
        // bar container, 3 the name, 4 the city text and 5 the included bar binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.chefImageView = (com.github.siyamed.shapeimageview.CircularImageView) bindings[1];
        this.chefImageView.setTag(null);
        this.chefTextName = (android.widget.TextView) bindings[3];
        this.chefTextName.setTag(null);
        this.dishProfileHeaderView = (android.widget.LinearLayout) bindings[0];
        this.dishProfileHeaderView.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding) bindings[5];
        // Links the included bar binding to this one as its container; its views are reached only
        // through that child binding, not through the slot array.
        setContainedBinding(this.mboundView21);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending chef bit is replaced; 0x2 alone
                // still passes the 0x3 mask in executeBindings and refreshes every view.
                mDirtyFlags = 0x2L;
        }
        // The bar keeps its own dirty state, which this binding's flags do not cover, so it is
        // invalidated separately.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller polling this binding also
        // sees changes in the bar.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setChef(@Nullable Chef Chef) {
        // The field is written before the flag is set under the lock, so a pass that later claims
        // bit 0x1 under the same lock reads this chef or a newer one.
        this.mChef = Chef;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // The rebind is requested here rather than run inside this call, so the views change on a
        // later executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock claims the pending bits; a setter that runs
            // during the rest of this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Chef chef = mChef;
        boolean chefImageNotNull = false;
        boolean chefClosestMailingCityNull = false;
        ImageChef chefImage = null;
        String chefImageProfile = null;
        String mboundView4Text = null;
        String chefClosestMailingCity = null;
        String chefChefFullName = null;

        // Mask 0x3 covers the chef bit and the full-refresh bit. Example: after setChef with a
        // chef whose image is non-null and whose city is null, the flags are 0x1, this block runs,
        // the profile comes from chef.getImage() and the city text becomes an empty string.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null chef leaves every read value null, so the name text gets null and
                // loadChefImage receives a null profile.
                if (chef != null) {
                    // read chef.image
                    chefImage = chef.getImage();
                    // read chef.chefFullName
                    chefChefFullName = chef.getChefFullName();
                    // read chef.closestMailingCity
                    chefClosestMailingCity = chef.getClosestMailingCity();
                }
                // chef.image != null
                chefImageNotNull = (chefImage) != (null);
                // chef.closestMailingCity == null
                chefClosestMailingCityNull = (chefClosestMailingCity) == (null);
        // Bits 0x20 and 0x10 record which way the image null test went; bits 0x8 and 0x4 below do
        // the same for the city test.
        if((dirtyFlags & 0x3L) != 0) {if(chefImageNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        if((dirtyFlags & 0x3L) != 0) {if(chefClosestMailingCityNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
        }

            // read chef.image != null ? chef.image.profile : null
            chefImageProfile = ((chefImageNotNull) ? chefImage.getProfile() : null);

            // read chef.closestMailingCity == null ? "" : chef.closestMailingCity
            mboundView4Text = ((chefClosestMailingCityNull) ? "" : chefClosestMailingCity);
        }


        if ((dirtyFlags & 0x3L) != 0) {
            com.aldanor.baseviews.BindingTags.loadChefImage(this.chefImageView, chefImageProfile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.chefTextName, chefChefFullName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4Text);
        }
        // The child bar is executed in the same pass, after this binding has pushed its own
        // values.
        executeBindingsOn(mboundView21);
    }

    @NonNull
    public static ChefProfileHeaderBindingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag; any other view, including one with no
        // tag, is rejected before construction.
        if (!"layout/chef_profile_header_binding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChefProfileHeaderBindingBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the chef variable id is handled, and any other id returns false. An object passed
        // with this id that is not a Chef fails the cast.
        if (com.aldanor.AldaNor.BR.chef == variableId) {
            setChef((Chef) variable);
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
