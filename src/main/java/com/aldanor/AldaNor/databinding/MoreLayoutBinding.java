/*
 * Binds a single image view that opens a friends list when tapped, through an
 * OpenFriendsListOnClickHandler variable. The constructor maps the image, creates one click
 * callback and requests a full rebind. executeBindings attaches that callback to the image only
 * when the full-rebind bit is set. A tap goes through _internalCallbackOnClick, which reads the
 * handler current at that moment, so setting the handler later needs no view update.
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
import android.widget.ImageView;

import com.aldanor.AldaNor.R;
import com.aldanor.detail_screens.dishprofile.friendslist.OpenFriendsListOnClickHandler;

public class MoreLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView dishMoreFriends;
    /**
     * Callback id 1, attached to dishMoreFriends; it calls back into _internalCallbackOnClick on
     * this binding.
     */
    @Nullable
    private final View.OnClickListener mCallback26;
    @Nullable
    private OpenFriendsListOnClickHandler mClickHandler;
    /**
     * Bit 0x1 marks a new click handler and 0x2 a full rebind; -1 holds until the constructor's
     * invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public MoreLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The layout has one tagged view, the image at slot 0; with both static tables null there
        // are no views found only by id.
        this.dishMoreFriends = (ImageView) MoreLayoutBinding.mapBindings(bindingComponent, root, 1, MoreLayoutBinding.sIncludes, MoreLayoutBinding.sViewsWithIds)[0];
        this.dishMoreFriends.setTag(null);
        this.setRootTag(root);
        this.mCallback26 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Marks only bit 0x1, which executeBindings does not test, so the rebind it requests clears
     * the flag without touching the view.
     */
    public void setClickHandler(@Nullable final OpenFriendsListOnClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final OpenFriendsListOnClickHandler mClickHandler = this.mClickHandler;
        // Runs only after invalidateAll; a handler change alone skips this because the listener
        // object attached here stays the same.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            this.dishMoreFriends.setOnClickListener(this.mCallback26);
        }
    }

    /**
     * A null handler makes the tap a no-op; neither the callback id n nor the view is used.
     */
    public final void _internalCallbackOnClick(final int n, final View view) {
        final OpenFriendsListOnClickHandler mClickHandler = this.mClickHandler;
        final boolean b = mClickHandler != null;
        if (b) {
            mClickHandler.onClick();
        }
    }

    @NonNull
    public static MoreLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return MoreLayoutBinding.inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (MoreLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.more_layout, viewGroup, b, dataBindingComponent);
    }

    @NonNull
    public static MoreLayoutBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Rejects, by throwing, any view that is not a root tagged for this layout.
        if ("layout/more_layout_0".equals(view.getTag())) {
            return new MoreLayoutBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True only for clickHandler; any other id leaves state unchanged and returns false.
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OpenFriendsListOnClickHandler) variable);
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
