// Stand-in for Twitter Kit's TwitterApiClient (com.twitter.sdk.android.core), which no registry serves here.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.internal.UnreachableCall;
import com.twitter.sdk.android.core.models.Media;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.MediaService;
import com.twitter.sdk.android.core.services.StatusesService;

import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * The Twitter REST services. Twitter can't be reached from here, so every call fails as it
 * would offline.
 */
public class TwitterApiClient {

    private final StatusesService mStatusesService = new StatusesService() {
        @Override
        public Call<Tweet> update(String status, Long inReplyToStatusId, Boolean possiblySensitive,
                                  Double latitude, Double longitude, String placeId,
                                  Boolean displayCoordinates, Boolean trimUser, String mediaIds) {
            return new UnreachableCall<>("statuses/update");
        }
    };

    private final MediaService mMediaService = new MediaService() {
        @Override
        public Call<Media> upload(RequestBody media, RequestBody mediaData, RequestBody additionalOwners) {
            return new UnreachableCall<>("media/upload");
        }
    };

    public StatusesService getStatusesService() {
        return mStatusesService;
    }

    public MediaService getMediaService() {
        return mMediaService;
    }
}
