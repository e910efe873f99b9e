/*
 * Holds one restaurant venue from the server and serializes it through the Parceler @Parcel
 * annotation. Most of its logic turns raw fields into display text. The weekly hours list becomes
 * per-day lines with today highlighted, and the same hours decide an Open/Closed label for the
 * current moment in the venue's timezone. It also builds a miles string, a dollar-sign price tier,
 * a formatted phone number and address lines. Distance comes either from the stored value or from
 * the coordinates against locations held by the CoreCityProvider singleton, and compareTo orders
 * venues by it. equals compares only class and id, while fullEquals and likeSavedEquals compare
 * selected fields. Like and save are handed to the DataFromServerProvider singleton.
 */
package com.aldanor.data.venue;

import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Pair;

import com.annimon.stream.Optional;
import com.aldanor.CoreData;
import com.aldanor.analytics.AnalyticObject;
import com.aldanor.analytics.entities.AnalyticObjectType;
import com.aldanor.cfutils.CFDateManager;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.view.list.ListableEntityWithImage;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.DataFromServerWithNameField;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.imagecf.ImageCF;
import com.aldanor.data.openhours.OpenHours;
import com.aldanor.data.openhours.OpenTime;
import com.aldanor.detail_screens.postprofile.PostSubject;
import com.aldanor.detail_screens.venueprofile.VenueProfileActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.parceler.Parcel;

@Parcel
public class Venue extends DataFromServerWithNameField implements AnalyticObject, ListableEntityWithImage, PostSubject, Comparable<Venue> {

    /**
     * Multiplier from meters to miles; for example 1609 m × 0.000621371 ≈ 1.0 mi.
     */
    public static final double MILES_IN_METER = 0.000621371;
    public static final String HOURS_NOT_AVAILABLE = "Hours Not Available";
    public static final String PHONE_NUMBER_NOT_FOUND = "Phone number not found";
    /**
     * Maps day numbers 1–7 to label prefixes, Monday first; a day number outside that range looks
     * up null, which concatenates as the text "null".
     */
    private static final Map<Integer, String> WEEK_DAYS = getWeekDays();
    public static final String CALL_RESTAURANT_FOR_HOURS = "Call Restaurant for Hours";
    /**
     * When null, distance calculations use the inherited latitude and longitude instead.
     */
    @Nullable
    CFCoordinates location;
    protected String ad_keywords;
    protected String open_table_id;
    protected List<String> neighborhoods;
    protected List<String> neighborhoods_filter;
    protected List<String> cuisines;
    protected List<String> cuisines_filter;
    protected String street_address;
    protected String street_address2;
    protected String street_address3;
    protected String mailing_city;
    protected String mailing_state;
    protected String mailing_zip;
    protected ImageCF image;
    protected String url;
    protected int price_tier;
    protected List<OpenHours> hours;
    protected String phone_number;
    /**
     * Stays null until set or until getOpeningString fills it with the device's default zone ID.
     */
    protected String timezone = null;
    protected int dishes_count;
    protected List<Dish> dishes;
    /**
     * Stored distance in meters; while null, getDistance computes it each time from coordinates.
     */
    @Nullable
    protected Float distance;
    protected List<DataFromServer> associated_content = null;
    protected boolean mItIsFoursquare;

    public Venue() {
    }

    public List<OpenHours> getHours() {
        return hours;
    }

    public CFCoordinates getLocation() {
        return location;
    }

    public void setLocation(CFCoordinates location) {
        this.location = location;
    }

    public String getAd_keywords() {
        return this.ad_keywords;
    }

    public void setAd_keywords(String ad_keywords) {
        this.ad_keywords = ad_keywords;
    }

    public List<DataFromServer> getAssociated_content() {
        return associated_content;
    }

    public void setAssociated_content(List<DataFromServer> associated_content) {
        this.associated_content = associated_content;
    }

    private static Map<Integer, String> getWeekDays() {
        Map<Integer, String> weekDays = new HashMap<>();
        weekDays.put(1, "MON: ");
        weekDays.put(2, "TUE: ");
        weekDays.put(3, "WED: ");
        weekDays.put(4, "THU: ");
        weekDays.put(5, "FRI: ");
        weekDays.put(6, "SAT: ");
        weekDays.put(7, "SUN: ");
        return weekDays;
    }

