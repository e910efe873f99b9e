/*
 * Holds typed references to the views of a search bar, a tab strip and a pager layout, with no
 * variables or expressions to bind. The constructor maps the tree once and exposes the views as
 * fields. The same dirty-flag cycle as in other bindings runs, but executeBindings only clears the
 * flags, since no view depends on them.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.StableViewPager;

public class SceneViewPagerFragBottomTabsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 5, matching the casts in the constructor; slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.search_layout, 1);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.search_text, 2);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.cancel_search, 3);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.tabs, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    // views
    @NonNull
    public final ImageView cancelSearch;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final TextView searchText;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final StableViewPager viewPager;

    // runtime flags
    private long mDirtyFlags = -1;

    public SceneViewPagerFragBottomTabsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 6 entries; sIncludes is null because this layout includes no other layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cancelSearch = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's lookup tag once it has been mapped.
        this.mboundView0.setTag(null);
        this.searchLayout = (LinearLayout) bindings[1];
        this.searchText = (TextView) bindings[2];
        this.tabs = (TabLayout) bindings[4];
        this.viewPager = (StableViewPager) bindings[5];
        setRootTag(root);
        // Replaces the initial -1 with 0x1 and schedules a pass, which only clears that flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // No expressions depend on the flags, so the pass just takes and resets them, and
            // hasPendingBindings returns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static SceneViewPagerFragBottomTabsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag; otherwise it throws a
        // RuntimeException that names the tag it found.
        if (!"layout/scene_view_pager_frag_bottom_tabs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SceneViewPagerFragBottomTabsBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
