/*
 * Binds an image header: a RatioImageView whose URL comes from the detail data, a sponsored label,
 * and a root FrameLayout that can be hidden and acts as the click target. Four setters store
 * detailData, isSponsored, clickHandler and hideImage and set dirty bits 0x1, 0x2, 0x4 and 0x8;
 * invalidateAll sets 0x10. executeBindings takes those bits and updates only the views whose
 * inputs changed. A click on the root goes through clickCallback to _internalCallbackOnClick,
 * which reads the handler and the data at the moment of the click.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.R;
import com.aldanor.data.MainDataForDetailActivity;
import com.aldanor.detail_screens.OpenFullScreenClickHandler;

public class DetailScreensImageHeaderBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.aldanor.cfutils.RatioImageView image;
    @NonNull
    private final android.widget.FrameLayout root;
    @NonNull
    public final android.widget.TextView sponsoredTag;
    // variables
    @Nullable
    private boolean mHideImage;
    @Nullable
    private OpenFullScreenClickHandler mClickHandler;
    @Nullable
    private MainDataForDetailActivity mDetailData;
    @Nullable
    private boolean mIsSponsored;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public DetailScreensImageHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 root, 1 image, 2 sponsored label.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (com.aldanor.cfutils.RatioImageView) bindings[1];
        this.image.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.sponsoredTag = (android.widget.TextView) bindings[2];
        this.sponsoredTag.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets 0x10, which every mask in executeBindings includes, so the first pass loads the
        // image, attaches the click callback and sets both visibilities.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    public void setHideImage(boolean HideImage) {
        this.mHideImage = HideImage;
        synchronized(this) {
            // Bit 0x8 feeds mask 0x18, which drives only the root's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable OpenFullScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings, so no view changes; the click
            // callback reads mClickHandler when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setDetailData(@Nullable MainDataForDetailActivity DetailData) {
        this.mDetailData = DetailData;
        synchronized(this) {
            // Bit 0x1 feeds mask 0x11, so only the image is reloaded.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setIsSponsored(boolean IsSponsored) {
        this.mIsSponsored = IsSponsored;
        synchronized(this) {
            // Bit 0x2 feeds mask 0x12, which drives only the sponsored label's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // marks the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hideImage = false;
        int hideImageViewGONEViewVISIBLE = 0;
        boolean isSponsored = false;
        com.aldanor.data.MainDataForDetailActivity detailData = mDetailData;
        java.lang.String detailDataMainImageUrl = null;
        int isSponsoredViewVISIBLEViewGONE = 0;
        com.aldanor.detail_screens.OpenFullScreenClickHandler clickHandler = mClickHandler;
        // read hideImage
        hideImage = mHideImage;
        // read isSponsored
        isSponsored = mIsSponsored;

        if ((dirtyFlags & 0x18L) != 0) {


            if (!hideImage) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {


            if (isSponsored) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // Example: after setHideImage(true) the flags are 0x8, 0x8 & 0x18 is non-zero, so the root
        // gets View.GONE and hides the image and label with it; masks 0x11 and 0x12 miss, so the
        // image and label themselves are left alone.
        if ((dirtyFlags & 0x18L) != 0) {

                // read hideImage ? View.GONE : View.VISIBLE
                hideImageViewGONEViewVISIBLE = ((hideImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x11L) != 0) {
                // A null detailData leaves the URL null, and loadDetailImage is still called with
                // that null.
                if (detailData != null) {
                    // read detailData.mainImageUrl
                    detailDataMainImageUrl = detailData.getMainImageUrl();
                }
        }
        // Visible only when sponsored; the label is GONE by default, the opposite of the root's
        // rule.
        if ((dirtyFlags & 0x12L) != 0) {

                // read isSponsored ? View.VISIBLE : View.GONE
                isSponsoredViewVISIBLEViewGONE = ((isSponsored) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.aldanor.baseviews.BindingTags.loadDetailImage(this.image, detailDataMainImageUrl);
        }
        // Only a full invalidation attaches the callback; handler changes need no reattachment
        // because the callback looks the handler up at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.root.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.root.setVisibility(hideImageViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.sponsoredTag.setVisibility(isSponsoredViewVISIBLEViewGONE);
        }
    }

    /**
     * Runs on a root click; sourceId is not checked since only one callback exists. Handler and
     * data are copied to locals first, so each null check and its use see the same reference; if
     * either is null the click is ignored, otherwise the handler gets the data's current main
     * image URL.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        com.aldanor.detail_screens.OpenFullScreenClickHandler clickHandler = mClickHandler;
        // detailData
        com.aldanor.data.MainDataForDetailActivity detailData = mDetailData;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // detailData != null
        boolean detailDataJavaLangObjectNull = false;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        detailDataJavaLangObjectNull = (detailData) != (null);
        if (detailDataJavaLangObjectNull) {
            if (clickHandlerJavaLangObjectNull) {


                clickHandler.onImageClick(detailData.getMainImageUrl());
            }
        }
    }

    @NonNull
    public static DetailScreensImageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailScreensImageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.detail_screens_image_header and casts the binding DataBindingUtil
        // returns for it.
        return (DetailScreensImageHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.detail_screens_image_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DetailScreensImageHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag can be bound; any other tag, or none,
        // throws.
        if (!"layout/detail_screens_image_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetailScreensImageHeaderBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Dispatches on the variable id and returns false for ids not handled here. The two boolean
     * variables are unboxed, so null for hideImage or isSponsored throws NullPointerException, and
     * a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.hideImage == variableId) {
            setHideImage((boolean) variable);
        }
        else if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OpenFullScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.detailData == variableId) {
            setDetailData((MainDataForDetailActivity) variable);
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
