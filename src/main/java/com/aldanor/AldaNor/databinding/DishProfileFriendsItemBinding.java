/*
 * Shows one friend as a circular profile image and makes the whole item clickable. A click hands
 * the current user to an OpenDetailScreenClickHandler. setClickHandler and setUser set dirty bits
 * 1 and 2, and invalidateAll sets bit 4. executeBindings loads the image only when the user
 * changed or on a full refresh. It attaches the click listener only on a full refresh. The click
 * callback reads the handler and the user fields at click time, so later changes take effect
 * without reattaching the listener.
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
import android.widget.LinearLayout;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.data.user.User;
import com.aldanor.data.user.UserImage;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.github.siyamed.shapeimageview.CircularImageView;

public class DishProfileFriendsItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CircularImageView dishFriendImage;
    /**
     * One listener instance with source id 1; it routes clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback49;
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private User mUser;
    /**
     * Bits: 1 is the handler, 2 is the user and 4 is a full refresh. Bits 8 and 16 are only ever
     * set on the local copy in executeBindings, to record whether the user has an image.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout itemRoot;

    public DishProfileFriendsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.dishFriendImage = (CircularImageView) bindings[1];
        this.dishFriendImage.setTag(null);
        this.itemRoot = (LinearLayout) bindings[0];
        this.itemRoot.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll queues the first pass, which attaches it to the root under
        // bit 4.
        this.mCallback49 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No binding step tests bit 1 alone; a new handler matters only because the click callback
     * reads mClickHandler when the item is clicked.
     */
    public void setClickHandler(@Nullable OpenDetailScreenClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setUser(@Nullable User user) {
        this.mUser = user;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        UserImage image = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OpenDetailScreenClickHandler clickHandler = this.mClickHandler;
        User user = this.mUser;
        String profileImageUrl = null;
        boolean hasImage = false;
        // Mask 6 means the user changed (2) or a full refresh (4). A null user leaves the image
        // null, so hasImage is false.
        if ((dirtyFlags & 6) != 0) {
            if (user != null) {
                image = user.getImage();
            }
            hasImage = image != null;
            if ((dirtyFlags & 6) != 0) {
                // Records in the local flags whether an image exists: 16 if it does, 8 if not.
                if (hasImage) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
        }
        // Example: a user with an image set through setUser gives flags 2 | 16 = 18, so the URL
        // comes from getProfile().
        if ((dirtyFlags & 16) != 0 && image != null) {
            profileImageUrl = image.getProfile();
        }
        // For a user without an image, or when neither bit 2 nor bit 4 is set, the URL is forced
        // to null. A user without an image therefore reaches loadSmallUserImage with a null URL.
        if ((dirtyFlags & 6) != 0) {
            if (!hasImage) {
                profileImageUrl = null;
            }
        } else {
            profileImageUrl = null;
        }
        if ((dirtyFlags & 6) != 0) {
            BindingTags.loadSmallUserImage(this.dishFriendImage, profileImageUrl);
        }
        // Attached only on a full refresh, that is, the first pass after construction or a later
        // invalidateAll.
        if ((dirtyFlags & 4) != 0) {
            this.itemRoot.setOnClickListener(this.mCallback49);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        User user = this.mUser;
        OpenDetailScreenClickHandler handler = this.mClickHandler;
        // With no handler the click is ignored. The user is passed as stored and may be null.
        boolean hasHandler = handler != null;
        if (hasHandler) {
            handler.onDetailDataClick(user);
        }
    }

    @NonNull
    public static DishProfileFriendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DishProfileFriendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DishProfileFriendsItemBinding) DataBindingUtil.inflate(inflater, R.layout.dish_profile_friends_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DishProfileFriendsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/dish_profile_friends_item_0".equals(view.getTag())) {
            return new DishProfileFriendsItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches the variable id against clickHandler, then user, and returns false for anything
        // else.
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OpenDetailScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.user == variableId) {
            setUser((User) variable);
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
