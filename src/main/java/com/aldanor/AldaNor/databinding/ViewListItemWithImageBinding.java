/*
 * Binds a list row of title, second line and circular image from two separate inputs. A
 * ListableEntity supplies the texts and an EntityWithImage supplies the image URL. Each setter
 * sets its own dirty bit, and executeBindings uses the masks 0x5 and 0x6 so that a change to one
 * input refreshes only that input's views. The image is hidden and given a null URL whenever no
 * EntityWithImage is set.
 */
package com.aldanor.AldaNor.databinding;

import com.aldanor.AldaNor.R;

import android.view.View;

public class ViewListItemWithImageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final com.github.siyamed.shapeimageview.CircularImageView mainImage;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView secondCopy;
    @android.support.annotation.NonNull
    public final android.widget.TextView title;
    // variables
    @android.support.annotation.Nullable
    private com.aldanor.cfutils.view.list.ListableEntity mEntity;
    @android.support.annotation.Nullable
    private com.aldanor.cfutils.view.list.EntityWithImage mEntityWithImage;

    public ViewListItemWithImageBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 root layout, 1 image, 2 title, 3 second line.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mainImage = (com.github.siyamed.shapeimageview.CircularImageView) bindings[1];
        this.mainImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondCopy = (android.widget.TextView) bindings[3];
        this.secondCopy.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks, so all views are bound.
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

    public void setEntity(@android.support.annotation.Nullable com.aldanor.cfutils.view.list.ListableEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x1 is covered only by the 0x5 mask, so it refreshes the texts only.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setEntityWithImage(@android.support.annotation.Nullable com.aldanor.cfutils.view.list.EntityWithImage EntityWithImage) {
        this.mEntityWithImage = EntityWithImage;
        synchronized(this) {
            // Bit 0x2 is covered only by the 0x6 mask, so it refreshes the image and its
            // visibility only.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int entityWithImageNullViewGONEViewVISIBLE = 0;
        com.aldanor.cfutils.view.list.ListableEntity entity = mEntity;
        java.lang.String entitySecondCopy = null;
        com.aldanor.cfutils.view.list.EntityWithImage entityWithImage = mEntityWithImage;
        java.lang.String entityWithImageMainImageUrl = null;
        int entityWithImageNullViewGONE = 0;
        boolean entityWithImageNull = false;
        java.lang.String entityMainTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null entity sets both texts to null.
                if (entity != null) {
                    // read entity.getMainTitle()
                    entityMainTitle = entity.getMainTitle();
                    // read entity.getSecondCopy()
                    entitySecondCopy = entity.getSecondCopy();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // read entityWithImage == null
                entityWithImageNull = (entityWithImage) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(entityWithImageNull) {
                        // Local bit 0x20 marks a non-null entityWithImage and gates the URL read
                        // below; 0x40 and 0x10 go with the null case.
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8L;
                }
            }

                // read entityWithImage == null ? View.GONE : View.VISIBLE
                entityWithImageNullViewGONEViewVISIBLE = (entityWithImageNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read entityWithImage == null ? View.GONE : View.VISIBLE
                entityWithImageNullViewGONE = (entityWithImageNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x20L) != 0) {



                if (entityWithImage != null) {
                    // read entityWithImage.getMainImageUrl()
                    entityWithImageMainImageUrl = entityWithImage.getMainImageUrl();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // A null input forces a null URL and GONE. With an image entity whose URL is u,
                // the image is VISIBLE and loadUserImage gets u; without one, it is GONE and gets
                // null.
                if(entityWithImageNull) {
                        entityWithImageMainImageUrl = null;
                }
                if(entityWithImageNull) {
                        entityWithImageNullViewGONE = android.view.View.GONE;
                }
                else {
                        entityWithImageNullViewGONE = entityWithImageNullViewGONEViewVISIBLE;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mainImage.setVisibility(entityWithImageNullViewGONE);
            // Visibility is set before the load, and loadUserImage is still called with null when
            // there is no image entity.
            com.aldanor.baseviews.BindingTags.loadUserImage(this.mainImage, entityWithImageMainImageUrl);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondCopy, entitySecondCopy);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, entityMainTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): entityWithImage
        flag 2 (0x4L): null
    flag mapping end*/

    @android.support.annotation.NonNull
    public static ViewListItemWithImageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewListItemWithImageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewListItemWithImageBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_list_item_with_image, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ViewListItemWithImageBinding bind(android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; otherwise a RuntimeException is thrown.
        if (!"layout/view_list_item_with_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewListItemWithImageBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Two variables are recognised; any other id returns false.
        if (com.aldanor.AldaNor.BR.entity == variableId) {
            setEntity((com.aldanor.cfutils.view.list.ListableEntity) variable);
        }
        else if (com.aldanor.AldaNor.BR.entityWithImage == variableId) {
            setEntityWithImage((com.aldanor.cfutils.view.list.EntityWithImage) variable);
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
