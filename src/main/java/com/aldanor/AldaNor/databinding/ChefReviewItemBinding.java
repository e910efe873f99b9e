/*
 * Binds one chef review row: a dish image, name and review count, the chef's picture and copy
 * block, a quoted comment, and an included venue block. Taps on the row, the picture and the
 * comment go to a click handler. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the bits and updates only the views
 * whose inputs changed, feeding the two included bindings before executing them last.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.chef.ImageChef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.github.siyamed.shapeimageview.CircularImageView;

public class ChefReviewItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CircularImageView chefImage;
    @NonNull
    public final TextView chefReviewComment;
    @NonNull
    public final LinearLayout chefReviewCommentHolder;
    @NonNull
    public final LinearLayout chefReviewCommentLayout;
    @NonNull
    public final ImageView chefReviewImage;
    @NonNull
    public final TextView chefReviewName;
    @Nullable
    private Chef mChef;
    @Nullable
    private String mComment;
    @Nullable
    private Dish mDish;
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark the chef, self-review flag, click handler, dish, venue and
     * comment, and 64 marks a full rebind. Bits from 128 up are set only inside executeBindings to
     * record which branch a value took.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView firstBreakComment;
    /**
     * Listeners with source ids 1, 2 and 3 (mCallback29, 30 and 31); _internalCallbackOnClick uses
     * the id to tell which view was tapped.
     */
    @Nullable
    private final View.OnClickListener mCallback29;
    @Nullable
    private final View.OnClickListener mCallback30;
    @Nullable
    private final View.OnClickListener mCallback31;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Included venue block; its root is hidden when no venue is set.
     */
    @Nullable
    private final VenueBlackGreyTextItemLeftSceneBinding mboundView1;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Included chef copy block, fed the chef, the click handler and the self-review flag.
     */
    @Nullable
    private final ChefCopyItemBinding mboundView71;
    @Nullable
    private Venue mVenue;
    @NonNull
    public final TextView recommendations;
    private boolean mIsChefSelfReview;
    @NonNull
    public final LinearLayout reviewContainer;

    static {
        // Slot 1, the review container, holds the venue include, whose binding goes to slot 9.
        // Slot 7 holds the chef copy include, bound at slot 10. The ids use slots 11 to 13, so 14
        // slots in all.
        sIncludes.setIncludes(1, new String[]{"venue_black_grey_text_item_left_scene"}, new int[]{9}, new int[]{R.layout.venue_black_grey_text_item_left_scene});
        sIncludes.setIncludes(7, new String[]{"chef_copy_item"}, new int[]{10}, new int[]{R.layout.chef_copy_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chef_review_comment_layout, 11);
        sViewsWithIds.put(R.id.chef_review_comment_holder, 12);
        sViewsWithIds.put(R.id.first_break_comment, 13);
    }

    public ChefReviewItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.chefImage = (CircularImageView) bindings[6];
        this.chefImage.setTag(null);
        this.chefReviewComment = (TextView) bindings[8];
        this.chefReviewComment.setTag(null);
        this.chefReviewCommentHolder = (LinearLayout) bindings[12];
        this.chefReviewCommentLayout = (LinearLayout) bindings[11];
        this.chefReviewImage = (ImageView) bindings[2];
        this.chefReviewImage.setTag(null);
        this.chefReviewName = (TextView) bindings[3];
        this.chefReviewName.setTag(null);
        this.firstBreakComment = (TextView) bindings[13];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (VenueBlackGreyTextItemLeftSceneBinding) bindings[9];
        setContainedBinding(this.mboundView1);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (ChefCopyItemBinding) bindings[10];
        setContainedBinding(this.mboundView71);
        this.recommendations = (TextView) bindings[4];
        this.recommendations.setTag(null);
        this.reviewContainer = (LinearLayout) bindings[1];
        this.reviewContainer.setTag(null);
        setRootTag(root);
        // Listeners are made once here and attached in executeBindings only on a full rebind, so
        // they are set on the first pass and not replaced later.
        this.mCallback30 = new OnClickListener(this, 2);
        this.mCallback31 = new OnClickListener(this, 3);
        this.mCallback29 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 64 alone is enough, because every update mask in executeBindings includes it. Both
            // included bindings are invalidated as well.
            this.mDirtyFlags = 64;
        }
        this.mboundView1.invalidateAll();
        this.mboundView71.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Either included binding having work pending makes this one pending, since
        // executeBindings runs both.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        } else if (this.mboundView71.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every setter keeps the same order: store the field, set its bit under the lock, notify
     * property listeners, request a rebind. The value reaches the views only at the next
     * executeBindings.
     */
    public void setChef(@Nullable Chef Chef) {
        this.mChef = Chef;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setIsChefSelfReview(boolean IsChefSelfReview) {
        this.mIsChefSelfReview = IsChefSelfReview;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setDish(@Nullable Dish Dish) {
        this.mDish = Dish;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setVenue(@Nullable Venue Venue) {
        this.mVenue = Venue;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    public void setComment(@Nullable String Comment) {
        this.mComment = Comment;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so one pass uses a single set of values even if a
        // setter runs meanwhile.
        Chef Chef = this.mChef;
        boolean isChefSelfReview = this.mIsChefSelfReview;
        OpenDetailScreenClickHandler ClickHandler = this.mClickHandler;
        Dish Dish = this.mDish;
        Venue Venue = this.mVenue;
        String comment = this.mComment;
        ImageChef chefImageImage = null;
        boolean chefImageImageNotNull = false;
        // Mask 65 is the chef bit or a full rebind. A null chef, or a chef with no image, leaves
        // the image null and marks bit 128. An image marks 256, so its profile string is read
        // below.
        if ((dirtyFlags & 65) != 0) {
            if (Chef != null) {
                chefImageImage = Chef.getImage();
            }
            if (chefImageImage != null) {
                chefImageImageNotNull = true;
            } else {
                chefImageImageNotNull = false;
            }
            if ((dirtyFlags & 65) != 0) {
                if (chefImageImageNotNull) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        }
        String dishName = null;
        int i = 0;
        String dishMainImageUrl = null;
        String recommendationsReviews = null;
        // Mask 72 is a dish change. With a null dish the name and url stay null and the count
        // stays 0, so the plural is still built for 0. Example: 3 reviews calls
        // getQuantityString(number_of_reviews, 3, 3), picking the form for 3 and formatting 3 into
        // it.
        if ((dirtyFlags & 72) != 0) {
            if (Dish != null) {
                dishName = Dish.getName();
                i = Dish.getReviews_count();
                dishMainImageUrl = Dish.getMainImageUrl();
            }
            recommendationsReviews = this.recommendations.getResources().getQuantityString(R.plurals.number_of_reviews, i, new Object[]{Integer.valueOf(i)});
        }
        int mboundView7VISIBLEVenueNull = 0;
        if ((dirtyFlags & 80) != 0) {
            int VenueNull;
            if (Venue == null) {
                VenueNull = 1;
            } else {
                VenueNull = 0;
            }
            if ((dirtyFlags & 80) != 0) {
                if (VenueNull != 0) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            // A null venue gives 8 (View.GONE) for the venue block; any venue gives 0
            // (View.VISIBLE).
            mboundView7VISIBLEVenueNull = VenueNull != 0 ? 8 : 0;
        }
        int commentNull;
        String commentStr;
        if ((dirtyFlags & 96) != 0) {
            if (comment == null) {
                commentNull = 1;
            } else {
                commentNull = 0;
            }
            // The shown text is the comment followed by the quote string resource. commentNull is
            // kept for the visibility step below.
            commentStr = comment + this.chefReviewComment.getResources().getString(R.string.quote);
            if ((dirtyFlags & 96) != 0) {
                if (commentNull != 0) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
        } else {
            commentNull = 0;
            commentStr = null;
        }
        // Emptiness is tested only when bit 512 says the comment changed and is non-null;
        // otherwise it starts false. Example: "" gives true, so commentVisibility becomes 8 and
        // the block hides, while "Tasty" gives false and 0.
        boolean commentJavaLangStringIsEmpty = (dirtyFlags & 512) != 0 && comment != null ? comment.isEmpty() : false;
        String chefProfile = (dirtyFlags & 256) != 0 && chefImageImage != null ? chefImageImage.getProfile() : null;
        // The picture url is the image's profile string when an image exists, else null.
        String imageUrl = (dirtyFlags & 65) != 0 ? (chefImageImageNotNull ? chefProfile : null) : null;
        int commentVisibility;
        if ((dirtyFlags & 96) != 0) {
            // A missing comment hides the comment block just like an empty one
            if (commentNull != 0) {
                commentJavaLangStringIsEmpty = true;
            }
            if ((dirtyFlags & 96) != 0) {
                if (commentJavaLangStringIsEmpty) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            commentVisibility = commentJavaLangStringIsEmpty ? 8 : 0;
        } else {
            // This 0 is never applied, because the visibility is set only under the same mask 96.
            commentVisibility = 0;
        }
        // Each click reads the current fields at tap time, so a new dish, chef or handler needs no
        // re-attach.
        if ((dirtyFlags & 64) != 0) {
            this.chefImage.setOnClickListener(this.mCallback30);
            this.chefReviewComment.setOnClickListener(this.mCallback31);
            this.reviewContainer.setOnClickListener(this.mCallback29);
        }
        if ((dirtyFlags & 65) != 0) {
            // The loader gets a null url when there is no image. The copy block receives the chef
            // itself, null included.
            BindingTags.loadChefImage(this.chefImage, imageUrl);
            this.mboundView71.setChef(Chef);
        }
        if ((dirtyFlags & 96) != 0) {
            BindingTags.setLinksAntTwitterMentionsToTextView(this.chefReviewComment, commentStr);
            this.mboundView5.setVisibility(commentVisibility);
        }
        if ((dirtyFlags & 72) != 0) {
            BindingTags.loadDetailImage(this.chefReviewImage, dishMainImageUrl);
            TextViewBindingAdapter.setText(this.chefReviewName, dishName);
            TextViewBindingAdapter.setText(this.recommendations, recommendationsReviews);
        }
        if ((dirtyFlags & 80) != 0) {
            // Hiding the venue root and passing the venue happen under one mask, so a null venue
            // both hides the block and hands it null.
            this.mboundView1.getRoot().setVisibility(mboundView7VISIBLEVenueNull);
            this.mboundView1.setVenue(Venue);
        }
        // Mask 68: a new click handler goes to both included blocks.
        if ((dirtyFlags & 68) != 0) {
            this.mboundView1.setClickHandler(ClickHandler);
            this.mboundView71.setClickHandler(ClickHandler);
        }
        if ((dirtyFlags & 66) != 0) {
            this.mboundView71.setIsChefSelfReview(isChefSelfReview);
        }
        // The included bindings run after their inputs were set above, so they see this pass's
        // values.
        executeBindingsOn(this.mboundView1);
        executeBindingsOn(this.mboundView71);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        Dish Dish;
        OpenDetailScreenClickHandler ClickHandler;
        boolean mClickHandlerJavaLangObjectNull;
        boolean mClickHandlerJavaLangObjectNull2;
        // Ids 1 (review container) and 3 (comment) open the dish, and 2 (chef picture) opens the
        // chef. With no handler set, a tap does nothing. The dish or chef passed on may be null.
        switch (sourceId) {
            case 1:
                Dish = this.mDish;
                ClickHandler = this.mClickHandler;
                mClickHandlerJavaLangObjectNull = false;
                if (ClickHandler != null) {
                    mClickHandlerJavaLangObjectNull = true;
                }
                if (mClickHandlerJavaLangObjectNull) {
                    ClickHandler.onDetailDataClick(Dish);
                    return;
                }
                return;
            case 2:
                Chef Chef = this.mChef;
                ClickHandler = this.mClickHandler;
                mClickHandlerJavaLangObjectNull2 = false;
                if (ClickHandler != null) {
                    mClickHandlerJavaLangObjectNull2 = true;
                }
                if (mClickHandlerJavaLangObjectNull2) {
                    ClickHandler.onDetailDataClick(Chef);
                    return;
                }
                return;
            case 3:
                Dish = this.mDish;
                ClickHandler = this.mClickHandler;
                mClickHandlerJavaLangObjectNull2 = false;
                if (ClickHandler != null) {
                    mClickHandlerJavaLangObjectNull2 = true;
                }
                if (mClickHandlerJavaLangObjectNull2) {
                    ClickHandler.onDetailDataClick(Dish);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @NonNull
    public static ChefReviewItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, throws.
        if ("layout/chef_review_item_0".equals(view.getTag())) {
            return new ChefReviewItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known id goes to its setter. Any other id returns false, so the caller knows
        // nothing was set. A null for isChefSelfReview throws NullPointerException when unboxed to
        // boolean.
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.chef == variableId) {
            setChef((Chef) variable);
        }
        else if (com.aldanor.AldaNor.BR.isChefSelfReview == variableId) {
            setIsChefSelfReview((boolean) variable);
        }
        else if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OpenDetailScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.dish == variableId) {
            setDish((Dish) variable);
        }
        else if (com.aldanor.AldaNor.BR.venue == variableId) {
            setVenue((Venue) variable);
        }
        else if (com.aldanor.AldaNor.BR.comment == variableId) {
            setComment((String) variable);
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
