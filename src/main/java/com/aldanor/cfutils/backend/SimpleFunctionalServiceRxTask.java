/*
 * Builds a request Single from pieces supplied by the caller rather than by a subclass: a function
 * that makes the call, an optional error callback and an optional analytics event. The setters
 * return this for chaining and must run before getRequestSingle, which reads the fields at the
 * moment it builds the Single.
 */
package com.aldanor.cfutils.backend;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.amazonaws.services.cognitoidentity.model.InternalErrorException;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SimpleFunctionalServiceRxTask<T> extends BaseServiceRxTask<T> {

    /**
     * Receives this task, so the call can use the task's own state.
     */
    private Function<SimpleFunctionalServiceRxTask<T>, Single<T>> serviceCall;
    private Consumer<Throwable> onError;
    private SnowplowUnstructuredEvent analyticEvent;

    public SimpleFunctionalServiceRxTask<T> serviceCall(Function<SimpleFunctionalServiceRxTask<T>, Single<T>> serviceCall) {
        this.serviceCall = serviceCall;
        return this;
    }

    public SimpleFunctionalServiceRxTask<T> onError(Consumer<Throwable> onError) {
        this.onError = onError;
        return this;
    }

    public SimpleFunctionalServiceRxTask<T> analyticEvent(SnowplowUnstructuredEvent analyticEvent) {
        this.analyticEvent = analyticEvent;
        return this;
    }

    public SimpleFunctionalServiceRxTask(String emptyErrorMessage) {
        super(emptyErrorMessage);
    }

    public SimpleFunctionalServiceRxTask(String emptyDataErrorMessage, int minItems, int maxItems) {
        super(emptyDataErrorMessage, minItems, maxItems);
    }

    /**
     * A missing serviceCall gives a Single that fails with InternalErrorException; otherwise
     * onError is attached if set, and on success the analytics event is tracked if set.
     */
    @NonNull
    @Override
    public Single<T> getRequestSingle() {
        return Optional.ofNullable(serviceCall).map((Function<Function<SimpleFunctionalServiceRxTask<T>, Single<T>>, Single<T>>) fun -> fun.apply(this))
                .map((Function<Single<T>, Single<T>>) single -> onError!=null? getCallErrorInMainThreadSingle(single, onError): single)
                .orElse(Single.error(new InternalErrorException("Not initialized")))
                .doOnSuccess((io.reactivex.functions.Consumer<T>) aVoid -> Optional.ofNullable(analyticEvent).ifPresent((Consumer<SnowplowUnstructuredEvent>) Analytics::trackSnowplowEvent));
    }

    /**
     * Runs onError on the main thread, then switches back to the io scheduler for downstream work;
     * the error still propagates after the callback.
     */
    @CheckResult @NonNull
    private Single<T> getCallErrorInMainThreadSingle(@NonNull Single<T> single, @NonNull Consumer<Throwable> onError) {
        return single
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((io.reactivex.functions.Consumer<Throwable>) onError::accept)
                .observeOn(Schedulers.io());
    }
}
