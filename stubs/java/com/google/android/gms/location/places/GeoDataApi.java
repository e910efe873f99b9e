// Stand-in for play-services-places (com.google.android.gms.location.places), which no registry serves
// here; the served android-reactive-location2 2.1 names these classes.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Place lookups of the places service.
 */
public interface GeoDataApi {

    PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds);

    PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
            String query, LatLngBounds bounds, AutocompleteFilter filter);

    PendingResult<PlacePhotoMetadataResult> getPlacePhotos(GoogleApiClient client, String placeId);
}
