// Stand-in for Twitter Kit (com.twitter.sdk.android.core), which no registry serves here: its part
// for a request to Twitter, which can't be reached from here.
package com.twitter.sdk.android.core.internal;

import java.io.IOException;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call that fails as it would offline.
 */
public class UnreachableCall<T> implements Call<T> {

    private final String mPath;
    private volatile boolean mExecuted;
    private volatile boolean mCanceled;

    public UnreachableCall(String path) {
        mPath = path;
    }

    private IOException unreachable() {
        return new IOException("Twitter can't be reached: " + mPath);
    }

    @Override
    public Response<T> execute() throws IOException {
        mExecuted = true;
        throw unreachable();
    }

    @Override
    public void enqueue(Callback<T> callback) {
        mExecuted = true;
        callback.onFailure(this, unreachable());
    }

    @Override
    public boolean isExecuted() {
        return mExecuted;
    }

    @Override
    public void cancel() {
        mCanceled = true;
    }

    @Override
    public boolean isCanceled() {
        return mCanceled;
    }

    @Override
    public Call<T> clone() {
        return new UnreachableCall<>(mPath);
    }

    @Override
    public Request request() {
        throw new UnsupportedOperationException("No request is made: Twitter can't be reached");
    }
}
