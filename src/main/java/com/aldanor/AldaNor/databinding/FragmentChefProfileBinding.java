/*
 * Builds a chef profile screen from an included header binding, a tab strip and a view pager under
 * a root linear layout. The Chef passed to setChef is not shown here but forwarded to the header
 * binding during executeBindings. invalidateAll, hasPendingBindings and executeBindings each
 * cascade into the header, so parent and child refresh as a unit. The tabs and pager are exposed
 * for the caller to wire up.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.aldanor.AldaNor.R;
import com.aldanor.data.chef.Chef;

public class FragmentChefProfileBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table is sized to the four slots. It says the root (index 0) holds the
        // chef_profile_header_binding layout in slot 1, so mapBindings creates a child binding
        // there instead of returning a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"chef_profile_header_binding"}, new int[]{1}, new int[]{R.layout.chef_profile_header_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slidingTabs, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    @Nullable
    public final ChefProfileHeaderBindingBinding chefHeader;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TabLayout slidingTabs;
    @NonNull
    public final ViewPager viewpager;
    // values
    @Nullable
    private Chef mChef;
    // holder
    private long mDirtyFlags = -1L;

    public FragmentChefProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.chefHeader = (ChefProfileHeaderBindingBinding) bindings[1];
        // Registers the header as a child, so its rebind requests are routed through this binding.
        setContainedBinding(this.chefHeader);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.slidingTabs = (TabLayout) bindings[2];
        this.viewpager = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The header is invalidated too, so a full refresh also redraws it.
        chefHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header pass counts as pending here, because this binding's executeBindings is
        // what runs it.
        if (chefHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setChef(@Nullable com.aldanor.data.chef.Chef Chef) {
        this.mChef = Chef;
        synchronized (this) {
            // Bit 0x2 marks a new chef to forward to the header.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Chef chef = mChef;

        // The mask 0x6 covers the chef bit and the first-pass bit; after invalidateAll (0x4) the
        // current chef, possibly null, is pushed to the header again.
        if ((dirtyFlags & 0x6L) != 0) {

            this.chefHeader.setChef(chef);
        }
        // Runs the header's own pending pass at once, so the chef set just above is shown in the
        // same frame. It runs on every pass, even when nothing changed here.
        executeBindingsOn(chefHeader);
    }

    @NonNull
    public static FragmentChefProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The plain tag must match this layout's marker, or a RuntimeException is thrown.
        if (!"layout/fragment_chef_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChefProfileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): chefHeader
        flag 1 (0x2L): Chef
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the chef id is handled; other ids return false.
        if (com.aldanor.AldaNor.BR.chef == variableId) {
            setChef((com.aldanor.data.chef.Chef) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
