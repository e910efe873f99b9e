/*
 * Holds the root layout and two text views of an error panel that has no variables to bind. The
 * dirty-flag cycle still runs: construction or invalidateAll sets bit 0x1, and a rebind clears it
 * without touching any view. Callers set the messages through bigText and smallText directly, and
 * containing bindings drive this one through invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;

public class FeedmeErrorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Both text views are found by id only, in slots 1 and 2; no expression writes to them.
        sViewsWithIds.put(R.id.big_text, 1);
        sViewsWithIds.put(R.id.small_text, 2);
    }

    @NonNull
    public final TextView bigText;
    @NonNull
    public final LinearLayout feedMeError;
    @NonNull
    public final TextView smallText;
    // holder
    private long mDirtyFlags = -1L;

    public FeedmeErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root layout at 0 and the two text views at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bigText = (TextView) bindings[1];
        this.feedMeError = (LinearLayout) bindings[0];
        // Only the root carried a marker tag, so it is the only view whose tag is cleared.
        this.feedMeError.setTag(null);
        this.smallText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction or invalidateAll until the next executeBindings
            // clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass, since the layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FeedmeErrorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose plain tag is not this layout's marker, including null, is rejected with a
        // RuntimeException.
        if (!"layout/feedme_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedmeErrorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
