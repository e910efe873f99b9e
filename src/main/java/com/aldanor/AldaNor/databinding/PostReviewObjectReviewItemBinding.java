/*
 * Shows a post as a clickable card with its main image, title and trimmed body followed by a quote
 * string, plus a venue include and a save/like/share include. A single OnClickListener with source
 * id 1 sends taps on the card root to _internalCallbackOnClick. That method opens the detail
 * screen for the post's subject when both the handler and the post are non-null. In
 * executeBindings, mask 0x6 drives the post-derived views, 0x5 the handler pass-through and 0x4
 * alone the listener attachment. invalidateAll sets 0x4, and bits 0x8 and 0x10 record whether the
 * body is null.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.data.post.Post;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

public class PostReviewObjectReviewItemBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The venue include fills slot 6 inside venueHolder (index 4), and the save/like/share bar
        // fills slot 7 inside the LinearLayout at index 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(4, new String[] {"venue_black_grey_text_item_left_scene"},
                        new int[] {6}, new int[] {R.layout.venue_black_grey_text_item_left_scene});
        sIncludes.setIncludes(1, new String[] {"save_like_share_bar"},
                        new int[] {7}, new int[] {R.layout.save_like_share_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reviewContainer, 8);
        sViewsWithIds.put(R.id.chef_review_comment_layout, 9);
        sViewsWithIds.put(R.id.chef_review_comment_holder, 10);
        sViewsWithIds.put(R.id.first_break_comment, 11);
    }
    // views
    @NonNull
    public final android.widget.TextView chefReviewComment;
    @NonNull
    public final android.widget.LinearLayout chefReviewCommentHolder;
    @NonNull
    public final android.widget.LinearLayout chefReviewCommentLayout;
    @NonNull
    public final android.widget.TextView firstBreakComment;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding mboundView11;
    @Nullable
    private final com.aldanor.AldaNor.databinding.VenueBlackGreyTextItemLeftSceneBinding mboundView4;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.LinearLayout reviewContainer;
    @NonNull
    public final android.widget.FrameLayout venueHolder;
    // variables
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private Post mPost;
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public PostReviewObjectReviewItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, which matches onFieldChange never handling one.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.chefReviewComment = (android.widget.TextView) bindings[5];
        this.chefReviewComment.setTag(null);
        this.chefReviewCommentHolder = (android.widget.LinearLayout) bindings[10];
        this.chefReviewCommentLayout = (android.widget.LinearLayout) bindings[9];
        this.firstBreakComment = (android.widget.TextView) bindings[11];
        this.image = (android.widget.ImageView) bindings[2];
        this.image.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding) bindings[7];
        setContainedBinding(this.mboundView11);
        this.mboundView4 = (com.aldanor.AldaNor.databinding.VenueBlackGreyTextItemLeftSceneBinding) bindings[6];
        setContainedBinding(this.mboundView4);
        this.name = (android.widget.TextView) bindings[3];
        this.name.setTag(null);
        this.reviewContainer = (android.widget.LinearLayout) bindings[8];
        this.venueHolder = (android.widget.FrameLayout) bindings[4];
        this.venueHolder.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Runs after mCallback is assigned, so the first binding pass can attach the listener to
        // the card.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies the 0x6, 0x4 and 0x5 masks, so a full invalidate rebinds views,
                // the listener and the venue handler.
                mDirtyFlags = 0x4L;
        }
        mboundView4.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Venue postVenue = null;
        String postMainTitle = null;
        OpenDetailScreenClickHandler clickHandler = mClickHandler;
        String postBody = null;
        Post post = mPost;
        boolean postBodyNotNull = false;
        String postMainImageUrl = null;

        // dirty flag evaluation
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null post every value stays null; a null body then selects the fallback text.
            if (post != null) {
                // read post.venue
                postVenue = post.getVenue();
                // read post.mainTitle
                postMainTitle = post.getMainTitle();
                // read post.body
                postBody = post.getBody();
                // read post.mainImageUrl
                postMainImageUrl = post.getMainImageUrl();
            }
            // read post.body != null
            postBodyNotNull = postBody != null;
            if((dirtyFlags & 0x6L) != 0) {
                // 0x10 selects the trimmed-body-plus-quote expression and 0x8 marks the null-body
                // case.
                if(postBodyNotNull) {
                        dirtyFlags |= 0x10L;
                    }
                else {
                        dirtyFlags |= 0x8L;
                    }
            }
        }
        // read post.body.trim() + chefReviewComment.getResources().getString(2131886644)
        String chefReviewCommentText = (dirtyFlags & 0x10L) != 0
                ? (postBody != null ? postBody.trim() : null) + chefReviewComment.getResources().getString(R.string.quote) : null;
        // Example: a body of "  Great  " becomes "Great" followed by the R.string.quote text; a
        // null body is replaced by the R.string.venue_no_location text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (!postBodyNotNull) {
                // no body: fallback text
                chefReviewCommentText = chefReviewComment.getResources().getString(R.string.venue_no_location);
            }
        } else {
            // No post-related bit means the text is not computed, and the setText below is skipped
            // as well.
            chefReviewCommentText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Image, title, comment and venue update together, so all of them reflect one post
            // snapshot.
            TextViewBindingAdapter.setText(this.chefReviewComment, chefReviewCommentText);
            BindingTags.loadDetailImage(this.image, postMainImageUrl);
            this.mboundView4.setVenue(postVenue);
            TextViewBindingAdapter.setText(this.name, postMainTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener never changes, so it is attached only on a full invalidate.
            this.mboundView0.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // 0x5 means bit 0x1 or the invalidate bit; the handler is forwarded to the venue
            // include.
            this.mboundView4.setClickHandler(clickHandler);
        }
        // Both includes are run after their variables are set, so they update in the same pass.
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView11);
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // post
        com.aldanor.data.post.Post post = mPost;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.aldanor.detail_screens.OpenDetailScreenClickHandler clickHandler = mClickHandler;
        // post != null
        boolean postJavaLangObjectNull = false;

        // Example: a tap before a post or handler is present fails this check and does nothing.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        postJavaLangObjectNull = (post) != (null);
        // Only the post's subject is passed on, not the post itself.
        if (clickHandlerJavaLangObjectNull && postJavaLangObjectNull) {
            clickHandler.onDetailDataClick(post.getSubject());
        }
    }

    @NonNull
    public static PostReviewObjectReviewItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // Rejects views not inflated from post_review_object_review_item with a RuntimeException.
        if (!"layout/post_review_object_review_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostReviewObjectReviewItemBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every variable id, so no BR variable is reported as consumed by this
        // binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
