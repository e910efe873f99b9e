/*
 * Binds a video item that has an embedded video view. The constructor initializes that view once
 * and removes its media controller. Each non-null bind sets the data, tag, description and
 * sponsored flag, loads the video into the view, and makes both the root and the description open
 * the detail screen for that video.
 */
package com.aldanor.home.common.holders;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.SceneVideoItemBinding;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.home.common.GeneralListDataViewHolder;

public class VideoViewHolder extends GeneralListDataViewHolder<SceneVideoItemBinding, CFBrightcoveVideo> {

    public VideoViewHolder(final View itemView, final String tag, final boolean showTag) {
        super(itemView, tag, showTag);
        getBinding().setClickHandler(new OpenDetailScreenClickHandler(getFragmentTag()));
        getBinding().setShowTag(showTag());
        // Initialization happens once per holder, not per bind; later binds only swap the video
        // shown in the same view.
        getBinding().brightcoveVideoView.initialize(false);
        getBinding().brightcoveVideoView.removeMediaController();
    }

    @Override
    public void setData(@Nullable final CFBrightcoveVideo data) {
        super.setData(data);

        if (data == null) {
            return;
        }

        getBinding().setData(data);
        getBinding().setTag(getTag());
        getBinding().setShowTag(showTag());
        getBinding().setDesc(getDescription(data));
        getBinding().setIsSponsored(data.isSponsored());
        getBinding().brightcoveVideoView.setVideo(data);
        // These listeners capture this bind's data, so rebinding replaces them and a tap always
        // opens the most recently bound video.
        getBinding().getRoot().setOnClickListener(view -> new OpenDetailScreenClickHandler(getFragmentTag()).onDetailDataClick(data));
        getBinding().desc.setOnClickListener(view -> new OpenDetailScreenClickHandler(getFragmentTag()).onDetailDataClick(data));
    }

    @NonNull
    public String getDescription(final @NonNull CFBrightcoveVideo cfBrightcoveVideo) {
        return cfBrightcoveVideo.getDescription();
    }

    @NonNull
    public String getTag() {
        // String resource with the video tag text
        return getContext().getResources().getString(R.string.video).toUpperCase();
    }
}
