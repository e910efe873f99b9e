/*
 * Binds a Post and a click handler into a post card. The card shows the post's main image, an
 * image visible only for Instagram posts, the post chef's image and copy item, an edit text and a
 * save/like/share bar. setPost and setClickHandler store their value, set bits 0x2 and 0x1 in
 * mDirtyFlags and request a rebind; 0x4 is the full-refresh bit. executeBindings works out
 * visibilities and the chef image profile from the post and from the chef update id held by
 * CoreData, and uses higher bits to record which branches were taken and to gate later reads.
 * Clicks on the card root and on the edit text reach _internalCallbackOnClick with ids 1 and 2,
 * which forward the current post to the handler.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.CoreData;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.chef.ImageChef;
import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

/**
 * Binding for chef_profile_post_item
 */
public class ChefProfilePostItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots. chef_copy_item is included under slot 3 and bound at slot 7;
        // save_like_share_bar is included under slot 6 and bound at slot 8; slots 9 to 11 are
        // found by resource id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(3, new String[] {"chef_copy_item"}, new int[] {7}, new int[] {com.aldanor.AldaNor.R.layout.chef_copy_item});
        sIncludes.setIncludes(6, new String[] {"save_like_share_bar"}, new int[] {8}, new int[] {com.aldanor.AldaNor.R.layout.save_like_share_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.post_image_container, 9);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.name, 10);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.chef_image_holder, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout chefDataHolder;
    @NonNull
    public final com.github.siyamed.shapeimageview.CircularImageView chefImage;
    @NonNull
    public final android.widget.FrameLayout chefImageHolder;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final com.aldanor.AldaNor.databinding.ChefCopyItemBinding mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @Nullable
    private final com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding mboundView61;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.LinearLayout postImageContainer;
    // variables
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private Post mPost;
    /**
     * -1L marks everything dirty until the constructor's invalidateAll sets the full-refresh bit
     * 0x4.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ChefProfilePostItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.chefDataHolder = (android.widget.LinearLayout) bindings[3];
        this.chefDataHolder.setTag(null);
        this.chefImage = (com.github.siyamed.shapeimageview.CircularImageView) bindings[4];
        this.chefImage.setTag(null);
        this.chefImageHolder = (android.widget.FrameLayout) bindings[11];
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.aldanor.AldaNor.databinding.ChefCopyItemBinding) bindings[7];
        setContainedBinding(this.mboundView3);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding) bindings[8];
        setContainedBinding(this.mboundView61);
        this.name = (android.widget.TextView) bindings[10];
        this.postImageContainer = (android.widget.LinearLayout) bindings[9];
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Each listener calls back with its own source id, 2 for the edit text and 1 for the card
        // root. Both read mPost and mClickHandler only at click time, so setter calls made later
        // need no reattachment.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x6 post mask and the 0x5 handler mask, and it is the only
                // bit that attaches the click listeners.
                mDirtyFlags = 0x4L;
        }
        mboundView3.invalidateAll();
        mboundView61.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setClickHandler(@Nullable OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 reaches only the 0x5 check, so a new handler is forwarded to the copy item
            // without recomputing any value derived from the post.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.aldanor.AldaNor.BR.clickHandler);
        super.requestRebind();
    }
    public void setPost(@Nullable Post Post) {
        this.mPost = Post;
        synchronized(this) {
            // Bit 0x2 drives every value derived from the post through mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.aldanor.AldaNor.BR.post);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // post.is_from_instagram ? View.VISIBLE : View.GONE
        int postIsFromInstagramVisibility = 0;
        // chef update id missing || post.chef == null
        boolean chefUpdateIdEmptyOrPostChefNull = false;
        OpenDetailScreenClickHandler clickHandler = mClickHandler;
        Chef postChef = null;
        // post.chef == null
        boolean postChefNull = false;
        Post post = mPost;
        String postMainImageUrl = null;
        ImageChef postChefImage = null;
        // post.chef == null || post.chef.image == null
        boolean postChefImageNull = false;
        // the post's chef is not the chef being updated
        boolean notUpdatedChef = false;
        String postChefImageProfile = null;
        // edit button visibility
        int mboundView2Visibility = 0;

        // On a post or full-refresh pass, the chef update id is tested and the post's chef,
        // Instagram flag and main image URL are read.
        if ((dirtyFlags & 0x6L) != 0) {
            // Bits 0x400 and 0x200 record whether the update id is null; bits 0x40 and 0x20 below
            // record null or empty versus a real value.
            if((dirtyFlags & 0x6L) != 0) {if(CoreData.getInstance().getChefUpdateId() == null) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {if(CoreData.getInstance().getChefUpdateId() == null
                        || CoreData.getInstance().getChefUpdateId().isEmpty()) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            boolean postIs_from_instagram = false;
            // A null post leaves the chef and URL null and the Instagram flag false, so the
            // Instagram image is GONE and the post chef counts as null.
            if (post != null) {
                    // read post.chef
                    postChef = post.getChef();
                    // read post.is_from_instagram
                    postIs_from_instagram = post.getIs_from_instagram();
                    // read post.mainImageUrl
                    postMainImageUrl = post.getMainImageUrl();
            }
            // Bits 0x10 and 0x8 record the Instagram branch taken.
            if((dirtyFlags & 0x6L) != 0) {if(postIs_from_instagram) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            postChefNull = (postChef) == (null);
            // read post.is_from_instagram ? View.VISIBLE : View.GONE
            postIsFromInstagramVisibility = ((postIs_from_instagram) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // 0x800 marks a non-null post chef and gates the image read two blocks down; 0x1000
            // marks a null chef.
            if((dirtyFlags & 0x6L) != 0) {if(postChefNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // This is true when the update id is null or empty, or when the post has no chef. Only
            // when it is false does bit 0x8000 get set, and that bit gates the id comparison
            // further down. Example: a null update id gives true whatever the post holds.
            chefUpdateIdEmptyOrPostChefNull = (CoreData.getInstance().getChefUpdateId() == null
                    || CoreData.getInstance().getChefUpdateId().isEmpty()) ? true : postChefNull;
            if((dirtyFlags & 0x6L) != 0) {if(chefUpdateIdEmptyOrPostChefNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // Reached only for a non-null post chef, so the chef's image is read here and its null
        // status recorded.
        if ((dirtyFlags & 0x800L) != 0) {
            if (postChef != null) {
                // read post.chef.image
                postChefImage = postChef.getImage();
            }
            postChefImageNull = (postChefImage) == (null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null chef forces the image-null flag, which covers the case where the 0x800 block
            // was skipped.
            if (postChefNull) {
                postChefImageNull = true;
            }
            if((dirtyFlags & 0x6L) != 0) {if(postChefImageNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        else {
            // Outside a post pass the flag is reset, and no view uses it then, because every push
            // of post values sits behind mask 0x6.
            postChefImageNull = false;
        }
        // Bit 0x8000 is set only after the update id tested non-null and non-empty and the post
        // chef tested non-null. The result is true when the chef's id differs from the update id.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read post.chef.id
            String postChefId = postChef != null ? postChef.getId() : null;
            notUpdatedChef = !CoreData.getInstance().getChefUpdateId().equals(postChefId);
        }
        // Bit 0x2000 means the chef and its image both tested non-null, so the profile URL is read
        // here.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (postChef != null) {
                postChefImage = postChef.getImage();
            }
            if (postChefImage != null) {
                // read post.chef.image.profile
                postChefImageProfile = postChefImage.getProfile();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // These overrides keep the final values consistent whichever gated blocks ran: no chef
            // image gives a null profile, and no update id or no chef forces notUpdatedChef to
            // true.
            if (postChefImageNull) {
                postChefImageProfile = null;
            }
            if (chefUpdateIdEmptyOrPostChefNull) {
                notUpdatedChef = true;
            }
            if((dirtyFlags & 0x6L) != 0) {if(notUpdatedChef) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Example: a null update id makes notUpdatedChef true, so the edit text is GONE; an
            // update id "c1" with a post chef id "c1" makes it false, so the edit text is VISIBLE.
            mboundView2Visibility = ((notUpdatedChef) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        else {
            // Without a post pass the profile is cleared, but it is pushed only inside the 0x6
            // block below, so the image views keep what they showed before.
            postChefImageProfile = null;
        }


        if ((dirtyFlags & 0x6L) != 0) {
            // A null profile or URL is passed to BindingTags as it stands.
            com.aldanor.baseviews.BindingTags.loadChefImage(this.chefImage, postChefImageProfile);
            com.aldanor.baseviews.BindingTags.loadDetailImage(this.image, postMainImageUrl);
            this.mboundView2.setVisibility(mboundView2Visibility);
            // The copy item receives the post's chef, null included, and is then executed by
            // executeBindingsOn below.
            this.mboundView3.setChef(postChef);
            this.mboundView5.setVisibility(postIsFromInstagramVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full refresh; the constructor's invalidateAll makes
            // sure the first pass attaches them.
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 is the handler bit 0x1 or the refresh bit 0x4, so the copy item gets the
            // handler on either.
            this.mboundView3.setClickHandler(clickHandler);
        }
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView61);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Fields are read at click time, so the handler sees the latest post even if no rebind has
        // run since setPost.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // post
                Post post = mPost;
                // clickHandler
                OpenDetailScreenClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerAndroidDatabindingOptionalNull = false;

                // With no handler set the click does nothing; when a handler exists, the post is
                // forwarded even if it is null.
                clickHandlerAndroidDatabindingOptionalNull = (clickHandler) != (null);
                if (clickHandlerAndroidDatabindingOptionalNull) {



                    clickHandler.onDetailDataClick(post            );
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // post
                Post post = mPost;
                // clickHandler
                OpenDetailScreenClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerAndroidDatabindingOptionalNull = false;

                clickHandlerAndroidDatabindingOptionalNull = (clickHandler) != (null);
                if (clickHandlerAndroidDatabindingOptionalNull) {



                    // Source id 2 comes from the edit text's listener and calls editPost rather
                    // than the detail-opening call used for the card root.
                    clickHandler.editPost(post            );
                }
                break;
            }
        }
    }
    @NonNull
    public static ChefProfilePostItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag; a missing or different tag throws before
        // construction.
        if (!"layout/chef_profile_post_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChefProfilePostItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are matched against the BR constants, and unknown ids return false. A matching id
        // with an object of the wrong type fails the cast.
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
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
