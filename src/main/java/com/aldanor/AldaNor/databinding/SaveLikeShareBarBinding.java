/*
 * Binds a horizontal action bar for share, like and save. The share control is a frame, while like
 * and save are icons that each sit in their own frame container. All six views, the root included,
 * are public fields. No data is bound: the constructor maps views into slots by ID, and one
 * lock-guarded dirty flag tracks whether a rebind is pending.
 */
package com.aldanor.AldaNor.databinding;

import com.aldanor.AldaNor.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SaveLikeShareBarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // There are five ID entries in slots 1 to 5; slot 0 is the root saveLikeShareHolder, which
        // needs no entry.
        sViewsWithIds.put(R.id.share, 1);
        sViewsWithIds.put(R.id.likeContainer, 2);
        sViewsWithIds.put(R.id.like, 3);
        sViewsWithIds.put(R.id.saveContainer, 4);
        sViewsWithIds.put(R.id.save, 5);
    }

    @NonNull
    public final ImageView like;
    @NonNull
    public final FrameLayout likeContainer;
    @NonNull
    public final ImageView save;
    @NonNull
    public final FrameLayout saveContainer;
    @NonNull
    public final LinearLayout saveLikeShareHolder;
    @NonNull
    public final FrameLayout share;
    private long dirtyFlags = -1L;

    public SaveLikeShareBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots; each cast below must match the layout's view type, so the containers and
        // share must be FrameLayouts and like and save must be ImageViews, or construction throws
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.like = (ImageView) bindings[3];
        this.likeContainer = (FrameLayout) bindings[2];
        this.save = (ImageView) bindings[5];
        this.saveContainer = (FrameLayout) bindings[4];
        this.saveLikeShareHolder = (LinearLayout) bindings[0];
        // Only the root has its tag cleared, and the five children, found by ID, keep whatever tag
        // they have.
        this.saveLikeShareHolder.setTag(null);
        this.share = (FrameLayout) bindings[1];
        // Links this binding to the root view after mapping, so it must follow mapBindings.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks a rebind as owed, and requestRebind schedules the executeBindings
            // that clears it.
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
            // Swapping the flag to 0 under the lock makes hasPendingBindings return false, and no
            // views are updated here.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static SaveLikeShareBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged by this layout; every other tag, including null, ends in the
        // RuntimeException.
        if ("layout/save_like_share_bar_0".equals(view.getTag())) {
            return new SaveLikeShareBarBinding(bindingComponent, view);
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
