// Stand-in for play-services-places (com.google.android.gms.location.places), which no registry serves
// here; the served android-reactive-location2 2.1 names these classes.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/**
 * Describes one photo of a place.
 */
public interface PlacePhotoMetadata {

    PendingResult<PlacePhotoResult> getPhoto(GoogleApiClient client);
}
