/*
 * Binds a Dish to a list item: the dish name goes into a TextView and the medium image URL into an
 * ImageView through BindingTags.loadDetailImage. It is a concrete binding with one variable.
 * setDish stores the dish, raises bit 0x1 and requests a rebind, and invalidateAll raises bit 0x2
 * for the initial pass. executeBindings takes and clears the flags under the lock, then rereads
 * name and image whenever either bit is set. Callers obtain an instance through inflate, which
 * uses DataBindingUtil with the feedme_dish_item layout, or through bind on an already inflated
 * view whose tag must name that layout.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FeedmeDishItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the layout has no id-only views. Every bound view is found through its layout
     * tag into slots 0 to 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView dishImage;
    @NonNull
    public final android.widget.TextView dishName;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.aldanor.data.dish.Dish mDish;

    public FeedmeDishItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root LinearLayout at 0, then the image at 1 and the name at 2, matching
        // the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dishImage = (android.widget.ImageView) bindings[1];
        // Removing the layout marker tags keeps them from being read back later as ordinary view
        // tags.
        this.dishImage.setTag(null);
        this.dishName = (android.widget.TextView) bindings[2];
        this.dishName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with just the initial-bind bit, so
                // hasPendingBindings stays true until the first executeBindings.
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

    public void setDish(@Nullable com.aldanor.data.dish.Dish Dish) {
        // The dish is stored before the flag is raised, so a rebind that sees 0x1 also sees this
        // dish. Passing null is allowed and clears both views on the next pass.
        this.mDish = Dish;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. A setDish that arrives during the rest
        // of the method raises 0x1 again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dishName = null;
        com.aldanor.data.dish.Dish dish = mDish;
        java.lang.String dishImageMedium = null;
        java.lang.String dishImageMedium1 = null;
        com.aldanor.data.imagecf.ImageCF dishImage = null;
        boolean dishImageJavaLangObjectNull = false;

        // Mask 0x3 matches either a dish change or the initial bind. Example: after setDish the
        // flags are 0x1, 0x1 & 0x3 = 0x1, so both name and image are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null dish, the name and image stay null. The text is then cleared and the
                // image loader gets a null URL.
                if (dish != null) {
                    // read dish.name
                    dishName = dish.getName();
                    // read dish.image
                    dishImage = dish.getImage();
                }


                // read (dish.image) != (null)
                dishImageJavaLangObjectNull = (dishImage) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(dishImageJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // A dish without an image gives a null medium URL instead of failing on getMedium.
                if (dishImage != null) {
                    // read dish.image.medium
                    dishImageMedium1 = dishImage.getMedium();
                }
                // read dish.image != null ? dish.image.medium : null
                dishImageMedium = ((dishImageJavaLangObjectNull) ? (dishImageMedium1) : (null));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image loading itself is left to BindingTags.loadDetailImage. This method only
            // supplies the view and the URL, which may be null.
            com.aldanor.baseviews.BindingTags.loadDetailImage(this.dishImage, dishImageMedium);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dishName, dishName);
        }
    }
    @NonNull
    public static FeedmeDishItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static FeedmeDishItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning a FeedmeDishItemBinding for the
        // feedme_dish_item layout.
        return (FeedmeDishItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.aldanor.AldaNor.R.layout.feedme_dish_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FeedmeDishItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws before a binding is built over the wrong views.
        if (!"layout/feedme_dish_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedmeDishItemBinding(bindingComponent, view);
    }
    // dirty flag
    // 0x1: dish, 0x2: initial bind,
    // 0x4: dish.image is null, 0x8: dish.image is not null
    private   long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the dish id is accepted. A non-Dish value for that id throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.dish == variableId) {
            setDish((com.aldanor.data.dish.Dish) variable);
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
