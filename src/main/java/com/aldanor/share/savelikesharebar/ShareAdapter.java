/*
 * Lists share targets given as ResolveInfo entries. Each row shows the target app's label and
 * icon, loaded through the PackageManager. A click posts a ShareAdapterClickShareEvent carrying
 * that entry and the adapter's fragment tag.
 */
package com.aldanor.share.savelikesharebar;

import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.ShareAlertItemBinding;
import com.aldanor.EventsSender;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;

import java.util.List;

public class ShareAdapter extends BaseRecyclerAdapterBinding<ResolveInfo, ShareAdapter.ShareViewHolder> {


    public ShareAdapter(List<ResolveInfo> data, String fragmentTag) {
        super(data, fragmentTag);
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShareAlertItemBinding binding= ShareAlertItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ShareViewHolder(binding.getRoot());
    }


    public class ShareViewHolder extends BaseViewHolderBinding<ShareAlertItemBinding, ResolveInfo> {
        private ResolveInfo mResolveInfo;
        public ShareViewHolder(View v) {
            super(v);
        }

        /**
         * A null entry leaves the row's earlier label, icon and stored entry in place.
         */
        @Override
        public void setData(ResolveInfo data) {
            if (data != null) {
                getBinding().title.setText(data.activityInfo.applicationInfo.loadLabel(itemView.getContext().getPackageManager()).toString());
                getBinding().image.setImageDrawable(data.activityInfo.applicationInfo.loadIcon(itemView.getContext().getPackageManager()));
                mResolveInfo = data;
            }
        }

        /**
         * Posts the last bound entry, which is null until setData has received a non-null one.
         */
        @Override
        public void onClick(View v) {
            EventsSender.postEvent(new BaseEvent<>("ShareAdapterClickShareEvent", mResolveInfo, mFragmentTag));
        }
    }
}
