/*
 * Binds one saved-list row: a frame that takes clicks, an image and a title, all fed from a
 * SavedList and an OnListClickHandler. Each setter stores its value, marks a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the object lock and
 * pushes only the affected values into the views. The frame's click listener is attached on a full
 * rebind and forwards taps through _internalCallbackOnClick, which reads the handler and list
 * current at tap time. Instances come from inflate, or from bind on a root view tagged for this
 * layout.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.data.imagecf.ImageCF;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.detail_screens.userprofile.OnListClickHandler;

public class MeProfileSavedListsItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView image;
    /**
     * Single listener with callback id 1, shared by the frame; it routes taps back to
     * _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private OnListClickHandler mClickHandler;
    @NonNull
    public final TextView title;
    /**
     * Dirty bits: 0x1 means the click handler changed, 0x2 the saved list changed and 0x4 a full
     * rebind; 0x8 and 0x10 are set only inside executeBindings. Starting at -1 marks every bit
     * dirty until the constructor's invalidateAll sets the value to 4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private SavedList mSavedList;

    public MeProfileSavedListsItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Collects the three tagged views (root frame, image, title) into slots 0 to 2; with both
        // static tables null there are no included layouts and no views found only by id.
        final Object[] bindings = MeProfileSavedListsItemBinding.mapBindings(bindingComponent, root, 3, MeProfileSavedListsItemBinding.sIncludes, MeProfileSavedListsItemBinding.sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so that the first executeBindings has a listener to attach
        // to the frame.
        this.mCallback3 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than OR-ing it in; executeBindings treats 0x4 as covering
     * both the saved-list views (mask 0x6) and the click listener.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Marks only bit 0x1, which no branch of executeBindings tests, so a new handler changes no
     * view; taps still reach it because the callback reads mClickHandler when it fires.
     */
    public void setClickHandler(@Nullable final OnListClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setSavedList(@Nullable final SavedList SavedList) {
        this.mSavedList = SavedList;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setter running during this pass marks bits for
        // the next pass instead of having them lost.
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final OnListClickHandler mClickHandler = this.mClickHandler;
        int booleanListItem = 0;
        final SavedList mSavedList = this.mSavedList;
        String name = null;
        ImageCF value = null;
        String web_large = null;
        // Runs when the saved list changed or on a full rebind. Example: a list whose getImage()
        // returns null leaves booleanListItem at 0 and sets 0x8, so the loader gets null; with an
        // image present 0x10 is set and the next block reads web_large.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            if (mSavedList != null) {
                name = mSavedList.getName();
            }
            if (mSavedList != null) {
                value = mSavedList.getImage();
            }
            if (value != null) {
                booleanListItem = 1;
            }
            // 0x10: the saved list has an image, 0x8: it has none
            if ((mDirtyFlags & 0x6L) != 0x0L) {
                if (booleanListItem != 0) {
                    mDirtyFlags |= 0x10L;
                }
                else {
                    mDirtyFlags |= 0x8L;
                }
            }
        }
        if ((mDirtyFlags & 0x10L) != 0x0L && value != null) {
            web_large = value.getWeb_large();
        }
        // A null saved list also lands here: name and web_large stay null, and both helpers are
        // called with null.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            if (booleanListItem == 0) {
                web_large = null;
            }
            BindingTags.loadDetailImage(this.image, web_large);
            BindingTags.setSpannedYellowBackground(this.title, name);
        }
        // Runs only on a full rebind, so the listener is attached after construction or
        // invalidateAll, not on every variable change.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            this.mboundView0.setOnClickListener(this.mCallback3);
        }
    }

    /**
     * n is the callback id, and 1 is the only one here. The handler receives whatever mSavedList
     * is current, which can be null; a null handler makes the tap do nothing.
     */
    public final void _internalCallbackOnClick(final int n, final View view) {
        final SavedList mSavedList = this.mSavedList;
        final OnListClickHandler mClickHandler = this.mClickHandler;
        final boolean b = mClickHandler != null;
        if (b) {
            mClickHandler.onClick(mSavedList);
        }
    }

    @NonNull
    public static MeProfileSavedListsItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return MeProfileSavedListsItemBinding.inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeProfileSavedListsItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (MeProfileSavedListsItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.me_profile_saved_lists_item, viewGroup, b, dataBindingComponent);
    }

    @NonNull
    public static MeProfileSavedListsItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Accepts only a root view tagged for this layout; any other view, including one with no
        // tag, throws.
        if ("layout/me_profile_saved_lists_item_0".equals(view.getTag())) {
            return new MeProfileSavedListsItemBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OnListClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.savedList == variableId) {
            setSavedList((SavedList) variable);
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
