/*
 * Binds a Chef to a single TextView that shows the chef's bio and hides itself when there is
 * nothing to show. setChef sets bit 0x1 and invalidateAll sets 0x2; either bit triggers the work
 * in executeBindings. That method works in stages and records each decision as a local bit that
 * later stages test. It checks for a null chef, then a null bio, then an empty bio. The text and
 * visibility are then written together.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.aldanor.baseviews.BindingTags;
import com.aldanor.data.chef.Chef;

public class ChefProfileBioTextViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView bioTextView;
    // variables
    @Nullable
    private Chef mChef;
    private long mDirtyFlags = -1L;

    public ChefProfileBioTextViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: the TextView is the root itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.bioTextView = (TextView) bindings[0];
        this.bioTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask, so a full refresh recomputes both the text and the
                // visibility.
                mDirtyFlags = 0x2L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldanor.data.chef.Chef chef = mChef;
        java.lang.String bioTextViewText = null;
        boolean chefIsNull = false;
        java.lang.String chefGetBio = null;
        boolean chefGetBioIsNull = false;
        boolean chefIsNullChefGetBioIsNull = false;
        boolean bioIsEmpty = false;
        int bioIsEmptyViewGONEViewVISIBLE = 0;

        // 0x3 is true when the chef changed (0x1) or a full refresh is pending (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // read chef == null
                chefIsNull = (chef) == (null);
                // The local bit 0x10 (chef present) lets the next stage read the bio only when
                // there is a chef; 0x20 marks a null chef.
                if((dirtyFlags & 0x3L) != 0) {
                    if(chefIsNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                if (chef != null) {
                    // read chef.bio
                    bioTextViewText = chef.getBio();
                }
        }
        // Runs only when the chef is non-null; it reads the bio again to test it for null.
        if ((dirtyFlags & 0x10L) != 0) {

                if (chef != null) {
                    // read chef.bio
                    chefGetBio = chef.getBio();
                }
                chefGetBioIsNull = (chefGetBio) == (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // A null chef counts as a missing bio, so the bio null test is used only when a
                // chef exists.
                chefIsNullChefGetBioIsNull = ((chefIsNull) ? (true) : (chefGetBioIsNull));
                if((dirtyFlags & 0x3L) != 0) {
                    if(chefIsNullChefGetBioIsNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            // Bit 0x4 is set only when both chef and bio are non-null, which makes
                            // the isEmpty call below safe from a null bio.
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                if (chef != null) {
                    // read chef.bio
                    chefGetBio = chef.getBio();
                }
                if (chefGetBio != null) {
                    bioIsEmpty = chefGetBio.isEmpty();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // hidden when there is no chef or the bio is null or empty
                if (chefIsNullChefGetBioIsNull) {
                    // A missing chef or bio is treated as an empty bio, so both cases hide the
                    // view.
                    bioIsEmpty = true;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(bioIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // For example, an empty bio gives GONE, a bio "Hi" gives VISIBLE, and a null chef
                // gives GONE with the text set to null.
                bioIsEmptyViewGONEViewVISIBLE = ((bioIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The text is written even when the view is being hidden, so no stale bio remains if
            // it is shown again later.
            BindingTags.setLinksAntTwitterMentionsToTextView(this.bioTextView, bioTextViewText);
            this.bioTextView.setVisibility(bioIsEmptyViewGONEViewVISIBLE);
        }
    }
    @NonNull
    public static ChefProfileBioTextViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/chef_profile_bio_text_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChefProfileBioTextViewBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
