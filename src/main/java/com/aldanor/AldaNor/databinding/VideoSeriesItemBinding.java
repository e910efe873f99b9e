/*
 * Binds one series entry to a card that shows its preview image and name, and marks the entry
 * whose brightcoveId matches the current video id. Each of the two inputs, setCurVideoId and
 * setVideo, sets its own dirty bit and requests a rebind. executeBindings snapshots the bits and
 * updates only the views those bits affect. The id comparison drives both the current-video marker
 * and whether the card accepts clicks, while the title and image depend only on the video.
 * Instances come from inflate, or from bind on a view that carries this layout's tag.
 */
package com.aldanor.AldaNor.databinding;

import com.aldanor.AldaNor.R;

import android.view.View;

public class VideoSeriesItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views, so all four views are found through their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView curVideo;
    @android.support.annotation.NonNull
    public final android.widget.ImageView image;
    @android.support.annotation.NonNull
    private final android.support.v7.widget.CardView rootCard;
    @android.support.annotation.NonNull
    public final android.widget.TextView title;
    // variables
    @android.support.annotation.Nullable
    private java.lang.String mCurVideoId;
    @android.support.annotation.Nullable
    private com.aldanor.data.brightcovevideo.CFBrightcoveVideoSeriesType mVideo;

    public VideoSeriesItemBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 card, 1 image, 2 title, 3 current-video marker.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.curVideo = (android.widget.ImageView) bindings[3];
        this.curVideo.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.rootCard = (android.support.v7.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit; it passes both the 0x7 and 0x6 masks, so every view
                // is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setCurVideoId(@android.support.annotation.Nullable java.lang.String CurVideoId) {
        this.mCurVideoId = CurVideoId;
        synchronized(this) {
            // Bit 0x1 lies outside the 0x6 mask. A new id therefore refreshes the marker and
            // clickability but not the title or image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setVideo(@android.support.annotation.Nullable com.aldanor.data.brightcovevideo.CFBrightcoveVideoSeriesType Video) {
        this.mVideo = Video;
        synchronized(this) {
            // Bit 0x2 lies inside both masks, so a new video rebinds all four views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a setter arriving mid-bind
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String curVideoId = mCurVideoId;
        com.aldanor.data.brightcovevideo.CFBrightcoveVideoSeriesType video = mVideo;
        java.lang.String videoName = null;
        int videDefaultAndroidVisibilityGONEAndroidVisibilityG = 0;
        java.lang.String videoPreviewImage = null;
        boolean videDefaultAndroidCurVideoIdAndroidVisibi = false;
        boolean videoBrightcoveIdNullVideoBrightcoveIdEmpty = false;
        java.lang.String videoBrightcoveId2 = null;
        boolean videDefaultAndroidCurVideoIdAndroidClickable = false;

        // 0x7 is set if either input changed or after invalidateAll.
        if ((dirtyFlags & 0x7L) != 0) {


                if (video != null) {
                    // read video.brightcoveId
                    videoBrightcoveId2 = video.getBrightcoveId();
                }


                // read video.brightcoveId == null
                videoBrightcoveIdNullVideoBrightcoveIdEmpty = (videoBrightcoveId2) == (null);
            if((dirtyFlags & 0x7L) != 0) {
                // Local bit 0x8 records a non-null brightcoveId and gates the equals call below;
                // 0x10 records the null case.
                if(videoBrightcoveIdNullVideoBrightcoveIdEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Name and preview image are read only when the video bit or the invalidate bit is
            // set, not for an id-only change.
            if ((dirtyFlags & 0x6L) != 0) {

                        if (video != null) {
                            // read video.name
                            videoName = video.getName();
                            // read video.previewImage
                            videoPreviewImage = video.getPreviewImage();
                        }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // equals is called on the video's id, so a null curVideoId simply gives false.
                if (videoBrightcoveId2 != null) {
                    // read video.brightcoveId.equals(curVideoId)
                    videDefaultAndroidCurVideoIdAndroidVisibi = videoBrightcoveId2.equals(curVideoId);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // read video.brightcoveId == null ? false : video.brightcoveId.equals(curVideoId)
                videDefaultAndroidCurVideoIdAndroidVisibi = (videoBrightcoveIdNullVideoBrightcoveIdEmpty) ? false : videDefaultAndroidCurVideoIdAndroidVisibi;
            if((dirtyFlags & 0x7L) != 0) {
                if(videDefaultAndroidCurVideoIdAndroidVisibi) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

                // the current video shows its marker and is not clickable
                videDefaultAndroidVisibilityGONEAndroidVisibilityG = (videDefaultAndroidCurVideoIdAndroidVisibi) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // Example: brightcoveId 42 with curVideoId 42 gives a visible marker and an
                // unclickable card. curVideoId 43, a null id or a null video gives a hidden marker
                // and a clickable card.
                videDefaultAndroidCurVideoIdAndroidClickable = !(videDefaultAndroidCurVideoIdAndroidVisibi);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.curVideo.setVisibility(videDefaultAndroidVisibilityGONEAndroidVisibilityG);
            this.rootCard.setClickable(videDefaultAndroidCurVideoIdAndroidClickable);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null video passes null to both calls, clearing the title text and handing null to
            // loadDetailImage.
            com.aldanor.baseviews.BindingTags.loadDetailImage(this.image, videoPreviewImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, videoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): curVideoId
        flag 1 (0x2L): video
        flag 2 (0x4L): null
    flag mapping end*/

    @android.support.annotation.NonNull
    public static VideoSeriesItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static VideoSeriesItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the video_series_item layout mapping to this binding class.
        return (VideoSeriesItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.video_series_item, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static VideoSeriesItemBinding bind(android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; otherwise a RuntimeException is thrown.
        if (!"layout/video_series_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoSeriesItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Two variables are recognised; any other id returns false.
        if (com.aldanor.AldaNor.BR.curVideoId == variableId) {
            setCurVideoId((java.lang.String) variable);
        }
        else if (com.aldanor.AldaNor.BR.video == variableId) {
            setVideo((com.aldanor.data.brightcovevideo.CFBrightcoveVideoSeriesType) variable);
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
