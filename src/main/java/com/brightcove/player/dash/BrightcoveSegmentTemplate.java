/*
 * A segment template that keeps its own copies of the timeline, duration and timescale it passes
 * to the superclass, so that it can compute the segment count itself. The count is the timeline's
 * length when a timeline exists, otherwise the period duration divided by one segment's duration,
 * otherwise -1 for an unbounded stream.
 */
package com.brightcove.player.dash;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate;

import java.util.List;

public class BrightcoveSegmentTemplate extends SegmentBase.SegmentTemplate {
    private List<SegmentBase.SegmentTimelineElement> segmentTimeline;
    private long duration;
    private int startNumber;
    private long timescale;

    public BrightcoveSegmentTemplate(RangedUri initialization, long timescale,
                                     long presentationTimeOffset, int startNumber, long duration,
                                     List<SegmentBase.SegmentTimelineElement> segmentTimeline,
                             UrlTemplate initializationTemplate, UrlTemplate mediaTemplate) {
        super(initialization, timescale, presentationTimeOffset, startNumber, duration,
                segmentTimeline, initializationTemplate, mediaTemplate);

        this.segmentTimeline = segmentTimeline;
        this.duration = duration;
        this.startNumber = startNumber;
        this.timescale = timescale;
    }

    @Override
    public int getSegmentCount(long periodDurationUs) {
        // An explicit timeline takes priority, and the count is one per element in the list.
        if (segmentTimeline != null) {
            return segmentTimeline.size();
        } else if (periodDurationUs != C.TIME_UNSET) {
            // The duration is in timescale units, so it is converted to microseconds first; for
            // example, a duration of 4000 at timescale 1000 gives 4000 * 1,000,000 / 1000 =
            // 4,000,000 us per segment.
            double segmentDurationUs = (double) (duration * C.MICROS_PER_SECOND) / timescale;
            return (int) DashUtil.ceilDivide(periodDurationUs, segmentDurationUs);
        } else {
            // Unbounded segment count.
            return -1;
        }
    }
}
