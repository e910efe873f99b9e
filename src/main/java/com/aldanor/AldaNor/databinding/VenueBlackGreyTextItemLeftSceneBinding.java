/*
 * Binds a venue to a two-line layout: a black text line and a grey text line inside a clickable
 * container, with the black line's visibility driven by a hide flag. Each setter stores its value,
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and touches only the views whose inputs changed. A tap on the container goes
 * through mCallback35 to _internalCallbackOnClick, which hands the current venue to the click
 * handler if one is set.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

public class VenueBlackGreyTextItemLeftSceneBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  @NonNull
  public final TextView baseItemBlackTextLeft;

  @NonNull
  public final TextView baseItemGreyTextLeft;

  @NonNull
  public final LinearLayout baseSecondCopyLeft;

  @Nullable
  private OpenDetailScreenClickHandler mClickHandler;
  /**
   * Pending-change bits, read and written only under the instance lock; the meaning of each bit is
   * listed in the flag mapping below. It starts at -1, but the constructor's invalidateAll
   * replaces that with 0x8 straight away.
   */
  private long mDirtyFlags = -1;

  @Nullable
  private boolean mHide;

  @Nullable
  private Venue mVenue;

  /**
   * Created once in the constructor with id 1 and attached to the container; the id comes back as
   * sourceId in _internalCallbackOnClick.
   */
  @Nullable
  private final View.OnClickListener mCallback35;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public VenueBlackGreyTextItemLeftSceneBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Fills 3 slots from the tagged views under root: slot 0 is the container, slot 1 the black
    // text and slot 2 the grey text, matching the casts below.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.baseItemBlackTextLeft = (TextView) bindings[1];
    this.baseItemBlackTextLeft.setTag(null);
    this.baseItemGreyTextLeft = (TextView) bindings[2];
    this.baseItemGreyTextLeft.setTag(null);
    this.baseSecondCopyLeft = (LinearLayout) bindings[0];
    this.baseSecondCopyLeft.setTag(null);
    setRootTag(root);
    // listeners
    mCallback35 = new OnClickListener(this, 1);
    // Bit 0x8 is part of every mask executeBindings tests (0xa, 0xc and 0x8). So the first pass
    // fills both texts, sets the black line's visibility and attaches the click listener before
    // any variable is set.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
   * Each setter follows the same order: store the value, set its own bit (clickHandler 0x1, venue
   * 0x2, hide 0x4), then request a rebind. Views change only later, in executeBindings.
   */
  public void setClickHandler(@Nullable OpenDetailScreenClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  public void setVenue(@Nullable Venue Venue) {
    this.mVenue = Venue;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }
  public void setHide(boolean Hide) {
    this.mHide = Hide;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Snapshot and clear under the lock, so a setter that runs after this point sets a fresh bit
    // and gets its own rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean venueNameVenueNullIsVenueName0 = false;
    com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
    com.aldanor.data.venue.Venue venue = mVenue;
    int HideViewVISIBLEViewGONE = 0;
    boolean Hide = mHide;
    java.lang.String blackTextIsCompanyNameMVenueBaseItemBlackTextLeftAndroidStringCompanyProfileVenueDetailsTitle = null;
    java.lang.String venueSecondCopy = null;
    java.lang.String venueName = null;
    java.lang.String VenueSecondCopyBaseItemGreyTextLeftAndroidStringCompanyProfileVenueDetailsTitle = null;

    // 0xa is venue (0x2) or full invalidate (0x8). Example: after only setVenue, dirtyFlags is
    // 0x2, so 0x2 & 0xa is nonzero and the texts update, while 0x2 & 0xc and 0x2 & 0x8 are zero,
    // so visibility and the listener are left alone.
    if ((dirtyFlags & 0xaL) != 0) {



        if (venue != null) {
            // read venue.name
            venueName = venue.getName();
            // read venue.secondCopy
            venueSecondCopy = venue.getSecondCopy();
        }


        if ((dirtyFlags & 0xaL) != 0) {
            venueNameVenueNullIsVenueName0 = venue != null;
            if ((dirtyFlags & 0xaL) != 0) {
                if (venueNameVenueNullIsVenueName0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            // without a venue both lines show the same resource string
            blackTextIsCompanyNameMVenueBaseItemBlackTextLeftAndroidStringCompanyProfileVenueDetailsTitle = ((venueNameVenueNullIsVenueName0) ? (venueName) : (baseItemBlackTextLeft.getResources().getString(R.string.venue_no_location)));
            VenueSecondCopyBaseItemGreyTextLeftAndroidStringCompanyProfileVenueDetailsTitle = ((venueNameVenueNullIsVenueName0) ? (venueSecondCopy) : (baseItemGreyTextLeft.getResources().getString(R.string.venue_no_location)));
        }
    }
    // 0xc is hide (0x4) or full invalidate (0x8). Hide true gives View.GONE and false gives
    // View.VISIBLE, so with mHide at its default false the line starts visible.
    if ((dirtyFlags & 0xcL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {
                if (Hide) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                    // read !hide ? View.VISIBLE : View.GONE
            HideViewVISIBLEViewGONE = ((!Hide) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0xaL) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.baseItemBlackTextLeft, blackTextIsCompanyNameMVenueBaseItemBlackTextLeftAndroidStringCompanyProfileVenueDetailsTitle);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.baseItemGreyTextLeft, VenueSecondCopyBaseItemGreyTextLeftAndroidStringCompanyProfileVenueDetailsTitle);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // Only the black line is hidden; the grey line and the container keep their visibility.
        this.baseItemBlackTextLeft.setVisibility(HideViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Set only on a full invalidate, because the listener object never changes; the click
        // handler itself is read when the tap happens.
        this.baseSecondCopyLeft.setOnClickListener(mCallback35);
    }
  }
  /**
   * mClickHandler and mVenue are each read once into locals, so a setter running meanwhile cannot
   * swap them between the null check and the call. With no handler the tap does nothing, and the
   * venue passed on may be null.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // clickHandler
    com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
    // venue
    com.aldanor.data.venue.Venue venue = mVenue;


    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull = false;
    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull1 = false;



    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {





        clickHandlerJavaLangObjectNull1 = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull1) {


            clickHandler.onDetailDataClick(venue);
        }
    }
  }
  @NonNull
  public static VenueBlackGreyTextItemLeftSceneBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // A view whose tag does not name this layout is rejected before any cast of its children into
    // this binding's fields.
    if (!"layout/venue_black_grey_text_item_left_scene_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new VenueBlackGreyTextItemLeftSceneBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): clickHandler
      flag 1 (0x2L): venue
      flag 2 (0x4L): hide
      flag 3 (0x8L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Maps a BR id to its typed setter and returns false for any other id. A wrongly typed value
    // throws ClassCastException, and a null for hide fails unboxing with a NullPointerException.
    boolean variableSet = true;
    if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
      setClickHandler((OpenDetailScreenClickHandler) variable);
    }
    else if (com.aldanor.AldaNor.BR.venue == variableId) {
      setVenue((Venue) variable);
    }
    else if (com.aldanor.AldaNor.BR.hide == variableId) {
      setHide((boolean) variable);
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
