/*
 * An immutable point in degrees that can measure the great-circle distance to another point and
 * compares by exact coordinate values.
 */
package com.calravik.retail.android.internal.model;

/**
 * A point given by latitude and longitude in degrees.
 */
public final class GeoLocation {
    private final double latitude;
    private final double longitude;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Great-circle distance in metres to the given point.
     */
    public double distanceTo(double latitude, double longitude) {
        double lat1 = Math.toRadians(this.latitude);
        double lat2 = Math.toRadians(latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(longitude - this.longitude);
        // Haversine term: a is the squared half-chord between the two points, 0 for the same point
        // and 1 for opposite points of the sphere.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The central angle 2·atan2(√a, √(1−a)) times 6371000 gives metres; one degree of latitude
        // along a meridian comes to about 111195 m.
        return 2 * 6371000.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoLocation)) {
            return false;
        }
        GeoLocation that = (GeoLocation) o;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, consistent
        // with hashCode, which works on the same raw bits.
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "GeoLocation(" + latitude + ", " + longitude + ")";
    }
}
