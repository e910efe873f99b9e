/*
 * Binds a single save-dialog row: a LinearLayout root holding one public title TextView, with no
 * data bound. Unlike the other bindings here, it can create its own view: both inflate overloads
 * go through DataBindingUtil, which inflates the layout and returns this binding. Otherwise,
 * bind() wraps an already inflated view whose tag matches. A lock-guarded dirty flag tracks
 * pending work, which executeBindings clears.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.swrve.sdk.R;

public class SaveDialogItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title is the only child with an ID entry, so it lands in slot 1 and the root takes
        // slot 0.
        sViewsWithIds.put(R.id.title, 1);
    }

    @NonNull
    public final TextView title;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts non-zero, so the binding reports pending work until its first executeBindings.
     */
    private long dirtyFlags = -1L;

    public SaveDialogItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has two slots, 0 for the root LinearLayout and 1 for the title.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once the root is mapped, and setRootTag below then ties this
        // binding to that view.
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static SaveDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the app-wide default component, so callers without a custom
        // DataBindingComponent can inflate a row.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SaveDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil returns the binding created for this layout;
        // attachToParent decides whether the new root is added to parent, and parent may be null
        // when it is not.
        return (SaveDialogItemBinding) DataBindingUtil.inflate(inflater, R.layout.save_dialog_item, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static SaveDialogItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wrapping an existing view requires its layout tag; any other tag, including null,
        // throws.
        if ("layout/save_dialog_item_0".equals(view.getTag())) {
            return new SaveDialogItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every variable id, so no value set through the generic path is ever
        // stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
