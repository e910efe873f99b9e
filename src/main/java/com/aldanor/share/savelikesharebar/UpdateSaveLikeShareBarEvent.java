/*
 * Wraps a SaveLikeShare in a BaseEvent with the fixed name UpdateSaveLikeShareBarEvent.
 */
package com.aldanor.share.savelikesharebar;

import com.aldanor.BaseEvent;
import com.aldanor.data.SaveLikeShare;

public class UpdateSaveLikeShareBarEvent extends BaseEvent<SaveLikeShare> {
    public UpdateSaveLikeShareBarEvent(SaveLikeShare data) {
        super("UpdateSaveLikeShareBarEvent", data);
    }
}
