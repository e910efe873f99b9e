/*
 * Binds one new-post card layout to a Post, a click handler and a showTag flag, and passes the
 * post's chef and the handler on to an included chef layout. Each setter stores its value, sets
 * one dirty bit and asks for a rebind. executeBindings then takes and clears all bits at once and
 * updates only the views whose bits were set, so several setter calls before the next pass cost
 * one pass. invalidateAll sets a bit that every update branch tests, which forces a full refresh
 * and attaches the card click listener. A tap on the card reaches _internalCallbackOnClick, which
 * hands the post held at tap time to the handler.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldanor.baseviews.BindingTags;
import com.aldanor.cfutils.RatioImageView;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.chef.ImageChef;
import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.github.siyamed.shapeimageview.CircularImageView;

public class SceneNewPostItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView cardRoot;
    @Nullable
    private com.aldanor.data.post.Post mPost;
    @Nullable
    private com.aldanor.detail_screens.OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private boolean mShowTag;
    /**
     * Bit 0x2 is showTag, 0x4 clickHandler, 0x8 post and 0x10 full refresh; the higher bits are
     * set only on the local copy inside executeBindings. Every read and write of this field
     * happens under synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private final View.OnClickListener mCardClickListener;
    
    static {
        // Binding index 3 (the content holder) hosts the save/like/share bar in slot 7, and index
        // 4 (the chef data holder) hosts the chef item in slot 8; mapBindings puts the included
        // bindings in those slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(3, new java.lang.String[] {"save_like_share_bar"}, new int[] {7}, new int[] {com.aldanor.AldaNor.R.layout.save_like_share_bar});
        sIncludes.setIncludes(4, new java.lang.String[] {"chef_copy_item"}, new int[] {8}, new int[] {com.aldanor.AldaNor.R.layout.chef_copy_item});
        // These views have an id but no binding expression; they fill slots 9 to 12 and are never
        // updated by this class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.postImageContainer, 9);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.imageHolder, 10);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.name, 11);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.chefImageHolder, 12);
    }
    
    @NonNull
    public final RelativeLayout chefDataHolder;
    @Nullable
    public final com.aldanor.AldaNor.databinding.ChefCopyItemBinding chefDetails;
    @NonNull
    public final CircularImageView chefImage;
    @NonNull
    public final FrameLayout chefImageHolder;
    @NonNull
    public final TextView dataTag;
    @NonNull
    public final RatioImageView image;
    @NonNull
    public final FrameLayout imageHolder;
    @Nullable
    private final com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding likeShareBar;
    @NonNull
    public final ImageView instagramButton;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout postImageContainer;
    @NonNull
    private final RelativeLayout contentHolder;
    
    public SceneNewPostItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 1);
        // Every bit starts set, until invalidateAll below replaces the value with the full-refresh
        // bit 0x10.
        this.mDirtyFlags = -1L;
        // 13 slots: 0 to 6 are views with expressions, 7 and 8 are the included bindings, and 9 to
        // 12 are the id-only views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, SceneNewPostItemBinding.sIncludes, SceneNewPostItemBinding.sViewsWithIds);
        this.chefDataHolder = (RelativeLayout)bindings[4];
        // Clearing the tag removes the marker that mapBindings used to find this view, so the
        // view's tag is free again.
        this.chefDataHolder.setTag((Object)null);
        this.chefDetails = (ChefCopyItemBinding)bindings[8];
        // Registers the chef item as a child binding; this class also invalidates it, checks it
        // for pending work and executes it by explicit calls.
        this.setContainedBinding(this.chefDetails);
        this.chefImage = (CircularImageView)bindings[5];
        this.chefImage.setTag((Object)null);
        this.chefImageHolder = (FrameLayout)bindings[12];
        this.dataTag = (TextView)bindings[2];
        this.dataTag.setTag((Object)null);
        this.image = (RatioImageView)bindings[1];
        this.image.setTag((Object)null);
        this.imageHolder = (FrameLayout)bindings[10];
        this.instagramButton = (ImageView)bindings[6];
        this.instagramButton.setTag((Object)null);
        this.cardRoot = (CardView)bindings[0];
        this.cardRoot.setTag((Object)null);
        this.contentHolder = (RelativeLayout)bindings[3];
        this.contentHolder.setTag((Object)null);
        this.likeShareBar = (SaveLikeShareBarBinding)bindings[7];
        this.setContainedBinding(this.likeShareBar);
        this.name = (TextView)bindings[11];
        this.postImageContainer = (LinearLayout)bindings[9];
        // Stores this binding on the root view so the binding can be found again from the view.
        this.setRootTag(root);
        this.mCardClickListener = (View.OnClickListener)new android.databinding.generated.callback.OnClickListener((OnClickListener.Listener)this, 1);
        // Forces the first pass to bind every view and both included layouts.
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough because every mask that executeBindings tests against
            // the incoming flags (0x12, 0x18, 0x14, 0x10) includes 0x10.
            this.mDirtyFlags = 16L;
        }
        this.likeShareBar.invalidateAll();
        this.chefDetails.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.likeShareBar.hasPendingBindings()) {
            return true;
        }
        if (this.chefDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * Sets bit 0x2; at the next pass the tag becomes visible when this is true and gone when it is
     * false.
     */
    public void setShowTag(final boolean showTag) {
        this.mShowTag = showTag;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(com.aldanor.AldaNor.BR.showTag);
        super.requestRebind();
    }
    
    /**
     * Bit 0x4 only passes the handler on to the chef item again; the card click reads
     * mClickHandler when tapped, so it sees a new handler without a rebind.
     */
    public void setClickHandler(@Nullable final OpenDetailScreenClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(com.aldanor.AldaNor.BR.clickHandler);
        super.requestRebind();
    }
    
    /**
     * Bit 0x8 refreshes the chef item, the chef photo, the main image and the Instagram button. A
     * null post leaves them at their defaults: the chef item gets null, both images get a null
     * source and the button is hidden.
     */
    public void setPost(@Nullable final Post post) {
        this.mPost = post;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(com.aldanor.AldaNor.BR.post);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean chefIsNull = false;
        final boolean showTag = this.mShowTag;
        final OpenDetailScreenClickHandler clickHandler = this.mClickHandler;
        boolean postIsFromInstagram = false;
        final Post post = this.mPost;
        int dataTagVISIBLEDataTagGONE = 0;
        String postMainImageUrl = null;
        String chefImageImageProfile = null;
        boolean chefImageImageIsNull = false;
        ImageChef chefImageImage = null;
        Chef postChef = null;
        // 0x12 means showTag changed or a full refresh. Bits 256 and 128 record which branch was
        // taken and are not read again; 0 is View.VISIBLE and 8 is View.GONE.
        if ((dirtyFlags & 0x12L) != 0x0L) {
            if ((dirtyFlags & 0x12L) != 0x0L) {
                dirtyFlags |= (long)(showTag ? 256 : 128);
            }
            dataTagVISIBLEDataTagGONE = (showTag ? 0 : 8);
        }
        // 0x18 means the post changed or a full refresh. With a null post the chef stays null, the
        // Instagram flag false and the image URL null.
        if ((dirtyFlags & 0x18L) != 0x0L) {
            if (post != null) {
                postChef = post.getChef();
                postIsFromInstagram = post.getIs_from_instagram();
                postMainImageUrl = post.getMainImageUrl();
            }
            if ((dirtyFlags & 0x18L) != 0x0L) {
                if (postIsFromInstagram) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            chefIsNull = (postChef == null);
            if ((dirtyFlags & 0x18L) != 0x0L) {
                if (chefIsNull) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // 0x200 is set only when the post has a chef, so getImage is called only then.
        if ((dirtyFlags & 0x200L) != 0x0L) {
            if (postChef != null) {
                chefImageImage = postChef.getImage();
            }
            chefImageImageIsNull = (chefImageImage == null);
        }
        // Merges both missing cases into one flag: no chef, or a chef without an image. Example: a
        // chef whose getImage() returns null gives true and bit 0x1000, so no profile is read and
        // loadChefImage gets null.
        if ((dirtyFlags & 0x18L) != 0x0L) {
            if (chefIsNull) {
                chefImageImageIsNull = true;
            }
            if ((dirtyFlags & 0x18L) != 0x0L) {
                if (chefImageImageIsNull) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        else {
            chefImageImageIsNull = false;
        }
        // 0x800 means a chef with an image is present; only then is the profile string read.
        if ((dirtyFlags & 0x800L) != 0x0L) {
            if (postChef != null) {
                chefImageImage = postChef.getImage();
            }
            if (chefImageImage != null) {
                chefImageImageProfile = chefImageImage.getProfile();
            }
        }
        // Makes the profile null whenever the post is not being rebound or the chef image is
        // missing; the value is used only under the same 0x18 mask below.
        if ((dirtyFlags & 0x18L) != 0x0L) {
            if (chefImageImageIsNull) {
                chefImageImageProfile = null;
            }
        }
        else {
            chefImageImageProfile = null;
        }
        // Applies the post-derived values. The Instagram button gets 0 (VISIBLE) for Instagram
        // posts and 8 (GONE) for all others.
        if ((dirtyFlags & 0x18L) != 0x0L) {
            this.chefDetails.setChef(postChef);
            BindingTags.loadChefImage(this.chefImage, chefImageImageProfile);
            BindingTags.loadDetailImage(this.image, postMainImageUrl);
            this.instagramButton.setVisibility(postIsFromInstagram ? 0 : 8);
        }
        // 0x14 means the handler changed or a full refresh.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            this.chefDetails.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x12L) != 0x0L) {
            this.dataTag.setVisibility(dataTagVISIBLEDataTagGONE);
        }
        // Runs only on a full refresh; the listener object never changes, so attaching it once is
        // enough.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.cardRoot.setOnClickListener(this.mCardClickListener);
        }
        // Runs the included layouts' pending bindings in this same pass, after their variables
        // were set above.
        executeBindingsOn(this.likeShareBar);
        executeBindingsOn(this.chefDetails);
    }
    
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        final Post post = this.mPost;
        final OpenDetailScreenClickHandler clickHandler = this.mClickHandler;
        final boolean clickHandlerJavaLangObjectNull = clickHandler != null;
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onDetailDataClick(post);
        }
    }
    
    @NonNull
    public static SceneNewPostItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        if ("layout/scene_new_post_item_0".equals(view.getTag())) {
            return new SceneNewPostItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.showTag == variableId) {
            setShowTag((boolean) variable);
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
