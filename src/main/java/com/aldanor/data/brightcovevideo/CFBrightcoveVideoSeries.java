package com.aldanor.data.brightcovevideo;

import java.util.List;

/**
 * A video playlist: the videos of one series.
 */
public class CFBrightcoveVideoSeries {

    protected List<CFBrightcoveVideoSeriesType> videos;

    public List<CFBrightcoveVideoSeriesType> getVideos() {
        return videos;
    }
}