    /**
     * Creates the list on first use, so adding works even when the server sent no dishes.
     */
    public void addDish(Dish dish) {
        if (dishes == null)
            dishes = new ArrayList<>();
        dishes.add(dish);
    }

    @Override
    public String getUTMContent() {
        // Prefixes the inherited value, e.g. a base value "abc" becomes "restaurant_abc".
        return "restaurant" + "_" + super.getUTMContent();
    }

    @NonNull
    @Override
    public String getLongLink() {
        String urlStart = mItIsFoursquare ? "foursquare" : "restaurants";
        // A server-supplied canonicalPath wins; otherwise the path is built from the flag-chosen
        // segment and the id, e.g. server + "/restaurants/" + id.
        return CoreData.getInstance().getDeeplinkServer() + (canonicalPath == null ? "/" + urlStart + "/" + id : canonicalPath);
    }

    /**
     * Builds the time text for one OpenHours entry. Each OpenTime becomes "open - close", and
     * several ranges are joined with ",\n". A null or empty open list gives "".
     */
    private String getTimeString(OpenHours hh) {
        String result;

        StringBuilder sSB = new StringBuilder();
        if (hh.getOpen() != null && !hh.getOpen().isEmpty()) {
            boolean isFirst = true;
            for (OpenTime times : hh.getOpen()) {

                if (!isFirst)
                    sSB.append(",\n");
                else
                    isFirst = false;
                String open = times.getStart();
                String openFormat = "";
                // Takes four characters after an optional leading "+", e.g. "+1130" passes "1130"
                // to the formatter; fewer characters throw, and the public callers catch that.
                if (open != null && !open.isEmpty()) {
                    int stPos = getStartPosition(open);
                    open = open.substring(stPos, stPos + 4);
                    openFormat = CFDateManager.getTimeToPmAmFormat(open);
                }

                String close = times.getEnd();
                String closeFormat = "";
                if (close != null && !close.isEmpty()) {
                    int stPos = getStartPosition(close);
                    close = close.substring(stPos, stPos + 4);
                    closeFormat = CFDateManager.getTimeToPmAmFormat(close);
                }

                // Identical formatted start and end, including two empty ones, are shown as a
                // single "Open 24 hours" range.
                if (openFormat.equals(closeFormat)) {
                    sSB.append("Open 24 hours");
                } else {
                    sSB.append(String.format("%s - %s", openFormat, closeFormat));
                }
            }
            result = sSB.toString();
        } else
            result = "";

        return result;
    }

    /**
     * Returns 1 when the time starts with "+" so the caller skips it, otherwise 0; an empty string
     * throws.
     */
    private int getStartPosition(String time) {
        int stPos = 0;
        String mustHave = time.substring(0, 1);
        if (mustHave.equals("+"))
            stPos = 1;
        return stPos;
    }

