// Stand-in for Twitter Kit's SessionManager (com.twitter.sdk.android.core), which no registry serves here.
package com.twitter.sdk.android.core;

/**
 * Holds the signed-in session.
 */
public class SessionManager<T> {

    private volatile T mActiveSession;

    public T getActiveSession() {
        return mActiveSession;
    }

    public void clearActiveSession() {
        mActiveSession = null;
    }
}
