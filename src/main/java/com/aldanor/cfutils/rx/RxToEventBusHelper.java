package com.aldanor.cfutils.rx;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Bridges Rx requests to the event bus: the request runs in the background and its result is
 * posted on the main thread as a BaseEvent with the given name and tag. A failed request is
 * logged and posted with null data, as BaseServiceAsyncTask does, so listeners see the failure.
 */
public class RxToEventBusHelper {

    public static <T> void executeAndShareResult(String eventName, String tag, Single<T> single) {
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSingleObserver<T>() {
                    @Override
                    public void onSuccess(T result) {
                        EventsSender.postEvent(new BaseEvent<>(eventName, result, tag));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        EventsSender.postEvent(new BaseEvent<T>(eventName, null, tag));
                    }
                });
    }
}
