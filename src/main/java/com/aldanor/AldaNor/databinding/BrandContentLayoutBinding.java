/*
 * Binds a Brand and a click handler to the brand content layout and pushes the brand's data into
 * the held views. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits, reads the brand's titles, reward,
 * subtitle and subscribed/expired flags, and writes text, visibility and the image. Clicks on
 * guideContainer go through mCallback51 to _internalCallbackOnClick, which hands the current brand
 * to the handler. Instances come from the constructor or from bind, which first checks the root
 * view's layout tag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.cfutils.RatioImageView;
import com.aldanor.data.brand.Brand;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

public class BrandContentLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // imageHolder has no bound expression, so it is found by id; this entry tells mapBindings
        // to put it in slot 8, where the constructor reads it.
        sViewsWithIds.put(R.id.imageHolder, 8);
    }
    // views
    @NonNull
    public final ImageView checkRegistered;
    @NonNull
    public final TextView dataTag;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView expiredText;
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    public final LinearLayout guideContainer;
    @NonNull
    public final RatioImageView image;
    @NonNull
    public final FrameLayout imageHolder;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private Brand mBrand;
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    /**
     * Bit 0x1 marks a new click handler, 0x2 a new brand and 0x4 a full refresh. The start value
     * of -1 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    public BrandContentLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 9 slots: slots 0 to 7 hold views found by their binding tags, and slot
        // 8 holds imageHolder, found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.checkRegistered = (ImageView) bindings[3];
        // Each view found by tag has that tag cleared once it is mapped; imageHolder (slot 8) is
        // left alone because it was found by id.
        this.checkRegistered.setTag(null);
        this.dataTag = (TextView) bindings[2];
        this.dataTag.setTag(null);
        this.desc = (TextView) bindings[7];
        this.desc.setTag(null);
        this.expiredText = (TextView) bindings[5];
        this.expiredText.setTag(null);
        this.guideContainer = (LinearLayout) bindings[0];
        this.guideContainer.setTag(null);
        this.image = (RatioImageView) bindings[1];
        this.image.setTag(null);
        this.imageHolder = (FrameLayout) bindings[8];
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.title = (TextView) bindings[6];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback51 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces any pending bits with 0x4. Bit 0x4
                // is in both masks executeBindings tests, so every view is refreshed and the
                // listener is reattached.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still due; executeBindings clears the field to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 is outside both masks in executeBindings (0x6 and 0x4), so a new handler updates no
     * view. The click callback reads mClickHandler when the click happens instead.
     */
    public void setClickHandler(@Nullable OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 0x2 falls inside the 0x6 mask, so the next pass rewrites every brand-driven view.
     */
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
        // The bits are copied and cleared under the lock, so a setter that runs during the pass
        // marks a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String brandMainTitle = null;
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        java.lang.String brandGetReward = null;
        java.lang.String brandGetSubtitle = null;
        java.lang.String brandSubscribedExpiredText = null;
        int brandSubscribedViewVISIBLEViewGONE = 0;
        com.aldanor.data.brand.Brand brand = mBrand;
        int brandExpiredMboundView4MboundView4ViewVISIBLE = 0;
        boolean brandSubscribed = false;
        boolean brandExpired = false;

        // 0x6 is true when the brand changed (0x2) or a full refresh is pending (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null brand, the strings stay null and both flags stay false.
                // checkRegistered and mboundView4 become GONE, the three text fields are cleared,
                // and expiredText shows the not-subscribed string.
                if (brand != null) {
                    // read brand.mainTitle
                    brandMainTitle = brand.getMainTitle();
                    // read brand.reward
                    brandGetReward = brand.getReward();
                    // read brand.subtitle
                    brandGetSubtitle = brand.getSubtitle();
                    // read brand.subscribed
                    brandSubscribed = brand.isSubscribed();
                    // read brand.expired
                    brandExpired = brand.isExpired();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(brandSubscribed) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(brandExpired) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // expiredText is chosen by subscribed, not by expired. For example, subscribed
                // true gives R.string.brand_subscribed; false gives R.string.brand_not_subscribed.
                brandSubscribedExpiredText = ((brandSubscribed) ? (expiredText.getResources().getString(R.string.brand_subscribed)) : (expiredText.getResources().getString(R.string.brand_not_subscribed)));
            // read brand.subscribed ? View.VISIBLE : View.GONE
            brandSubscribedViewVISIBLEViewGONE = ((brandSubscribed) ? (View.VISIBLE) :(View.GONE));
            // read brand.expired ? View.VISIBLE : View.GONE
            brandExpiredMboundView4MboundView4ViewVISIBLE = ((brandExpired) ? (View.VISIBLE) :(View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.checkRegistered.setVisibility(brandSubscribedViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.dataTag, brandGetReward);
            BindingTags.setLinksAntTwitterMentionsToTextView(this.desc, brandGetSubtitle);
            TextViewBindingAdapter.setText(this.expiredText, brandSubscribedExpiredText);
            // The whole brand object is passed, including when it is null.
            BindingTags.loadDetailImage(this.image, brand);
            this.mboundView4.setVisibility(brandExpiredMboundView4MboundView4ViewVISIBLE);
            TextViewBindingAdapter.setText(this.title, brandMainTitle);
        }
        // The listener object never changes, so it is attached only on a full refresh (constructor
        // or invalidateAll).
        if ((dirtyFlags & 0x4L) != 0) {

            this.guideContainer.setOnClickListener(mCallback51);
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
            // localize variables for thread safety
            // brand
            com.aldanor.data.brand.Brand brand = mBrand;
            // clickHandler
            com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
            // clickHandler != null
            boolean clickHandlerJavaLangObjectNull = false;



            // Without a handler the click is ignored.
            clickHandlerJavaLangObjectNull = (clickHandler) != (null);
            if (clickHandlerJavaLangObjectNull) {



                // The brand is read when the click happens, so the handler gets the latest mBrand
                // even if no binding pass has run yet; it may be null.
                clickHandler.onDetailDataClick(brand);
            }
    }

    @NonNull
    public static BrandContentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; otherwise a RuntimeException naming the
        // actual tag is thrown.
        if (!"layout/brand_content_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BrandContentLayoutBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only clickHandler and brand are accepted; any other id returns false so the caller knows
        // this layout does not use it.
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
