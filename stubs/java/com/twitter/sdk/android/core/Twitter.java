// Stand-in for Twitter Kit's Twitter (com.twitter.sdk.android.core), which no registry serves here.
// Plain: Twitter can't be reached from here, so only the configuration is kept.
package com.twitter.sdk.android.core;

public final class Twitter {

    private static volatile TwitterConfig sConfig;

    private Twitter() {
    }

    /** Initializes the kit with the given configuration. */
    public static void initialize(TwitterConfig config) {
        sConfig = config;
    }
}
