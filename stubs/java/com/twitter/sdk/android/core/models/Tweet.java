// Stand-in for Twitter Kit's Tweet model (com.twitter.sdk.android.core.models), which no registry serves here.
package com.twitter.sdk.android.core.models;

/**
 * A posted status.
 */
public class Tweet {
}
