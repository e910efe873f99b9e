// Stand-in for play-services-places (com.google.android.gms.location.places), which no registry serves
// here; the served android-reactive-location2 2.1 names these classes.
package com.google.android.gms.location.places;

/**
 * Narrows autocomplete predictions to one type of place.
 */
public class AutocompleteFilter {

    private final int typeFilter;

    AutocompleteFilter(int typeFilter) {
        this.typeFilter = typeFilter;
    }

    public static class Builder {

        private int typeFilter;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter);
        }
    }
}
