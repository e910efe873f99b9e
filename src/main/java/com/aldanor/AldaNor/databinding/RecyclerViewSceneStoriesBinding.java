/*
 * Binds a stories-list layout: a root frame holding a swipe-to-refresh container and a
 * RecyclerView, with both exposed as fields and no data bound. bind() checks the root's layout
 * tag, and the constructor places each view into a fixed slot. invalidateAll, hasPendingBindings
 * and executeBindings all share one dirty flag, which they read and write under the instance lock.
 */
package com.aldanor.AldaNor.databinding;

import com.aldanor.AldaNor.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class RecyclerViewSceneStoriesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the constructor: 1 is the refresh layout and 2 the
        // list, while slot 0 is the root, which needs no ID entry.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerViewStories, 2);
    }

    @NonNull
    public final RecyclerView recyclerViewStories;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Starts non-zero, so a new binding reports pending work until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    public RecyclerViewSceneStoriesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills three slots (0 root frame, 1 swipeRefreshLayout, 2 recyclerViewStories), and a
        // view of another type in any slot makes its cast below throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.recyclerViewStories = (RecyclerView) bindings[2];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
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
            // Reading and zeroing happen under the same lock as invalidateAll, so a flag set
            // concurrently is either seen here or survives for the next pass, and
            // hasPendingBindings turns false afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static RecyclerViewSceneStoriesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal goes first, so a view with a null tag fails the check and reaches the
        // RuntimeException rather than a NullPointerException.
        if ("layout/recycler_view_scene_stories_0".equals(view.getTag())) {
            return new RecyclerViewSceneStoriesBinding(bindingComponent, view);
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
