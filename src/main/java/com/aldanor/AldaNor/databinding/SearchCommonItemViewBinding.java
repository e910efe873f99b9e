/*
 * Binds one search-result row to a DataFromServer item plus sponsored and tag state, and sends a
 * tap on the whole row to an OpenDetailScreenClickHandler. Each setter stores its value, ORs a bit
 * into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and
 * updates only the views whose mask overlaps them. Bit 0x40 means "everything": invalidateAll sets
 * it, and every view-update mask contains it, so the first pass after construction fills all views
 * and attaches the click listener. A tap reads the handler and data as they are at tap time, not
 * as they were when last bound.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.cfutils.RatioImageView;
import com.aldanor.data.DataFromServer;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

public class SearchCommonItemViewBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // imageHolder has an id but no binding expression, so mapBindings finds it by id and puts
        // it in slot 7. It is also the one view whose tag the constructor leaves alone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageHolder, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView body;
    @NonNull
    public final android.widget.TextView dataTag;
    @NonNull
    public final android.widget.TextView date;
    @NonNull
    public final RatioImageView image;
    @NonNull
    public final android.widget.FrameLayout imageHolder;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView sponsoredTag;
    // variables
    private boolean mIsSponsored;
    private OpenDetailScreenClickHandler mClickHandler;
    private Boolean mShowTag;
    private DataFromServer mData;
    private String mTag;
    /**
     * Starting at -1 sets every bit until the constructor's invalidateAll replaces the value with
     * 0x40.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public SearchCommonItemViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 8 slots: indices 0 to 6 hold the tagged bound views and index 7 holds
        // imageHolder.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.body = (android.widget.TextView) bindings[6];
        // Clearing the tag that mapBindings used to find this view leaves the tag free once
        // binding has set up the view.
        this.body.setTag(null);
        this.dataTag = (android.widget.TextView) bindings[2];
        this.dataTag.setTag(null);
        this.date = (android.widget.TextView) bindings[5];
        this.date.setTag(null);
        this.image = (RatioImageView) bindings[1];
        this.image.setTag(null);
        this.imageHolder = (android.widget.FrameLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.sponsoredTag = (android.widget.TextView) bindings[3];
        this.sponsoredTag.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing. Nothing pending is lost, because 0x40 is in every
                // mask that executeBindings tests.
                mDirtyFlags = 0x40L;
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

    public void setClickHandler(OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No mask in executeBindings contains 0x4, so a new handler changes no view. The row
            // listener looks up mClickHandler when the row is tapped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setData(DataFromServer Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x8 meets mask 0x48, which refreshes body, date, image and the title text in
            // mboundView4 on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. A setter that runs while views are being
        // bound sets fresh bits in mDirtyFlags, and the next pass picks them up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int isSponsoredViewVISIBLEViewGONE = 0;
        boolean isSponsored = mIsSponsored;
        java.lang.String stringEmptyImageNullDataMainTitle = null;
        int showTagViewVISIBLEViewGONE = 0;
        java.lang.String stringEmptyTagDataSecondCopy = null;
        boolean showTagJavaLangObjectNull = false;
        boolean notShowTag = false;
        java.util.Date stringEmptyTagDataCreated_at = null;
        java.lang.String stringEmptyTagDataMainImageUrl = null;
        OpenDetailScreenClickHandler clickHandler = mClickHandler;
        DataFromServer data = mData;
        Boolean showTag = mShowTag;
        String tag = mTag;

        // Mask 0x41 covers mIsSponsored. true gives VISIBLE and false gives GONE for sponsoredTag,
        // applied at the end of the pass.
        if ((dirtyFlags & 0x41L) != 0) {
                if ((dirtyFlags & 0x41L) != 0) {
                        if (isSponsored) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                }

                // read isSponsored ? View.VISIBLE : View.GONE
                isSponsoredViewVISIBLEViewGONE = ((isSponsored) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x42L) != 0) {
                showTagJavaLangObjectNull = (showTag) == (null);

                if ((dirtyFlags & 0x42L) != 0) {
                        if (showTagJavaLangObjectNull) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }
        }
        if ((dirtyFlags & 0x48L) != 0) {
                // If data is null, all four values stay null and go on to setText, longDate and
                // loadDetailImage as null.
                if (data != null) {
                        stringEmptyTagDataMainImageUrl = data.getMainImageUrl();
                        stringEmptyTagDataSecondCopy = data.getSecondCopy();
                        stringEmptyImageNullDataMainTitle = data.getMainTitle();
                        stringEmptyTagDataCreated_at = data.getCreated_at();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                notShowTag = !android.databinding.DynamicUtil.safeUnbox(showTag);
        }
        // Worked cases: showTag null gives notShowTag true and GONE. Boolean.FALSE unboxes to
        // false, so notShowTag is true and GONE. Boolean.TRUE gives VISIBLE.
        if ((dirtyFlags & 0x42L) != 0) {
                if (showTagJavaLangObjectNull) {
                        notShowTag = true;
                }

                if ((dirtyFlags & 0x42L) != 0) {
                        if (notShowTag) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                }

                // read (ShowTag == null || !ShowTag) ? View.GONE : View.VISIBLE
                showTagViewVISIBLEViewGONE = ((notShowTag) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The second copy goes to body, created_at to date through BindingTags.longDate, the main
        // image URL to image, and the main title to mboundView4.
        if ((dirtyFlags & 0x48L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.body, stringEmptyTagDataSecondCopy);
            BindingTags.longDate(this.date, stringEmptyTagDataCreated_at);
            BindingTags.loadDetailImage(this.image, stringEmptyTagDataMainImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringEmptyImageNullDataMainTitle);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dataTag, tag);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.dataTag.setVisibility(showTagViewVISIBLEViewGONE);
        }
        // The listener is attached only on a full invalidation, because the callback reads current
        // state for itself on every tap.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView0.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.sponsoredTag.setVisibility(isSponsoredViewVISIBLEViewGONE);
        }
    }
    // callbacks
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // data binding null check
        OpenDetailScreenClickHandler clickHandler = mClickHandler;
        DataFromServer data = mData;

        boolean clickHandlerJavaLangObjectNull = false;



        // Despite its name, this flag is true when the handler is non-null. With no handler the
        // tap is ignored. data is passed on as it is, even if null.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onDetailDataClick(data);
        }
    }
    @NonNull
    public static SearchCommonItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchCommonItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (SearchCommonItemViewBinding)android.databinding.DataBindingUtil
                .inflate(inflater, R.layout.search_common_item_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchCommonItemViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root marker, throwing a RuntimeException
        // that includes the tag it found.
        if (!"layout/search_common_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchCommonItemViewBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends a variable id to its setter; the cast throws ClassCastException if the object has
        // the wrong type. Ids that are not handled return false so the caller knows nothing was
        // set.
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OpenDetailScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.data == variableId) {
            setData((DataFromServer) variable);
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
