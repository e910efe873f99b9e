/*
 * Activity entry carrying a CFVideo alongside the inherited type and timestamp.
 */
package com.aldanor.data.activitydata;

import com.aldanor.data.video.CFVideo;

import org.parceler.Parcel;

@Parcel
public class ActivityDataVideo extends BaseActivityData {

    protected CFVideo video;

    public CFVideo getVideo() {
        return video;
    }

    public void setVideo(CFVideo video) {
        this.video = video;
    }
}
