/*
 * Binds the scene_base_item card, which shows an image, title, description, optional data tag and
 * sponsored label, plus an included save_like_share_bar binding. Each setter stores its value,
 * sets its own dirty bit and requests a rebind. executeBindings snapshots and clears the bits,
 * then updates only the views whose mask matches. The card's click listener is installed once and,
 * on each tap, passes the current data to the current click handler. invalidateAll,
 * hasPendingBindings and each binding pass also reach the included bar binding.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.data.MainDataForDetailActivity;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

public class SceneBaseItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots: the FrameLayout in slot 5 holds the included save_like_share_bar,
        // whose binding is stored in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(5, 
            new String[] {"save_like_share_bar"}, 
            new int[] {7}, 
            new int[] {R.layout.save_like_share_bar});
        // Slots 8 and 9 are found only by id and are never bound to data, so the constructor
        // leaves their tags alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_container, 8);
        sViewsWithIds.put(R.id.image_holder, 9);
    }
    // views
    @NonNull
    public final android.widget.TextView dataTag;
    @NonNull
    public final android.widget.TextView desc;
    @NonNull
    public final LinearLayout guideContainer;
    @NonNull
    public final com.aldanor.cfutils.RatioImageView image;
    @NonNull
    public final FrameLayout imageHolder;
    // variables
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private MainDataForDetailActivity mData;
    @Nullable
    private boolean mIsSponsored;
    @Nullable
    private String mDesc;
    @Nullable
    private Boolean mShowTag;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @Nullable
    private final com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding mboundView51;
    @Nullable
    private String mTag;
    @NonNull
    public final android.widget.TextView sponsoredTag;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Bits used throughout: 0x1 isSponsored, 0x2 showTag, 0x4 clickHandler, 0x8 desc, 0x10 data,
     * 0x20 tag, 0x40 full rebind. Higher bits are only ever set on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public SceneBaseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.dataTag = (android.widget.TextView) bindings[2];
        this.dataTag.setTag(null);
        this.desc = (android.widget.TextView) bindings[6];
        this.desc.setTag(null);
        this.guideContainer = (android.widget.LinearLayout) bindings[8];
        this.image = (com.aldanor.cfutils.RatioImageView) bindings[1];
        this.image.setTag(null);
        this.imageHolder = (android.widget.FrameLayout) bindings[9];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding) bindings[7];
        // Registers the bar binding as a child of this one.
        setContainedBinding(this.mboundView51);
        this.sponsoredTag = (android.widget.TextView) bindings[3];
        this.sponsoredTag.setTag(null);
        this.title = (android.widget.TextView) bindings[4];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so a full invalidation reruns every
                // view update, and the bar is invalidated as well.
                mDirtyFlags = 0x40L;
        }
        mboundView51.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean card still reports pending work while the included bar has some of its own.
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each setter follows the same steps: store the value, set its bit under the lock, notify,
     * request a rebind. The value reaches the views only in executeBindings.
     */
    public void setIsSponsored(boolean IsSponsored) {
        this.mIsSponsored = IsSponsored;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setShowTag(@Nullable Boolean showTag) {
        this.mShowTag = showTag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests 0x4 alone, so setting a handler changes no view. The click
     * callback reads mClickHandler at tap time, so a new handler takes effect without a rebind.
     */
    public void setClickHandler(@Nullable OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setDesc(@Nullable String Desc) {
        this.mDesc = Desc;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setData(@Nullable MainDataForDetailActivity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setTag(@Nullable String Tag) {
        this.mTag = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter that runs during this pass sets
        // a bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsSponsored = this.mIsSponsored;
        Boolean showTag = this.mShowTag;
        OpenDetailScreenClickHandler clickHandler = this.mClickHandler;
        String desc = this.mDesc;
        MainDataForDetailActivity data = this.mData;
        String tag = this.mTag;
        int sponsoredTagVisibility = 0;
        boolean showTagNull = false;
        boolean hideDataTag = false;
        int dataTagVisibility = 0;
        String dataMainTitle = null;
        String dataMainImageUrl = null;

        // A true isSponsored gives VISIBLE and false gives GONE, so the label takes no space on a
        // card that isn't sponsored.
        if ((dirtyFlags & 0x41L) != 0) {
                if(IsSponsored) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            sponsoredTagVisibility = IsSponsored ? View.VISIBLE : View.GONE;
        }
        // Records whether showTag is null, so the later step can treat null like false without
        // unboxing it.
        if ((dirtyFlags & 0x42L) != 0) {
                showTagNull = showTag == null;
                if(showTagNull) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
        }
        // When data is null, the title and image URL stay null and are still passed to the views
        // below.
        if ((dirtyFlags & 0x50L) != 0 && data != null) {
            dataMainImageUrl = data.getMainImageUrl();
            dataMainTitle = data.getMainTitle();
        }
        // the tag is hidden when showTag is null or false
        if ((dirtyFlags & 0x80L) != 0) {
               // This is reached only when showTag was non-null in this pass, marked by bit 0x80.
               hideDataTag = !DynamicUtil.safeUnbox(showTag);
        }
        // Worked cases: null sets 0x100 and forces hidden, giving GONE. Boolean.FALSE sets 0x80
        // and !false gives hidden, so GONE. Boolean.TRUE gives VISIBLE.
        if ((dirtyFlags & 0x42L) != 0) {
                if(showTagNull) {
                    hideDataTag = true;
                }
                if(hideDataTag) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
                dataTagVisibility = hideDataTag ? View.GONE : View.VISIBLE;
        }
        // The tag text is applied even while the tag is hidden, because tag and showTag change
        // independently.
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.dataTag, tag);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                    dataTag.setVisibility(dataTagVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                             // The description goes through the BindingTags helper for links and
                             // mentions rather than plain setText.
                             BindingTags.setLinksAntTwitterMentionsToTextView(this.desc, desc);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            BindingTags.loadDetailImage(this.image, dataMainImageUrl);
            TextViewBindingAdapter.setText(this.title, dataMainTitle);
        }
        // Only the full-rebind bit attaches the listener, so it is attached after construction and
        // on each invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
                    mboundView0.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x41L) != 0) {
                    sponsoredTag.setVisibility(sponsoredTagVisibility);
        }
        // Runs the included bar's pending bindings within this same pass.
        executeBindingsOn(mboundView51);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        OpenDetailScreenClickHandler clickHandler = mClickHandler;
        // data
        MainDataForDetailActivity data = mData;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // sourceId is not checked because this binding has only one callback. A null handler makes
        // the tap a no-op, while null data is still passed to onDetailDataClick.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onDetailDataClick(data);
        }
    }
    @NonNull
    public static SceneBaseItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws.
        if (!"layout/scene_base_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SceneBaseItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps each BR id to its typed setter. A value of the wrong type throws
        // ClassCastException, and a null isSponsored throws NullPointerException when unboxed to
        // boolean. Unknown ids return false.
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.isSponsored == variableId) {
            setIsSponsored((boolean) variable);
        }
        else if (com.aldanor.AldaNor.BR.showTag == variableId) {
            setShowTag((Boolean) variable);
        }
        else if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OpenDetailScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.desc == variableId) {
            setDesc((String) variable);
        }
        else if (com.aldanor.AldaNor.BR.data == variableId) {
            setData((MainDataForDetailActivity) variable);
        }
        else if (com.aldanor.AldaNor.BR.tag == variableId) {
            setTag((String) variable);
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
