/*
 * Binds the brand detail screen to a Brand and an image click handler. The setters store a value,
 * set its dirty bit and request a rebind. executeBindings then updates the image and the two texts
 * whenever the brand bit or the full-rebind bit is set. The image's click listener is attached
 * only on a full rebind. When the image is clicked, the listener calls back into this binding,
 * which reads the current handler and brand at that moment.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldanor.AldaNor.BR;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.data.brand.Brand;
import com.aldanor.detail_screens.OpenFullScreenClickHandler;

/**
 * Binds the brand detail screen: the brand image, title and description. A click on the image
 * passes its URL to the image click handler.
 */
public class BrandProfileBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the register button is looked up by id, at slot 4. Slots 1 to 3 are the image and
        // the two texts, which are bound by expressions.
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.registerInterestButton, 4);
    }

    // views
    @NonNull
    private final View mboundView0;
    /**
     * Gets the click listener and the loaded detail image.
     */
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Exposed for callers to use, but nothing in this binding sets it, and its tag is not cleared.
     */
    @NonNull
    public final View registerInterestButton;
    // variables
    @Nullable
    private OpenFullScreenClickHandler mImageClick;
    @Nullable
    private Brand mBrand;
    /**
     * Bit 0x1 is the image click handler, 0x2 the brand and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BrandProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, the three bound views at 1 to 3, and the register button at
        // 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.registerInterestButton = (View) bindings[4];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs after mCallback1 is created, so the first rebind, with its 0x4 bit, always has a
        // listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full rebind sets only 0x4. executeBindings treats that bit as covering the brand
            // too, because it tests the mask 0x6.
            mDirtyFlags = 0x4L;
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

    /**
     * The handler is read only when a click happens, so no view changes with it.
     */
    public void setImageClick(@Nullable OpenFullScreenClickHandler ImageClick) {
        // The field is written before the flag, so a click that arrives before the rebind already
        // sees the new handler.
        this.mImageClick = ImageClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageClick);
        super.requestRebind();
    }

    public void setBrand(@Nullable Brand Brand) {
        // Stored before its bit is set. The next executeBindings then reads this value, and a null
        // brand clears the texts.
        this.mBrand = Brand;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.brand);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The cast throws a ClassCastException when the value's type does not match the id; an
        // unknown id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.imageClick == variableId) {
            setImageClick((OpenFullScreenClickHandler) variable);
        }
        else if (BR.brand == variableId) {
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

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during the rebind
        // marks a new bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Brand brand = mBrand;
        String brandMainTitle = null;
        String brandDescription = null;

        // 0x6: the brand changed or a full rebind. A null brand clears the texts.
        if ((dirtyFlags & 0x6L) != 0) {
            if (brand != null) {
                brandMainTitle = brand.getMainTitle();
                brandDescription = brand.getDescription();
            }
        }
        // The listener is a fixed object that reads its state when clicked, so it is set once on a
        // full rebind and not on each brand change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
        // For example, after setBrand the flags hold 0x2: the image and texts refresh, but the
        // listener is not reattached. After setImageClick alone, the flags hold 0x1, which fails
        // both masks, so no view changes.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingTags.loadDetailImage(this.mboundView1, brand);
            TextViewBindingAdapter.setText(this.mboundView2, brandMainTitle);
            TextViewBindingAdapter.setText(this.mboundView3, brandDescription);
        }
    }

    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        OpenFullScreenClickHandler imageClick = mImageClick;
        // The brand is read at click time, not bound, so the URL always matches the latest brand
        // set.
        Brand brand = mBrand;
        String brandMainImageUrl = null;

        // A click with no handler is ignored; with no brand the handler gets a null URL.
        if (imageClick != null) {
            if (brand != null) {
                brandMainImageUrl = brand.getMainImageUrl();
            }
            // The callback id is not checked, because this binding creates only one listener.
            imageClick.onImageClick(brandMainImageUrl);
        }
    }

    @NonNull
    public static BrandProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's name plus _0 is accepted; other views throw.
        if (!"layout/brand_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BrandProfileBinding(bindingComponent, view);
    }
}
