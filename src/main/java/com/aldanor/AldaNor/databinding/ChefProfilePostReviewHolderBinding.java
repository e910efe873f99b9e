/*
 * Binds the chef profile post review holder layout. It maps the root, a frame holding an included
 * more-button layout, a title and an item holder, and keeps the included more-button binding in
 * step with its own. Nothing is bound from data, so a rebind only clears the dirty state and
 * executes the included binding.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.swrve.sdk.R;

public class ChefProfilePostReviewHolderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout itemHolder;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @Nullable
    public final MoreButtonChefProfileBinding moreButton;
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView title;

    static {
        // The include sits in slot 1 and its binding takes slot 2. The ids take slots 3 and 4, so
        // 5 slots are passed to mapBindings.
        sIncludes.setIncludes(1, new String[]{"more_button_chef_profile"}, new int[]{2}, new int[]{R.layout.more_button_chef_profile});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.item_holder, 4);
    }

    public ChefProfilePostReviewHolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.itemHolder = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // These views carry tags that are only needed while mapping, so they are cleared once
        // mapBindings has run.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.moreButton = (MoreButtonChefProfileBinding) bindings[2];
        setContainedBinding(this.moreButton);
        this.title = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only the value 2 is used as a flag in this class, so it is set outright. The
            // included binding is invalidated too, so both refresh on the next pass.
            this.mDirtyFlags = 2;
        }
        this.moreButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the more-button binding counts as pending here, because executeBindings
        // drives it.
        if (this.moreButton.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Because the flags are reset under the lock, a change that arrives during the pass
            // sets them again and asks for another rebind.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.moreButton);
    }

    @NonNull
    public static ChefProfilePostReviewHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, throws.
        if ("layout/chef_profile_post_review_holder_0".equals(view.getTag())) {
            return new ChefProfilePostReviewHolderBinding(bindingComponent, view);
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
