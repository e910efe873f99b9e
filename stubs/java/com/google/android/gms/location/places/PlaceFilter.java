// Stand-in for play-services-places (com.google.android.gms.location.places), which no registry serves
// here; the served android-reactive-location2 2.1 names these classes.
package com.google.android.gms.location.places;

/**
 * Narrows the places the current-place lookup considers.
 */
public class PlaceFilter {
}
