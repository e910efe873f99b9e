// Stand-in for Twitter Kit's MediaService (com.twitter.sdk.android.core.services), which no registry serves here.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.models.Media;

import okhttp3.RequestBody;
import retrofit2.Call;

public interface MediaService {

    Call<Media> upload(RequestBody media, RequestBody mediaData, RequestBody additionalOwners);
}
