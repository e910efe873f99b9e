// Stand-in for Twitter Kit's SessionManager (com.twitter.sdk.android.core), which no registry serves here.
package com.twitter.sdk.android.core;

/**
 * Holds the signed-in session. Method names are the ones the app calls: {@code b()} is the
 * active session, {@code c()} clears it.
 */
public class SessionManager<T> {

    private volatile T mActiveSession;

    public T b() {
        return mActiveSession;
    }

    public void c() {
        mActiveSession = null;
    }
}
