/*
 * Models a place built from a Google Places autocomplete prediction, from a name and coordinates,
 * or as the built-in San Francisco default, and carried in parcels through Parceler. isExactCity
 * recognizes a handful of US cities by matching the short name plus a state in the Google area, or
 * in long_name when the area is empty. getCityImageResource and getOnboardingTitle then pick a
 * drawable and a title from the first match. Cities sort by distance, and fullEquals compares
 * coordinates only.
 */
package com.aldanor.data.city;

import android.location.Location;

import com.aldanor.R;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.data.DataFromServerWithNameField;
import com.aldanor.data.imagecf.ImageCF;
import com.google.android.gms.location.places.AutocompletePrediction;

import org.parceler.Parcel;

@Parcel
public class City extends DataFromServerWithNameField implements Comparable<City> {

    /**
     * Marker stored in both Google fields of the default city; isDefaultCity checks for it.
     */
    private static final String DEFAULT_PLACE = "NA";
    /*
    * name field is a short name of the place
    * */

    String googleId;

    String country;

    String region;
    String long_name;
    String short_code;
    double distance;
    ImageCF imageCF;



    /**
     * Google-supplied name and area. A non-empty area takes precedence over long_name when
     * identifying the city and for the second copy line.
     */
    String mGoogleName = null;
    String mGoogleArea = null;

    private static String SAN_FRANCISCO = "San Francisco";
    public City() {
        super();
    }

    public City(AutocompletePrediction prediction) {
        super();
        // Example: the full text "Austin, TX, USA" gives long_name "Austin, TX, USA" and name
        // "Austin"; text without a comma is used whole as the name.
        long_name = (String) prediction.getFullText(null);
        int commaIndex = long_name.indexOf(",");
        name = commaIndex != -1 ? long_name.substring(0,commaIndex) : long_name;
        googleId = prediction.getPlaceId();
    }

    public City(String name, double latitude, double longitude) {
        super();
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Lists only the fields declared in City; the inherited name, coordinates and id are not
        // printed.
        return "City(googleId=" + getGoogleId() + ", long_name=" + getLong_name() + ", short_code=" + getShort_code()
                + ", distance=" + getDistance() + ", imageCF=" + getImageCF() + ", country=" + getCountry()
                + ", region=" + getRegion() + ", mGoogleName=" + mGoogleName + ", mGoogleArea=" + mGoogleArea + ")";
    }

    public String getCountry() {
        return country;
    }

    public String getRegion() {
        return region;
    }

    public String getGoogleName() {
        return mGoogleName;
    }

    public void setGoogleName(String mGoogleName) {
        this.mGoogleName = mGoogleName;
    }

    public String getGoogleArea() {
        return mGoogleArea;
    }

    public void setGoogleArea(String mGoogleArea) {
        this.mGoogleArea = mGoogleArea;
    }

    public static City getDefaultCity() {
        City result = new City(SAN_FRANCISCO, 37.774929, -122.419415);
        result.mGoogleName = DEFAULT_PLACE;
        result.mGoogleArea = DEFAULT_PLACE;
        return result;
    }

    public Location getLocation() {
        return CFUtils.createLocationFromCoordinates(latitude, longitude);
    }

    public boolean isDefaultCity() {
        // fullEquals compares only latitude and longitude, so the marker test on both Google
        // fields is what tells the default apart from another City at the same point. For example,
        // new City("San Francisco", 37.774929, -122.419415) has null Google fields and returns
        // false.
        return fullEquals(getDefaultCity()) &&
                mGoogleName != null &&
                mGoogleName.equals(DEFAULT_PLACE) &&
                mGoogleArea != null &&
                mGoogleArea.equals(DEFAULT_PLACE);
    }

    public int getCityImageResource() {

        // Checks run in this order and the first match wins. San Francisco and Los Angeles share
        // the California test and are told apart only by name.
        if (isSanFrancisco()) {
            return R.drawable.sf;
        } else if (isNewYork()) {
            return R.drawable.ny;
        } else if (isAustin()) {
            return R.drawable.austin;
        } else if (isBoston()) {
            return R.drawable.boston;
        } else if (isChicago()) {
            return R.drawable.chicago;
        } else if (isPortland()) {
            return R.drawable.portland;
        } else if (isLosAngeles()) {
            return R.drawable.la;
        } else {
            return R.drawable.dummy_image;
        }

    }

    public String getOnboardingTitle() {
        if (isSanFrancisco()) {
            return "HELLO, SFO!";
        } else if (isNewYork()) {
            return "THE BIG APPLE!";
        } else if (isAustin()) {
            return "AUSTIN, NICE!";
        } else if (isBoston()) {
            return "HELLO, BOSTON!";
        } else if (isChicago()) {
            return "CHICAGO, NICE!";
        } else if (isPortland()) {
            return "PORTLAND";
        } else if (isLosAngeles()) {
            return "HELLO, LA!";
        } else {
            return "BOOM!";
        }
    }

    private String getLongNameToDefineCity() {
        // A null or empty area falls back to long_name, which may itself be null.
        return mGoogleArea != null && !mGoogleArea.isEmpty() ? mGoogleArea : long_name;
    }

    private boolean isExactCity(String nameLetters, String longNameLetters1, String longNameLetters2) {
        String checkedString = getLongNameToDefineCity();
        // The name test and the first state test are lower-cased, but the abbreviation test is
        // case-sensitive against the original text. Example: name "Portland", long_name "Portland,
        // OR, USA" and no area passes isPortland through "OR". Null or empty area-and-long-name
        // text never matches.
        return (checkedString != null &&
                !checkedString.isEmpty() &&
                name.toLowerCase().contains(nameLetters) &&
                (checkedString.toLowerCase().contains(longNameLetters1) ||
                        checkedString.contains(longNameLetters2)));
    }

    public boolean isSanFrancisco() {
        return isExactCity("san francisco", "california", "CA");
    }

    public boolean isNewYork() {
        return isExactCity("new york", "new york", "NY");
    }

    public boolean isAustin() {
        return isExactCity("austin", "texas", "TX");
    }

    public boolean isBoston() {
        return isExactCity("boston", "massachusetts", "MA");
    }

    public boolean isChicago() {
        return isExactCity("chicago", " illinois", "IL");
    }

    public boolean isPortland() {
        return isExactCity("portland", "oregon", "OR");
    }

    public boolean isLosAngeles() {
        return isExactCity("los angeles", "california", "CA");
    }

    @Override
    public int compareTo(City another) {
        // Sorts ascending by distance; a null argument compares as equal instead of throwing.
        return another != null ? Double.compare(distance, another.distance) : 0;
    }

    public boolean fullEquals(City city) {
        // Uses exact double equality, so coordinates that differ even in the last bit are unequal;
        // names and ids are ignored.
        return city != null &&
                latitude == city.getLatitude() &&
                longitude == city.getLongitude();
    }

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public String getShort_code() {
        return short_code;
    }

    public void setShort_code(String short_code) {
        this.short_code = short_code;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public ImageCF getImageCF() {
        return imageCF;
    }

    public void setImageCF(ImageCF imageCF) {
        this.imageCF = imageCF;
    }

    @Override
    public String getUpdated_at() {
        return updated_at;
    }

    @Override
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getLong_name() {
        return long_name;
    }

    public void setLong_name(String long_name) {
        this.long_name = long_name;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public String getSecondCopy() {
        // The second display line is the Google area when it is non-empty, otherwise long_name.
        return getLongNameToDefineCity();
    }
}
