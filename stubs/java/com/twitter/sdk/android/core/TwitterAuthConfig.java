// Stand-in for Twitter Kit's TwitterAuthConfig (com.twitter.sdk.android.core), which no registry serves here.
package com.twitter.sdk.android.core;

/**
 * The app's consumer key and secret.
 */
public class TwitterAuthConfig {

    private final String mConsumerKey;
    private final String mConsumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        mConsumerKey = consumerKey;
        mConsumerSecret = consumerSecret;
    }
}