    /**
     * Writes one line per day number listed in each OpenHours entry, such as "MON: " plus that
     * entry's times. Only the first line that falls on today in the venue's timezone is styled
     * through getBlackGreySpanna; markedDay blocks any later match. With no hours, the result
     * depends on whether a phone number exists. Any exception yields HOURS_NOT_AVAILABLE.
     */
    public Spanned getFormatOpenHours() {
        try {
            if (hours != null && !hours.isEmpty()) {
                SpannableStringBuilder openingHoursSpanned = new SpannableStringBuilder();
                int markedDay = -1;
                for (OpenHours hh : hours) {
                    String sSB = getTimeString(hh);

                    for (int j = 0; j < hh.getDays().length; j++) {
                        int d = hh.getDays()[j];
                        if (CFDateManager.isToday(d, timezone) && markedDay == -1) {

                            if (CFDateManager.isToday(d, timezone)) {
                                openingHoursSpanned.append(CFViewManager.getBlackGreySpanna(WEEK_DAYS.get(d) + sSB + "\n", ""));
                                markedDay = d;
                            } else {
                                openingHoursSpanned.append(WEEK_DAYS.get(d) + sSB + "\n");
                            }

                        } else {

                            openingHoursSpanned.append(WEEK_DAYS.get(d) + sSB + "\n");
                        }

                    }
                }
                return openingHoursSpanned;
            } else {
                if (phone_number != null && !phone_number.isEmpty()) {
                    return new SpannableStringBuilder("Call Restaurant for Hours");
                }
                return new SpannableStringBuilder(HOURS_NOT_AVAILABLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableStringBuilder(HOURS_NOT_AVAILABLE);
        }
    }

    /**
     * Splits the hours into two columns that line up row by row: the first holds day labels and
     * the second holds time text. Empty or failing cases return an empty label column and a
     * message column.
     */
    public Pair<Spanned, Spanned> getFormatOpenHoursInPair() {
        try {
            if (hours != null && !hours.isEmpty()) {
                SpannableStringBuilder auxOpeningHoursSpanned = new SpannableStringBuilder();
                SpannableStringBuilder openingHoursSpanned = new SpannableStringBuilder();
                int markedDay = -1;
                for (OpenHours hh : hours) {
                    String sSB = getTimeString(hh);

                    // Counts the commas in the time text. Each comma from getTimeString starts an
                    // extra line, so "a - b,\nc - d" gives 1 and the label column needs one
                    // padding line.
                    int breakLine = sSB.replaceAll("[^,]", "").length();

                    for (int j = 0; j < hh.getDays().length; j++) {
                        int d = hh.getDays()[j];
                        if (CFDateManager.isToday(d, timezone) && markedDay == -1) {

                            if (CFDateManager.isToday(d, timezone)) {
                                auxOpeningHoursSpanned.append(CFViewManager.getBlackGreySpanna(WEEK_DAYS.get(d) + "\n", ""));
                                openingHoursSpanned.append(CFViewManager.getBlackGreySpanna(sSB + "\n", ""));
                                markedDay = d;
                            } else {
                                auxOpeningHoursSpanned.append(WEEK_DAYS.get(d) + "\n");
                                openingHoursSpanned.append(sSB + "\n");
                            }

                        } else {

                            auxOpeningHoursSpanned.append(WEEK_DAYS.get(d) + "\n");
                            openingHoursSpanned.append(sSB + "\n");
                        }

                        // Pads the label column so the next day's label sits beside its own times
                        // and not beside a wrapped range.
                        for (int i = 0; i < breakLine; i++)
                            auxOpeningHoursSpanned.append("\n");

                    }
                }
                return new Pair<Spanned, Spanned>(auxOpeningHoursSpanned, openingHoursSpanned);
            } else {
                if (phone_number != null && !phone_number.isEmpty()) {
                    return new Pair<Spanned, Spanned>(new SpannableStringBuilder(), new SpannableStringBuilder("Call Restaurant for Hours"));
                }

                return new Pair<Spanned, Spanned>(new SpannableStringBuilder(), new SpannableStringBuilder(HOURS_NOT_AVAILABLE));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Pair<Spanned, Spanned>(new SpannableStringBuilder(), new SpannableStringBuilder(HOURS_NOT_AVAILABLE));
        }
    }

    /**
     * Returns "Open" if the current time in the venue's timezone falls strictly inside any range
     * of an OpenHours entry that lists today. Otherwise it returns "Closed" when hours exist, and
     * " " when there are none or parsing throws. It stores the device zone into timezone when none
     * is set, so this call changes the object.
     */
    public SpannableStringBuilder getOpeningString() {
        try {
            if (timezone == null || timezone.isEmpty())
                timezone = new DateTime().getZone().getID();
            if (timezone != null) {
                DateTime todayDate = CFDateManager.getCurrentDate(timezone);

                if (hours != null && !hours.isEmpty()) {
                    for (OpenHours hh : hours) {
                        for (OpenTime times : hh.getOpen()) {
                            String open = times.getStart();
                            String close = times.getEnd();

                            int stPos = getStartPosition(open);

                            // For "+0930", stPos is 1, the hour source "0930" reduces to "9" and
                            // the minute substring "30" stays "30".
                            String openHour = open.substring(stPos, open.length());
                            openHour = getFirstIntPosition(openHour);
                            String openMin = open.substring(stPos + 2, stPos + 4);
                            // Leading zeros are stripped because Integer.decode reads a leading 0
                            // as octal, where "08" or "09" would throw.
                            openMin = getFirstIntPosition(openMin);

                            // Builds today's date at the parsed hour and minute, then
                            // withZoneRetainFields pins those same clock fields to the venue's
                            // zone.
                            DateTime openingHour = new DateTime(todayDate.getYear(), todayDate.getMonthOfYear(), todayDate.getDayOfMonth(),
                                    Integer.decode(openHour), Integer.decode(openMin), 00, 00).withZoneRetainFields(DateTimeZone.forID(timezone));
                            stPos = getStartPosition(close);
                            String closeHour = close.substring(stPos, close.length());
                            closeHour = getFirstIntPosition(closeHour);
                            String closeMin = close.substring(stPos + 2, stPos + 4);
                            closeMin = getFirstIntPosition(closeMin);

                            DateTime closingHour = new DateTime(todayDate.getYear(), todayDate.getMonthOfYear(), todayDate.getDayOfMonth(),
                                    Integer.decode(closeHour), Integer.decode(closeMin), 00, 00).withZoneRetainFields(DateTimeZone.forID(timezone));

                            // A close at or before the open means the range crosses midnight; e.g.
                            // 18:00–02:00 moves the close to 02:00 the next day.
                            if (closingHour.isBefore(openingHour) || closingHour.isEqual(openingHour))
                                closingHour = closingHour.plusDays(1);

                            for (int j = 0; j < hh.getDays().length; j++) {
                                int d = hh.getDays()[j];
                                // Both comparisons are strict, so the exact opening instant counts
                                // as closed.
                                if (CFDateManager.isToday(d, timezone) && openingHour.isBefore(todayDate) &&
                                        todayDate.isBefore(closingHour)) {
                                    // The same color value is passed for both parts of the label;
                                    // the Closed branch does likewise with its own value.
                                    return CFViewManager.getTwoColorsSpanned("Open", "", -12202869, -12202869);
                                }
                            }
                        }

                    }
                    return CFViewManager.getTwoColorsSpanned("Closed", "", -65536, -65536);
                } else {
                    return new SpannableStringBuilder(" ");
                }
            } else {
                return new SpannableStringBuilder(" ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableStringBuilder(" ");
        }
    }

    /**
     * Keeps two digits, dropping a leading zero: "09" → "9", "0930" → "9", "12" → "12"; needs at
     * least two characters.
     */
    private String getFirstIntPosition(String s) {
        String mustHave = s.substring(0, 1);
        if (mustHave.equals("0"))
            s = s.substring(1, 2);
        else
            s = s.substring(0, 2);
        return s;
    }

    public void setHours(List<OpenHours> hours) {
        this.hours = hours;
    }

    public ImageCF getImage() {
        return image;
    }

    public void setImage(ImageCF image) {
        this.image = image;
    }

    public String getStreet_address() {
        return street_address;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }

    public String getStreet_address2() {
        return street_address2;
    }

    public void setStreet_address2(String street_address2) {
        this.street_address2 = street_address2;
    }

    public String getStreet_address3() {
        return street_address3;
    }

    public void setStreet_address3(String street_address3) {
        this.street_address3 = street_address3;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOpen_table_id() {
        return open_table_id;
    }

    public void setOpen_table_id(String open_table_id) {
        this.open_table_id = open_table_id;
    }

    public int getPrice_tier() {
        return price_tier;
    }

    public void setPrice_tier(int price_tier) {
        this.price_tier = price_tier;
    }

    public List<String> getNeighborhoods() {
        return neighborhoods;
    }

    public void setNeighborhoods(List<String> neighborhoods) {
        this.neighborhoods = neighborhoods;
    }

    public List<String> getNeighborhoods_filter() {
        return neighborhoods_filter;
    }

    public void setNeighborhoods_filter(List<String> neighborhoods_filter) {
        this.neighborhoods_filter = neighborhoods_filter;
    }

    public List<String> getCuisines() {
        return cuisines;
    }

    public void setCuisines(List<String> cuisines) {
        this.cuisines = cuisines;
    }

    public List<String> getCuisines_filter() {
        return cuisines_filter;
    }

    public void setCuisines_filter(List<String> cuisines_filter) {
        this.cuisines_filter = cuisines_filter;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getEmptyPhoneString() {
        return PHONE_NUMBER_NOT_FOUND;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getMailing_city() {
        return mailing_city;
    }

    public void setMailing_city(String mailing_city) {
        this.mailing_city = mailing_city;
    }

    public String getMailing_state() {
        return mailing_state;
    }

    public void setMailing_state(String mailing_state) {
        this.mailing_state = mailing_state;
    }

    public String getMailing_zip() {
        return mailing_zip;
    }

    public void setMailing_zip(String mailing_zip) {
        this.mailing_zip = mailing_zip;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getDishes_count() {
        return dishes_count;
    }

    public void setDishes_count(int dishes_count) {
        this.dishes_count = dishes_count;
    }

    public List<Dish> getDishes() {
        return dishes;
    }

    public void setDishes(List<Dish> dishes) {
        this.dishes = dishes;
    }

    /**
     * @return Distance in meters
     */
    public float getDistance() {
        // Uses the stored distance when present; otherwise it computes one from the coordinates on
        // every call.
        return Optional.ofNullable(distance).orElseGet(this::createDistanceFromClosestKnownLocation);
    }

    /**
     * Meters from the provider's closest known location to this venue's coordinates.
     */
    private float createDistanceFromClosestKnownLocation() {
        Location location = getLocationFromCoordenates();
        CoreCityProvider coreCityProvider = CoreCityProvider.getInstance();
        Location closestKnownLocation = coreCityProvider.getClosestKnownLocation();
        float result = closestKnownLocation.distanceTo(location);
        return result;
    }

    @NonNull
    private Location getLocationFromCoordenates() {
        return location == null ?
                CFUtils.createLocationFromCoordinates(latitude, longitude) :
                CFUtils.createLocationFromCoordinates(location.getLat(), location.getLon());
    }

    /**
     * Computes a fresh distance from the device location, or from the current city's center when
     * no device location is known. If any step throws, it falls back to the stored distance.
     * Rounding depends on size: 3.46 → "3.5 mi", 42.7 → "43 mi", 147 → "150 mi", and 0 or below →
     * "".
     */
    public String getDistanceMiles() {
        double distance;
        try {
            double lat = 0, lon = 0;
            if (location == null) {
                lat = latitude;
                lon = longitude;
            } else {
                lat = location.getLat();
                lon = location.getLon();
            }
            double currentLat = 0, currentLon = 0;
            if (CoreCityProvider.getInstance().getLocation() != null) {
                currentLat = CoreCityProvider.getInstance().getLocation().getLatitude();
                currentLon = CoreCityProvider.getInstance().getLocation().getLongitude();
            } else {
                currentLat = CoreCityProvider.getInstance().getCity().getLatitude();
                currentLon = CoreCityProvider.getInstance().getCity().getLongitude();
            }
            // distanceBetween writes the distance in meters to index 0; the larger array also
            // receives bearing values, which are not used.
            float[] results = new float[3];
            Location.distanceBetween(lat, lon, currentLat, currentLon, results);
            distance = results[0] * MILES_IN_METER;
        } catch (Exception e) {
            distance = (float) this.distance * MILES_IN_METER;
        }
        String distanceSt;
        if (distance > 0 && distance < 20) {
            distance = Math.round(distance * 10D) / 10D;
            distanceSt = String.valueOf(distance) + " mi";
        } else if (distance >= 20 && distance < 100) {
            distance = Math.round(distance);
            distanceSt = String.valueOf((int) distance) + " mi";
        } else if (distance >= 100) {
            distance = Math.round(distance / 10D) * 10;
            distanceSt = String.valueOf((int) distance) + " mi";
        } else {
            distanceSt = "";
        }

        return distanceSt;
    }

    /**
     * Tiers 1–5 become that many dollar signs, e.g. 3 → "$$$"; any other value gives "".
     */
    public String getPriceTierString() {
        String priceTier = "";
        if (this.price_tier == 1) {
            priceTier = "$";
        } else if (this.price_tier == 2) {
            priceTier = "$$";
        } else if (this.price_tier == 3) {
            priceTier = "$$$";
        } else if (this.price_tier == 4) {
            priceTier = "$$$$";
        } else if (this.price_tier == 5) {
            priceTier = "$$$$$";
        }
        return priceTier;
    }

    /**
     * This equals check full data equals
     */
    public boolean fullEquals(Object o) {
        if (super.equals(o)) {
            Venue venue = (Venue) o;

            return (CFUtils.equalsData(image, venue.image))
                    &&
                    //Null and empty hours count as equal
                    (CFUtils.equalsData(hours, venue.hours) || ((hours == null || hours.isEmpty()) && (venue.hours == null || venue.hours.isEmpty())))
                    &&
                    equalsWithNullAndEmpty(mailing_city, venue.mailing_city)
                    &&
                    equalsWithNullAndEmpty(mailing_zip, venue.mailing_zip)
                    &&
                    CFUtils.equalsData(longitude, venue.longitude);

        } else
            return false;
    }

    /**
     * This equals will check only if saved, liked or recommended parameters are different.
     */
    public boolean likeSavedEquals(Object o) {
        if (super.equals(o)) {
            Venue venue = (Venue) o;

            return CFUtils.equalsData(bookmarked, venue.bookmarked)
                    &&
                    CFUtils.equalsData(recommended, venue.recommended)
                    &&
                    CFUtils.equalsData(like_count, venue.like_count);

        } else
            return false;
    }

    /**
     * Treats null and "" as equal, e.g. (null, "") → true; a blank string like " " is not treated
     * as empty.
     */
    private boolean equalsWithNullAndEmpty(String s1, String s2) {
        return (CFUtils.equalsData(s1, s2))
                ||
                ((s1 == null || s1.isEmpty()) && (s2 == null || s2.isEmpty()));
    }


    /**
     * Joins the price tier, neighborhoods and cuisines with ", ", skipping empty parts, e.g. "$$,
     * Soho, Italian, Pizza". List brackets are stripped from List.toString, so any bracket inside
     * a value is removed too.
     */
    @Override
    public String getSecondCopy() {
        StringBuilder priceNeighborCuisine = new StringBuilder();
        Boolean addComma = false;
        String price = getPriceTierString();
        if (price != null && !price.isEmpty()) {
            priceNeighborCuisine.append(price);
            addComma = true;
        }
        if (neighborhoods != null && !neighborhoods.isEmpty()) {
            if (addComma)
                priceNeighborCuisine.append(", ");
            priceNeighborCuisine.append(neighborhoods.toString().replace("]", "").replace("[", ""));
            addComma = true;
        }
        if (cuisines != null && !cuisines.isEmpty()) {
            if (addComma)
                priceNeighborCuisine.append(", ");
            priceNeighborCuisine.append(cuisines.toString().replace("]", "").replace("[", ""));
        }
        return priceNeighborCuisine.toString();
    }

    @Override
    public String toString() {
        // Name and coordinates only, e.g. "Cafe 40.7 -73.9".
        return name + " " + latitude + " " + longitude;
    }

    /**
     * Street on the first line and city/state/zip on the second; either line can be empty.
     */
    public String getAddress() {
        return (street_address == null ? "" : street_address) + "\n" + getSecondAddressPart();
    }

    /**
     * Inserts ", " only when both the street and the second part are non-empty.
     */
    public String getAddressSingleLine() {
        StringBuilder addressSt = new StringBuilder();
        String secondAddressPart = getSecondAddressPart();
        if (street_address != null && !street_address.isEmpty()) {
            addressSt.append(street_address);
            if (secondAddressPart != null && !secondAddressPart.isEmpty())
                addressSt.append(", ");

        }
        addressSt.append(secondAddressPart);
        return addressSt.toString();
    }

    /**
     * Produces e.g. "Austin, TX 78701". The state is always followed by a space, so a missing zip
     * leaves a trailing space; blank parts are skipped.
     */
    private String getSecondAddressPart() {
        StringBuilder addressSt = new StringBuilder();
        if (mailing_city != null && !mailing_city.trim().isEmpty()) {
            addressSt.append(mailing_city);
        }
        if (mailing_state != null && !mailing_state.trim().isEmpty()) {
            if (addressSt != null && !addressSt.toString().isEmpty())
                addressSt.append(", ");
            addressSt.append(mailing_state);
            addressSt.append(" ");
        }
        if (mailing_zip != null && !mailing_zip.trim().isEmpty())
            addressSt.append(mailing_zip);
        return addressSt.toString();
    }

    @Override
    public int compareTo(@NonNull Venue venue) {
        // Orders by getDistance, which may recompute from coordinates for each venue on each
        // comparison.
        return Double.compare(this.getDistance(), venue.getDistance());
    }

    public void setItIsFoursquare(boolean itIsFoursquare) {
        mItIsFoursquare = itIsFoursquare;
    }

    public boolean isItIsFoursquare() {
        return mItIsFoursquare;
    }

    /**
     * Styles the formatted number when one exists; otherwise styles the not-found text with the
     * opposite color order.
     */
    public Spanned getFormatPhone() {
        if (phone_number != null && !phone_number.isEmpty()) {

            return CFViewManager.getBlackGreySpanna(getFormatNumber(), "");
        } else {
            return CFViewManager.getGreyBlackSpanna(PHONE_NUMBER_NOT_FOUND, "");
        }
    }

    /**
     * Keeps digits only, then groups them. "555-123-4567" → "(555) 123-4567", "55512" → "(555)
     * 12", and "12" → "(12)".
     */
    private String getFormatNumber() {
        String phone = phone_number.replaceAll("[^0-9]", "");
        if (phone.length() >= 6) {
            phone = String.format("(%s) %s-%s", phone.substring(0, 3), phone.substring(3, 6), phone.substring(6, phone.length()));
        } else if (phone.length() < 6 && phone.length() > 3) {
            phone = String.format("(%s) %s", phone.substring(0, 3), phone.substring(3, phone.length()));
        } else {
            phone = String.format("(%s)", phone.substring(0, phone.length()));
        }
        return phone;
    }

    /**
     * Returns the url unchanged when present, otherwise a fixed placeholder.
     */
    public String getFormatUrl() {
        if (url != null && !url.isEmpty()) {
            return url;
        } else {
            return "No website found";
        }
    }

    @Override
    public void like(String userId, boolean like) {
        // The provider receives this venue and the like flag for the given user.
        DataFromServerProvider.getInstance().likeVenue(userId, this, like);
    }

    @Override
    public void save(String userId, String folderId) {
        DataFromServerProvider.getInstance().saveVenue(userId, this, folderId);
    }


    @Override
    public String getMentionRepresentName() {
        // Uses this venue's name when set, otherwise the inherited value.
        return (name != null) ? name : super.getMentionRepresentName();
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only the runtime class and id, so two copies with different fields but the
        // same id are equal; fullEquals and likeSavedEquals add field checks.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DataFromServer that = (DataFromServer) o;
        return CFUtils.equalsData(id, that.getId());
    }

    @Override
    public Class getActivityClass() {
        return VenueProfileActivity.class;
    }

    @Override
    public String getActivityMainDataExtrasTag() {
        return "com.aldanor.detail_screens.venueprofile.extras.VENUE";
    }

    @Override
    public String getMainImageUrl() {
        // Returns "" when there is no image, while getImageUrl returns null in the same case.
        return image == null ? "" : image.get16x9RatioImage();
    }

    @Override
    public String getMainTitle() {
        return name;
    }

    @Override
    public String getImageUrl() {
        return image != null ? image.getLarge() : null;
    }

    public Venue getVenue() {
        // Returns this same instance.
        return this;
    }

    @NonNull
    @Override
    public AnalyticObjectType getAnalyticType() {
        return AnalyticObjectType.VENUE;
    }

}
