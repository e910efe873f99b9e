package com.calravik.retail.android.internal.core.handlers;

import java.util.List;

/**
 * Reports proximity sessions: a session with a beacon starts when it is first seen and ends when
 * it has not been seen for a while.
 */
public interface SessionReporter {
    void onBeaconsSeen(List<String> beaconIds, long time);

    /**
     * Ends the sessions of beacons not seen since before the session timeout.
     */
    void endStaleSessions(long now);
}
