/*
 * Binds one CFBrightcoveVideo to the video screen layout. The constructor pulls the views and two
 * included layout bindings out of the inflated tree. setVideo stores the video and marks it dirty,
 * and executeBindings later copies the description, a playlist line and its visibility onto the
 * views. Changes are recorded as bits in mDirtyFlags under the object's lock, and executeBindings
 * consumes them in one snapshot. The included header binding receives the same video, and both
 * included bindings are invalidated, checked for pending work and executed together with this one.
 */
package com.aldanor.AldaNor.databinding;

import com.aldanor.AldaNor.R;

import android.view.View;

public class VideoFragBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares the two layouts included inside slot 1, the LinearLayout, with their names,
        // target slots 4 and 5, and layout resources; mapBindings uses this to create their child
        // bindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
            new String[] {"detail_screen_title_share_header", "association_content_holder"},
            new int[] {4, 5},
            new int[] {R.layout.detail_screen_title_share_header,
                R.layout.association_content_holder});
        // Views found by resource id rather than by binding tag, mapped to slots 6 to 9 of the
        // array that mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.brightcove_video_view, 6);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.ad_frame, 7);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.content_scroll_view, 8);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.dish_recycler, 9);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout adFrame;
    @android.support.annotation.NonNull
    public final com.aldanor.cfutils.view.BrightcoveSurfacePlayerView brightcoveVideoView;
    @android.support.annotation.NonNull
    public final android.widget.ScrollView contentScrollView;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView dishRecycler;
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout rootFrame;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout contentLayout;
    @android.support.annotation.Nullable
    private final com.aldanor.AldaNor.databinding.DetailScreenTitleShareHeaderBinding headerBinding;
    @android.support.annotation.Nullable
    private final com.aldanor.AldaNor.databinding.AssociationContentHolderBinding contentHolderBinding;
    @android.support.annotation.NonNull
    public final android.widget.TextView moreVideos;
    @android.support.annotation.NonNull
    public final android.widget.TextView overview;
    // variables
    @android.support.annotation.Nullable
    private com.aldanor.data.brightcovevideo.CFBrightcoveVideo mVideo;

    public VideoFragBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 10 slots: 0 root, 1 content layout, 2 and 3 text views, 4 and 5 included
        // bindings, 6 to 9 the id-mapped views. Every cast below depends on this slot layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adFrame = (android.widget.FrameLayout) bindings[7];
        this.brightcoveVideoView = (com.aldanor.cfutils.view.BrightcoveSurfacePlayerView) bindings[6];
        this.contentScrollView = (android.widget.ScrollView) bindings[8];
        this.dishRecycler = (android.support.v7.widget.RecyclerView) bindings[9];
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings matched to locate this view.
        this.rootFrame.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.headerBinding = (com.aldanor.AldaNor.databinding.DetailScreenTitleShareHeaderBinding) bindings[4];
        // Makes this binding the container of the included one, so the include's rebind requests
        // are routed through this binding.
        setContainedBinding(this.headerBinding);
        this.contentHolderBinding = (com.aldanor.AldaNor.databinding.AssociationContentHolderBinding) bindings[5];
        setContainedBinding(this.contentHolderBinding);
        this.moreVideos = (android.widget.TextView) bindings[3];
        this.moreVideos.setTag(null);
        this.overview = (android.widget.TextView) bindings[2];
        this.overview.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first bind pass; until it runs, the views keep their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them: 0x4 alone is the
                // rebind-everything bit, and every 0x6 check in executeBindings accepts it.
                mDirtyFlags = 0x4L;
        }
        // Included bindings keep their own dirty flags, so they have to be invalidated separately.
        headerBinding.invalidateAll();
        contentHolderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either included binding has unbound changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (contentHolderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setVideo(@android.support.annotation.Nullable com.aldanor.data.brightcovevideo.CFBrightcoveVideo Video) {
        this.mVideo = Video;
        synchronized(this) {
            // Bit 0x2 marks the video, and executeBindings reacts to it through the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners of property id 44 before the rebind is requested.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step. A setVideo that arrives during the
            // bind then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoPlaylistNameGetResourcesGetStringRScrollingString = null;
        com.aldanor.data.brightcovevideo.CFBrightcoveVideo Video = mVideo;
        java.lang.String videoPlaylistName = null;
        java.lang.String videoDescription = null;
        int textViewAndroidVisibilityVideIntContentHuman = 0;
        boolean videoPlaylistNameNull = false;
        boolean videoPlaylistNameEmpty = false;
        java.lang.String videoPlaylistNameGetResourcesGetStringRScrollingString2 = null;

        // 0x6 covers the video bit and the invalidate bit, so either one recomputes every value
        // bound below.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null video both strings stay null, so the description is cleared and the
                // playlist line is hidden.
                if (Video != null) {
                    // read video.playlistName
                    videoPlaylistName = Video.getPlaylistName();
                    // read video.description
                    videoDescription = Video.getDescription();
                }

                // read video.playlistName == null
                videoPlaylistNameNull = (videoPlaylistName) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(videoPlaylistNameNull) {
                        // Bits 0x20 and 0x40 exist only in the local copy. They record which
                        // branch the null check took, so the isEmpty call below runs only when the
                        // name is non-null.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // text is built as: <label> + " " + video.playlistName + " " + <label>
                videoPlaylistNameGetResourcesGetStringRScrollingString2 = moreVideos.getResources().getString(R.string.more_videos_prefix);
                // The text is built whether or not it will be shown. For example, playlist name
                // Desserts with prefix P and suffix S gives "P Desserts S".
                videoPlaylistNameGetResourcesGetStringRScrollingString = ((videoPlaylistNameGetResourcesGetStringRScrollingString2) + (" "));
                videoPlaylistNameGetResourcesGetStringRScrollingString = ((videoPlaylistNameGetResourcesGetStringRScrollingString) + (videoPlaylistName));
                videoPlaylistNameGetResourcesGetStringRScrollingString = ((videoPlaylistNameGetResourcesGetStringRScrollingString) + (" "));
                videoPlaylistNameGetResourcesGetStringRScrollingString = ((videoPlaylistNameGetResourcesGetStringRScrollingString) + (moreVideos.getResources().getString(R.string.more_videos_suffix)));
        }
        if ((dirtyFlags & 0x20L) != 0) {

                    if (videoPlaylistName != null) {
                        // read video.playlistName.empty
                        videoPlaylistNameEmpty = videoPlaylistName.isEmpty();
                    }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // read video.playlistName == null ? true : video.playlistName.empty
                videoPlaylistNameEmpty = (videoPlaylistNameNull) ? true : videoPlaylistNameEmpty;
            if((dirtyFlags & 0x6L) != 0) {
                if(videoPlaylistNameEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // hide the "more videos" text when there is no playlist name
                textViewAndroidVisibilityVideIntContentHuman = (videoPlaylistNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The header include receives the same video object; its views update when
            // executeBindingsOn runs below.
            this.headerBinding.setDatafromserver(Video);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moreVideos, videoPlaylistNameGetResourcesGetStringRScrollingString);
            this.moreVideos.setVisibility(textViewAndroidVisibilityVideIntContentHuman);
            com.aldanor.baseviews.BindingTags.setLinksAntTwitterMentionsToTextView(this.overview, videoDescription);
        }
        // Included bindings execute after this binding's own assignments, so the header sees the
        // video set above in the same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(contentHolderBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 1 (0x2L): video
        flag 2 (0x4L): null
    flag mapping end*/

    @android.support.annotation.NonNull
    public static VideoFragBinding bind(android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, or one with no tag, raises a
        // RuntimeException.
        if (!"layout/video_frag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoFragBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the video variable is accepted; any other id returns false and changes nothing.
        if (com.aldanor.AldaNor.BR.video == variableId) {
            setVideo((com.aldanor.data.brightcovevideo.CFBrightcoveVideo) variable);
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
