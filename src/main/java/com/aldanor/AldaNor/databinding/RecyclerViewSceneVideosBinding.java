/*
 * Binds a videos-list layout whose root frame wraps a swipe-to-refresh container and a
 * RecyclerView, and exposes both as fields without binding any data. The constructor maps views
 * into slots by ID, and a single lock-guarded dirty flag is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings.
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

public class RecyclerViewSceneVideosBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        // The values are slot indices into the array mapBindings returns; slot 0 is kept for the
        // root frame.
        sViewsWithIds.put(R.id.recyclerViewVideos, 2);
    }

    @NonNull
    public final RecyclerView recyclerViewVideos;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    private final FrameLayout rootFrame;
    /**
     * A value of -1 is non-zero, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public RecyclerViewSceneVideosBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 the root FrameLayout, 1 the SwipeRefreshLayout, 2 recyclerViewVideos.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.recyclerViewVideos = (RecyclerView) bindings[2];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means a rebind is owed, and requestRebind then schedules
            // executeBindings, which resets the flag to 0.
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
    public static RecyclerViewSceneVideosBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match exactly; any other tag, including null, ends in the RuntimeException
        // below with that tag in the message.
        if ("layout/recycler_view_scene_videos_0".equals(view.getTag())) {
            return new RecyclerViewSceneVideosBinding(bindingComponent, view);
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
