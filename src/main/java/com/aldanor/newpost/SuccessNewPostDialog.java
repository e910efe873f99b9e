/*
 * Confirmation dialog shown after a successful post. Each of its two options broadcasts a named
 * event with no data through EventsSender, and listeners decide what follows.
 */
package com.aldanor.newpost;

import android.support.annotation.LayoutRes;

import com.aldanor.BaseAlertDialogWithTwoOptions;
import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.R;

public class SuccessNewPostDialog extends BaseAlertDialogWithTwoOptions {

    public static final String TAG = SuccessNewPostDialog.class.getSimpleName();

    public static SuccessNewPostDialog newInstance() {

        SuccessNewPostDialog newInstance = new SuccessNewPostDialog();
        // The event names are plain strings, so any listener must match them exactly.
        newInstance.setOptionOneClickListener(view -> EventsSender.postEvent(new BaseEvent<>(
                "SuccessNewPostDialogCheckStatsEvent", null)));
        newInstance.setOptionTwoClickListener(view -> EventsSender.postEvent(new BaseEvent<>(
                "SuccessNewPostDialogPostAgainEvent", null)));

        return newInstance;
    }


    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.success_new_post_dialog_layout;
    }
}
