/*
 * Exposes the card, button and text views of a more button under a FrameLayout root, with no bound
 * variables. The constructor maps the views once, and callers drive them directly through the
 * public fields. invalidateAll and executeBindings only set and clear a single dirty bit, so a
 * rebind never changes what is shown.
 */
package com.aldanor.AldaNor.databinding;

import com.aldanor.AldaNor.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoreButtonChefProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three ids to slots 1 to 3 in order; slot 0 is the root frame.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout chefAccoladesButton;
    @NonNull
    public final TextView moreLessText;
    private long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout sceneParentLayout;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.cardView, 1);
        MoreButtonChefProfileBinding.sViewsWithIds.put(R.id.chefAccoladesButton, 2);
        MoreButtonChefProfileBinding.sViewsWithIds.put(R.id.moreLessText, 3);
    }

    public MoreButtonChefProfileBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Four slots in all. Only the root's tag is cleared here; the three views reached through
        // sViewsWithIds keep whatever tag the layout gave them.
        final Object[] bindings = MoreButtonChefProfileBinding.mapBindings(bindingComponent, root, 4, MoreButtonChefProfileBinding.sIncludes, MoreButtonChefProfileBinding.sViewsWithIds);
        this.cardView = (CardView) bindings[1];
        this.chefAccoladesButton = (LinearLayout) bindings[2];
        this.moreLessText = (TextView) bindings[3];
        this.sceneParentLayout = (FrameLayout) bindings[0];
        this.sceneParentLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Setting 1 rather than OR-ing replaces the -1 start value, so hasPendingBindings reports true
     * only until the next executeBindings.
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
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static MoreButtonChefProfileBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if ("layout/more_button_chef_profile_0".equals(view.getTag())) {
            return new MoreButtonChefProfileBinding(dataBindingComponent, view);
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
