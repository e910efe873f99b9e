/*
 * Builds the request Single that fetches one page of scene content, choosing the endpoint from the
 * SceneDataType given at construction. The event name and tag go to the base task, and
 * ScenePageFragment matches incoming results against both.
 */
package com.aldanor.home.common;

import android.support.annotation.NonNull;

import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.DataFromServer;

import io.reactivex.Single;

import java.util.List;

public class SceneGetDataListServiceRxTask extends BaseServiceRxTask<List<DataFromServer>> {
    private final SceneDataType mType;

    public SceneGetDataListServiceRxTask(@NonNull String eventName, String tag, int page, int perPage, SceneDataType type) {
        super(eventName, page, perPage);
        setTag(tag);
        mType = type;
    }

    @Override
    public @NonNull
    Single<List<DataFromServer>> getRequestSingle() {
        Single<List<DataFromServer>> dataListSingle;

        // A null type loads the mixed scene feed, POST uses the posts endpoint, and every other
        // type goes to the per-type endpoint with its key.
        if (mType == null)
            dataListSingle = mMethods.getSceneData(mPage, mPerPage, mLat, mLng);
        else if (CFUtils.equalsData(mType, SceneDataType.POST))
            dataListSingle = mMethods.getPostsSingle(mPage, mPerPage, true);
        else {
            // REVIEW has no request of its own: it is sent with POST's key "post" and isReview set
            // to true.
            boolean isReview = CFUtils.equalsData(mType, SceneDataType.REVIEW);
            SceneDataType dataType;

            if (isReview)
                dataType = SceneDataType.POST;
            else
                dataType = mType;

            dataListSingle = mMethods.getParticularSceneData(mPage, mPerPage, mLat, mLng, dataType.getKey(), isReview,
                false);
        }

        return dataListSingle;
    }
}
