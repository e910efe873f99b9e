/*
 * Binds the search suggestion holder layout and exposes its title TextView and item_holder
 * LinearLayout as public fields for callers to fill directly. Both views are found by id, and the
 * root takes slot 0 of the mapped array. No variables are declared, so setVariable refuses every
 * id and a binding pass does nothing but clear the dirty flag. Instances come from the inflate
 * methods or from bind on a view that carries this layout's tag.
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

public class SearchSuggestHolderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // title goes to slot 1 and item_holder to slot 2. With the root at slot 0, mapBindings
        // needs 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.item_holder, 2);
    }
    // views
    @NonNull
    public final LinearLayout itemHolder;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView title;

    public SearchSuggestHolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemHolder = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared here; title and itemHolder were found by id, so their
        // tags are left alone.
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags is declared further down, but its all-ones initializer runs before
                // the constructor body, so this call overwrites it with the single bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The result is true only between an invalidation and the next executeBindings pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so the pass only consumes the flags, and hasPendingBindings
        // turns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static SearchSuggestHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchSuggestHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SearchSuggestHolderBinding)DataBindingUtil.inflate(inflater, com.aldanor.AldaNor.R.layout.search_suggest_holder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchSuggestHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/search_suggest_holder_0" is accepted. A different or null tag
        // throws a RuntimeException that shows the tag.
        if (!"layout/search_suggest_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchSuggestHolderBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is refused and the argument is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
