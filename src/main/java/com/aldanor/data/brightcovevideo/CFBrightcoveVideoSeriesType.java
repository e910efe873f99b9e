package com.aldanor.data.brightcovevideo;

/**
 * One item of a video playlist: the Brightcove id, name and preview image shown in the series
 * strip, and the video record itself.
 */
public class CFBrightcoveVideoSeriesType {

    protected String brightcoveId;
    protected String name;
    protected String previewImage;
    protected CFBrightcoveVideo brightcoveVideo;

    public String getBrightcoveId() {
        return brightcoveId;
    }

    public String getName() {
        return name;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public CFBrightcoveVideo getBrightcoveVideo() {
        return brightcoveVideo;
    }
}
