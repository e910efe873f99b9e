// Stand-in for Twitter Kit's TwitterCore (com.twitter.sdk.android.core), which no registry serves here.
// Plain: there is never a session, and the API client's calls fail as offline.
package com.twitter.sdk.android.core;

/**
 * Method names are the ones the app calls: {@code a()} the instance, {@code f()} the session
 * manager, {@code h()} the API client.
 */
public class TwitterCore {

    private static final TwitterCore INSTANCE = new TwitterCore();

    private final SessionManager<TwitterSession> mSessionManager = new SessionManager<>();
    private final TwitterApiClient mApiClient = new TwitterApiClient();

    public static TwitterCore a() {
        return INSTANCE;
    }

    public SessionManager<TwitterSession> f() {
        return mSessionManager;
    }

    public TwitterApiClient h() {
        return mApiClient;
    }
}
