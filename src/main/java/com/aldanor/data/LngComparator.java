/*
 * Orders DataFromServer items by longitude. With bounds, a positive result stays only if the left
 * longitude is at most the north-east bound, a negative one only if it is at least the south-west
 * bound, and any other result becomes 0. Example: with bounds 10 and 20, left 25 and right 15 give
 * 0.
 */
package com.aldanor.data;

import java.util.Comparator;

public class LngComparator implements Comparator<DataFromServer> {

    boolean mCompareWithLng = false;
    Double mLngNorthEast;
    Double mLngSouthWest;

    public LngComparator() {
    }

    public LngComparator(Double lngSouthWest, Double lngNorthEast) {
        super();
        mLngSouthWest = lngSouthWest;
        mLngNorthEast = lngNorthEast;
        mCompareWithLng = true;
    }

    @Override
    public int compare(DataFromServer lhs, DataFromServer rhs) {
        Double shopLhsLng = lhs.getLongitude();
        int compare = shopLhsLng.compareTo(rhs.getLongitude());

        if (mCompareWithLng) {
            if (compare > 0 && shopLhsLng <= mLngNorthEast) {
                compare = 1;
            } else if (compare < 0 && shopLhsLng >= mLngSouthWest) {
                compare = -1;
            } else {
                compare = 0;
            }
        }
        return compare;
    }

}
