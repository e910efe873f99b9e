/*
 * Binds a Post and an OpenDetailScreenClickHandler to a post content layout. The layout holds a
 * description text, a circular chef image, an icon that shows only for posts from Instagram, and
 * two included child bindings, one for the venue and one for the chef. Each setter records a dirty
 * bit and requests a rebind. executeBindings later takes a snapshot of the bits and clears them
 * under the lock, derives values from the post, pushes them into the views and children, then runs
 * the children's own pending bindings. Bit 0x2 marks the click handler, 0x4 the post and 0x8 a
 * full invalidate; higher bits are set only locally, to record which branch of a conditional is
 * taken.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.chef.ImageChef;
import com.aldanor.data.post.Post;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

public class PostContentLayoutBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots cover every index used by mapBindings: the venue include fills slot 6
        // inside venueHolder (index 1), and the chef include fills slot 7 inside chefDataHolder
        // (index 3).
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[] {"venue_black_grey_text_item_left_scene"},
                        new int[] {6}, new int[] {R.layout.venue_black_grey_text_item_left_scene});
        sIncludes.setIncludes(3, new String[] {"chef_copy_item"},
                        new int[] {7}, new int[] {R.layout.chef_copy_item});
        // Views that have ids but no bound expressions get slots 8 to 11, so they can still be
        // exposed as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commentHolder, 8);
        sViewsWithIds.put(R.id.first_break_comment, 9);
        sViewsWithIds.put(R.id.chefImageHolder, 10);
        sViewsWithIds.put(R.id.chefReviewHours, 11);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout chefDataHolder;
    @NonNull
    public final com.github.siyamed.shapeimageview.CircularImageView chefImage;
    @NonNull
    public final android.widget.FrameLayout chefImageHolder;
    @NonNull
    public final android.widget.TextView chefReviewHours;
    @NonNull
    public final android.widget.LinearLayout commentHolder;
    @NonNull
    public final android.widget.TextView desc;
    @NonNull
    public final android.widget.TextView firstBreakComment;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.aldanor.AldaNor.databinding.ChefCopyItemBinding mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    public final android.widget.FrameLayout venueHolder;
    @Nullable
    public final com.aldanor.AldaNor.databinding.VenueBlackGreyTextItemLeftSceneBinding venueLayout;
    // variables
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private Post mPost;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;

    public PostContentLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the local observable-field count given to the base class; onFieldChange below
        // returns false whatever it is given.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree once and fills the array by index from the view tags and
        // the two static tables, so each cast below depends on those indexes matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.chefDataHolder = (android.widget.RelativeLayout) bindings[3];
        // Clears the binding tag once the view has been located, so the tag no longer carries
        // binding data.
        this.chefDataHolder.setTag(null);
        this.chefImage = (com.github.siyamed.shapeimageview.CircularImageView) bindings[4];
        this.chefImage.setTag(null);
        this.chefImageHolder = (android.widget.FrameLayout) bindings[10];
        this.chefReviewHours = (android.widget.TextView) bindings[11];
        this.commentHolder = (android.widget.LinearLayout) bindings[8];
        this.desc = (android.widget.TextView) bindings[2];
        this.desc.setTag(null);
        this.firstBreakComment = (android.widget.TextView) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.aldanor.AldaNor.databinding.ChefCopyItemBinding) bindings[7];
        // Registering the include as a child lets this binding drive it through executeBindingsOn
        // at the end of each pass.
        setContainedBinding(this.mboundView3);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.venueHolder = (android.widget.FrameLayout) bindings[1];
        this.venueHolder.setTag(null);
        this.venueLayout = (com.aldanor.AldaNor.databinding.VenueBlackGreyTextItemLeftSceneBinding) bindings[6];
        setContainedBinding(this.venueLayout);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both the 0xc and 0xa masks in executeBindings, so a full
                // invalidate rewrites every bound view and both child variables.
                mDirtyFlags = 0x8L;
        }
        // The children keep their own dirty flags, so they must be invalidated separately.
        venueLayout.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either include counts as pending here, even when this binding's own bits
        // are clear.
        if (venueLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setClickHandler(@Nullable OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x2 only enables the handler pass-through block, whose mask is 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setPost(@Nullable Post Post) {
        this.mPost = Post;
        synchronized(this) {
            // Bit 0x4 enables every post-derived block, whose mask is 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter called during this pass sets fresh
            // bits for the next rebind instead of having them erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Venue postVenue = null;
        String postMainTitle = null;
        ImageChef postChefImage = null;
        OpenDetailScreenClickHandler clickHandler = mClickHandler;
        boolean postChefImageNull = false;
        Chef postChef = null;
        boolean chefImageMissing = false;
        boolean venueNameEqualsMainTitle = false;
        Venue mainTitleVenue = null;
        String venueName = null;
        Post post = mPost;
        boolean hideVenue = false;
        String postRawBody = null;
        int instagramIconVisibility;
        boolean postChefNull;
        boolean postVenueNull;

        // dirty flag evaluation
        if ((dirtyFlags & 0xcL) != 0) {
            // The mask 0xc matches either the post bit 0x4 or the invalidate bit 0x8.
            boolean postIsFromInstagram;
            if (post != null) {
                // read post.venue
                postVenue = post.getVenue();
                // read post.chef
                postChef = post.getChef();
                // read post.is_from_instagram
                postIsFromInstagram = post.getIs_from_instagram();
                // read post.raw_body
                postRawBody = post.getRaw_body();
            } else {
                // With no post, venue, chef and body stay null, so the icon becomes GONE, the
                // venue is hidden and the chef image gets null.
                postIsFromInstagram = false;
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(postIsFromInstagram) {
                        dirtyFlags |= 0x20L;
                    }
                else {
                        dirtyFlags |= 0x10L;
                    }
            }
            // read post.venue == null
            postVenueNull = postVenue == null;
            // read post.chef == null
            postChefNull = postChef == null;
            // read post.is_from_instagram ? View.VISIBLE : View.GONE
            instagramIconVisibility = postIsFromInstagram ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0xcL) != 0) {
                // 0x400, set only when a venue exists, gates the name comparison below, so a null
                // venue is never dereferenced.
                if(postVenueNull) {
                        dirtyFlags |= 0x800L;
                    }
                else {
                        dirtyFlags |= 0x400L;
                    }
            }
            if((dirtyFlags & 0xcL) != 0) {
                // 0x40, set only when a chef exists, gates reading chef.image below.
                if(postChefNull) {
                        dirtyFlags |= 0x80L;
                    }
                else {
                        dirtyFlags |= 0x40L;
                    }
            }
        } else {
            instagramIconVisibility = 0;
            postChefNull = false;
            postVenueNull = false;
        }
        // Example: a venue name of "Cafe" and a mainTitle of "Cafe" make venueNameEqualsMainTitle
        // true and so hide the venue; a null venue name leaves it false and the venue shows.
        if ((dirtyFlags & 0x400L) != 0) {
            if (post != null) {
                // read post.mainTitle
                postMainTitle = post.getMainTitle();
                // read post.venue
                mainTitleVenue = post.getVenue();
            }
            if (mainTitleVenue != null) {
                // read post.venue.name
                venueName = mainTitleVenue.getName();
            }
            if (venueName != null) {
                // read post.venue.name.equals(post.mainTitle)
                venueNameEqualsMainTitle = venueName.equals(postMainTitle);
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            if (postChef != null) {
                // read post.chef.image
                postChefImage = postChef.getImage();
            } else {
                postChefImage = null;
            }
            // read post.chef.image == null
            postChefImageNull = postChefImage == null;
        }
        // chefImageMissing is true when either the chef or its image is null; hideVenue is true
        // when there is no venue or its name equals the main title.
        if ((dirtyFlags & 0xcL) != 0) {
            // read post.chef == null ? true : post.chef.image == null
            chefImageMissing = postChefNull ? true : postChefImageNull;
            // read post.venue == null ? true : post.venue.name.equals(post.mainTitle)
            hideVenue = postVenueNull ? true : venueNameEqualsMainTitle;
            if((dirtyFlags & 0xcL) != 0) {
                // 0x100 is set only when both the chef and its image are non-null, and it alone
                // permits reading the profile below.
                if(chefImageMissing) {
                        dirtyFlags |= 0x200L;
                    }
                else {
                        dirtyFlags |= 0x100L;
                    }
            }
        }
        String postChefImageProfile;
        // postChef is rechecked here because this block is keyed only on 0x100, separately from
        // the earlier 0x40 block.
        if ((dirtyFlags & 0x100L) != 0) {
            if (postChef != null) {
                // read post.chef.image
                postChefImage = postChef.getImage();
            }
            if (postChefImage != null) {
                // read post.chef.image.profile
                postChefImageProfile = postChefImage.getProfile();
            } else {
                postChefImageProfile = null;
            }
        } else {
            postChefImageProfile = null;
        }
        // Forces the profile to null when the image is missing or no post-related bit is set, so
        // loadChefImage receives null in those cases.
        if ((dirtyFlags & 0xcL) != 0) {
            if (chefImageMissing) {
                postChefImageProfile = null;
            }
        } else {
            postChefImageProfile = null;
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // Called even when the profile is null, so a missing image is passed on rather than
            // skipped.
            BindingTags.loadChefImage(this.chefImage, postChefImageProfile);
            BindingTags.setMentionsLinksAndTwitterMentionsToTextView(this.desc, postRawBody);
            // Child bindings only store these values here; they apply them when executeBindingsOn
            // runs at the end of this method.
            this.mboundView3.setChef(postChef);
            this.mboundView5.setVisibility(instagramIconVisibility);
            this.venueLayout.setHide(hideVenue);
            this.venueLayout.setVenue(postVenue);
        }
        // 0xa is the handler bit or the invalidate bit; the same handler goes to both includes.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView3.setClickHandler(clickHandler);
            this.venueLayout.setClickHandler(clickHandler);
        }
        // Runs the children after their variables are set, so they render in the same pass.
        executeBindingsOn(venueLayout);
        executeBindingsOn(mboundView3);
    }

    @NonNull
    public static PostContentLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // A view inflated from any other layout lacks this tag and throws a RuntimeException.
        if (!"layout/post_content_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostContentLayoutBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a BR id to its setter; an unknown id returns false to show the variable was not
        // consumed.
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            // A value of the wrong type throws ClassCastException here.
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
