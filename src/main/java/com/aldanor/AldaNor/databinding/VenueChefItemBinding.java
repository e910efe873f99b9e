/*
 * Binds a chef to a card that shows a round profile image and the chef's full name; a tap on the
 * card passes the chef to a detail-screen handler. setChef and setClickHandler store their value,
 * mark a bit in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits and updates only what changed. The type title view is found by id and exposed as a field,
 * but no variable feeds it. Instances come from inflate, which goes through DataBindingUtil with
 * this layout's resource, or from bind, which checks the root's tag first.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.data.chef.Chef;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.github.siyamed.shapeimageview.CircularImageView;

public class VenueChefItemBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  @NonNull
  public final CircularImageView chefImage;

  @NonNull
  public final TextView chefName;

  @Nullable
  private Chef mChef;

  @Nullable
  private OpenDetailScreenClickHandler mClickHandler;
  /**
   * Bits are chef 0x1, clickHandler 0x2 and full invalidate 0x4, read and cleared only under the
   * instance lock.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final CardView mboundView0;

  @NonNull
  public final TextView typeTitle;

  @Nullable
  private final View.OnClickListener mCallback48;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // type_title has no binding expression, so it is located through this id map and lands in slot
    // 3, after the three tagged views.
    sViewsWithIds.put(R.id.type_title, 3);
  }

  public VenueChefItemBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Four slots: 0 is the card, 1 the image, 2 the name and 3 the title found by id.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.chefImage = (CircularImageView) bindings[1];
    this.chefImage.setTag(null);
    this.chefName = (TextView) bindings[2];
    this.chefName.setTag(null);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.typeTitle = (TextView) bindings[3];
    setRootTag(root);
    // listeners
    mCallback48 = new OnClickListener(this, 1);
    // Bit 0x4 is inside both masks, 0x5 and 0x4, so the first pass loads the image, sets the name
    // and attaches the card listener.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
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

  public void setChef(@Nullable Chef Chef) {
    this.mChef = Chef;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  /**
   * Only bit 0x2 is marked, and no branch of executeBindings tests it. The click path reads
   * mClickHandler at tap time, so a new handler takes effect without a view update.
   */
  public void setClickHandler(@Nullable OpenDetailScreenClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.aldanor.data.chef.Chef chef = mChef;
    com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
    boolean imageChefImageChefNullImageImageChefNull = false;
    com.aldanor.data.chef.ImageChef imageChefImage = null;
    java.lang.String chefFullName = null;
    java.lang.String chefImageImageChefNullImageChefImageImageChefProfileImageImageChefImageProfile = null;

    // 0x5 is chef (0x1) or full invalidate (0x4). Example: setChef(c) where c.getImage() is null
    // leaves the profile value null; a chef with an image passes image.getProfile() on instead.
    if ((dirtyFlags & 0x5L) != 0) {



        if (chef != null) {
            // read chef.image
            imageChefImage = chef.getImage();
            // read chef.chefFullName
            chefFullName = chef.getChefFullName();
        }


        // read chef.image != null
        imageChefImageChefNullImageImageChefNull = (imageChefImage) != (null);
        if ((dirtyFlags & 0x5L) != 0) {
            if (imageChefImageChefNullImageImageChefNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read chef.image != null ? chef.image.profile : null
        chefImageImageChefNullImageChefImageImageChefProfileImageImageChefImageProfile = ((imageChefImageChefNullImageImageChefNull) ? (imageChefImage.getProfile()) : (null));
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // The profile value reaching loadChefImage is null whenever the chef or its image is null,
        // including the first pass before setChef runs.
        com.aldanor.baseviews.BindingTags.loadChefImage(this.chefImage, chefImageImageChefNullImageChefImageImageChefProfileImageImageChefImageProfile);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.chefName, chefFullName);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // The listener covers the whole card, so a tap anywhere on it, image or name included,
        // reaches _internalCallbackOnClick.
        this.mboundView0.setOnClickListener(mCallback48);
    }
  }
  /**
   * mChef and mClickHandler are each read once into locals, so a concurrent setter cannot change
   * them between the null check and the call. Without a handler the tap is ignored, and the chef
   * handed on may be null.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // chef
    com.aldanor.data.chef.Chef chef = mChef;
    // clickHandler
    com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;


    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull = false;
    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull1 = false;



    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {





        clickHandlerJavaLangObjectNull1 = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull1) {


            clickHandler.onDetailDataClick(chef);
        }
    }
  }
  @NonNull
  public static VenueChefItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static VenueChefItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (VenueChefItemBinding)DataBindingUtil.inflate(inflater, R.layout.venue_chef_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static VenueChefItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The root's tag must name this layout; any other view is refused before its children are cast
    // into fields.
    if (!"layout/venue_chef_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new VenueChefItemBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): chef
      flag 1 (0x2L): clickHandler
      flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Maps a BR id to setChef or setClickHandler and returns false for any other id; a value of
    // the wrong type throws ClassCastException from the cast.
    boolean variableSet = true;
    if (com.aldanor.AldaNor.BR.chef == variableId) {
      setChef((Chef) variable);
    }
    else if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
      setClickHandler((OpenDetailScreenClickHandler) variable);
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
