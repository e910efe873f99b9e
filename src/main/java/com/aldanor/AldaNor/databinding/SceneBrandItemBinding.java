/*
 * Binds scene_brand_item, a CardView root whose content is the included brand_content_layout
 * binding held in mboundView0. It keeps two variables, brand and clickHandler, and updates no
 * views directly. Each pass forwards the changed values to the included binding's setters, then
 * runs that binding's pending work at once through executeBindingsOn. Invalidation and the pending
 * check reach the included binding in the same way.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.data.brand.Brand;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

public class SceneBrandItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are two slots: the include sits inside the CardView in slot 0, and its binding is
        // stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"brand_content_layout"}, 
            new int[] {1}, 
            new int[] {R.layout.brand_content_layout});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final BrandContentLayoutBinding mboundView0;
    @NonNull
    private final android.support.v7.widget.CardView mboundView01;
    // variables
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private Brand mBrand;
    /**
     * Bits: 0x1 clickHandler, 0x2 brand, 0x4 full rebind; the constructor's invalidateAll sets
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public SceneBrandItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (BrandContentLayoutBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while the included content binding still has work of its own.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setClickHandler(@Nullable OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setBrand(@Nullable Brand Brand) {
        this.mBrand = Brand;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OpenDetailScreenClickHandler clickHandler = this.mClickHandler;
        Brand brand = this.mBrand;

        // Example: after only setBrand, the flags are 0x2; 0x2 & 0x6 is nonzero and 0x2 & 0x5 is
        // zero, so only the brand is forwarded. After invalidateAll, 0x4 matches both masks and
        // both values are forwarded, even when null.
        if ((dirtyFlags & 0x6L) != 0) {
        mboundView0.setBrand(brand);
        }
        if ((dirtyFlags & 0x5L) != 0) {
        mboundView0.setClickHandler(clickHandler);
        }
        // The forwarded setters only request a rebind of the child; this call applies them now, in
        // the same pass.
        executeBindingsOn(mboundView0);
    }
    @NonNull
    public static SceneBrandItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string, or construction is refused with an
        // exception.
        if (!"layout/scene_brand_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SceneBrandItemBinding(bindingComponent, view);
    }
   

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Null is accepted for both ids; a value of the wrong type throws ClassCastException, and
        // unknown ids return false.
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OpenDetailScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.brand == variableId) {
            setBrand((Brand) variable);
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
