package com.aldanor.cfutils;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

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
                .doOnError(t -> { if (t != null) ThrowableExtension.printStackTrace(t); } )
                .observeOn(AndroidSchedulers.mainThread());
    }

}
