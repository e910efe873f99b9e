// Stand-in for play-services-places (com.google.android.gms.location.places), which no registry serves
// here; the served android-reactive-location2 2.1 names these classes.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/**
 * Finds the place the device is at.
 */
public interface PlaceDetectionApi {

    PendingResult<PlaceLikelihoodBuffer> getCurrentPlace(GoogleApiClient client, PlaceFilter filter);
}
