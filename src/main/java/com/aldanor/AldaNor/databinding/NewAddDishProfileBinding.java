/*
 * Holds references to the views of the add-dish form. These are the name and venue labels, a photo
 * image, the dish EditText with its count label, and the layouts around them, all under a
 * CFInsetsLayout root. Nothing is bound from data, so the constructor's mapping of eleven slots is
 * the binding's main work. Callers set text and listeners through the public fields, while
 * invalidateAll and executeBindings only set and clear one dirty bit.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.cfutils.CFInsetsLayout;

public class NewAddDishProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps seven ids to slots 4 to 10; slots 0 to 3 hold the tagged root and its three container
     * layouts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView addPhoto;
    @NonNull
    public final EditText dishEditText;
    @NonNull
    public final LinearLayout dishTitleLayout;
    @NonNull
    public final LinearLayout editBioLayout;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView secondCopy;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final TextView venueAddress;
    private long mDirtyFlags = -1L;
    @NonNull
    private final CFInsetsLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.name, 4);
        NewAddDishProfileBinding.sViewsWithIds.put(R.id.venueAddress, 5);
        NewAddDishProfileBinding.sViewsWithIds.put(R.id.second_copy, 6);
        NewAddDishProfileBinding.sViewsWithIds.put(R.id.dishTitleLayout, 7);
        NewAddDishProfileBinding.sViewsWithIds.put(R.id.add_photo, 8);
        NewAddDishProfileBinding.sViewsWithIds.put(R.id.dishEditText, 9);
        NewAddDishProfileBinding.sViewsWithIds.put(R.id.textCount, 10);
    }

    public NewAddDishProfileBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 3 are tagged views whose tags are cleared below; slots 4 to 10 come from
        // sViewsWithIds and keep their tags. If a view's type in the layout changes, the matching
        // cast throws ClassCastException.
        final Object[] bindings = NewAddDishProfileBinding.mapBindings(bindingComponent, root, 11, NewAddDishProfileBinding.sIncludes, NewAddDishProfileBinding.sViewsWithIds);
        this.addPhoto = (ImageView) bindings[8];
        this.dishEditText = (EditText) bindings[9];
        this.dishTitleLayout = (LinearLayout) bindings[7];
        this.editBioLayout = (LinearLayout) bindings[3];
        this.editBioLayout.setTag(null);
        // The cast requires the layout's top element to be a CFInsetsLayout.
        this.mboundView0 = (CFInsetsLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.name = (TextView) bindings[4];
        this.secondCopy = (TextView) bindings[6];
        this.textCount = (TextView) bindings[10];
        this.venueAddress = (TextView) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the single bit 1; hasPendingBindings returns true until the next executeBindings clears
     * it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock is the whole pass, since no expressions are bound.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static NewAddDishProfileBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Throws, naming the tag found, if the view is not a root tagged for this layout.
        if ("layout/new_add_dish_profile_0".equals(view.getTag())) {
            return new NewAddDishProfileBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
