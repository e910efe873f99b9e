// Stand-in for play-services-places (com.google.android.gms.location.places), which no registry serves
// here; the served android-reactive-location2 2.1 names these classes.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.internal.PlacesClient;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Collections;

/**
 * Entry points of the places service. The service can't be reached from here, so every lookup
 * answers at once, as offline: a {@link CommonStatusCodes#NETWORK_ERROR} status and no places.
 */
public final class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", new PlacesClient.Builder(), new Api.ClientKey<PlacesClient>());

    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API =
            new Api<>("Places.PLACE_DETECTION_API", new PlacesClient.Builder(), new Api.ClientKey<PlacesClient>());

    /**
     * The ids, and the query, bounds and filter below, are ignored here, while the real API sends
     * them to Google Play services to look places up.
     */
    public static final GeoDataApi GeoDataApi = new GeoDataApi() {
        @Override
        public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
            return PendingResults.immediatePendingResult(
                    new PlaceBuffer(unreachable(), Collections.<Place>emptyList()), client);
        }

        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
                GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
            return PendingResults.immediatePendingResult(new AutocompletePredictionBuffer(
                    unreachable(), Collections.<AutocompletePrediction>emptyList()), client);
        }

        @Override
        public PendingResult<PlacePhotoMetadataResult> getPlacePhotos(GoogleApiClient client, String placeId) {
            return PendingResults.immediatePendingResult(new PlacePhotoMetadataResult(unreachable()), client);
        }
    };

    /**
     * The filter is ignored here, while the real API uses it to narrow the places the device may
     * be at.
     */
    public static final PlaceDetectionApi PlaceDetectionApi = new PlaceDetectionApi() {
        @Override
        public PendingResult<PlaceLikelihoodBuffer> getCurrentPlace(GoogleApiClient client, PlaceFilter filter) {
            return PendingResults.immediatePendingResult(
                    new PlaceLikelihoodBuffer(unreachable(), Collections.<Place>emptyList()), client);
        }
    };

    private Places() {
    }

    private static Status unreachable() {
        return new Status(CommonStatusCodes.NETWORK_ERROR, "The places service can't be reached");
    }
}
