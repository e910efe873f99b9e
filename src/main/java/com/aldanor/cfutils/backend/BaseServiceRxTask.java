/*
 * Runs a request that subclasses describe as a Single and shares its result under an event name
 * through RxToEventBusHelper. Every constructor chains to the one taking the event name, so each
 * sets the event name and the REST API. execute refreshes the location, removes null elements from
 * a list result, calls onPostExecute and then hands the Single, along with the tag, to the helper.
 */
package com.aldanor.cfutils.backend;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.rx.RxToEventBusHelper;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

import timber.log.Timber;

public abstract class BaseServiceRxTask<T>{

    private String mTag;
    protected RestAPI mMethods;
    /**
     * Only starting values: execute overwrites both with the current city, so lat and lng given to
     * a constructor are replaced once execute runs.
     */
    protected double mLat = CoreCityProvider.getInstance().getCity().getLatitude();
    protected double mLng = CoreCityProvider.getInstance().getCity().getLongitude();
    protected String mEventName;
    protected String mId;
    protected int mPage = 1;
    protected int mPerPage = 40;

    public BaseServiceRxTask(String eventName) {
        mEventName = eventName;
        mMethods = DataFromServerProvider.getInstance().getRestAPI();
    }

    public BaseServiceRxTask(String id, String eventName) {
        this(eventName);
        mId = id;
    }

    public BaseServiceRxTask(String eventName, int page, int perPage) {
        this(eventName);
        mPage = page;
        mPerPage = perPage;
    }

    public BaseServiceRxTask(String eventName, String id, int page, int perPage) {
        this(eventName, id);
        mPage = page;
        mPerPage = perPage;
    }

    public BaseServiceRxTask(String eventName, int page, int perPage, double lat, double lng) {
        this(eventName, page, perPage);
        mLat = lat;
        mLng = lng;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    /**
     * Returns this so the tag can be set in the same expression that calls execute.
     */
    public BaseServiceRxTask<T> setTag(String tag){
        mTag = tag;
        return this;
    }

    @CheckResult
    public abstract @NonNull
    Single<T> getRequestSingle();

    /**
     * Hook that runs on success after null elements have been removed.
     */
    protected void onPostExecute(@NonNull T response){}

    public void execute(){
        // Refreshed before getRequestSingle is called, so the request is built with the current
        // city.
        mLat = CoreCityProvider.getInstance().getCity().getLatitude();
        mLng = CoreCityProvider.getInstance().getCity().getLongitude();
        RxToEventBusHelper.executeAndShareResult(mEventName, mTag,
                getRequestSingle().doOnSuccess((Consumer<T>) responseData -> {
                    // indexOf(null) >= 0 is true if the list holds at least one null element.
                    if(responseData instanceof List && ((List)responseData).indexOf(null) >= 0){
                        Timber.e("Response has null values, task name %s", this.getClass().getCanonicalName());
                        CFUtils.removeNullValues(((List)responseData));
                    }})
                        .doOnSuccess((Consumer<T>) this::onPostExecute)
        );
    }

}
