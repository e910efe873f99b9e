// Stand-in for Twitter Kit's TwitterSession (com.twitter.sdk.android.core), which no registry serves here.
package com.twitter.sdk.android.core;

/**
 * A signed-in Twitter user. Sign-in can't happen here, so none is ever created.
 */
public class TwitterSession {

    private TwitterSession() {
    }
}
