/*
 * References the views of a venue review screen. These are a SwipeRefreshLayout, a layout holding
 * name and secondary text, the dish RecyclerView and an add-dish Button, all inside a FrameLayout
 * root. No data is bound, so callers fill the recycler and handle the button through the public
 * fields. The constructor maps seven slots and queues a rebind that only clears the single dirty
 * bit.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NewReviewVenueBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns ids to slots 1 to 6 in order; these slot numbers must match the indices the
     * constructor reads, or the casts there get the wrong views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button addDish;
    @NonNull
    public final RecyclerView dishRecycler;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout recyclerLayout;
    @NonNull
    public final TextView secondCopy;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.swipeRefreshLayout, 1);
        NewReviewVenueBinding.sViewsWithIds.put(R.id.recyclerLayout, 2);
        NewReviewVenueBinding.sViewsWithIds.put(R.id.name, 3);
        NewReviewVenueBinding.sViewsWithIds.put(R.id.second_copy, 4);
        NewReviewVenueBinding.sViewsWithIds.put(R.id.dishRecycler, 5);
        NewReviewVenueBinding.sViewsWithIds.put(R.id.addDish, 6);
    }

    public NewReviewVenueBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Seven slots: slot 0 is the tagged root frame, whose tag is cleared, and the six views
        // found by id keep their tags.
        final Object[] bindings = NewReviewVenueBinding.mapBindings(bindingComponent, root, 7, NewReviewVenueBinding.sIncludes, NewReviewVenueBinding.sViewsWithIds);
        this.addDish = (Button) bindings[6];
        this.dishRecycler = (RecyclerView) bindings[5];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[3];
        this.recyclerLayout = (LinearLayout) bindings[2];
        this.secondCopy = (TextView) bindings[4];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Replaces the -1 start value with the single bit 1; hasPendingBindings stays true until the
     * next executeBindings.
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
        // With nothing bound, the pass only clears the flag under the lock.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static NewReviewVenueBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Throws, naming the tag found, if the view is not a root tagged for this layout.
        if ("layout/new_review_venue_0".equals(view.getTag())) {
            return new NewReviewVenueBinding(dataBindingComponent, view);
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
