// Stand-in for the pre-2.9 ExoPlayer DASH API that com.brightcove.player.dash builds on (the served
// ExoPlayer 2.14 API differs).
package com.google.android.exoplayer2.source.dash.manifest;

import com.google.android.exoplayer2.C;

import java.util.List;

/**
 * How the segments of a representation are found.
 */
public abstract class SegmentBase {

    final RangedUri initialization;
    final long timescale;
    final long presentationTimeOffset;

    public SegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset) {
        this.initialization = initialization;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
    }

    /** The initialization segment of the representation, or null if it has none. */
    public RangedUri getInitialization(Representation representation) {
        return initialization;
    }

    /** One S element of a SegmentTimeline: a segment's start time and duration, in timescale units. */
    public static class SegmentTimelineElement {

        final long startTime;
        final long duration;

        public SegmentTimelineElement(long startTime, long duration) {
            this.startTime = startTime;
            this.duration = duration;
        }
    }

    /** Segments named by url templates. */
    public static class SegmentTemplate extends SegmentBase {

        final int startNumber;
        final long duration;
        final List<SegmentTimelineElement> segmentTimeline;
        final UrlTemplate initializationTemplate;
        final UrlTemplate mediaTemplate;

        public SegmentTemplate(RangedUri initialization, long timescale, long presentationTimeOffset,
                               int startNumber, long duration,
                               List<SegmentTimelineElement> segmentTimeline,
                               UrlTemplate initializationTemplate, UrlTemplate mediaTemplate) {
            super(initialization, timescale, presentationTimeOffset);
            this.startNumber = startNumber;
            this.duration = duration;
            this.segmentTimeline = segmentTimeline;
            this.initializationTemplate = initializationTemplate;
            this.mediaTemplate = mediaTemplate;
        }

        @Override
        public RangedUri getInitialization(Representation representation) {
            if (initializationTemplate == null) {
                return super.getInitialization(representation);
            }
            String uri = initializationTemplate.buildUri(representation.format.id, 0,
                    representation.format.bitrate, 0);
            return new RangedUri(uri, 0, -1);
        }

        /**
         * The number of segments in a period of the given duration, or -1 if it is unbounded.
         */
        public int getSegmentCount(long periodDurationUs) {
            if (segmentTimeline != null) {
                return segmentTimeline.size();
            } else if (periodDurationUs != C.TIME_UNSET) {
                long durationUs = duration * C.MICROS_PER_SECOND / timescale;
                return (int) ((periodDurationUs + durationUs - 1) / durationUs);
            } else {
                return -1;
            }
        }
    }
}
