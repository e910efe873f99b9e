/*
 * Wraps the Instagram crosspost button; unlike the other networks it keeps no selection state and
 * does nothing unless a click listener is supplied.
 */
package com.aldanor.share.crosspost.socialnetworksbuttons;

import android.view.View;
import android.widget.Button;

import com.aldanor.R;

public class InstagramButtonObject {

    private final Button mInstButton;


    public InstagramButtonObject(View rootView, View.OnClickListener clickListener) {
        mInstButton = rootView.findViewById(R.id.crosspost_inst_button);

        if (clickListener != null) {
            mInstButton.setOnClickListener(clickListener);
        }
    }
}
