// Stand-in for Twitter Kit's Result (com.twitter.sdk.android.core), which no registry serves here.
package com.twitter.sdk.android.core;

/**
 * A successful answer; {@link #a} holds its data (the name the app reads).
 */
public class Result<T> {

    public final T a;

    public Result(T data) {
        a = data;
    }
}
