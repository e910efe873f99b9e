// Stand-in for Twitter Kit's TwitterConfig (com.twitter.sdk.android.core), which no registry serves here.
package com.twitter.sdk.android.core;

import android.content.Context;

/**
 * Settings for {@link Twitter#a(TwitterConfig)}. Builder method names are the ones the app calls:
 * {@code a(TwitterAuthConfig)}, {@code a(boolean debug)}, {@code a()} builds.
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
            mContext = context.getApplicationContext();
        }

        public Builder a(TwitterAuthConfig authConfig) {
            mAuthConfig = authConfig;
            return this;
        }

        public Builder a(boolean debug) {
            mDebug = debug;
            return this;
        }

        public TwitterConfig a() {
            return new TwitterConfig(mContext, mAuthConfig, mDebug);
        }
    }
}
