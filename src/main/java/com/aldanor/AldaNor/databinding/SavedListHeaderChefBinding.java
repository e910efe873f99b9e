/*
 * Binds a saved-list header to a chef and a saved list. The list name goes into the title, the
 * chef's profile image loads into a circular image, and the chef and click handler are passed on
 * to an included chef layout. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings later takes and clears those bits under the object's lock and updates
 * only the views whose inputs changed. A click on the root layout hands the current chef to the
 * click handler, and the included binding is invalidated, checked and executed together with this
 * one.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.savedList.SavedList;

public class SavedListHeaderChefBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included layout sits inside the view at binding index 2 (chefLayout), and its
        // binding is stored at index 4, which the constructor reads back as chefCopyItem.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2, new String[] {"chef_copy_item"},
            new int[] {4}, new int[] {R.layout.chef_copy_item});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.github.siyamed.shapeimageview.CircularImageView chefImage;
    @NonNull
    public final android.widget.LinearLayout chefLayout;
    @Nullable
    private final com.aldanor.AldaNor.databinding.ChefCopyItemBinding chefCopyItem;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private Chef mChef;
    @Nullable
    private com.aldanor.detail_screens.OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private SavedList mSavedList;
    /**
     * Bit 0x1 marks the chef, 0x2 the click handler, 0x4 the saved list and 0x8 a full refresh.
     * executeBindings also sets 0x10 or 0x20 locally to record whether the chef image is missing
     * or present.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public SavedListHeaderChefBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0
            );
        // Collects the root and its indexed views, including the included binding, into one array;
        // each cast below depends on those fixed indexes.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.chefImage = (com.github.siyamed.shapeimageview.CircularImageView) bindings[3];
        this.chefImage.setTag(null);
        this.chefLayout = (android.widget.LinearLayout) bindings[2];
        this.chefLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chefCopyItem = (com.aldanor.AldaNor.databinding.ChefCopyItemBinding) bindings[4];
        setContainedBinding(this.chefCopyItem);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the flags so that the first executeBindings pass applies every view.
        invalidateAll();
    }

    /**
     * Replacing the flags with 0x8 instead of or-ing is enough, because each view-updating mask
     * tested in executeBindings (0x8, 0x9, 0xa, 0xc) contains 0x8.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well, so its views refresh in the same pass.
        chefCopyItem.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when either this binding's flags or the included binding's flags are
     * non-zero.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chefCopyItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only stores the value and marks it dirty; the views change later, when the scheduled
     * executeBindings runs.
     */
    public void setChef(@Nullable Chef Chef) {
        this.mChef = Chef;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable com.aldanor.detail_screens.OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setSavedList(@Nullable SavedList SavedList) {
        this.mSavedList = SavedList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called during this pass sets
        // fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String savedListName = null;
        java.lang.String chefImageProfile = null;
        com.aldanor.data.chef.Chef chef = mChef;
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        com.aldanor.data.chef.ImageChef chefImage = null;
        com.aldanor.data.savedList.SavedList savedList = mSavedList;
        boolean chefImageNotNull = false;

        // Mask 0x9 means the chef changed or a full refresh is pending. A null chef leaves
        // chefImage null, so chefImageNotNull is false and bit 0x10 is set.
        if ((dirtyFlags & 0x9L) != 0) {



                if (chef != null) {
                    // read chef.image
                    chefImage = chef.getImage();
                }
                // read chef.image != null
                chefImageNotNull = chefImage != null;
            if((dirtyFlags & 0x9L) != 0) {
                if(chefImageNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (savedList != null) {
                    // read savedList.name
                    savedListName = savedList.getName();
                }
        }
        // Reads the profile only when the image was found present, so a chef without an image
        // never reaches getProfile.
        if ((dirtyFlags & 0x20L) != 0) {

                if (chefImage != null) {
                    // read chef.image.profile
                    chefImageProfile = chefImage.getProfile();
                }
        }
        // Example: calling only setSavedList gives flags 0x4, so this branch is skipped and the
        // profile is nulled, but the image loader below is skipped too, and the current picture
        // stays.
        if ((dirtyFlags & 0x9L) != 0) {

                // read chef.image != null ? chef.image.profile : null
                chefImageProfile = chefImageNotNull ? chefImageProfile : null;
        }
        else {
                chefImageProfile = null;
        }

        // The listener is a fixed object, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(clickCallback);
        }
        // Mask 0xa is the click handler or a full refresh; the included layout receives the
        // handler even when it is null.
        if ((dirtyFlags & 0xaL) != 0) {

            this.chefCopyItem.setClickHandler(clickHandler);
        }
        // Mask 0xc is the saved list or a full refresh; a null saved list sets the title text to
        // null.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, savedListName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Receives null when either the chef or its image is null, and the included layout
            // always gets the same chef in the same step.
            com.aldanor.baseviews.BindingTags.loadChefImage(this.chefImage, chefImageProfile);
            this.chefCopyItem.setChef(chef);
        }
        // Runs the included binding after its chef and click handler were pushed, so it renders
        // the new values in this same pass.
        executeBindingsOn(chefCopyItem);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // chef
        com.aldanor.data.chef.Chef chef = mChef;
        // clickHandler
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJava_langObjectNull = false;



        // With no handler the click is ignored; the chef passed on may be null. sourceId is not
        // checked because only one listener exists.
        clickHandlerJava_langObjectNull = (clickHandler) != (null);
        if (clickHandlerJava_langObjectNull) {
            clickHandler.onDetailDataClick(chef);
        }
    }
    @NonNull
    public static SavedListHeaderChefBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SavedListHeaderChefBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only while saved_list_header_chef inflates to this binding class.
        return (SavedListHeaderChefBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.saved_list_header_chef, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SavedListHeaderChefBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not name this layout, so a view from another layout cannot
        // be bound here.
        if (!"layout/saved_list_header_chef_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SavedListHeaderChefBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller can tell that this layout declares no such
        // variable.
        if (com.aldanor.AldaNor.BR.chef == variableId) {
            setChef((Chef) variable);
        }
        else if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((com.aldanor.detail_screens.OpenDetailScreenClickHandler) variable);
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
