/*
 * View holder for save-like-share items that carries the show-tag flag and listens on the default
 * EventBus for UpdateSaveLikeShareBarEvent. A holder rebinds to the event's data only when that
 * data's tag equals the tag of what it currently shows.
 */
package com.aldanor.home.common;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Predicate;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.data.SaveLikeShare;
import com.aldanor.share.savelikesharebar.SaveLikeShareViewHolder;
import com.aldanor.share.savelikesharebar.UpdateSaveLikeShareBarEvent;

import de.greenrobot.event.EventBus;

public abstract class GeneralListDataViewHolder<B extends ViewDataBinding, D extends SaveLikeShare> extends SaveLikeShareViewHolder<B, D> {
    private final boolean mShowTag;

    public boolean showTag() {
        return mShowTag;
    }

    public GeneralListDataViewHolder(@NonNull final View itemView,
                                     @Nullable final String fragmentTag,
                                     final boolean showTag) {
        super(itemView, fragmentTag);
        mShowTag = showTag;
        // Registration happens in the constructor, so every holder created receives update events
        // from then on.
        EventBus.getDefault().register(this);
    }

    protected @NonNull Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unused")
    public void onEvent(@NonNull final UpdateSaveLikeShareBarEvent event) {
        // Errors from the cast, the tag comparison or rebinding are printed and not rethrown.
        try {
            OptionalHelper.<D>cast(event.getData())
                    .filter((Predicate<SaveLikeShare>) data -> getDataTag(data).equals(getTagOfCurrentData()))
                    .ifPresent((Consumer<? super D>) this::setData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
