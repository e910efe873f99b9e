/*
 * Binds a story into the base scene layout it shares with guides. The constructor sets tag
 * visibility and the detail click handler. For a non-null story, setData fills the data, the
 * upper-cased tag text, the overview as description and the sponsored flag.
 */
package com.aldanor.home.common.holders;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.SceneBaseItemBinding;
import com.aldanor.data.story.Story;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.home.common.GeneralListDataViewHolder;

public class StoryViewHolder extends GeneralListDataViewHolder<SceneBaseItemBinding, Story> {

    public StoryViewHolder(final View itemView, final String tag, final boolean showTag) {
        super(itemView, tag, showTag);
        getBinding().setShowTag(showTag());

        // Set onClickListener
        getBinding().setClickHandler(new OpenDetailScreenClickHandler(getFragmentTag()));
    }

    @Override
    public void setData(@Nullable final Story data) {
        super.setData(data);

        if (data == null) {
            return;
        }

        getBinding().setData(data);
        getBinding().setTag(getTag());
        getBinding().setDesc(getDescription(data));
        getBinding().setIsSponsored(data.isSponsored());
    }

    @NonNull
    public String getDescription(final @NonNull Story story) {
        // The description slot shows the story's overview; the guide holder uses a description
        // field for the same slot.
        return story.getOverview();
    }

    /**
     * toUpperCase uses the default locale, so the casing of the tag follows the device language
     * settings.
     */
    @NonNull
    public String getTag() {
        // String resource with the story tag text
        return getContext().getResources().getString(R.string.story).toUpperCase();
    }
}
