/*
 * Base for list rows that carry a like/save/share bar. Each holder builds one SaveLikeShareObject
 * on its item view with no data, and setData later passes it each bound item so the bar paints and
 * wires itself. The send methods forward only when data is bound. Like and save fire only when not
 * already done, so they never undo.
 */
package com.aldanor.share.savelikesharebar;

import android.databinding.ViewDataBinding;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.SaveLikeShare;

public abstract class SaveLikeShareViewHolder<B extends ViewDataBinding, D extends SaveLikeShare> extends BaseViewHolderBinding<B, D>{

    private String mFragmentTag;
    private View mView;
    private SaveLikeShareObject mSaveLikeShareObject;
    private String mLikeEvent = null;
    private String mSaveEvent = null;

    public SaveLikeShareViewHolder(View v, String fragmentTag) {
        super(v);

        mFragmentTag = fragmentTag;
        mView = v;

        try {
            mSaveLikeShareObject = new SaveLikeShareObject(mView, null, mFragmentTag);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The delegated constructor has already built a bar object; it is replaced here by one
     * carrying the custom event names, and the first one stays if this throws.
     */
    public SaveLikeShareViewHolder(View v, String fragmentTag, String likeEvent, String saveEvent) {
        this(v, fragmentTag);
        mLikeEvent = likeEvent;
        mSaveEvent = saveEvent;

        try {
            mSaveLikeShareObject = new SaveLikeShareObject(mView, null, mFragmentTag, mLikeEvent, mSaveEvent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @CallSuper
    public void setData(@Nullable D data) {
        if (mSaveLikeShareObject != null) {
            mSaveLikeShareObject.setData(data);
        }
    }

    protected String getTagOfCurrentData() {
        return getDataTag(mSaveLikeShareObject.getMainData());
    }

    /**
     * Joins the data's main id with its class name, so id 42 of a Post gives "42Post"; null data
     * gives an empty string.
     */
    protected String getDataTag(SaveLikeShare data) {
        return data != null ? data.getMainDataId() + data.getClass().getSimpleName() : "";
    }

    public void updateSaveLikeShareView(DataFromServer dataFromServer) {
        if (mSaveLikeShareObject != null) {
            mSaveLikeShareObject.updateMainData(dataFromServer);
        }
    }

    public void sendLike() {
        if (mSaveLikeShareObject != null && mSaveLikeShareObject.getMainData() != null) {
            if (!mSaveLikeShareObject.getMainData().isRecommended()) mSaveLikeShareObject.sendLike();
        }
    }

    public void sendSave() {
        if (mSaveLikeShareObject != null && mSaveLikeShareObject.getMainData() != null) {
            if (!mSaveLikeShareObject.getMainData().isBookmarked()) {
                mSaveLikeShareObject.sendSave();
            }
        }
    }

    public void sendShare() {
        if (mSaveLikeShareObject != null && mSaveLikeShareObject.getMainData() != null) mSaveLikeShareObject.sendShare();
    }
    public void setSaveLikeShareBarVisible(boolean visible) {
        if (mSaveLikeShareObject != null) mSaveLikeShareObject.setSaveLikeShareBarVisible(visible);
    }

    public String getFragmentTag(){
        return mFragmentTag;
    }




}
