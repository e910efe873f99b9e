/*
 * Binds a saved-list header to a user and a saved list. The list name fills the title, the user's
 * full name and profile image fill a text view and a circular image, and a click on the root
 * layout passes the current user to the click handler. Setters store a value, set a dirty bit and
 * request a rebind. executeBindings takes and clears the bits under the lock and updates only the
 * views whose input changed. The click handler is never pushed into a view; it is read from its
 * field when a click happens.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.data.user.User;

public class SavedListHeaderUserBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // chefLayout gets index 4 by id alone: no expression is bound to it, so it is only exposed
        // as a field and its tag is left as is.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chefLayout, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout chefLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final com.github.siyamed.shapeimageview.CircularImageView userImage;
    @NonNull
    public final android.widget.TextView userName;
    // variables
    @Nullable
    private com.aldanor.detail_screens.OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private SavedList mSavedList;
    @Nullable
    private User mUser;
    /**
     * Bit 0x1 marks the click handler, 0x2 the saved list, 0x4 the user and 0x8 a full refresh.
     * executeBindings also sets 0x10 or 0x20 locally for a missing or present user image.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public SavedListHeaderUserBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0
            );
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.chefLayout = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.userImage = (com.github.siyamed.shapeimageview.CircularImageView) bindings[2];
        this.userImage.setTag(null);
        this.userName = (android.widget.TextView) bindings[3];
        this.userName.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Setting only 0x8 refreshes every view, because each view-updating mask in executeBindings
     * (0x8, 0xa, 0xc) contains it. There is no included layout to invalidate.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own flags count, since there is no child binding to ask.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x1, which no view branch in executeBindings tests, so no view changes; the new handler
     * is used at the next click.
     */
    public void setClickHandler(@Nullable com.aldanor.detail_screens.OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x2 drives only the title, through mask 0xa.
     */
    public void setSavedList(@Nullable SavedList SavedList) {
        this.mSavedList = SavedList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives the name and the image together, through mask 0xc.
     */
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass marks
        // work for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String savedListName = null;
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        com.aldanor.data.savedList.SavedList savedList = mSavedList;
        com.aldanor.data.user.User user = mUser;
        java.lang.String userImageProfile = null;
        java.lang.String userFullName = null;
        com.aldanor.data.user.UserImage userImage = null;
        boolean userImageNotNull = false;

        // Mask 0xa is the saved list or a full refresh; a null list leaves the title text null.
        if ((dirtyFlags & 0xaL) != 0) {

            if (savedList != null) {
                // read savedList.name
                savedListName = savedList.getName();
            }
        }
        // Mask 0xc is the user or a full refresh. The image and full name are read only for a
        // non-null user; otherwise both stay null and bit 0x10 is set.
        if ((dirtyFlags & 0xcL) != 0) {



                if (user != null) {
                    // read user.image
                    userImage = user.getImage();
                    // read user.fullName
                    userFullName = user.getFullName();
                }
                // read user.image != null
                userImageNotNull = userImage != null;
            if((dirtyFlags & 0xcL) != 0) {
                if(userImageNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Reads the profile only when the image was present, so getProfile is never called on
        // null.
        if ((dirtyFlags & 0x20L) != 0) {

                if (userImage != null) {
                    // read user.image.profile
                    userImageProfile = userImage.getProfile();
                }
        }
        // Example: calling only setSavedList gives 0x2, and 0x2 & 0xc is 0, so the profile is
        // nulled here, but the image and name updates below are skipped as well.
        if ((dirtyFlags & 0xcL) != 0) {

                // read user.image != null ? user.image.profile : null
                userImageProfile = userImageNotNull ? userImageProfile : null;
        }
        else {
                userImageProfile = null;
        }

        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, savedListName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Receives null when the user or the image is missing; the name is always set in the
            // same step, so the two views stay in step.
            com.aldanor.baseviews.BindingTags.loadUserImage(this.userImage, userImageProfile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userFullName);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // user
        com.aldanor.data.user.User user = mUser;
        // clickHandler
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJava_langObjectNull = false;



        // Passes the user, which may be null; with no handler set, the click is ignored.
        clickHandlerJava_langObjectNull = (clickHandler) != (null);
        if (clickHandlerJava_langObjectNull) {
            clickHandler.onDetailDataClick(user);
        }
    }
    @NonNull
    public static SavedListHeaderUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SavedListHeaderUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only while saved_list_header_user inflates to this binding class.
        return (SavedListHeaderUserBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.saved_list_header_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SavedListHeaderUserBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not name this layout.
        if (!"layout/saved_list_header_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SavedListHeaderUserBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller knows the variable is not declared here.
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((com.aldanor.detail_screens.OpenDetailScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.savedList == variableId) {
            setSavedList((SavedList) variable);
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
