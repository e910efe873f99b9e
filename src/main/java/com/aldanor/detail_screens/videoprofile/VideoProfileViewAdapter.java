/*
 * Binds playlist entries into item views and marks the entry whose id matches the current video
 * id. A tap on an item posts VideoProfileFragmentClickSeriesVideoEvent with the fragment tag, and
 * the fragment's onEvent then plays that video. The adapter keeps the current id and its position
 * so it can redraw both the old and the new highlighted rows.
 */
package com.aldanor.detail_screens.videoprofile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.VideoSeriesItemBinding;
import com.aldanor.EventsSender;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideoSeriesType;

import java.util.ArrayList;

public class VideoProfileViewAdapter extends BaseRecyclerAdapterBinding<CFBrightcoveVideoSeriesType, VideoProfileViewAdapter.ViewHolder> {

    /**
     * Id of the highlighted video. It is set from the fragment's video at construction and
     * replaced on each click.
     */
    private String mCurVideoBrightcoveId = null;
    private Context mContext;
    /**
     * Position of the highlighted row, recorded when that row is bound or clicked. It stays 0
     * until then.
     */
    private int mCurVideoPositionInAdapter = 0;

    public VideoProfileViewAdapter(ArrayList<CFBrightcoveVideoSeriesType> dataList, String fragTag, String brightcoveId) {
        super(dataList, fragTag);
        this.mCurVideoBrightcoveId = brightcoveId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is captured from the parent on each view creation.
        mContext = parent.getContext();
        VideoSeriesItemBinding dataBinding = VideoSeriesItemBinding.inflate(LayoutInflater.from(mContext),
                parent, false);

        return new ViewHolder(dataBinding.getRoot());
    }

    public class ViewHolder extends BaseViewHolderBinding<VideoSeriesItemBinding, CFBrightcoveVideoSeriesType> {

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(getClickListener());
        }

        @Override
        public void setData(CFBrightcoveVideoSeriesType item) {
            // Entries without an id are still bound but never become the recorded current
            // position. Every row receives the current id so its layout can compare it with its
            // own entry.
            if (item != null) {
                if (item.getBrightcoveId() != null) {
                    if (item.getBrightcoveId().equals(mCurVideoBrightcoveId))
                        mCurVideoPositionInAdapter = getAdapterPosition();
                }
                getBinding().setCurVideoId(mCurVideoBrightcoveId);
                getBinding().setVideo(item);
            }
        }

        /**
         * Reports the clicked video to the fragment and moves the current-video highlight to it.
         */
        View.OnClickListener getClickListener() {
            return view -> {
                // Clicks are ignored while the row has no adapter position, for example while it
                // is being removed, and while the list is empty.
                if (mDataList != null && !mDataList.isEmpty() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    CFBrightcoveVideoSeriesType data = mDataList.get(getAdapterPosition());
                    if (data != null) {
                        EventsSender.postEvent(new BaseEvent<>("VideoProfileFragmentClickSeriesVideoEvent", data, mFragmentTag));
                        int lastVideoPositionInAdapter = mCurVideoPositionInAdapter;
                        mCurVideoPositionInAdapter = getAdapterPosition();
                        mCurVideoBrightcoveId = data.getBrightcoveId();
                        // Both rows are redrawn, the old one to drop the highlight and the new one
                        // to show it.
                        notifyItemChanged(lastVideoPositionInAdapter);
                        notifyItemChanged(mCurVideoPositionInAdapter);
                    }
                }
            };
        }
    }

}
