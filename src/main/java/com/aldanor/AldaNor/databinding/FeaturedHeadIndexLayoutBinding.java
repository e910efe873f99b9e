/*
 * Wraps the feed_me_view_pager_frag_bottom_tabs_0 layout, or featured_head_index_layout_0 here, in
 * typed view fields and carries no data variables. The constructor looks up the four views once
 * through mapBindings, which uses sViewsWithIds to put each id into a fixed array slot. It then
 * sets the dirty flag and asks for a rebind, and executeBindings only uses up that flag. bind()
 * turns an already inflated view into this binding and rejects any view whose tag is not the
 * expected layout marker.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;

public class FeaturedHeadIndexLayoutBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The slot numbers here must match the array indexes the constructor reads. Slot 0 is kept
        // for the root, so mapBindings is asked for 4 slots in total.
        sViewsWithIds.put(R.id.indexLayout, 1);
        sViewsWithIds.put(R.id.currentSlide, 2);
        sViewsWithIds.put(R.id.slidesAmount, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView currentSlide;
    @NonNull
    public final android.widget.LinearLayout indexLayout;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView slidesAmount;

    public FeaturedHeadIndexLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.currentSlide = (android.widget.TextView) bindings[2];
        this.indexLayout = (android.widget.LinearLayout) bindings[1];
        // Slot 0 holds the root FrameLayout. Clearing its plain tag removes the layout marker
        // string that bind() checked.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.slidesAmount = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending flags, including the all-ones value the field starts
                // with. After construction the value is therefore 0x1, and hasPendingBindings
                // reports true until the next executeBindings.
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
        // The flags are read and zeroed under the same lock that invalidateAll takes. Nothing is
        // then applied to the views, so a rebind here only clears the pending state.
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
        // Refuses every variable id, since nothing in this layout is settable. Callers get false
        // instead of an exception.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }

    @NonNull
    public static FeaturedHeadIndexLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag also fails equals, so the exception message then ends in "null". The
        // constructor is only reached for a correctly tagged view.
        if (!"layout/featured_head_index_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeaturedHeadIndexLayoutBinding(bindingComponent, view);
    }
}
