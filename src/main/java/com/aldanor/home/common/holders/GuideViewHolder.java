/*
 * Binds a guide into the base scene layout that stories also use. The constructor fixes tag
 * visibility and the detail click handler. For a non-null guide, setData fills the data, the
 * localized tag text, the description and the sponsored flag.
 */
package com.aldanor.home.common.holders;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.SceneBaseItemBinding;
import com.aldanor.data.guide.Guide;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.home.common.GeneralListDataViewHolder;

public class GuideViewHolder extends GeneralListDataViewHolder<SceneBaseItemBinding, Guide> {

    public GuideViewHolder(final View itemView, final String tag, final boolean showTag) {
        super(itemView, tag, showTag);

        getBinding().setShowTag(showTag());

        // Set onClick listener
        getBinding().setClickHandler(new OpenDetailScreenClickHandler(getFragmentTag()));
    }

    @Override
    public void setData(@Nullable final Guide data) {
        super.setData(data);

        if (data == null) {
            return;
        }

        getBinding().setData(data);
        getBinding().setTag(getTag());
        // Uses the guide's description; StoryViewHolder fills the same slot from the story
        // overview instead.
        getBinding().setDesc(getDescription(data));
        getBinding().setIsSponsored(data.isSponsored());
    }

    @NonNull
    public String getDescription(final @NonNull Guide guide) {
        return guide.getDescription();
    }

    /**
     * Unlike the story and video tags, this text is returned as written and is not upper-cased.
     */
    @NonNull
    public String getTag() {
        // String resource with the guide tag text
        return getContext().getResources().getString(R.string.guide);
    }
}
