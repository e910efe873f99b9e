// Stand-in for play-services-places (com.google.android.gms.location.places), which no registry serves
// here; the served android-reactive-location2 2.1 names these classes.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.internal.ResultBuffer;

import java.util.List;

/**
 * The Places of one answer of the places service, with its status.
 */
public class PlaceBuffer extends ResultBuffer<Place> {

    public PlaceBuffer(Status status, List<Place> items) {
        super(status, items);
    }
}
