/*
 * Binds an add-review row: a circular profile image taken from the user, and a clickable review
 * layout that forwards clicks to a ChefEventsOnClickHandler. setClickHandler and setUser store
 * their values and set dirty bits 0x1 and 0x2, and invalidateAll sets 0x4. executeBindings reloads
 * the image when the user or everything is invalid and attaches the click callback only on a full
 * invalidation. The handler is read when a click happens, so changing it needs no view update.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.R;
import com.aldanor.data.user.User;
import com.aldanor.detail_screens.dishprofile.ChefEventsOnClickHandler;

public class DishProfileAddReviewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the review text's id to slot 3; this binding finds that view by id and writes no
        // data into it.
        sViewsWithIds.put(R.id.dish_add_review_text, 3);
    }
    // views
    @NonNull
    public final com.github.siyamed.shapeimageview.CircularImageView dishAddReviewImage;
    @NonNull
    public final android.widget.TextView dishAddReviewText;
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.LinearLayout reviewLayout;
    // variables
    @Nullable
    private ChefEventsOnClickHandler mClickHandler;
    @Nullable
    private User mUser;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public DishProfileAddReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 root, 1 review layout, 2 profile image, 3 review text.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dishAddReviewImage = (com.github.siyamed.shapeimageview.CircularImageView) bindings[2];
        this.dishAddReviewImage.setTag(null);
        this.dishAddReviewText = (android.widget.TextView) bindings[3];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.reviewLayout = (android.widget.LinearLayout) bindings[1];
        this.reviewLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks in executeBindings, so the first pass loads the image
                // and attaches the click callback.
                mDirtyFlags = 0x4L;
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

    public void setClickHandler(@Nullable ChefEventsOnClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 matches no mask in executeBindings, so no view is touched; the click
            // callback finds the new handler when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x2 feeds mask 0x6, so only the profile image is reloaded.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // marks the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChefEventsOnClickHandler clickHandler = mClickHandler;
        com.aldanor.data.user.User user = mUser;
        boolean userExisits = false;
        java.lang.String userImageProfile = null;
        com.aldanor.data.user.UserImage userImage = null;


        if ((dirtyFlags & 0x6L) != 0) {

            // userExisits is true for any non-null user.
            userExisits = (user) != (null);
            if ((dirtyFlags & 0x6L) != 0) {
                if(userExisits) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // The URL is read in two steps and stays null when the user's image or its profile is
            // null.
            if(userExisits) {
                    if (user != null) {
                        // read user.image
                        userImage = user.getImage();
                    }

                    if (userImage != null) {
                        // read user.image.profile
                        userImageProfile = userImage.getProfile();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: a user whose getImage() returns null gives a null profile, and a null user
            // gives null through the conditional, so loadChefImage is called with null in both
            // cases rather than skipped.
            com.aldanor.baseviews.BindingTags.loadChefImage(this.dishAddReviewImage, (userExisits) ? (userImageProfile) : (null));
        }
        // Only a full invalidation attaches the listener, which then stays on the review layout.
        if ((dirtyFlags & 0x4L) != 0) {

            this.reviewLayout.setOnClickListener(clickCallback);
        }
    }

    /**
     * Runs on a review-layout click; sourceId is ignored and the handler is copied to a local, so
     * the null check and the call see the same reference. A null handler makes the click do
     * nothing; otherwise onClick() is called with no arguments, so the user is not passed.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.aldanor.detail_screens.dishprofile.ChefEventsOnClickHandler clickHandler = mClickHandler;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onClick();
        }
    }

    @NonNull
    public static DishProfileAddReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DishProfileAddReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.dish_profile_add_review and casts the binding DataBindingUtil returns
        // for it.
        return (DishProfileAddReviewBinding) DataBindingUtil.inflate(inflater, R.layout.dish_profile_add_review, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DishProfileAddReviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag can be bound; any other tag, or none,
        // throws.
        if (!"layout/dish_profile_add_review_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DishProfileAddReviewBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing; a value of the wrong type throws
        // ClassCastException.
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((ChefEventsOnClickHandler) variable);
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
