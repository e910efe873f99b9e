/*
 * Binds a venue profile header layout. It holds the header's views and three included
 * sub-bindings, takes four variables (a Venue, an is-my-venue Boolean, a full-screen click handler
 * and a venue click handler), and writes derived text, visibility and click state to the views.
 * Each setter ORs a bit into mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings then snapshots and clears those bits, adds branch bits while it derives values,
 * and updates only the views whose inputs changed. Clicks go through numbered listeners into
 * _internalCallbackOnClick, which reads the current venue and click handler at click time and
 * forwards to VenueOnClickHandler.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.CoreData;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenFullScreenClickHandler;
import com.aldanor.detail_screens.venueprofile.VenueOnClickHandler;

/**
 * Implements the click-callback Listener interface so that the nine listeners created in the
 * constructor all route back into _internalCallbackOnClick, each with its own id.
 */
public class VenueProfileHeaderBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Records which included layouts sit inside which parent slot; it is filled once in the static
     * block and passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps resource ids of views that have an id but no binding expression to slots 20 to 24 of
     * the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final FrameLayout addPhoto;

    @NonNull
    public final TextView chefTextPosts;

    @NonNull
    public final TextView editPhoto;

    @NonNull
    public final FrameLayout emptyLayout;

    @NonNull
    private final LinearLayout headerRoot;

    /**
     * Included binding in slot 18; it receives the venue in executeBindings and is invalidated,
     * checked for pending work and executed together with this binding.
     */
    @Nullable
    private final DetailScreenTitleShareHeaderBinding titleShareHeader;

    /**
     * Included binding in slot 19; no variable of it is set here, but it is still invalidated,
     * checked and executed alongside the header.
     */
    @Nullable
    private final AssociationContentHolderBinding contentHolder;

    @NonNull
    private final FrameLayout imageFrame;

    /**
     * Included binding in slot 17, nested inside imageFrame; it gets the venue, the hide-image
     * flag and the full-screen click handler.
     */
    @Nullable
    private final DetailScreensImageHeaderBinding imageHeader;

    @NonNull
    private final LinearLayout phoneRow;

    @NonNull
    private final LinearLayout websiteRow;

    @NonNull
    private final TextView photoLabel;

    @NonNull
    private final LinearLayout addressRow;

    @NonNull
    public final TextView openStatus;

    @NonNull
    public final Button venueAddReview;

    @NonNull
    public final TextView venueAddress;

    @NonNull
    public final Button venueBook;

    @NonNull
    public final TextView venueCuisines;

    @NonNull
    public final TextView venueDays;

    @NonNull
    public final TextView venueDistance;

    @NonNull
    public final TextView venueHours;

    @NonNull
    public final ImageView venueMap;

    @NonNull
    public final TextView venuePhone;

    @NonNull
    public final LinearLayout venueSuggest;

    @NonNull
    public final TextView venueWebsite;

    /**
     * Pending-change bits: 0x1 full-screen handler, 0x2 click handler, 0x4 venue, 0x8 is-my-venue,
     * 0x10 full invalidation. Each method that touches it does so inside synchronized(this);
     * higher bits appear only in executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;

    /**
     * Tri-state input: null counts as unknown, which hides the add-review button and both photo
     * controls and gives the review button the no-location string as its title.
     */
    @Nullable
    private Boolean mIsMyVenue;

    @Nullable
    private Venue mVenue;

    /**
     * Passed through to imageHeader whenever bit 0x1 or 0x10 is set.
     */
    @Nullable
    private OpenFullScreenClickHandler mFullscreenclick;

    /**
     * No mask in executeBindings includes bit 0x2, so replacing the handler updates no view; the
     * click callback reads this field when a click arrives.
     */
    @Nullable
    private VenueOnClickHandler mClickHandler;

    /**
     * Each of the nine listeners carries a fixed id that picks a case in _internalCallbackOnClick:
     * edit photo 1, photo label 2, add review 3, map 4, address 5, phone 6, website 7, suggest 8,
     * book 9.
     */
    @Nullable
    private final View.OnClickListener mapListener;

    @Nullable
    private final View.OnClickListener suggestListener;

    @Nullable
    private final View.OnClickListener websiteListener;

    @Nullable
    private final View.OnClickListener bookListener;

    @Nullable
    private final View.OnClickListener photoLabelListener;

    @Nullable
    private final View.OnClickListener addressListener;

    @Nullable
    private final View.OnClickListener addReviewListener;

    /**
     * Unlike the others, attached in the venue pass through ViewBindingAdapter.setOnClick together
     * with a clickable flag, so the phone row stops reacting when there is no usable number.
     */
    @Nullable
    private final View.OnClickListener phoneListener;

    @Nullable
    private final View.OnClickListener editPhotoListener;

    static {
        // 25 slots: 0 to 16 are tagged views bound here, 17 to 19 are included bindings, and 20 to
        // 24 are views reached by id only.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The image header include lives inside slot 1 (imageFrame) and lands at index 17.
        sIncludes.setIncludes(1, new String[]{"detail_screens_image_header"}, new int[]{17}, new int[]{R.layout.detail_screens_image_header});
        // The root in slot 0 holds two includes, which land at indices 18 and 19.
        sIncludes.setIncludes(0, new String[]{"detail_screen_title_share_header", "association_content_holder"}, new int[]{18, 19}, new int[]{R.layout.detail_screen_title_share_header, R.layout.association_content_holder});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 20);
        sViewsWithIds.put(R.id.add_photo, 21);
        sViewsWithIds.put(R.id.venue_days, 22);
        sViewsWithIds.put(R.id.venue_hours, 23);
        sViewsWithIds.put(R.id.chef_text_posts, 24);
    }

    /**
     * Pulls every view and included binding out of the inflated hierarchy by slot, clears the tags
     * on bound views, creates the click listeners and schedules a full first bind.
     */
    public VenueProfileHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable local fields, zero here, which matches
        // onFieldChange never requesting a rebind.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.addPhoto = (FrameLayout) bindings[21];
        this.chefTextPosts = (TextView) bindings[24];
        this.editPhoto = (TextView) bindings[2];
        // Bound views have their tag cleared after mapping; the id-only views in slots 20 to 24
        // keep theirs.
        this.editPhoto.setTag(null);
        this.emptyLayout = (FrameLayout) bindings[20];
        this.headerRoot = (LinearLayout) bindings[0];
        this.headerRoot.setTag(null);
        this.titleShareHeader = (DetailScreenTitleShareHeaderBinding) bindings[18];
        // Registering an include as contained makes its rebind requests go through this binding.
        setContainedBinding(this.titleShareHeader);
        this.contentHolder = (AssociationContentHolderBinding) bindings[19];
        setContainedBinding(this.contentHolder);
        this.imageFrame = (FrameLayout) bindings[1];
        this.imageFrame.setTag(null);
        this.imageHeader = (DetailScreensImageHeaderBinding) bindings[17];
        setContainedBinding(this.imageHeader);
        this.phoneRow = (LinearLayout) bindings[11];
        this.phoneRow.setTag(null);
        this.websiteRow = (LinearLayout) bindings[13];
        this.websiteRow.setTag(null);
        this.photoLabel = (TextView) bindings[3];
        this.photoLabel.setTag(null);
        this.addressRow = (LinearLayout) bindings[7];
        this.addressRow.setTag(null);
        this.openStatus = (TextView) bindings[10];
        this.openStatus.setTag(null);
        this.venueAddReview = (Button) bindings[5];
        this.venueAddReview.setTag(null);
        this.venueAddress = (TextView) bindings[8];
        this.venueAddress.setTag(null);
        this.venueBook = (Button) bindings[16];
        this.venueBook.setTag(null);
        this.venueCuisines = (TextView) bindings[4];
        this.venueCuisines.setTag(null);
        this.venueDays = (TextView) bindings[22];
        this.venueDistance = (TextView) bindings[9];
        this.venueDistance.setTag(null);
        this.venueHours = (TextView) bindings[23];
        this.venueMap = (ImageView) bindings[6];
        this.venueMap.setTag(null);
        this.venuePhone = (TextView) bindings[12];
        this.venuePhone.setTag(null);
        this.venueSuggest = (LinearLayout) bindings[15];
        this.venueSuggest.setTag(null);
        this.venueWebsite = (TextView) bindings[14];
        this.venueWebsite.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        this.mapListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.suggestListener = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.websiteListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.bookListener = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.photoLabelListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.addressListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.addReviewListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.phoneListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.editPhotoListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must come last: invalidateAll touches all three includes, and the first pass attaches
        // the listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The flags are replaced, not ORed, with 0x10; that bit is in the listener check
                // and in each of the masks 0x11, 0x14, 0x18 and 0x1c, so the next pass recomputes
                // and writes every view.
                mDirtyFlags = 0x10L;
        }
        // Includes are invalidated too, so hasPendingBindings and the trailing executeBindingsOn
        // calls treat them as dirty.
        imageHeader.invalidateAll();
        titleShareHeader.invalidateAll();
        contentHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the three includes has dirty bits; only
        // the own flags need the lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (imageHeader.hasPendingBindings()) {
            return true;
        }
        if (titleShareHeader.hasPendingBindings()) {
            return true;
        }
        if (contentHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x1, which only the imageHeader click handler depends on (mask 0x11).
     */
    public void setFullscreenclick(@Nullable OpenFullScreenClickHandler Fullscreenclick) {
        this.mFullscreenclick = Fullscreenclick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        // Schedules executeBindings instead of running it, so several setters in a row end up in
        // one pass, each having only ORed in its bit.
        super.requestRebind();
    }

    /**
     * Sets bit 0x2, which no binding expression reads; the value matters only when a click
     * arrives.
     */
    public void setClickHandler(@Nullable VenueOnClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Sets bit 0x4, which feeds the venue texts, the include variables, the image flags and the
     * photo control visibility (masks 0x14 and 0x1c).
     */
    public void setVenue(@Nullable Venue Venue) {
        this.mVenue = Venue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * Sets bit 0x8, which drives the add-review title and visibility (mask 0x18) and, with the
     * venue, the photo controls (mask 0x1c).
     */
    public void setIsMyVenue(@Nullable Boolean IsMyVenue) {
        this.mIsMyVenue = IsMyVenue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Runs in stages: snapshot the flags, read venue fields, derive booleans while ORing branch
     * bits into the local copy, compute texts and visibilities, write views grouped by changed
     * inputs, then execute the includes. The branch bits only steer later stages of this same pass
     * and are never written back to mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a setter that runs during the pass
        // sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean editPhotoUnavailable = false;
        boolean openTableIdEmpty = false;
        boolean hideImage = false;
        boolean isMyVenueNull = false;
        String venueImageUrl;
        String venueOpenTableId;
        String trimmedAddress = null;
        OpenFullScreenClickHandler fullscreenclick = mFullscreenclick;
        boolean photoControlsHidden = false;
        boolean imageUrlEmpty = false;
        String venueAddressString;
        Spanned venueFormatPhone;
        String venueDistanceMiles;
        VenueOnClickHandler clickHandler = mClickHandler;
        String addReviewTitle = null;
        boolean notMyVenue = false;
        Venue venue = mVenue;
        SpannableStringBuilder venueOpeningString;
        String phoneString = null;
        boolean phoneIsEmpty = false;
        String venueFormatUrl;
        boolean imageUrlNotEmpty = false;
        boolean photoLabelUnavailable = false;
        boolean imageUrlNotNull = false;
        String venueSecondCopy;
        Boolean isMyVenue = mIsMyVenue;
        boolean phoneNull;
        boolean openTableIdNull;
        boolean addressNotNull;
        boolean imageUrlNull;

        // Runs on a venue change or full invalidation. A null venue leaves every field null, which
        // later turns into a hidden image, a hidden book button, the no-location address text and
        // an unclickable phone row.
        if ((dirtyFlags & 0x14L) != 0) {
            venueImageUrl = null;
            venueOpenTableId = null;
            venueAddressString = null;
            venueFormatPhone = null;
            venueDistanceMiles = null;
            venueOpeningString = null;
            venueFormatUrl = null;
            venueSecondCopy = null;
            if (venue != null) {
                venueImageUrl = venue.getMainImageUrl();
                venueOpenTableId = venue.getOpen_table_id();
                venueAddressString = venue.getAddress();
                venueFormatPhone = venue.getFormatPhone();
                venueDistanceMiles = venue.getDistanceMiles();
                venueOpeningString = venue.getOpeningString();
                venueFormatUrl = venue.getFormatUrl();
                venueSecondCopy = venue.getSecondCopy();
            }
            imageUrlNull = venueImageUrl == null;
            openTableIdNull = venueOpenTableId == null;
            addressNotNull = venueAddressString != null;
            phoneNull = venueFormatPhone == null;
            // Branch bits record null checks: 0x80 or 0x100 for the image URL, 0x800000000 or
            // 0x1000000000 for the open-table id, 0x400000 or 0x200000 for the address,
            // 0x8000000000 or 0x10000000000 for the phone. The non-null bits gate the deeper
            // checks below.
            if ((dirtyFlags & 0x14L) != 0) {
                if (imageUrlNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (openTableIdNull) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (addressNotNull) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (phoneNull) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
        } else {
            venueOpenTableId = null;
            phoneNull = false;
            venueOpeningString = null;
            venueDistanceMiles = null;
            openTableIdNull = false;
            venueImageUrl = null;
            addressNotNull = false;
            venueAddressString = null;
            venueFormatPhone = null;
            venueFormatUrl = null;
            venueSecondCopy = null;
            imageUrlNull = false;
        }

        int addReviewVisibility;
        if ((dirtyFlags & 0x1cL) != 0) {
            isMyVenueNull = isMyVenue == null;
            if ((dirtyFlags & 0x18L) != 0) {
                if (isMyVenueNull) {
                    // 0x800 and 0x8000 mark a known is-my-venue value for the title step; 0x1000
                    // and 0x10000 mark it unknown.
                    dirtyFlags |= 0x1000L | 0x10000L;
                } else {
                    dirtyFlags |= 0x800L | 0x8000L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (isMyVenueNull) {
                    // 0x2000 marks a known value so notMyVenue can be computed for the photo
                    // controls; 0x4000 marks it unknown.
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                // The review button is only for a signed-in chef on a known venue state
                boolean unknownOrNotChef = isMyVenueNull || !CoreData.getInstance().isChef();
                if ((dirtyFlags & 0x18L) != 0) {
                    if (unknownOrNotChef) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // CoreData is read during the pass, so a change in user or chef status shows only
                // after a later pass with bit 0x8 or 0x10 set.
                boolean hideAddReview = unknownOrNotChef || CoreData.getInstance().getUser() == null;
                if ((dirtyFlags & 0x18L) != 0) {
                    if (hideAddReview) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // For example, isMyVenue false with a signed-in chef gives VISIBLE; the same user
                // with isMyVenue null gives GONE.
                addReviewVisibility = hideAddReview ? View.GONE : View.VISIBLE;
            } else {
                // This default equals View.VISIBLE but is never applied, because the view is
                // written only under mask 0x18, which this branch excludes.
                addReviewVisibility = 0;
            }
        } else {
            addReviewVisibility = 0;
        }
        // Only reached with a non-null id; a null id is folded in later by forcing
        // openTableIdEmpty to true.
        if ((dirtyFlags & 0x800000000L) != 0 && venueOpenTableId != null) {
            openTableIdEmpty = venueOpenTableId.isEmpty();
        }
        if ((dirtyFlags & 0x400000L) != 0 && venueAddressString != null) {
            // Leading and trailing whitespace is dropped before the address is shown.
            trimmedAddress = venueAddressString.trim();
        }
        // The rendered phone is compared with the venue's own empty-phone string; if
        // getFormatPhone renders to exactly that string, the row counts as having no phone and
        // becomes unclickable.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            if (venueFormatPhone != null) {
                phoneString = venueFormatPhone.toString();
            }
            String emptyPhoneString = venue != null ? venue.getEmptyPhoneString() : null;
            if (phoneString != null) {
                phoneIsEmpty = phoneString.equals(emptyPhoneString);
            }
        }
        String myVenueReviewTitle;
        if ((dirtyFlags & 0xa000L) != 0) {
            // DynamicUtil.safeUnbox gives false for a null Boolean, though the bits guarding this
            // block are only set for a known value.
            boolean isMyVenueTrue = DynamicUtil.safeUnbox(isMyVenue);
            if ((dirtyFlags & 0x8000L) != 0) {
                if (isMyVenueTrue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                notMyVenue = !isMyVenueTrue;
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                // True selects the add-dish-to-my-venue string, false the add-review string.
                myVenueReviewTitle = isMyVenueTrue ? venueAddReview.getResources().getString(R.string.add_dish_to_my_venue)
                        : venueAddReview.getResources().getString(R.string.add_review);
            } else {
                myVenueReviewTitle = null;
            }
        } else {
            myVenueReviewTitle = null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // True unless isMyVenue is exactly TRUE: null sets isMyVenueNull and false sets
            // notMyVenue.
            photoControlsHidden = isMyVenueNull || notMyVenue;
            if ((dirtyFlags & 0x1cL) != 0) {
                if (photoControlsHidden) {
                    // 0x40 and 0x400000000 mark hidden controls; 0x20 and 0x200000000 mark
                    // possibly visible ones and trigger the image URL reads below.
                    dirtyFlags |= 0x40L | 0x400000000L;
                } else {
                    dirtyFlags |= 0x20L | 0x200000000L;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // An unknown is-my-venue puts the no-location string on the button, which
            // addReviewVisibility hides in that case anyway.
            addReviewTitle = isMyVenueNull ? venueAddReview.getResources().getString(R.string.venue_no_location) : myVenueReviewTitle;
        }

        String addressText;
        boolean phoneClickable;
        int bookVisibility;
        if ((dirtyFlags & 0x14L) != 0) {
            addressText = addressNotNull ? trimmedAddress : venueAddress.getResources().getString(R.string.venue_no_location);
            // Null values join the empty case here: a null open-table id hides the book button,
            // and a null phone disables the phone row.
            if (openTableIdNull) {
                openTableIdEmpty = true;
            }
            if (phoneNull) {
                phoneIsEmpty = true;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (openTableIdEmpty) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (phoneIsEmpty) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            phoneClickable = !phoneIsEmpty;
            bookVisibility = openTableIdEmpty ? View.GONE : View.VISIBLE;
        } else {
            addressText = null;
            phoneClickable = false;
            bookVisibility = 0;
        }
        // Needed when only isMyVenue changed: the venue block was skipped and left venueImageUrl
        // and imageUrlNull at defaults, so the URL is read again whenever the photo controls may
        // show.
        if ((dirtyFlags & 0x200000020L) != 0) {
            if (venue != null) {
                venueImageUrl = venue.getMainImageUrl();
            }
            if ((dirtyFlags & 0x200000000L) != 0) {
                imageUrlNotNull = venueImageUrl != null;
            }
            if ((dirtyFlags & 0x20L) != 0) {
                imageUrlNull = venueImageUrl == null;
                if ((dirtyFlags & 0x14L) != 0) {
                    if (imageUrlNull) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Edit photo needs a non-null image URL. The photo label needs a null or empty URL.
            editPhotoUnavailable = photoControlsHidden || imageUrlNull;
            photoLabelUnavailable = photoControlsHidden;
            if ((dirtyFlags & 0x1cL) != 0) {
                if (editPhotoUnavailable) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (photoLabelUnavailable) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        }
        // Computes imageUrlEmpty when the URL is known non-null (0x80), edit photo may show
        // (0x2000000000) or the photo label may show (0x80000000); a null URL also counts as
        // empty.
        if ((dirtyFlags & 0x2080000080L) != 0) {
            if (venue != null) {
                venueImageUrl = venue.getMainImageUrl();
            }
            imageUrlEmpty = venueImageUrl == null || venueImageUrl.isEmpty();
            if ((dirtyFlags & 0x80000000L) != 0) {
                imageUrlNotEmpty = !imageUrlEmpty;
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // For example, an image URL that is an empty string is not null but is empty, so the
            // image header is told to hide the image.
            hideImage = imageUrlNull || imageUrlEmpty;
        }

        int photoLabelVisibility;
        int editPhotoVisibility;
        if ((dirtyFlags & 0x1cL) != 0) {
            // With isMyVenue TRUE, a null or empty URL shows the photo label and hides edit photo,
            // while a non-empty URL hides the label and shows edit photo; any other isMyVenue
            // value hides both.
            boolean hidePhotoLabel = photoLabelUnavailable || imageUrlNotEmpty;
            boolean hideEditPhoto = editPhotoUnavailable || imageUrlEmpty;
            if ((dirtyFlags & 0x1cL) != 0) {
                if (hidePhotoLabel) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (hideEditPhoto) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            photoLabelVisibility = hidePhotoLabel ? View.GONE : View.VISIBLE;
            editPhotoVisibility = hideEditPhoto ? View.GONE : View.VISIBLE;
        } else {
            editPhotoVisibility = 0;
            photoLabelVisibility = 0;
        }

        // Listeners are attached only on full invalidation because they never change; the phone
        // row is handled separately together with its clickable flag.
        if ((dirtyFlags & 0x10L) != 0) {
            this.editPhoto.setOnClickListener(this.editPhotoListener);
            this.websiteRow.setOnClickListener(this.websiteListener);
            this.photoLabel.setOnClickListener(this.photoLabelListener);
            this.addressRow.setOnClickListener(this.addressListener);
            this.venueAddReview.setOnClickListener(this.addReviewListener);
            this.venueBook.setOnClickListener(this.bookListener);
            this.venueMap.setOnClickListener(this.mapListener);
            this.venueSuggest.setOnClickListener(this.suggestListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.editPhoto.setVisibility(editPhotoVisibility);
            this.photoLabel.setVisibility(photoLabelVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The includes get their variables here and bind in the executeBindingsOn calls at the
            // end of this pass.
            this.titleShareHeader.setDatafromserver(venue);
            this.imageHeader.setDetailData(venue);
            this.imageHeader.setHideImage(hideImage);
            ViewBindingAdapter.setOnClick(this.phoneRow, this.phoneListener, phoneClickable);
            TextViewBindingAdapter.setText(this.openStatus, venueOpeningString);
            TextViewBindingAdapter.setText(this.venueAddress, addressText);
            this.venueBook.setVisibility(bookVisibility);
            TextViewBindingAdapter.setText(this.venueCuisines, venueSecondCopy);
            TextViewBindingAdapter.setText(this.venueDistance, venueDistanceMiles);
            BindingTags.loadMapImage(this.venueMap, venue);
            TextViewBindingAdapter.setText(this.venuePhone, venueFormatPhone);
            BindingTags.setWebsite(this.venueWebsite, venueFormatUrl);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.imageHeader.setClickHandler(fullscreenclick);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.venueAddReview, addReviewTitle);
            this.venueAddReview.setVisibility(addReviewVisibility);
        }
        // Executes the includes after their variables were set above, so they reflect the same
        // pass.
        executeBindingsOn(imageHeader);
        executeBindingsOn(titleShareHeader);
        executeBindingsOn(contentHolder);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case first needs a non-null click handler, and the cases that pass venue data also
        // need a non-null venue; otherwise the click is dropped. Ids 1 and 2, edit photo and photo
        // label, both call changePhoto.
        switch(sourceId) {
            case 1: {
                com.aldanor.detail_screens.venueprofile.VenueOnClickHandler clickHandler = mClickHandler;

                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.changePhoto();
                }
                break;
            }
            case 2: {
                com.aldanor.detail_screens.venueprofile.VenueOnClickHandler clickHandler = mClickHandler;

                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.changePhoto();
                }
                break;
            }
            case 3: {
                com.aldanor.detail_screens.venueprofile.VenueOnClickHandler clickHandler = mClickHandler;

                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.addReview();
                }
                break;
            }
            case 4: {
                // Venue and handler are read from the fields at click time, so they follow the
                // latest setters even before a rebind has run.
                com.aldanor.data.venue.Venue venue = mVenue;
                com.aldanor.detail_screens.venueprofile.VenueOnClickHandler clickHandler = mClickHandler;

                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);

                clickHandlerJavaLangObjectNull = (clickHandlerJavaLangObjectNull) && ((venue) != (null));
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.openMap(
                    venue.getLatitude()
                    ,
                    venue.getLongitude()
                    );
                }
                break;
            }
            case 5: {
                com.aldanor.data.venue.Venue venue = mVenue;
                com.aldanor.detail_screens.venueprofile.VenueOnClickHandler clickHandler = mClickHandler;

                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);

                clickHandlerJavaLangObjectNull = (clickHandlerJavaLangObjectNull) && ((venue) != (null));
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.openAddress(
                    venue.getId()
                    ,
                    venue.getLatitude()
                    ,
                    venue.getLongitude()
                    );
                }
                break;
            }
            case 6: {
                com.aldanor.data.venue.Venue venue = mVenue;
                com.aldanor.detail_screens.venueprofile.VenueOnClickHandler clickHandler = mClickHandler;

                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);

                clickHandlerJavaLangObjectNull = (clickHandlerJavaLangObjectNull) && ((venue) != (null));
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.callToRestaurant(
                    venue.getId()
                    ,
                    venue.getPhone_number()
                    );
                }
                break;
            }
            case 7: {
                com.aldanor.data.venue.Venue venue = mVenue;
                com.aldanor.detail_screens.venueprofile.VenueOnClickHandler clickHandler = mClickHandler;

                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);

                clickHandlerJavaLangObjectNull = (clickHandlerJavaLangObjectNull) && ((venue) != (null));
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.openWebsite(
                    venue.getId()
                    ,
                    venue.getUrl()
                    );
                }
                break;
            }
            case 8: {
                com.aldanor.detail_screens.venueprofile.VenueOnClickHandler clickHandler = mClickHandler;

                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.sendSuggestion();
                }
                break;
            }
            case 9: {
                com.aldanor.data.venue.Venue venue = mVenue;
                com.aldanor.detail_screens.venueprofile.VenueOnClickHandler clickHandler = mClickHandler;

                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);

                clickHandlerJavaLangObjectNull = (clickHandlerJavaLangObjectNull) && ((venue) != (null));
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.bookTable(
                    venue.getId()
                    ,
                    venue.getOpen_table_id()
                    );
                }
                break;
            }
        }
    }
    @NonNull
    public static VenueProfileHeaderBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/venue_profile_header_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new VenueProfileHeaderBinding(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.fullscreenclick == variableId) {
            setFullscreenclick((OpenFullScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((VenueOnClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.venue == variableId) {
            setVenue((Venue) variable);
        }
        else if (com.aldanor.AldaNor.BR.isMyVenue == variableId) {
            setIsMyVenue((Boolean) variable);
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
