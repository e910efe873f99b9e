/*
 * Binds a story detail screen: a NestedScrollView containing a LinearLayout that holds a date
 * TextView, an overview TextView, a WebView found by id, and two included layouts (a header with
 * image, title and share, and an association content holder). Two variables, a click handler and a
 * Story, each own one dirty bit, and bit 0x4 stands for invalidate-all. Setters store the value,
 * set the bit and request a rebind. executeBindings then pushes only the values whose bits are set
 * into the header and the text views, and finally runs both child bindings.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;

public class StoryProfileBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // The view in slot 1 (contentLayout) contains the two includes, whose bindings fill slots
        // 4 and 5. storyBody takes slot 6 from the id map, giving the total of 7.
        sIncludes.setIncludes(1, 
            new String[] {"detail_screens_image_title_share_header", "association_content_holder"},
            new int[] {4, 5},
            new int[] { com.aldanor.AldaNor.R.layout.detail_screens_image_title_share_header,
                com.aldanor.AldaNor.R.layout.association_content_holder});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.story_body, 6);
    }
    // views
    @Nullable
    private final com.aldanor.AldaNor.databinding.AssociationContentHolderBinding associationContentHolder;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @Nullable
    private final com.aldanor.AldaNor.databinding.DetailScreensImageTitleShareHeaderBinding imageTitleShareHeader;
    @NonNull
    public final android.widget.TextView overview;
    @NonNull
    public final android.widget.TextView storyDate;

    @NonNull
    public final android.webkit.WebView storyBody;
    @NonNull
    private final android.support.v4.widget.NestedScrollView scrollView;
    // variables
    @Nullable
    private  com.aldanor.detail_screens.OpenFullScreenClickHandler mOnimageclick;
    @Nullable
    private  com.aldanor.data.story.Story mStory;

    public StoryProfileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each included binding is registered as a child right after it is taken from its slot.
        this.associationContentHolder = (com.aldanor.AldaNor.databinding.AssociationContentHolderBinding) bindings[5];
        setContainedBinding(this.associationContentHolder);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.imageTitleShareHeader = (com.aldanor.AldaNor.databinding.DetailScreensImageTitleShareHeaderBinding) bindings[4];
        setContainedBinding(this.imageTitleShareHeader);
        this.overview = (android.widget.TextView) bindings[3];
        this.overview.setTag(null);
        // storyBody is found through the id map rather than a binding tag, so unlike the bound
        // views its tag is not cleared.
        this.storyBody = (android.webkit.WebView) bindings[6];
        this.storyDate = (android.widget.TextView) bindings[2];
        this.storyDate.setTag(null);
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. With it set, both masks tested in executeBindings
                // (0x5 and 0x6) match, so everything is rebound.
                mDirtyFlags = 0x4L;
        }
        // Children keep their own flags, so each must be invalidated separately; the fields are
        // used without null checks.
        imageTitleShareHeader.invalidateAll();
        associationContentHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the parent's flags first, then the header, then the content holder, and stops at
        // the first one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (imageTitleShareHeader.hasPendingBindings()) {
            return true;
        }
        if (associationContentHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores the handler, sets bit 0x1 under the lock, notifies listeners with property id 32,
     * then asks for a rebind. A null handler is stored like any other value.
     */
    public void setOnimageclick(@Nullable com.aldanor.detail_screens.OpenFullScreenClickHandler Onimageclick) {
        this.mOnimageclick = Onimageclick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Follows the same sequence as setOnimageclick, but on bit 0x2 with property id 39.
     */
    public void setStory(@Nullable com.aldanor.data.story.Story Story) {
        this.mStory = Story;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a setter called during the pass marks its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldanor.detail_screens.OpenFullScreenClickHandler onimageclick = mOnimageclick;
        com.aldanor.data.story.Story story = mStory;

        boolean booleanStorySponsored = false;
        java.lang.String storyUpdated_at = null;
        java.lang.String storyOverview = null;

        // 0x6 is the story bit plus invalidate-all. For example, after setStory alone the snapshot
        // is 0x2, so this block runs but the 0x5 block below does not, and the header keeps the
        // click handler it already has.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null story the locals keep their defaults, so the header gets a null
                // story and sponsored false, and both text helpers receive null.
                if (story != null) {
                    // read story.sponsored
                    booleanStorySponsored = story.isSponsored();
                    // read story.updated_at
                    storyUpdated_at = story.getUpdated_at();
                    // read story.overview
                    storyOverview = story.getOverview();
                }
        }
        // 0x5 is the handler bit plus invalidate-all; after setOnimageclick alone (snapshot 0x1)
        // only this block runs.
        if ((dirtyFlags & 0x5L) != 0) {

                this.imageTitleShareHeader.setClickHandler(onimageclick);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                this.imageTitleShareHeader.setDetailData(story);
                this.imageTitleShareHeader.setIsSponsored(booleanStorySponsored);
                com.aldanor.baseviews.BindingTags.setLinksAntTwitterMentionsToTextView(this.overview, storyOverview);
                com.aldanor.baseviews.BindingTags.setFormattedData(this.storyDate, storyUpdated_at);
        }
        // Runs after the header's setters above, so the child's own pass picks up the values just
        // handed to it.
        executeBindingsOn(imageTitleShareHeader);
        executeBindingsOn(associationContentHolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static StoryProfileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the tag is not this layout's tag string, null included.
        if (!"layout/story_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StoryProfileBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR ids of the two variables. A value of the wrong type makes the cast
        // throw ClassCastException, and any other id returns false without changing anything.
        if (com.aldanor.AldaNor.BR.onimageclick == variableId) {
            setOnimageclick((com.aldanor.detail_screens.OpenFullScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.story == variableId) {
            setStory((com.aldanor.data.story.Story) variable);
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
