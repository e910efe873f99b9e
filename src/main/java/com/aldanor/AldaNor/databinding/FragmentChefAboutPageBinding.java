/*
 * Binds a Chef's bio text into an expandable text view at the top of a scroll view. It also
 * exposes the read-more label, the restaurant and accolade titles, and their lists, all found by
 * id for the caller to fill. setChef sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * tests the combined mask 0x3, reads getBio only for a non-null chef and writes the result through
 * TextViewBindingAdapter.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.aldanor.AldaNor.R;
import com.aldanor.data.chef.Chef;

public class FragmentChefAboutPageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Five views are found by id only, in slots 2 to 6; slot 0 is the scroll view and slot 1
        // the bound bio view.
        sViewsWithIds.put(R.id.readMore, 2);
        sViewsWithIds.put(R.id.myRestaurantTitle, 3);
        sViewsWithIds.put(R.id.myRestaurantList, 4);
        sViewsWithIds.put(R.id.accoladesTitle, 5);
        sViewsWithIds.put(R.id.accoladesList, 6);
    }

    @NonNull
    public final RecyclerView accoladesList;
    @NonNull
    public final TextView accoladesTitle;
    @NonNull
    public final ExpandableTextView bioTextView;
    @NonNull
    public final RecyclerView myRestaurantList;
    @NonNull
    public final TextView myRestaurantTitle;
    @NonNull
    public final TextView readMore;
    @NonNull
    public final NestedScrollView scrollView;
    // values
    @Nullable
    private Chef mChef;
    // holder
    private long mDirtyFlags = -1L;

    public FragmentChefAboutPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are seven slots: the root, the bio view and the five id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.accoladesList = (RecyclerView) bindings[6];
        this.accoladesTitle = (TextView) bindings[5];
        this.bioTextView = (ExpandableTextView) bindings[1];
        // The bio view and the root carried marker tags because they take part in binding, so only
        // their tags are cleared.
        this.bioTextView.setTag(null);
        this.myRestaurantList = (RecyclerView) bindings[4];
        this.myRestaurantTitle = (TextView) bindings[3];
        this.readMore = (TextView) bindings[2];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is enough to rewrite the bio, since 0x2 & 0x3 = 0x2 passes the test in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any set bit means a bio write is still queued.
                return true;
            }
        }
        return false;
    }

    public void setChef(@Nullable com.aldanor.data.chef.Chef Chef) {
        this.mChef = Chef;
        synchronized (this) {
            // Bit 0x1 marks a new chef; the notify and rebind that follow schedule the bio update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setChef during the pass sets a
            // new bit and is not lost.
            mDirtyFlags = 0;
        }
        final Chef chef = mChef;
        String chefBio = null;

        // For example, flags 0x1 after setChef give 0x1 & 0x3 = 1, so the bio is read; with a null
        // chef, chefBio stays null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (chef != null) {
                // read Chef.bio
                chefBio = chef.getBio();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The write happens even when chefBio is null, so clearing the chef empties the bio;
            // the adapter skips the call when the text is unchanged.
            TextViewBindingAdapter.setText(this.bioTextView, chefBio);
        }
    }

    @NonNull
    public static FragmentChefAboutPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's plain tag must equal this layout's marker, or a RuntimeException is thrown.
        if (!"layout/fragment_chef_about_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChefAboutPageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Chef
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the chef id is accepted; any other id returns false, and a non-Chef value fails at
        // the cast.
        if (com.aldanor.AldaNor.BR.chef == variableId) {
            setChef((com.aldanor.data.chef.Chef) variable);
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
