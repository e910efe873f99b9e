// Stand-in for Twitter Kit's TwitterConfig (com.twitter.sdk.android.core), which no registry serves here.
package com.twitter.sdk.android.core;

import android.content.Context;

/**
 * Settings for {@link Twitter#initialize(TwitterConfig)}.
 */
public class TwitterConfig {

    final Context mContext;
    final TwitterAuthConfig mAuthConfig;
    final boolean mDebug;

    TwitterConfig(Context context, TwitterAuthConfig authConfig, boolean debug) {
        mContext = context;
        mAuthConfig = authConfig;
        mDebug = debug;
    }

    public static class Builder {

        private final Context mContext;
        private TwitterAuthConfig mAuthConfig;
        private boolean mDebug;

        public Builder(Context context) {
            // A null context fails here with NullPointerException, whereas Twitter Kit's builder
            // checks it first and throws IllegalArgumentException.
            mContext = context.getApplicationContext();
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            mAuthConfig = authConfig;
            return this;
        }

        public Builder debug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(mContext, mAuthConfig, mDebug);
        }
    }
}
