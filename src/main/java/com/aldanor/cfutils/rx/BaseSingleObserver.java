package com.aldanor.cfutils.rx;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * A SingleObserver whose subclasses override only the callbacks they need: subscription and
 * success are ignored, errors are logged.
 */
public class BaseSingleObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e);
    }
}
