/*
 * Binds one row of the friends list: a circular user image and a name taken from the bound User,
 * with the whole row clickable. Setting the user raises a dirty bit, and the next executeBindings
 * reads the user's image URL and title and pushes them to the image loader and the name view. The
 * row's click listener is attached once on a full refresh, and each click reads the current user
 * and click handler and calls onDetailDataClick. Setters, the binding pass and clicks share
 * mDirtyFlags under the binding's lock.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.data.user.User;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.github.siyamed.shapeimageview.CircularImageView;

public class FriendsItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts and no views with ids only, so each view slot exists because it
        // carries a bound expression.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final CircularImageView friendImage;
    @NonNull
    public final TextView friendName;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private User mUser;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;

    /**
     * Every bit stays set until the constructor's invalidateAll replaces it with the full-refresh
     * bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public FriendsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.friendImage = (CircularImageView) bindings[1];
        this.friendImage.setTag(null);
        this.friendName = (TextView) bindings[2];
        this.friendName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is covered by both the 0x6 mask for the user views and the 0x4 test for the
                // listener, so a full refresh rebinds everything.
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
     * Raises 0x1, which no binding step tests; clicks read mClickHandler directly, so the new
     * handler needs no view update.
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
     * Raises 0x2, which the 0x6 mask catches, so the image and name are refreshed on the next
     * pass.
     */
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy and the reset happen under one lock, so a setter running during this pass
            // sets bits for the next pass rather than being cleared.
            mDirtyFlags = 0;
        }
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        com.aldanor.data.user.User user = mUser;
        java.lang.String userGetMainImageUrlFriendImageFriendImageUserGetMainImageUrlFriendImageFriendImageUserGetMainImageUrlFriendImageFriendImageAndroidDrawableBgBlankProfileImageUserGetMainImageUrlFriendImageFriendImageUserGetMainImageUrlFriendImageFriendImage = null;
        java.lang.String userGetMainTitleFriendNameFriendNameUserGetMainTitleFriendNameFriendName = null;

        // 0x6 is 0x2 | 0x4, so the user views rebind after setUser or a full refresh, but not
        // after setClickHandler alone.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null user both strings stay null and are still passed on below, so the image
            // loader and the text view receive null.
            if (user != null) {
                // read user.getMainImageUrl()
                userGetMainImageUrlFriendImageFriendImageUserGetMainImageUrlFriendImageFriendImageUserGetMainImageUrlFriendImageFriendImageAndroidDrawableBgBlankProfileImageUserGetMainImageUrlFriendImageFriendImageUserGetMainImageUrlFriendImageFriendImage = user.getMainImageUrl();
                // read user.getMainTitle()
                userGetMainTitleFriendNameFriendNameUserGetMainTitleFriendNameFriendName = user.getMainTitle();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // Both views are written in the same step, so image and name always come from the same
            // User read.
            BindingTags.loadSmallUserImage(this.friendImage, userGetMainImageUrlFriendImageFriendImageUserGetMainImageUrlFriendImageFriendImageUserGetMainImageUrlFriendImageFriendImageAndroidDrawableBgBlankProfileImageUserGetMainImageUrlFriendImageFriendImageUserGetMainImageUrlFriendImageFriendImage);

            TextViewBindingAdapter.setText(this.friendName, userGetMainTitleFriendNameFriendNameUserGetMainTitleFriendNameFriendName);
        }
        // Only a full refresh re-attaches the row listener; setUser and setClickHandler never
        // touch it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback23);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.aldanor.data.user.User user = mUser;
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;


        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            // The user is passed as it is at click time and may be null if no user was set.
            clickHandler.onDetailDataClick(user);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static FriendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FriendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the friends_item layout and returns the binding the library builds for it.
        return (FriendsItemBinding)DataBindingUtil.inflate(inflater, R.layout.friends_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FriendsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view tag must match the layout
        if (!"layout/friends_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FriendsItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Handles the clickHandler and user ids; any other id returns false, and a value of the
        // wrong type fails its cast.
        boolean variableSet = true;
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
