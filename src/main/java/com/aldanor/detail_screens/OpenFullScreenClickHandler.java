/*
 * Posts an event asking to show an image URL full screen, tagged with the fragment tag supplied
 * when the handler was built.
 */
package com.aldanor.detail_screens;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;

public class OpenFullScreenClickHandler {
    private String mFragmentTag = null;

    public OpenFullScreenClickHandler(String fragmentTag) {
        mFragmentTag = fragmentTag;
    }

    public void onImageClick(String imageUrl) {
        EventsSender.postEvent(new BaseEvent<String>("BaseFragmentOpenFullscreenImageEvent", imageUrl, mFragmentTag));
    }
}
