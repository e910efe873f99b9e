package com.aldanor.cfutils;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;


import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxJavaUtils {

    /**
     * A transformer that subscribes on a background scheduler, observes on the main thread
     * and prints errors.
     */
    @CheckResult
    @NonNull
    public static <S> ObservableTransformer<S, S> applyAsyncTaskTransformation() {
        // doOnError only logs the error. It still reaches the subscriber, so subscribers still
        // need their own error handling.
        return observable -> observable.subscribeOn(Schedulers.io())
                .doOnError(t -> { if (t != null) t.printStackTrace(); } )
                .observeOn(AndroidSchedulers.mainThread());
    }

}
