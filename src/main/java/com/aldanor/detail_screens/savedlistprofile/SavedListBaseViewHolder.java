/*
 * Binds one saved-list entry to a row. The factory turns the entry's server data into a view
 * object, and only when it yields one are the object, the raw data and two click handlers pushed
 * into the binding. The detail-screen handler gets the tag given at construction, and the edit
 * handler gets the entry id.
 */
package com.aldanor.detail_screens.savedlistprofile;

import android.view.View;

import com.aldanor.AldaNor.databinding.SavedListItemBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.savedList.SavedListData;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.detail_screens.savedlistprofile.savedListObject.SavedListViewObject;
import com.aldanor.detail_screens.savedlistprofile.savedListObject.SavedListViewObjectFactory;
import com.aldanor.detail_screens.savedlistprofile.savedlistedit.StartEditClickHandler;

public class SavedListBaseViewHolder extends BaseViewHolderBinding<SavedListItemBinding, SavedListData> {

    protected String mTag = null;

    public SavedListBaseViewHolder(View itemView, String tag) {
        super(itemView);
        mTag = tag;
    }

    @Override
    public void setData(SavedListData data) {
        if (data != null) {
            DataFromServer dataFromServer = data.getData();
            SavedListViewObject viewObject =
                    SavedListViewObjectFactory.getSavedListViewObject(dataFromServer);
            // A null entry or an unknown data kind sets nothing, so the binding keeps whatever
            // values it held before.
            if (viewObject != null) {
                getBinding().setSavedlistobject(viewObject);
                getBinding().setDatafromserver(dataFromServer);
                getBinding().setDataclick(new OpenDetailScreenClickHandler(mTag));
                getBinding().setEditlistclick(new StartEditClickHandler(data.getId()));
            }
        }
    }
}
