/*
 * Binds a stats screen whose root is a SwipeRefreshLayout that holds a FrameLayout and a
 * LinearLayout, with four copies of the stats_item layout included inside the LinearLayout. Each
 * include becomes its own StatsItemBinding, registered as a child through setContainedBinding. The
 * parent keeps one dirty bit of its own and forwards invalidation, pending checks and execution to
 * all four children in a fixed order, so a rebind of the parent also rebinds every item. It
 * exposes no variables.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class StatsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // Declares that the view in slot 2 (the LinearLayout) contains four includes of
        // stats_item, whose bindings land in slots 3 to 6 of the array that mapBindings returns.
        // The total of 7 covers slots 0 to 6.
        sIncludes.setIncludes(2, 
            new String[] {"stats_item", "stats_item", "stats_item", "stats_item"},
            new int[] {3, 4, 5, 6},
            new int[] { com.aldanor.AldaNor.R.layout.stats_item,
                com.aldanor.AldaNor.R.layout.stats_item,
                com.aldanor.AldaNor.R.layout.stats_item,
                com.aldanor.AldaNor.R.layout.stats_item});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final com.aldanor.AldaNor.databinding.StatsItemBinding dishesIReviewed;
    @Nullable
    public final com.aldanor.AldaNor.databinding.StatsItemBinding dishesReviewedByChef;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.LinearLayout linearLayout;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshScrollLayout;
    @Nullable
    public final com.aldanor.AldaNor.databinding.StatsItemBinding usersSavedLikedYourDishes;
    @Nullable
    public final com.aldanor.AldaNor.databinding.StatsItemBinding usersSevedLikedYourRecommendedDishes;

    public StatsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Slot numbers follow the include order: dishesReviewedByChef is 3,
        // usersSavedLikedYourDishes is 4, dishesIReviewed is 5 and
        // usersSevedLikedYourRecommendedDishes is 6, so the field order here differs from the slot
        // order.
        this.dishesIReviewed = (com.aldanor.AldaNor.databinding.StatsItemBinding) bindings[5];
        // setContainedBinding makes the child part of this binding's lifecycle; each of the four
        // children is registered right after its cast.
        setContainedBinding(this.dishesIReviewed);
        this.dishesReviewedByChef = (com.aldanor.AldaNor.databinding.StatsItemBinding) bindings[3];
        setContainedBinding(this.dishesReviewedByChef);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[2];
        this.linearLayout.setTag(null);
        this.swipeRefreshScrollLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.swipeRefreshScrollLayout.setTag(null);
        this.usersSavedLikedYourDishes = (com.aldanor.AldaNor.databinding.StatsItemBinding) bindings[4];
        setContainedBinding(this.usersSavedLikedYourDishes);
        this.usersSevedLikedYourRecommendedDishes = (com.aldanor.AldaNor.databinding.StatsItemBinding) bindings[6];
        setContainedBinding(this.usersSevedLikedYourRecommendedDishes);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is this binding's own invalidate-all bit. The children are then
                // invalidated one by one, because each keeps its own flags.
                mDirtyFlags = 0x10L;
        }
        // The four child fields are dereferenced without null checks, so mapBindings must have
        // found every include.
        dishesReviewedByChef.invalidateAll();
        usersSavedLikedYourDishes.invalidateAll();
        dishesIReviewed.invalidateAll();
        usersSevedLikedYourRecommendedDishes.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true at the first source of pending work, checking the parent's own flags first
        // and then each child in turn; it returns false only when all five are clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dishesReviewedByChef.hasPendingBindings()) {
            return true;
        }
        if (usersSavedLikedYourDishes.hasPendingBindings()) {
            return true;
        }
        if (dishesIReviewed.hasPendingBindings()) {
            return true;
        }
        if (usersSevedLikedYourRecommendedDishes.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expressions are bound on the parent itself, so the pass consists of running each
        // child's pending bindings in this order.
        executeBindingsOn(dishesReviewedByChef);
        executeBindingsOn(usersSavedLikedYourDishes);
        executeBindingsOn(dishesIReviewed);
        executeBindingsOn(usersSevedLikedYourRecommendedDishes);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static StatsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view whose tag is not this layout's tag string, null
        // included.
        if (!"layout/stats_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StatsBinding(bindingComponent, view);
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
