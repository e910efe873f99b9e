/*
 * Binds one guide list row to a Dish, showing its image, its name and a venue line, and passes
 * taps on the row to a detail-screen click handler. The setters store a value, set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and writes
 * only the views whose inputs changed. The click listener is attached only on a full invalidation.
 * At tap time it reads the current dish and handler from the fields.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.data.dish.Dish;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

/**
 * Implementing the Listener interface lets the one OnClickListener built in the constructor call
 * back into _internalCallbackOnClick on this binding.
 */
public class GuideProfileItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-only views listed, mapBindings locates all four views through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView guideItemImage;
    @NonNull
    public final android.widget.TextView guideItemName;
    @NonNull
    public final android.widget.TextView guideItemVenue;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private Dish mDish;
    /**
     * Read only when the row is tapped; executeBindings never writes it into a view.
     */
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    /**
     * Bits as used below: 0x1 means the handler was set, 0x2 the dish was set and 0x4 a full
     * invalidation. 0x8/0x10 record a missing or present venue, and 0x20/0x40 a present or missing
     * image. The -1 start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public GuideProfileItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has four slots, indices 0 to 3: the root layout at 0 and the three child views
        // cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.guideItemImage = (android.widget.ImageView) bindings[1];
        // The tag was only needed to find the view during mapping, so it is cleared once the view
        // is held in a field.
        this.guideItemImage.setTag(null);
        this.guideItemName = (android.widget.TextView) bindings[2];
        this.guideItemName.setTag(null);
        this.guideItemVenue = (android.widget.TextView) bindings[3];
        this.guideItemVenue.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback33 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback33 exists, because the first executeBindings pass attaches that
        // listener under the 0x4 bit.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone is enough: both the dish mask 0x6 and
                // the listener test 0x4 include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, from a setter or from invalidateAll, until executeBindings
        // clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setClickHandler(@Nullable OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 lies outside every mask tested in executeBindings, so a new handler updates
            // no view; the click callback picks it up on the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * A null dish leaves the name null, passes a null image URL to loadDetailImage and shows the
     * venue_no_location string.
     */
    public void setDish(@Nullable Dish Dish) {
        this.mDish = Dish;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dishName = null;
        com.aldanor.data.venue.Venue dishMinVenue = null;
        com.aldanor.data.imagecf.ImageCF dishImage = null;
        boolean dishMinVenueNotNull = false;
        java.lang.String veunueCity = null;
        java.lang.String veunueName = null;
        boolean dishImageNonNull = false;
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        java.lang.String guideItemVenueAndroidStringAtXaeMiseJavaLangStri = null;
        com.aldanor.data.dish.Dish dish = mDish;
        java.lang.String dishMinVenueMailingCity = null;
        java.lang.String dishMinVenueName = null;
        java.lang.String dishImageMedium = null;

        // Entered when the dish changed (0x2) or on a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                if (dish != null) {
                    // read dish.name
                    dishName = dish.getName();
                    // read dish.minVenue
                    dishMinVenue = dish.getMinVenue();
                    // read dish.image
                    dishImage = dish.getImage();
                }


                // read dish.minVenue != null
                dishMinVenueNotNull = (dishMinVenue) != (null);
                // read dish.image != null
                dishImageNonNull = (dishImage) != (null);
            // Stores the venue outcome as a local bit so the text-building step below runs only
            // when a venue exists; for example, setting a dish that has a venue turns flags 0x2
            // into 0x12.
            if((dirtyFlags & 0x6L) != 0) {
                if(dishMinVenueNotNull) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Same for the image: 0x20 when present, 0x40 when absent. The absent case is resolved
            // by the ternary further down.
            if((dirtyFlags & 0x6L) != 0) {
                if(dishImageNonNull) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // Builds the venue text as the venue name, the open_bracket string, the mailing city and
        // the close_bracket string; a venue named A in city B gives A + open_bracket + B +
        // close_bracket.
        if ((dirtyFlags & 0x10L) != 0) {


                if (dishMinVenue != null) {
                    // read dish.minVenue.mailingCity
                    dishMinVenueMailingCity = dishMinVenue.getMailing_city();
                    // read dish.minVenue.name
                    dishMinVenueName = dishMinVenue.getName();
                }


                // read dish.minVenue.name followed by a resource string
                veunueCity = (dishMinVenueName) + (this.guideItemVenue.getResources().getString(R.string.open_bracket));
                // append dish.minVenue.mailingCity
                veunueName = (veunueCity) + (dishMinVenueMailingCity);
                // append a closing resource string
                guideItemVenueAndroidStringAtXaeMiseJavaLangStri = (veunueName) + (this.guideItemVenue.getResources().getString(R.string.close_bracket));
        }

        if ((dirtyFlags & 0x20L) != 0) {


                if (dishImage != null) {
                    // read dish.image.medium
                    dishImageMedium = dishImage.getMedium();
                }
        }





        // Without a venue, the built text is swapped for the venue_no_location resource string.
        // Without an image, the URL becomes null.
        if ((dirtyFlags & 0x6L) != 0) {

                // read dish.image != null ? dish.image.medium : null
                dishImageMedium = (dishImageNonNull) ? (dishImageMedium) : (null);
                // read dish.minVenue != null ? venue text : fallback resource string
                guideItemVenueAndroidStringAtXaeMiseJavaLangStri = (dishMinVenueNotNull) ? (guideItemVenueAndroidStringAtXaeMiseJavaLangStri) : (this.guideItemVenue.getResources().getString(R.string.venue_no_location));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All three views are refreshed together whenever the dish changed or a full
            // invalidation is pending.
            com.aldanor.baseviews.BindingTags.loadDetailImage(this.guideItemImage, dishImageMedium);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.guideItemName, dishName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.guideItemVenue, guideItemVenueAndroidStringAtXaeMiseJavaLangStri);
        }
        // Only a full invalidation sets the listener, and the constructor always triggers one, so
        // a plain dish change does not reattach it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback33);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // dish
        com.aldanor.data.dish.Dish dish = mDish;
        // clickHandler
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // A tap with no handler set does nothing. Otherwise the dish, which may be null, is passed
        // as is.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onDetailDataClick(dish);
        }
    }
    /**
     * Supplies the default binding component and delegates to the overload below.
     */
    @NonNull
    public static GuideProfileItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GuideProfileItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (GuideProfileItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.aldanor.AldaNor.R.layout.guide_profile_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GuideProfileItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Refuses a view not inflated from guide_profile_item, because the constructor casts the
        // mapped views by index.
        if (!"layout/guide_profile_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideProfileItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for clickHandler and dish; a value of the wrong type fails the cast
        // with ClassCastException.
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OpenDetailScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.dish == variableId) {
            setDish((Dish) variable);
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
