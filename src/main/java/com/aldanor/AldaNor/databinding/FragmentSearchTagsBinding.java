/*
 * Holds the views of a tag-search screen: a scroll view with a recent-tags title, a recent-tags
 * recycler and a trending-tags recycler. No variables are bound; every child view is found by id,
 * and the caller fills the lists and sets the title. The dirty-flag cycle only sets and clears bit
 * 0x1, which keeps hasPendingBindings accurate.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.aldanor.AldaNor.R;

public class FragmentSearchTagsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three child views are found by id only, in slots 1 to 3; slot 0 is the root scroll
        // view.
        sViewsWithIds.put(R.id.recentTagsTitleView, 1);
        sViewsWithIds.put(R.id.recentTagsRecyclerView, 2);
        sViewsWithIds.put(R.id.trendingTagsRecyclerView, 3);
    }

    @NonNull
    public final RecyclerView recentTagsRecyclerView;
    @NonNull
    public final TextView recentTagsTitleView;
    @NonNull
    public final RecyclerView trendingTagsRecyclerView;
    @NonNull
    private final NestedScrollView scrollView;
    // holder
    private long mDirtyFlags = -1L;

    public FragmentSearchTagsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are four slots: the scroll view and the three id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.scrollView = (NestedScrollView) bindings[0];
        // Only the root carried a marker tag, so it is the only tag cleared.
        this.scrollView.setTag(null);
        this.recentTagsRecyclerView = (RecyclerView) bindings[2];
        this.recentTagsTitleView = (TextView) bindings[1];
        this.trendingTagsRecyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Requests a pass that will only clear this flag, since no view depends on data.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true until the queued pass runs.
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
            // No expressions follow; clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSearchTagsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A plain tag other than this layout's marker, including null, is rejected with a
        // RuntimeException.
        if (!"layout/fragment_search_tags_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchTagsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
