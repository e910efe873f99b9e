/*
 * Binds one associated-content row: it maps an image and two text views by id into public fields
 * for the code that fills them, and keeps the root private. No variables are declared, so
 * setVariable refuses every id and executeBindings only resets the dirty flag. inflate creates a
 * row from the associated_item resource; bind wraps an inflated view after its tag check.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One associated-content row. It binds no variables; FillDataManager sets the name, the type
 * title and the image.
 */
public class AssociatedItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to array slots 1 to 3 (image, name, typeTitle); slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.image, 1);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.name, 2);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.typeTitle, 3);
    }

    @NonNull
    public final ImageView image;
    @NonNull
    private final View mboundView0;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView typeTitle;
    // Set by invalidateAll; executeBindings clears it.
    private long mDirtyFlags = -1L;

    public AssociatedItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three mapped views. The count must grow with the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The casts depend on the view types in the layout; a mismatch throws a ClassCastException
        // here, during construction.
        this.image = (ImageView) bindings[1];
        this.mboundView0 = (View) bindings[0];
        // Only the root's tag is cleared; the tag was used for the check in bind.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        this.typeTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the layout dirty so hasPendingBindings returns true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id yields false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AssociatedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates associated_item with DataBindingUtil's default component. The cast is valid
        // because that resource maps to this class.
        return (AssociatedItemBinding) DataBindingUtil.inflate(inflater, com.aldanor.AldaNor.R.layout.associated_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AssociatedItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's name plus _0 throws a RuntimeException.
        if (!"layout/associated_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AssociatedItemBinding(bindingComponent, view);
    }
}
