/*
 * Runs a subclass's blocking getData call as an RxJava Observable, optionally tied to an Android
 * lifecycle. The API, location, token and paging fields are set from singletons when the object is
 * constructed and are there for getData to use.
 */
package com.aldanor.cfutils.backend;

import com.aldanor.CoreData;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.RxJavaUtils;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import io.reactivex.Observable;

public abstract class BaseRxTask<T> implements GetDataFromServerTask<T>{

    /**
     * Field initializers run once at construction, so the location and token reflect the city and
     * token at that moment; later changes are not seen by this task.
     */
    protected RestAPI mMethods = DataFromServerProvider.getInstance().getRestAPI();
    protected double mLat = CoreCityProvider.getInstance().getCity().getLatitude();
    protected double mLng = CoreCityProvider.getInstance().getCity().getLongitude();
    protected String mToken = CoreData.getInstance().getToken();
    protected int mPage = 1;
    protected int mPerPage = 20;

    public Observable<T> toObservable() {
        // fromCallable defers getData until subscription, and an IOException it throws reaches
        // subscribers as onError.
        return Observable.fromCallable(this::getData)
                .compose(RxJavaUtils.applyAsyncTaskTransformation());
    }

    public Observable<T> toObservable(RxDialogFragment lifeCycleOwner) {
        Observable<T> observable = toObservable();
        if(lifeCycleOwner != null){
            // Completes the stream when the fragment's view is destroyed; a null owner leaves the
            // stream unbound.
            observable = observable.compose(RxLifecycle.bindUntilEvent(lifeCycleOwner.lifecycle(), FragmentEvent.DESTROY_VIEW));
        }
        return observable;
    }

    public Observable<T> toObservable(RxAppCompatActivity lifeCycleOwner) {
        Observable<T> observable = toObservable();
        if(lifeCycleOwner != null){
            // Same as above, ending the stream at the activity's DESTROY event.
            observable = observable.compose(RxLifecycle.bindUntilEvent(lifeCycleOwner.lifecycle(), ActivityEvent.DESTROY));
        }
        return observable;
    }
}
