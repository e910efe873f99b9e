/*
 * Adapts a list of ListableEntity items to rows inflated from the list-item-with-image binding.
 * Each holder binds its entity's text, and also the image for entities that implement
 * EntityWithImage. A click posts a BaseEvent named "BaseFragmentClickEvent" that carries the bound
 * entity and the adapter's fragment tag.
 */
package com.aldanor.cfutils.view.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Optional;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.ViewListItemWithImageBinding;
import com.aldanor.EventsSender;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;

import java.util.List;

public class ListEntryAdapter<T extends ListableEntity> extends BaseRecyclerAdapterBinding<T, ListEntryAdapter.ListItemViewHolder<T>> {

    public ListEntryAdapter(List<T> dataSet, String fragmentTag) {
        super(dataSet, fragmentTag);
    }

    @Override
    public ListItemViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewListItemWithImageBinding viewListItemWithImageBinding =
                ViewListItemWithImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The adapter's fragment tag is handed to every holder, because click events need it.
        return new ListItemViewHolder<>(viewListItemWithImageBinding.getRoot(), mFragmentTag);
    }

    /**
     * Left empty: this adapter fetches no further items.
     */
    @Override
    public void loadMore(int lastVisibleItem) {
        //nothing to do
    }

    static class ListItemViewHolder<T extends ListableEntity> extends BaseViewHolderBinding<ViewListItemWithImageBinding, T> {
        private T mEntity;
        private String mFragmentTag;

        ListItemViewHolder(View itemView, String fragmentTag) {
            super(itemView);
            mFragmentTag = fragmentTag;
        }

        @Override
        public void setData(T entity) {
            mEntity = entity;
            getBinding().setEntity(mEntity);

            // The image variable is bound only for EntityWithImage entities; other entities leave
            // it as it was.
            if (entity instanceof EntityWithImage) {
                getBinding().setEntityWithImage((EntityWithImage) entity);
            }
        }

        @Override
        public void onClick(View v) {
            // No event is posted when the tag is null; the entity sent is the one last passed to
            // setData.
            Optional.ofNullable(mFragmentTag).ifPresent(fragmentTag -> EventsSender.postEvent(new BaseEvent<>("BaseFragmentClickEvent", mEntity, fragmentTag)));
        }
    }
}
