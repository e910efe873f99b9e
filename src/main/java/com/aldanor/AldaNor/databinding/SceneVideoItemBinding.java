/*
 * Binds a card layout that shows a title, a tag label, a description and an included
 * save/like/share bar, and exposes a video player view and an image holder for callers to drive
 * directly. Setters store variables and mark dirty bits in mDirtyFlags; executeBindings later
 * reads and clears those bits, updates only the views whose inputs changed, and then binds the
 * included bar. Clicks on the description go through mCallback12 to _internalCallbackOnClick,
 * which forwards the current data to the click handler. Bit 0x40 stands for a full invalidation
 * and is set by the constructor, so the first pass writes every view.
 */
package com.aldanor.AldaNor.databinding;

import com.aldanor.AldaNor.R;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SceneVideoItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots; slot 3, the FrameLayout, hosts the included save_like_share_bar
        // layout, whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            3,
            new String[] {"save_like_share_bar"},
            new int[] {5},
            new int[] {com.aldanor.AldaNor.R.layout.save_like_share_bar});
        // Views that have ids but no bound expressions get fixed slots 6 to 8, so the constructor
        // can pick them out of the mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.brightcove_video_view, 8);
        sViewsWithIds.put(R.id.imageHolder, 7);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.guideContainer, 6);
    }
    // views
    @NonNull
    public final com.aldanor.cfutils.view.BrightcoveTexturePlayerView brightcoveVideoView;
    @NonNull
    public final TextView dataTag;
    @NonNull
    public final TextView desc;
    @NonNull
    public final LinearLayout guideContainer;
    @NonNull
    public final FrameLayout imageHolder;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final FrameLayout mboundView3;
    @Nullable
    private final com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding mboundView31;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private boolean mIsSponsored;
    @Nullable
    private boolean mShowTag;
    @Nullable
    private com.aldanor.detail_screens.OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private String mDesc;
    @Nullable
    private com.aldanor.data.MainDataForDetailActivity mData;
    @Nullable
    private String mTag;
    // callback impls
    private final android.view.View.OnClickListener mCallback12;

    // runtime flags
    private long mDirtyFlags = -1;

    public SceneVideoItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 9 entries indexed by the slot numbers above; slot 5
        // holds the included bar's binding object rather than a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.brightcoveVideoView = (com.aldanor.cfutils.view.BrightcoveTexturePlayerView) bindings[8];
        this.dataTag = (TextView) bindings[1];
        // Clears the lookup tag each bound view carries once it has been mapped.
        this.dataTag.setTag(null);
        this.desc = (TextView) bindings[4];
        this.desc.setTag(null);
        this.guideContainer = (LinearLayout) bindings[6];
        this.imageHolder = (FrameLayout) bindings[7];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding) bindings[5];
        // Registers the included bar as a child binding, so it follows this binding's lifecycle
        // and is rebound through executeBindingsOn.
        setContainedBinding(this.mboundView31);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1 flags with the full-bind bit and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone already matches every mask
                // executeBindings checks (0x42, 0x48, 0x50 and 0x40).
                mDirtyFlags = 0x40L;
        }
        mboundView31.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when either this binding's flags or the included bar's binding are
     * dirty.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only stores the value; it sets no dirty bit and requests no rebind.
     */
    public void setIsSponsored(boolean IsSponsored) {
        this.mIsSponsored = IsSponsored;
    }
    public void setShowTag(boolean ShowTag) {
        this.mShowTag = ShowTag;
        synchronized(this) {
            // Bit 0x2 marks showTag; executeBindings recomputes the tag label's visibility when
            // 0x2 or 0x40 is set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setDesc(@Nullable String Desc) {
        this.mDesc = Desc;
        synchronized(this) {
            // Bit 0x8 marks desc, so a later pass with flags 0x8 reruns only the description's
            // link formatting and skips the title and visibility updates.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setData(@Nullable com.aldanor.data.MainDataForDetailActivity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x10 marks data, which drives the title text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setTag(@Nullable String Tag) {
        this.mTag = Tag;
    }
    /**
     * Stored without a dirty bit, which is enough because the handler is read at click time rather
     * than during binding.
     */
    public void setClickHandler(@Nullable com.aldanor.detail_screens.OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setter that runs during this pass
            // sets bits for the next pass and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean showTag = mShowTag;
        // Defaults to 0, which is View.VISIBLE, but it is applied only under the 0x42 mask, where
        // it is recomputed first.
        int dataTagVISIBLEViewVISIBLEGONE = 0;
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        java.lang.String desc = mDesc;
        com.aldanor.data.MainDataForDetailActivity data = mData;
        java.lang.String dataMainTitle = null;

        // Runs on a showTag change or a full invalidation. For example, showTag false gives
        // View.GONE, which removes the label from layout, and true gives View.VISIBLE.
        if ((dirtyFlags & 0x42L) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                if(showTag) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read showTag ? View.VISIBLE : View.GONE
                dataTagVISIBLEViewVISIBLEGONE = ((showTag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With data null, dataMainTitle stays null, and that null is what the title receives.
        if ((dirtyFlags & 0x50L) != 0) {
        if (data != null) {
                // read data.getMainTitle()
                dataMainTitle = data.getMainTitle();
        }
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.dataTag.setVisibility(dataTagVISIBLEViewVISIBLEGONE);
        }
        // The click listener is attached only on a full invalidation, since mCallback12 never
        // changes after construction.
        if ((dirtyFlags & 0x40L) != 0) {

            this.desc.setOnClickListener(mCallback12);
        }
        // On a desc change or a full invalidation, the description goes through
        // BindingTags.setLinksAntTwitterMentionsToTextView instead of a plain setText.
        if ((dirtyFlags & 0x48L) != 0) {

            com.aldanor.baseviews.BindingTags.setLinksAntTwitterMentionsToTextView(this.desc, desc);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            TextViewBindingAdapter.setText(this.title, dataMainTitle);
        }
        // Binds the included bar last; its own dirty flags decide what it updates.
        executeBindingsOn(mboundView31);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        // data
        com.aldanor.data.MainDataForDetailActivity data = mData;
        // clickHandler.onDetailDataClick(data)
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // A click with no handler set does nothing; data is passed on even when it is null.
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onDetailDataClick(data);
        }
    }
    @NonNull
    public static SceneVideoItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag doesn't match this layout's tag, throwing a
        // RuntimeException that shows the tag it found.
        if (!"layout/scene_video_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SceneVideoItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable id. A value of the wrong type throws ClassCastException, a
        // null for isSponsored or showTag throws NullPointerException on unboxing, and an unknown
        // id returns false.
        if (com.aldanor.AldaNor.BR.isSponsored == variableId) {
            setIsSponsored((boolean) variable);
        }
        else if (com.aldanor.AldaNor.BR.showTag == variableId) {
            setShowTag((boolean) variable);
        }
        else if (com.aldanor.AldaNor.BR.desc == variableId) {
            setDesc((String) variable);
        }
        else if (com.aldanor.AldaNor.BR.data == variableId) {
            setData((com.aldanor.data.MainDataForDetailActivity) variable);
        }
        else if (com.aldanor.AldaNor.BR.tag == variableId) {
            setTag((String) variable);
        }
        else if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((com.aldanor.detail_screens.OpenDetailScreenClickHandler) variable);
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
