/*
 * Binding for the associated-content holder on the detail screens. The root is itself a public
 * LinearLayout field, and the inner holder, the RecyclerView and the title are mapped by id. No
 * variables are bound, so executeBindings only resets the dirty flag, and setVariable and
 * onFieldChange refuse everything. The only factory is bind, which checks the view's tag.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holder of the associated content on the detail screens. It binds no variables;
 * AssociationContentObject sets the title and fills the holder or the list.
 */
public class AssociationContentHolderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Id-to-slot table: the inner holder goes to 1, the recycler to 2 and the title to 3. Slot
        // 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.associatedContentHolder, 1);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.associatedContentRecycler, 2);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.associatedContentTitle, 3);
    }

    @NonNull
    public final LinearLayout associatedContentHolder;
    @NonNull
    public final LinearLayout associatedContentLayoutHolder;
    @NonNull
    public final RecyclerView associatedContentRecycler;
    @NonNull
    public final TextView associatedContentTitle;
    // Set by invalidateAll; executeBindings clears it.
    private long mDirtyFlags = -1L;

    public AssociationContentHolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots in total: the root and the three views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.associatedContentHolder = (LinearLayout) bindings[1];
        // Unlike the item layouts, the root is exposed as a typed public field, so callers can use
        // the outer LinearLayout directly. It must be a LinearLayout, or this cast throws.
        this.associatedContentLayoutHolder = (LinearLayout) bindings[0];
        this.associatedContentLayoutHolder.setTag(null);
        this.associatedContentRecycler = (RecyclerView) bindings[2];
        this.associatedContentTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit and asks the base class to rebind. For this layout, that
            // rebind changes no view.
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
        // The layout has no variables, so any id returns false.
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
    public static AssociationContentHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Tags other than this layout's name with _0 throw before construction.
        if (!"layout/association_content_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AssociationContentHolderBinding(bindingComponent, view);
    }
}
