/*
 * Base for background service requests. The constructor snapshots the current city coordinates,
 * the user token, default paging and the REST API on the thread that creates the task.
 * doInBackground runs sendRequest, and onPostExecute posts the result on the bus under the event
 * name. CoreCityProvider and CoreData must already be set up when a task is constructed.
 */
package com.aldanor;

import android.os.AsyncTask;
import android.util.Log;

import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.backend.RestAPI;

import java.io.IOException;

/**
 * Abstract AsyncTask for all work related with services requests that are done asynchronously.
 * Pushes the result onto the {@link EventsSender} event bus on
 * post execution.
 *
 */
public abstract class BaseServiceAsyncTask<ManagedObject> extends AsyncTask<Void, Void, ManagedObject> {

    protected RestAPI mMethods;
    protected String mEventName;
    protected double mLat, mLng;
    protected String mToken;
    protected String mId;
    protected int mPage;
    protected int mPerPage;

    public BaseServiceAsyncTask(String pEventName) {
        super();
        // Coordinates are read once here, so a city change after construction does not affect the
        // request.
        this.mLat = CoreCityProvider.getInstance().getCity().getLatitude();
        this.mLng = CoreCityProvider.getInstance().getCity().getLongitude();
        this.mToken = CoreData.getInstance().getToken();
        // Defaults are page 1 with 40 items, which the paging constructors override.
        this.mPage = 1;
        this.mPerPage = 40;
        this.mEventName = pEventName;
        this.mMethods = DataFromServerProvider.getInstance().getRestAPI();
    }

    public BaseServiceAsyncTask (String pObjectId, String pEventName) {
        this(pEventName);
        this.mId = pObjectId;
    }

    public BaseServiceAsyncTask (String pEventName, int pPage, int pPerPage) {
        this(pEventName);
        this.mPage = pPage;
        this.mPerPage = pPerPage;
    }

    public BaseServiceAsyncTask (String pObjectId, String pEventName, int pPage, int pPerPage) {
        // The chain sets the id through the other constructor first, then replaces the default
        // paging.
        this(pObjectId,pEventName);
        this.mPage = pPage;
        this.mPerPage = pPerPage;
    }


    @Override
    protected ManagedObject doInBackground(Void... aVoid) {
        ManagedObject result = null;
        // AssertionError and IOException are caught and give a null result; any other exception is
        // not caught here.
        try {
            result = sendRequest();
        } catch (AssertionError e) {
            Log.e(BaseServiceAsyncTask.class.getSimpleName(), e.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ManagedObject result) {
        super.onPostExecute(result);
        // A null event name posts nothing, while a null result is still posted as the payload.
        if (mEventName != null) {
            EventsSender.postEvent(new BaseEvent<>(mEventName, result));
        }
    }

    public abstract ManagedObject sendRequest () throws IOException;

}
