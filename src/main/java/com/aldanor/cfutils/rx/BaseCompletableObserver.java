/*
 * Subclasses override only what they need. The Disposable is not kept, so this observer cannot
 * cancel its subscription.
 */
package com.aldanor.cfutils.rx;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * A fire-and-forget CompletableObserver: completion is ignored, errors are logged.
 */
public class BaseCompletableObserver implements CompletableObserver {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // Logs the error with its stack trace and rethrows nothing.
        Timber.e(e);
    }
}
