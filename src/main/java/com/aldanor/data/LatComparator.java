/*
 * Orders DataFromServer items by latitude. With bounds, a positive result stays only if the left
 * latitude is at most the north-east bound, a negative one only if it is at least the south-west
 * bound, and any other result becomes 0. Example: with bounds 10 and 20, left 25 and right 15 give
 * 0.
 */
package com.aldanor.data;

import java.util.Comparator;

public class LatComparator implements Comparator<DataFromServer> {

    boolean mCompareWithLat = false;
    Double mLatNorthEast;
    Double mLatSouthWest;

    public LatComparator() {
    }

    public LatComparator(Double latSouthWest, Double latNorthEast) {
        super();
        mLatSouthWest = latSouthWest;
        mLatNorthEast = latNorthEast;
        mCompareWithLat = true;
    }

    @Override
    public int compare(DataFromServer lhs, DataFromServer rhs) {
        Double shopLhsLat = lhs.getLatitude();
        int compare = shopLhsLat.compareTo(rhs.getLatitude());

        if (mCompareWithLat) {
            if (compare > 0 && shopLhsLat <= mLatNorthEast) {
                compare = 1;
            } else if (compare < 0 && shopLhsLat >= mLatSouthWest) {
                compare = -1;
            } else {
                compare = 0;
            }
        }
        return compare;
    }

}
