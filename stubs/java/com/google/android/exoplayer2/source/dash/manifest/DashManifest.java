// Stand-in for the pre-2.9 ExoPlayer DASH API that com.brightcove.player.dash builds on (the served
// ExoPlayer 2.14 API differs).
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A parsed DASH media presentation description.
 */
public class DashManifest {

    public final long durationMs;
    private final List<Period> periods;

    public DashManifest(long durationMs, List<Period> periods) {
        this.durationMs = durationMs;
        this.periods = Collections.unmodifiableList(periods);
    }

    public int getPeriodCount() {
        return periods.size();
    }

    public Period getPeriod(int index) {
        return periods.get(index);
    }

    /**
     * A copy holding only the representations the keys name. Periods and adaptation sets left
     * without representations are dropped.
     */
    public DashManifest copy(List<RepresentationKey> keys) {
        List<Period> copiedPeriods = new ArrayList<>();
        for (int periodIndex = 0; periodIndex < periods.size(); periodIndex++) {
            Period period = periods.get(periodIndex);
            List<AdaptationSet> copiedSets = new ArrayList<>();
            for (int setIndex = 0; setIndex < period.adaptationSets.size(); setIndex++) {
                AdaptationSet adaptationSet = period.adaptationSets.get(setIndex);
                List<Representation> kept = new ArrayList<>();
                for (int index = 0; index < adaptationSet.representations.size(); index++) {
                    if (containsKey(keys, periodIndex, setIndex, index)) {
                        kept.add(adaptationSet.representations.get(index));
                    }
                }
                if (!kept.isEmpty()) {
                    copiedSets.add(new AdaptationSet(adaptationSet.id, kept));
                }
            }
            if (!copiedSets.isEmpty()) {
                // This stub keeps each kept period's startMs and the whole durationMs. ExoPlayer's
                // copy instead subtracts the durations of dropped periods from the start times of
                // later periods and from the manifest duration.
                copiedPeriods.add(new Period(period.id, period.startMs, copiedSets));
            }
        }
        return new DashManifest(durationMs, copiedPeriods);
    }

    private static boolean containsKey(List<RepresentationKey> keys, int periodIndex,
                                       int adaptationSetIndex, int representationIndex) {
        for (RepresentationKey key : keys) {
            if (key.periodIndex == periodIndex && key.adaptationSetIndex == adaptationSetIndex
                    && key.representationIndex == representationIndex) {
                return true;
            }
        }
        return false;
    }
}
