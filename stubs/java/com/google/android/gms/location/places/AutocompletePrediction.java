// Stand-in for play-services-places (com.google.android.gms.location.places), which no registry serves
// here; the served android-reactive-location2 2.1 names these classes.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import java.util.List;

/**
 * One place suggested for a search text.
 */
public interface AutocompletePrediction {

    /** The place's type codes. */
    List<Integer> getPlaceTypes();

    /** The place's full description; matched parts get the style when it is not null. */
    CharSequence getFullText(CharacterStyle matchStyle);

    String getPlaceId();
}
