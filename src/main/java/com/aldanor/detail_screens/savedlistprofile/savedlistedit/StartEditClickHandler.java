/*
 * Turns a tap on a saved-list item into a SavedListFragmentOpenChangeListDialog event that carries
 * the tapped item and the list id given at construction.
 */
package com.aldanor.detail_screens.savedlistprofile.savedlistedit;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.data.DataFromServer;

public class StartEditClickHandler {

    private String mListId;

    public StartEditClickHandler(String mListId) {
        this.mListId = mListId;
    }

    public void onClick(DataFromServer dataFromServer) {
        EventsSender.postEvent(new BaseEvent<>("SavedListFragmentOpenChangeListDialog", dataFromServer, mListId));
    }
}
