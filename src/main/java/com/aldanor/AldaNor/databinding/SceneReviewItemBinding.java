/*
 * Binds one review card layout to a Post, a click handler and a showTag flag. It fills the title,
 * the quoted review text with link handling, the main image, the chef photo, the Instagram icon
 * and the tag's visibility, and passes the venue, chef, self-review flag and handler to an
 * included venue item and chef item. Setters mark dirty bits and request a rebind; executeBindings
 * takes and clears the bits, updates only the affected views, then runs the three included
 * bindings. Three click listeners, attached once on a full refresh, share
 * _internalCallbackOnClick, which uses the source id to open the review, the post's detail or the
 * chef's detail.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.cfutils.RatioImageView;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.chef.ImageChef;
import com.aldanor.data.post.Post;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.github.siyamed.shapeimageview.CircularImageView;

public class SceneReviewItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout chefHolder;
    @NonNull
    private final CardView cardRoot;
    @Nullable
    private com.aldanor.data.post.Post mPost;
    @Nullable
    private com.aldanor.detail_screens.OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private boolean mShowTag;
    /**
     * Bit 0x1 is showTag, 0x2 clickHandler, 0x4 post and 0x8 full refresh; bits 0x10 to 0x200 are
     * set only on the local copy inside executeBindings. Every read and write of this field
     * happens under synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private final View.OnClickListener mChefHolderClickListener;
    @Nullable
    private final View.OnClickListener mCardClickListener;
    @Nullable
    private final View.OnClickListener mCommentClickListener;
    
    static {
        // Binding index 5 (the venue holder) hosts the venue item in slot 11, index 8 (the chef
        // holder) hosts the chef item in slot 12, and index 4 (the bar holder) hosts the
        // save/like/share bar in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(5, new java.lang.String[] {"venue_black_grey_text_item_left_scene"}, new int[] {11}, new int[] {com.aldanor.AldaNor.R.layout.venue_black_grey_text_item_left_scene});
        sIncludes.setIncludes(8, new java.lang.String[] {"chef_copy_item"}, new int[] {12}, new int[] {com.aldanor.AldaNor.R.layout.chef_copy_item});
        sIncludes.setIncludes(4, new java.lang.String[] {"save_like_share_bar"}, new int[] {10}, new int[] {com.aldanor.AldaNor.R.layout.save_like_share_bar});
        // reviewContainer and imageHolder have ids but no expressions; they fill slots 13 and 14
        // and are never updated.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.reviewContainer, 13);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.imageHolder, 14);
    }
    
    @NonNull
    public final CircularImageView chefImage;
    @NonNull
    public final TextView chefReviewComment;
    @NonNull
    public final TextView dataTag;
    @NonNull
    public final RatioImageView image;
    @NonNull
    public final FrameLayout imageHolder;
    @NonNull
    public final LinearLayout reviewContainer;
    @NonNull
    public final TextView title;
    @Nullable
    private final com.aldanor.AldaNor.databinding.VenueBlackGreyTextItemLeftSceneBinding venueItem;
    @NonNull
    public final LinearLayout venueHolder;
    @Nullable
    private final com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding likeShareBar;
    @Nullable
    private final com.aldanor.AldaNor.databinding.ChefCopyItemBinding chefItem;
    @NonNull
    private final FrameLayout barHolder;
    @NonNull
    private final ImageView instagramIcon;
    
    public SceneReviewItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Every bit starts set, until invalidateAll below replaces the value with the full-refresh
        // bit 0x8.
        this.mDirtyFlags = -1L;
        // 15 slots: 0 to 9 are views with expressions, 10 to 12 are the included bindings, and 13
        // and 14 are the id-only views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, SceneReviewItemBinding.sIncludes, SceneReviewItemBinding.sViewsWithIds);
        this.chefImage = (CircularImageView)bindings[9];
        this.chefImage.setTag((Object)null);
        this.chefReviewComment = (TextView)bindings[7];
        this.chefReviewComment.setTag((Object)null);
        this.dataTag = (TextView)bindings[2];
        this.dataTag.setTag((Object)null);
        this.image = (RatioImageView)bindings[1];
        this.image.setTag((Object)null);
        this.imageHolder = (FrameLayout)bindings[14];
        this.cardRoot = (CardView)bindings[0];
        this.cardRoot.setTag((Object)null);
        this.barHolder = (FrameLayout)bindings[4];
        this.barHolder.setTag((Object)null);
        this.likeShareBar = (SaveLikeShareBarBinding)bindings[10];
        this.setContainedBinding(this.likeShareBar);
        this.venueItem = (VenueBlackGreyTextItemLeftSceneBinding)bindings[11];
        this.setContainedBinding(this.venueItem);
        this.instagramIcon = (ImageView)bindings[6];
        this.instagramIcon.setTag((Object)null);
        this.chefHolder = (LinearLayout)bindings[8];
        this.chefHolder.setTag((Object)null);
        this.chefItem = (ChefCopyItemBinding)bindings[12];
        this.setContainedBinding(this.chefItem);
        this.reviewContainer = (LinearLayout)bindings[13];
        this.title = (TextView)bindings[3];
        this.title.setTag((Object)null);
        this.venueHolder = (LinearLayout)bindings[5];
        this.venueHolder.setTag((Object)null);
        this.setRootTag(root);
        // These source ids choose the branch in _internalCallbackOnClick, so they must stay in
        // step with its cases.
        this.mCardClickListener = (View.OnClickListener)new android.databinding.generated.callback.OnClickListener((OnClickListener.Listener)this, 1);
        this.mChefHolderClickListener = (View.OnClickListener)new android.databinding.generated.callback.OnClickListener((OnClickListener.Listener)this, 3);
        this.mCommentClickListener = (View.OnClickListener)new android.databinding.generated.callback.OnClickListener((OnClickListener.Listener)this, 2);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough because every mask that executeBindings tests against
            // the incoming flags (0x9, 0xC, 0x8, 0xA) includes 0x8.
            this.mDirtyFlags = 8L;
        }
        this.likeShareBar.invalidateAll();
        this.venueItem.invalidateAll();
        this.chefItem.invalidateAll();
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
        if (this.venueItem.hasPendingBindings()) {
            return true;
        }
        if (this.chefItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * Sets bit 0x1; at the next pass the tag becomes visible when this is true and gone when it is
     * false.
     */
    public void setShowTag(final boolean showTag) {
        this.mShowTag = showTag;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(com.aldanor.AldaNor.BR.showTag);
        super.requestRebind();
    }
    
    /**
     * Bit 0x2 passes the handler to the venue and chef items; the three click listeners read
     * mClickHandler when tapped, so they see a new handler without a rebind.
     */
    public void setClickHandler(@Nullable final OpenDetailScreenClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(com.aldanor.AldaNor.BR.clickHandler);
        super.requestRebind();
    }
    
    /**
     * Bit 0x4 refreshes every post-derived view and both data items. A null post clears the title
     * and review text, gives both images a null source, hides the Instagram icon and passes null
     * to the venue and chef items.
     */
    public void setPost(@Nullable final Post post) {
        this.mPost = post;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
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
        boolean follow_self = false;
        final boolean showTag = this.mShowTag;
        ImageChef chefImageImage = null;
        final OpenDetailScreenClickHandler clickHandler = this.mClickHandler;
        int dataTagVISIBLEDataTagGONE = 0;
        int instaIconVISIBLEInstaIconGONE = 0;
        String postTitle = null;
        boolean chefImageIsNotNull = false;
        String reviewStringJavaLangStringName = null;
        String postBody = null;
        Chef postChef = null;
        Venue postVenue = null;
        boolean postIsFromInstagram = false;
        String postMainImageUrl = null;
        // 0x9 means showTag changed or a full refresh; 0 is View.VISIBLE and 8 is View.GONE. Bits
        // 512 and 256 are not read again.
        if ((dirtyFlags & 0x9L) != 0x0L) {
            if ((dirtyFlags & 0x9L) != 0x0L) {
                dirtyFlags |= (long)(showTag ? 512 : 256);
            }
            dataTagVISIBLEDataTagGONE = (showTag ? 0 : 8);
        }
        final Post post = this.mPost;
        // 0xC means the post changed or a full refresh. All post fields are read together here, so
        // they always come from the same post.
        if ((dirtyFlags & 0xCL) != 0x0L) {
            if (post != null) {
                postVenue = post.getVenue();
                postTitle = post.getMainTitle();
                follow_self = post.isSelfReview();
                postChef = post.getChef();
                postBody = post.getBody();
                postIsFromInstagram = post.getIs_from_instagram();
                postMainImageUrl = post.getMainImageUrl();
            }
            if ((dirtyFlags & 0xCL) != 0x0L) {
                if (postIsFromInstagram) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if (postChef != null) {
                chefImageImage = postChef.getImage();
            }
            // A null body gives an empty string, which later clears the text. Any other body, even
            // an empty one, is wrapped in the quote string on both sides: a body of "Nice" becomes
            // quote + "Nice" + quote.
            reviewStringJavaLangStringName = (postBody == null) ? "" : this.chefReviewComment.getResources().getString(R.string.quote) + postBody + this.chefReviewComment.getResources().getString(R.string.quote);
            instaIconVISIBLEInstaIconGONE = (postIsFromInstagram ? 0 : 8);
            chefImageIsNotNull = (chefImageImage != null);
            // 0x20 marks a chef that has an image; 0x10 covers both a missing chef and a chef
            // without an image.
            if ((dirtyFlags & 0xCL) != 0x0L) {
                if (chefImageIsNotNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // The profile is read only when bit 0x20 was set in this pass, meaning the post is being
        // rebound and its chef has an image.
        String chefImageImageProfile = ((dirtyFlags & 0x20L) != 0x0L && chefImageImage != null) ? chefImageImage.getProfile() : null;
        // Forces a null profile when the image is missing or the post is not being rebound; the
        // value is used only under the same 0xC mask.
        if ((dirtyFlags & 0xCL) != 0x0L) {
            if (!chefImageIsNotNull) {
                chefImageImageProfile = null;
            }
        }
        else {
            chefImageImageProfile = null;
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            BindingTags.loadChefImage(this.chefImage, chefImageImageProfile);
            // The empty case comes only from a null body; any other string is already quoted and
            // goes to BindingTags for link and mention handling.
            if (reviewStringJavaLangStringName.isEmpty()) this.chefReviewComment.setText(null);
            else BindingTags.setLinksAntTwitterMentionsToTextView(this.chefReviewComment, reviewStringJavaLangStringName);
            BindingTags.loadDetailImage(this.image, postMainImageUrl);
            this.venueItem.setVenue(postVenue);
            this.instagramIcon.setVisibility(instaIconVISIBLEInstaIconGONE);
            this.chefItem.setChef(postChef);
            // The self-review flag stays false when the post is null.
            this.chefItem.setIsChefSelfReview(follow_self);
            TextViewBindingAdapter.setText(this.title, postTitle);
        }
        // The listener objects never change, so they are attached once, on a full refresh.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.chefReviewComment.setOnClickListener(this.mCommentClickListener);
            this.cardRoot.setOnClickListener(this.mCardClickListener);
            this.chefHolder.setOnClickListener(this.mChefHolderClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0x0L) {
            this.dataTag.setVisibility(dataTagVISIBLEDataTagGONE);
        }
        // 0xA means the handler changed or a full refresh; both included items get the same
        // handler.
        if ((dirtyFlags & 0xAL) != 0x0L) {
            this.venueItem.setClickHandler(clickHandler);
            this.chefItem.setClickHandler(clickHandler);
        }
        // Runs the included bindings' pending work in this same pass, after their variables were
        // set above.
        executeBindingsOn(this.likeShareBar);
        executeBindingsOn(this.venueItem);
        executeBindingsOn(this.chefItem);
    }
    
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // Each branch reads mPost and mClickHandler at tap time; with a null handler no tap does
        // anything.
        switch (sourceId) {
            case 1: {
                final Post post = this.mPost;
                final OpenDetailScreenClickHandler clickHandler = this.mClickHandler;
                final boolean clickHandlerJavaLangObjectNull = clickHandler != null;
                if (clickHandlerJavaLangObjectNull) {
                    // The post is passed on even when it is null.
                    clickHandler.openReview(post);
                }
                break;
            }
            case 2: {
                final Post post2 = this.mPost;
                final OpenDetailScreenClickHandler clickHandler2 = this.mClickHandler;
                final boolean clickHandlerJavaLangObjectNull2 = clickHandler2 != null;
                if (clickHandlerJavaLangObjectNull2) {
                    // The post, possibly null, goes to onDetailDataClick.
                    clickHandler2.onDetailDataClick(post2);
                }
                break;
            }
            case 3: {
                final Post post3 = this.mPost;
                final OpenDetailScreenClickHandler clickHandler3 = this.mClickHandler;
                final boolean clickHandlerJavaLangObjectNull3 = clickHandler3 != null;
                final boolean postJavaLangObjectNull = post3 != null;
                // Needs a non-null post as well as a handler, because getChef is called on the
                // post; the chef it returns may still be null.
                if (clickHandlerJavaLangObjectNull3 && postJavaLangObjectNull) {
                    clickHandler3.onDetailDataClick(post3.getChef());
                }
                break;
            }
            default:
                break;
        }
    }
    
    @NonNull
    public static SceneReviewItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        if ("layout/scene_review_item_0".equals(view.getTag())) {
            return new SceneReviewItemBinding(bindingComponent, view);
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
