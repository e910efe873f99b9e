/*
 * Composes the image header and the title/share header as two included bindings inside one
 * LinearLayout and forwards its own variables to them. clickHandler and isSponsored go only to the
 * image header; detailData goes to both, as the image header's detail data and as the title
 * header's datafromserver. On each pass executeBindings first pushes the changed values into the
 * children, then runs the children's pending bindings, so a change shows up in the same pass.
 * invalidateAll and hasPendingBindings also reach both children.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.data.SaveLikeShare;
import com.aldanor.detail_screens.OpenFullScreenClickHandler;

public class DetailScreensImageTitleShareHeaderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both layouts are included directly under the root at index 0, with their bindings in
        // slots 1 and 2 of a three-slot array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"detail_screens_image_header", "detail_screen_title_share_header"},
            new int[]{1, 2}, new int[]{R.layout.detail_screens_image_header,
                R.layout.detail_screen_title_share_header});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final com.aldanor.AldaNor.databinding.DetailScreensImageHeaderBinding dsImageHolder;
    @Nullable
    public final com.aldanor.AldaNor.databinding.DetailScreenTitleShareHeaderBinding dsTitle;
    // variables
    @Nullable
    private OpenFullScreenClickHandler mClickHandler;
    @Nullable
    private SaveLikeShare mDetailData;
    @Nullable
    private boolean mIsSponsored;
    @NonNull
    private final android.widget.LinearLayout root;

    public DetailScreensImageTitleShareHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dsImageHolder = (com.aldanor.AldaNor.databinding.DetailScreensImageHeaderBinding) bindings[1];
        setContainedBinding(this.dsImageHolder);
        this.dsTitle = (com.aldanor.AldaNor.databinding.DetailScreenTitleShareHeaderBinding) bindings[2];
        setContainedBinding(this.dsTitle);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every forwarding mask, so a full invalidation pushes all three
                // values into the children, including nulls and false.
                mDirtyFlags = 0x20L;
        }
        // Both children are invalidated too, so a full rebind redraws the whole composed header.
        dsImageHolder.invalidateAll();
        dsTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for this binding.
        if (dsImageHolder.hasPendingBindings()) {
            return true;
        }
        if (dsTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setClickHandler(@Nullable OpenFullScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x10 reaches only the image header's click handler, through mask 0x30.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setDetailData(@Nullable SaveLikeShare DetailData) {
        this.mDetailData = DetailData;
        synchronized(this) {
            // Bit 0x4 reaches both children through mask 0x24.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setIsSponsored(boolean IsSponsored) {
        this.mIsSponsored = IsSponsored;
        synchronized(this) {
            // Bit 0x8 reaches the image header's sponsored flag through mask 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OpenFullScreenClickHandler clickHandler = mClickHandler;
        SaveLikeShare detailData = mDetailData;
        boolean isSponsored = mIsSponsored;
        if ((dirtyFlags & 0x30L) != 0) {

            this.dsImageHolder.setClickHandler(clickHandler);
        }
        // The same SaveLikeShare object goes to both children. Example: setDetailData(d) sets 0x4;
        // 0x4 & 0x24 is non-zero while masks 0x30 and 0x28 miss, so only these two child setters
        // run.
        if ((dirtyFlags & 0x24L) != 0) {

            this.dsImageHolder.setDetailData(detailData);
            this.dsTitle.setDatafromserver(detailData);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.dsImageHolder.setIsSponsored(isSponsored);
        }
        // Each child setter above only marks the child dirty, so these calls run the children
        // after their new values are in place instead of waiting for the children's own scheduled
        // rebinds.
        executeBindingsOn(dsImageHolder);
        executeBindingsOn(dsTitle);
    }

    @NonNull
    public static DetailScreensImageTitleShareHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag can be bound; any other tag, or none,
        // throws.
        if (!"layout/detail_screens_image_title_share_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetailScreensImageTitleShareHeaderBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; isSponsored is unboxed, so null for it throws
        // NullPointerException, and a value of the wrong type throws ClassCastException.
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OpenFullScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.detailData == variableId) {
            setDetailData((SaveLikeShare) variable);
        }
        else if (com.aldanor.AldaNor.BR.isSponsored == variableId) {
            setIsSponsored((boolean) variable);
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
