// Stand-in for play-services-places (com.google.android.gms.location.places), which no registry serves
// here; the served android-reactive-location2 2.1 names these classes.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.internal.ResultBuffer;

import java.util.List;

/**
 * The places the device may be at, with the answer's status.
 */
public class PlaceLikelihoodBuffer extends ResultBuffer<Place> {

    public PlaceLikelihoodBuffer(Status status, List<Place> items) {
        super(status, items);
    }
}
