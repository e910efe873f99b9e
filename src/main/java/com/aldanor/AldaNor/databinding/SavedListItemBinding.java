/*
 * Binds one saved-list row. A SavedListViewObject supplies the title, subtitle, type title and
 * image URL, and its roundImage flag decides whether the URL is shown in a circular chef image or
 * in a plain image, with the other one hidden. Five views share one click entry point through
 * listener ids 1 to 5. Four of them pass the current DataFromServer to the data click handler, and
 * the edit icon passes it to the edit handler. Setters store a value, set a dirty bit and request
 * a rebind. executeBindings clears the bits under the lock and touches views only when the view
 * object changed or a full refresh is pending. The handlers and the DataFromServer are read from
 * their fields only when a click happens.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.detail_screens.savedlistprofile.savedlistedit.StartEditClickHandler;

public class SavedListItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // baseSecondCopyLeft is exposed by id alone, at index 8; no expression is bound to it, so
        // its tag is left as is.
        sViewsWithIds.put(R.id.base_second_copy_left, 8);
    }
    // views
    @NonNull
    public final android.widget.TextView baseItemBlackTextLeft;
    @NonNull
    public final android.widget.TextView baseItemGreyTextLeft;
    @NonNull
    public final android.widget.LinearLayout baseSecondCopyLeft;
    @NonNull
    public final com.github.siyamed.shapeimageview.CircularImageView chefImage;
    @NonNull
    public final android.widget.FrameLayout dataHolder;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.ImageView listEdit;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView typeTitle;
    // variables
    @Nullable
    private StartEditClickHandler mEditlistclick;
    @Nullable
    private com.aldanor.detail_screens.OpenDetailScreenClickHandler mDataclick;
    @Nullable
    private com.aldanor.detail_screens.savedlistprofile.savedListObject.SavedListViewObject mSavedlistobject;
    @Nullable
    private com.aldanor.data.DataFromServer mDatafromserver;
    /**
     * Bit 0x1 marks the edit handler, 0x2 the data handler, 0x4 the view object, 0x8 the
     * DataFromServer and 0x10 a full refresh. executeBindings sets 0x20 or 0x40 locally for the
     * round-image flag, and 0x80 or 0x100 for its negation.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener imageClick;
    @Nullable
    private final android.view.View.OnClickListener chefImageClick;
    @Nullable
    private final android.view.View.OnClickListener listEditClick;
    @Nullable
    private final android.view.View.OnClickListener dataHolderClick;
    @Nullable
    private final android.view.View.OnClickListener typeTitleClick;

    public SavedListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0
            );
        // Maps the root and eight indexed views; each cast below depends on its fixed index.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.baseItemBlackTextLeft = (android.widget.TextView) bindings[4];
        this.baseItemBlackTextLeft.setTag(null);
        this.baseItemGreyTextLeft = (android.widget.TextView) bindings[5];
        this.baseItemGreyTextLeft.setTag(null);
        this.baseSecondCopyLeft = (android.widget.LinearLayout) bindings[8];
        this.chefImage = (com.github.siyamed.shapeimageview.CircularImageView) bindings[2];
        this.chefImage.setTag(null);
        this.dataHolder = (android.widget.FrameLayout) bindings[3];
        this.dataHolder.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.listEdit = (android.widget.ImageView) bindings[7];
        this.listEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.typeTitle = (android.widget.TextView) bindings[6];
        this.typeTitle.setTag(null);
        setRootTag(root);
        // listeners
        imageClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        chefImageClick = new android.databinding.generated.callback.OnClickListener(this, 2);
        listEditClick = new android.databinding.generated.callback.OnClickListener(this, 5);
        dataHolderClick = new android.databinding.generated.callback.OnClickListener(this, 3);
        typeTitleClick = new android.databinding.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    /**
     * Replacing the flags with 0x10 is enough: both view-updating masks, 0x10 and 0x14, contain
     * it, so a full refresh attaches every listener and fills every view.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Bit 0x1 is tested nowhere in executeBindings, so no view changes; the new handler takes
     * effect at the next edit click.
     */
    public void setEditlistclick(@Nullable StartEditClickHandler Editlistclick) {
        this.mEditlistclick = Editlistclick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is likewise untested in executeBindings, and the handler is read only inside the
     * click callback.
     */
    public void setDataclick(@Nullable com.aldanor.detail_screens.OpenDetailScreenClickHandler Dataclick) {
        this.mDataclick = Dataclick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * This is the only setter whose bit (0x4, inside mask 0x14) leads to view updates.
     */
    public void setSavedlistobject(@Nullable com.aldanor.detail_screens.savedlistprofile.savedListObject.SavedListViewObject Savedlistobject) {
        this.mSavedlistobject = Savedlistobject;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives no view, so the new object shows up only as the argument of the next click.
     */
    public void setDatafromserver(@Nullable com.aldanor.data.DataFromServer Datafromserver) {
        this.mDatafromserver = Datafromserver;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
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
        java.lang.String savedlistobjectTitle = null;
        StartEditClickHandler editlistclick = mEditlistclick;
        com.aldanor.detail_screens.OpenDetailScreenClickHandler dataclick = mDataclick;
        com.aldanor.detail_screens.savedlistprofile.savedListObject.SavedListViewObject savedlistobject = mSavedlistobject;
        int chefImageVisibility = 0;
        int imageVisibility = 0;
        com.aldanor.data.DataFromServer datafromserver = mDatafromserver;
        java.lang.String savedlistobjectImageUrl = null;
        java.lang.String savedlistobjectTypeTitle = null;
        java.lang.String savedlistobjectSubtitle = null;
        boolean savedlistobjectRoundImage = false;
        boolean savedlistobjectNotRoundImage = false;

        // Mask 0x14 is the view object or a full refresh. A null object leaves every text and the
        // URL null and roundImage false.
        if ((dirtyFlags & 0x14L) != 0) {



                if (savedlistobject != null) {
                    // read savedlistobject.title
                    savedlistobjectTitle = savedlistobject.getTitle();
                    // read savedlistobject.subtitle
                    savedlistobjectSubtitle = savedlistobject.getSubtitle();
                    // read savedlistobject.roundImage
                    savedlistobjectRoundImage = savedlistobject.isRoundImage();
                    // read savedlistobject.typeTitle
                    savedlistobjectTypeTitle = savedlistobject.getTypeTitle();
                    // read savedlistobject.imageUrl
                    savedlistobjectImageUrl = savedlistobject.getImageUrl();
                }
            // Records which way the round-image flag went, using bits that no later branch reads.
            if((dirtyFlags & 0x14L) != 0) {
                if(savedlistobjectRoundImage) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read savedlistobject.isRoundImage() ? View.VISIBLE : View.GONE
                chefImageVisibility = savedlistobjectRoundImage ? android.view.View.VISIBLE : android.view.View.GONE;
                // read !savedlistobject.isRoundImage()
                savedlistobjectNotRoundImage = !savedlistobjectRoundImage;
            // Example: roundImage true makes chefImage VISIBLE above, and its negation false makes
            // image GONE. With roundImage false, or with a null object, the chef image is GONE and
            // the plain image VISIBLE, so exactly one of the two is shown.
            if((dirtyFlags & 0x14L) != 0) {
                if(savedlistobjectNotRoundImage) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read !savedlistobject.isRoundImage() ? View.VISIBLE : View.GONE
                imageVisibility = savedlistobjectNotRoundImage ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // All five listeners are fixed objects, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.chefImage.setOnClickListener(chefImageClick);
            this.dataHolder.setOnClickListener(dataHolderClick);
            this.image.setOnClickListener(imageClick);
            this.listEdit.setOnClickListener(listEditClick);
            this.typeTitle.setOnClickListener(typeTitleClick);
        }
        // Both image views get the same URL through different loaders; only the visibilities set
        // next to each decide which one the user sees.
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.baseItemBlackTextLeft, savedlistobjectTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.baseItemGreyTextLeft, savedlistobjectSubtitle);
            com.aldanor.baseviews.BindingTags.loadChefImage(this.chefImage, savedlistobjectImageUrl);
            this.chefImage.setVisibility(chefImageVisibility);
            com.aldanor.baseviews.BindingTags.loadDetailImage(this.image, savedlistobjectImageUrl);
            this.image.setVisibility(imageVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeTitle, savedlistobjectTypeTitle);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes each tap by the listener id assigned in the constructor; an unknown id falls
        // through the switch and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // datafromserver
                com.aldanor.data.DataFromServer datafromserver = mDatafromserver;
                // dataclick
                com.aldanor.detail_screens.OpenDetailScreenClickHandler dataclick = mDataclick;
                // dataclick == null
                boolean dataclickJava_langObjectNull = false;



                // Tests for null and then negates the result, which behaves exactly like the !=
                // checks in the other cases: the handler runs only when it is set.
                dataclickJava_langObjectNull = (dataclick) == (null);
                if (!dataclickJava_langObjectNull) {
                    // Passes whatever DataFromServer was last set, which may be null.
                    dataclick.onDetailDataClick(datafromserver);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // datafromserver
                com.aldanor.data.DataFromServer datafromserver = mDatafromserver;
                // dataclick
                com.aldanor.detail_screens.OpenDetailScreenClickHandler dataclick = mDataclick;
                // dataclick != null
                boolean dataclickJava_langObjectNull = false;



                dataclickJava_langObjectNull = (dataclick) != (null);
                if (dataclickJava_langObjectNull) {
                    dataclick.onDetailDataClick(datafromserver);
                }
                break;
            }
            // The data holder and type title (ids 3 and 4) behave like the two images, so taps on
            // any of these four views reach the same handler with the same object.
            case 3: {
                // localize variables for thread safety
                // datafromserver
                com.aldanor.data.DataFromServer datafromserver = mDatafromserver;
                // dataclick
                com.aldanor.detail_screens.OpenDetailScreenClickHandler dataclick = mDataclick;
                // dataclick != null
                boolean dataclickJava_langObjectNull = false;



                dataclickJava_langObjectNull = (dataclick) != (null);
                if (dataclickJava_langObjectNull) {
                    dataclick.onDetailDataClick(datafromserver);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // datafromserver
                com.aldanor.data.DataFromServer datafromserver = mDatafromserver;
                // dataclick
                com.aldanor.detail_screens.OpenDetailScreenClickHandler dataclick = mDataclick;
                // dataclick != null
                boolean dataclickJava_langObjectNull = false;



                dataclickJava_langObjectNull = (dataclick) != (null);
                if (dataclickJava_langObjectNull) {
                    dataclick.onDetailDataClick(datafromserver);
                }
                break;
            }
            // The edit icon uses its own handler but passes the same DataFromServer as the other
            // four views.
            case 5: {
                // localize variables for thread safety
                // editlistclick
                StartEditClickHandler editlistclick = mEditlistclick;
                // datafromserver
                com.aldanor.data.DataFromServer datafromserver = mDatafromserver;
                // editlistclick != null
                boolean editlistclickJava_langObjectNull = false;



                editlistclickJava_langObjectNull = (editlistclick) != (null);
                if (editlistclickJava_langObjectNull) {
                    // With no edit handler set, the tap is ignored.
                    editlistclick.onClick(datafromserver);
                }
                break;
            }
        }
    }
    @NonNull
    public static SavedListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SavedListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only while saved_list_item inflates to this binding class.
        return (SavedListItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.saved_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SavedListItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not name this layout, so a view from another layout cannot
        // be bound here.
        if (!"layout/saved_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SavedListItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller can tell that this layout declares no such
        // variable.
        if (com.aldanor.AldaNor.BR.editlistclick == variableId) {
            setEditlistclick((StartEditClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.dataclick == variableId) {
            setDataclick((com.aldanor.detail_screens.OpenDetailScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.savedlistobject == variableId) {
            setSavedlistobject((com.aldanor.detail_screens.savedlistprofile.savedListObject.SavedListViewObject) variable);
        }
        else if (com.aldanor.AldaNor.BR.datafromserver == variableId) {
            setDatafromserver((com.aldanor.data.DataFromServer) variable);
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
