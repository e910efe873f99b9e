// Stand-in for Twitter Kit's Callback (com.twitter.sdk.android.core), which no registry serves here.
package com.twitter.sdk.android.core;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives the outcome of a Twitter request, as a Retrofit callback that turns the response
 * into {@link #success(Result)} or {@link #failure(TwitterException)}.
 */
public abstract class Callback<T> implements retrofit2.Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            success(new Result<>(response.body()));
        } else {
            failure(new TwitterException("Twitter request failed with HTTP " + response.code()));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        failure(new TwitterException("Twitter request failed", t));
    }
}
