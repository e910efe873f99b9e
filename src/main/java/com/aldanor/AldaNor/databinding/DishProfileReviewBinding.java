/*
 * Binds a Chef and a Post onto the dish_profile_review layout. Each setter stores its value, sets
 * a dirty bit and requests a rebind. executeBindings later reads and clears those bits and updates
 * only the affected views: the chef image, the review body, two visibility tags and an included
 * chef_copy_item binding, which receives the chef and click handler and is executed at the end of
 * every pass. One click listener on the chef image hands the current chef to the click handler.
 * invalidateAll, called from the constructor, sets bit 0x8 to force a full first pass.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.chef.ImageChef;
import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.github.siyamed.shapeimageview.CircularImageView;

public class DishProfileReviewBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Describes the one included layout, chef_copy_item: its root sits under the view at index 2
     * and its binding fills slot 6; built in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private Chef mChef;
    /**
     * Guarded by synchronizing on this. Bits 0x10 to 0x200 are never stored here; executeBindings
     * sets them only on its local copy to record which branch of a condition was taken.
     */
    private long mDirtyFlags;
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private Post mPost;
    @NonNull
    public final CircularImageView chefImage;
    @NonNull
    public final TextView chefReviewComment;
    @NonNull
    public final LinearLayout commentHolder;
    @NonNull
    public final TextView fromMyMenuTag;
    /**
     * Binding of the included chef_copy_item layout, registered through setContainedBinding so
     * that invalidateAll and hasPendingBindings cover it too.
     */
    @Nullable
    private final ChefCopyItemBinding mboundView6;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final ImageView mboundView5;
    /**
     * One shared listener with id 1; its clicks arrive in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback12;
    
    public DishProfileReviewBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty until invalidateAll below narrows the value to 8.
        this.mDirtyFlags = -1L;
        // Seven slots: 0 to 5 are the tagged views of this layout and 6 is the included binding
        // declared in sIncludes.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, DishProfileReviewBinding.sIncludes, DishProfileReviewBinding.sViewsWithIds);
        this.chefImage = (CircularImageView)bindings[3];
        // Each located view has the tag it was found by cleared.
        this.chefImage.setTag(null);
        this.chefReviewComment = (TextView)bindings[1];
        this.chefReviewComment.setTag(null);
        this.commentHolder = (LinearLayout)bindings[0];
        this.commentHolder.setTag(null);
        this.fromMyMenuTag = (TextView)bindings[4];
        this.fromMyMenuTag.setTag(null);
        this.mboundView2 = (RelativeLayout)bindings[2];
        this.mboundView2.setTag(null);
        // Slot 6 holds a binding object, not a View.
        this.mboundView6 = (ChefCopyItemBinding)bindings[6];
        this.setContainedBinding(this.mboundView6);
        this.mboundView5 = (ImageView)bindings[5];
        this.mboundView5.setTag(null);
        this.setRootTag(root);
        this.mCallback12 = new OnClickListener(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of OR-ing it forces the full path: 8 matches the masks 0x9, 0xC,
            // 0xA and 0x8 in executeBindings, so the listener and every value are bound in one
            // pass.
            this.mDirtyFlags = 8L;
        }
        // The included binding is invalidated too, so its views refresh in the same pass.
        this.mboundView6.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so the answer covers both layouts.
        if (this.mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * The chef reaches the views only when the requested rebind runs executeBindings.
     */
    public void setChef(@Nullable final Chef chef) {
        this.mChef = chef;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    public void setClickHandler(@Nullable final OpenDetailScreenClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }
    
    public void setPost(@Nullable final Post post) {
        this.mPost = post;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }
    
    /**
     * Example: after setPost alone the flags are 0x4, so only the 0xC blocks run. The chef image
     * and the included chef are left as they were, and only executeBindingsOn at the end still
     * runs.
     */
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setter called during the pass sets
            // fresh bits and requests another rebind instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Chef mChef = this.mChef;
        int n2 = 0;
        final OpenDetailScreenClickHandler mClickHandler = this.mClickHandler;
        final Post mPost = this.mPost;
        ImageChef image = null;
        String body = null;
        int selfReviewVisibility = 0;
        int instagramVisibility = 0;
        // bits: 0x1 chef, 0x2 click handler, 0x4 post, 0x8 initial bind
        if ((0x9L & mDirtyFlags) != 0x0L) {
            if (mChef != null) {
                image = mChef.getImage();
            }
            // n2 becomes 1 only when both the chef and its image are non-null; a null chef leaves
            // image null.
            if (image != null) {
                n2 = 1;
            }
            // On the local copy, 0x20 records that an image was found and 0x10 that none was; 0x20
            // gates the profile lookup below.
            if ((0x9L & mDirtyFlags) != 0x0L) {
                if (n2 != 0) {
                    mDirtyFlags |= 0x20L;
                }
                else {
                    mDirtyFlags |= 0x10L;
                }
            }
        }
        // Mask 0xC means the post changed or a full refresh is due. A null post leaves selfReview
        // and isFromInstagram false and body null, so both tags are hidden and null is bound as
        // the comment text.
        if ((0xCL & mDirtyFlags) != 0x0L) {
            boolean selfReview = false;
            boolean isFromInstagram = false;
            if (mPost != null) {
                selfReview = mPost.isSelfReview();
                body = mPost.getBody();
                isFromInstagram = mPost.getIs_from_instagram();
            }
            if ((0xCL & mDirtyFlags) != 0x0L) {
                if (selfReview) {
                    mDirtyFlags |= 0x200L;
                }
                else {
                    mDirtyFlags |= 0x100L;
                }
            }
            if ((0xCL & mDirtyFlags) != 0x0L) {
                if (isFromInstagram) {
                    mDirtyFlags |= 0x80L;
                }
                else {
                    mDirtyFlags |= 0x40L;
                }
            }
            // GONE rather than INVISIBLE, so a hidden tag takes no layout space.
            selfReviewVisibility = selfReview ? View.VISIBLE : View.GONE;
            instagramVisibility = isFromInstagram ? View.VISIBLE : View.GONE;
        }
        // The profile string is read only when bit 0x20 was set above; otherwise it stays null.
        final String profile = ((mDirtyFlags & 0x20L) != 0x0L && image != null) ? image.getProfile() : null;
        String profile2;
        // profile2 is the profile only when a chef image exists and mask 0x9 matched; it is used
        // only inside the matching block below.
        if ((0x9L & mDirtyFlags) != 0x0L) {
            if (n2 != 0) {
                profile2 = profile;
            }
            else {
                profile2 = null;
            }
        }
        else {
            profile2 = null;
        }
        // The listener object never changes, so it is attached only on a full refresh.
        if ((0x8L & mDirtyFlags) != 0x0L) {
            this.chefImage.setOnClickListener(this.mCallback12);
        }
        if ((0x9L & mDirtyFlags) != 0x0L) {
            // profile2 is null here when the chef or its image is null.
            BindingTags.loadChefImage(this.chefImage, profile2);
            this.mboundView6.setChef(mChef);
        }
        // The body goes through BindingTags.setMentionsLinksAndTwitterMentionsToTextView instead
        // of being set as plain text.
        if ((0xCL & mDirtyFlags) != 0x0L) {
            BindingTags.setMentionsLinksAndTwitterMentionsToTextView(this.chefReviewComment, body);
            this.fromMyMenuTag.setVisibility(selfReviewVisibility);
            this.mboundView5.setVisibility(instagramVisibility);
        }
        // Mask 0xA means the click handler changed or a full refresh is due; the included binding
        // gets the same handler.
        if ((0xAL & mDirtyFlags) != 0x0L) {
            this.mboundView6.setClickHandler(mClickHandler);
        }
        // Runs the included binding's pending work in every pass, after it has been given the new
        // chef and handler.
        ViewDataBinding.executeBindingsOn(this.mboundView6);
    }
    
    /**
     * There is one callback, so the id n is ignored. The chef and handler are read at click time,
     * so later setters take effect without a rebind. A null handler makes the click do nothing,
     * and a null chef is passed on unchanged.
     */
    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        final Chef chef = this.mChef;
        final OpenDetailScreenClickHandler clickHandler = this.mClickHandler;
        if (clickHandler != null) {
            clickHandler.onDetailDataClick(chef);
        }
    }
    
    /**
     * Delegates with DataBindingUtil's default component.
     */
    @NonNull
    public static DishProfileReviewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DishProfileReviewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (DishProfileReviewBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dish_profile_review, viewGroup, b, dataBindingComponent);
    }
    
    /**
     * Accepts only a view tagged with this layout's marker string; any other tag, null included,
     * throws a RuntimeException that shows the tag.
     */
    @NonNull
    public static DishProfileReviewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if ("layout/dish_profile_review_0".equals(view.getTag())) {
            return new DishProfileReviewBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    static {
        // Null because no view in this layout is found by id alone.
        sViewsWithIds = null;
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Registers chef_copy_item under the view at index 2 (mboundView2), with its binding
        // placed in slot 6.
        DishProfileReviewBinding.sIncludes.setIncludes(2, new String[] { "chef_copy_item" }, new int[] { 6 }, new int[] { R.layout.chef_copy_item });
    }

    /**
     * Dispatches a BR id to the matching typed setter and returns false for ids this layout does
     * not use; a value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.chef == variableId) {
            setChef((Chef) variable);
        }
        else if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OpenDetailScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.post == variableId) {
            setPost((Post) variable);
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
