/*
 * Binds a profile screen to a User, showing the user's profile image and full name. It also holds
 * other views that stay unbound here. setUser stores the user, sets a dirty bit and requests a
 * rebind. executeBindings clears the bits and, when the user changed or everything was
 * invalidated, reloads the image and name.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.data.user.User;

public class MeProfileBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // dishLiked and emptyDishList carry no binding expression, so they are found by id in
        // slots 4 and 5.
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.dish_liked, 4);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.empty_dish_list, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView dishLiked;
    @NonNull
    public final android.widget.TextView emptyDishList;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.github.siyamed.shapeimageview.CircularImageView meImage;
    @NonNull
    public final android.widget.TextView meName;
    // variables
    @Nullable
    private User mUser;

    /**
     * Bits: 0x1 user set, 0x2 full invalidation, 0x4/0x8 for a missing or present user image. The
     * -1 start becomes 0x2 in the constructor.
     */
    private long mDirtyFlags = -1L;
    public MeProfileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: root at 0, contentLayout at 1, meImage at 2, meName at 3 and the two id-only
        // views at 4 and 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dishLiked = (android.widget.TextView) bindings[4];
        this.emptyDishList = (android.widget.TextView) bindings[5];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        // contentLayout's tag is cleared like the other tag-mapped views, but no value is ever
        // bound to it.
        this.contentLayout.setTag(null);
        this.meImage = (com.github.siyamed.shapeimageview.CircularImageView) bindings[2];
        this.meImage.setTag(null);
        this.meName = (android.widget.TextView) bindings[3];
        this.meName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the user mask 0x3, so a full invalidation rebinds the image and
                // name.
                mDirtyFlags = 0x2L;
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
     * A null user leaves the name null and passes a null profile URL to loadUserImage.
     */
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps bits set by a concurrent setUser for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldanor.data.user.User user = mUser;
        java.lang.String userFullName = null;
        com.aldanor.data.user.UserImage userImage = null;
        boolean userImageNonNull = false;
        java.lang.String userImageProfile = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.image
                    userImage = user.getImage();
                    // read user.fullName
                    userFullName = user.getFullName();
                }


                // read user.image != null
                userImageNonNull = (userImage) != (null);
            // Stores the image outcome as a local bit so the profile URL is read only when an
            // image exists; e.g. flags 0x1 with an image become 0x9.
            if((dirtyFlags & 0x3L) != 0) {
                if(userImageNonNull) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {


                if (userImage != null) {
                    // read user.image.profile
                    userImageProfile = userImage.getProfile();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read user.image != null ? user.image.profile : null
                userImageProfile = (userImageNonNull) ? (userImageProfile) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are refreshed together whenever the user changed or a full invalidation
            // is pending.
            com.aldanor.baseviews.BindingTags.loadUserImage(this.meImage, userImageProfile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.meName, userFullName);
        }
    }
    @NonNull
    public static MeProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MeProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MeProfileBinding)android.databinding.DataBindingUtil.inflate(inflater, com.aldanor.AldaNor.R.layout.me_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MeProfileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Refuses a view not inflated from me_profile, because the constructor casts mapped views
        // by index.
        if (!"layout/me_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MeProfileBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the user variable is accepted; a non-User value fails the cast with
        // ClassCastException.
        if (com.aldanor.AldaNor.BR.user == variableId) {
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
