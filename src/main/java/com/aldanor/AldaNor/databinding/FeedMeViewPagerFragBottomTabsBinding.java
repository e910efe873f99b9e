/*
 * Gives typed access to the bottom-tabs screen's views: the search bar with its text and cancel
 * icon, the TabLayout, and a StableViewPager. The layout has no data variables, so the class is a
 * view holder built on the binding lifecycle. The constructor resolves six slots in one
 * mapBindings pass, where slot 0 is the root and slots 1 to 5 come from sViewsWithIds. It then
 * marks itself dirty and requests a rebind. executeBindings only clears that mark. bind() is the
 * checked way to attach this class to an inflated view.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;

public class FeedMeViewPagerFragBottomTabsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number is the index into the bindings array that the constructor casts from.
        // Changing an entry here without changing the matching cast would hand the wrong view to a
        // field, or throw ClassCastException.
        sViewsWithIds.put(R.id.searchLayout, 1);
        sViewsWithIds.put(R.id.searchText, 2);
        sViewsWithIds.put(R.id.cancelSearch, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView cancelSearch;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout searchLayout;
    @NonNull
    public final android.widget.TextView searchText;
    @NonNull
    public final android.support.design.widget.TabLayout tabs;
    @NonNull
    public final com.aldanor.StableViewPager viewPager;

    public FeedMeViewPagerFragBottomTabsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 6 is one more than the highest slot in sViewsWithIds, because index 0 is kept
        // for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cancelSearch = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root LinearLayout's plain tag still holds the layout marker checked in bind().
        // Clearing it means the marker no longer sits on the view.
        this.mboundView0.setTag(null);
        this.searchLayout = (android.widget.LinearLayout) bindings[1];
        this.searchText = (android.widget.TextView) bindings[2];
        this.tabs = (android.support.design.widget.TabLayout) bindings[4];
        // A direct cast: if the layout puts a view of another class at this id, construction fails
        // here with ClassCastException.
        this.viewPager = (com.aldanor.StableViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x1 rather than OR-ing. This discards the all-ones starting value,
                // and hasPendingBindings stays true until executeBindings zeroes it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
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
        // Takes and resets the flags under the object lock. No view is updated afterwards, because
        // the layout binds no expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }

    @NonNull
    public static FeedMeViewPagerFragBottomTabsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or a null tag, throws a RuntimeException instead of building a binding
        // over the wrong view hierarchy.
        if (!"layout/feed_me_view_pager_frag_bottom_tabs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedMeViewPagerFragBottomTabsBinding(bindingComponent, view);
    }
}
