package com.aldanor.data.venue;

import com.aldanor.cfutils.CFUtils;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.DataFromServerWithNameField;
import com.aldanor.detail_screens.venueprofile.VenueProfileActivity;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * DESCRIPTION: Defines FoursquareVenue.java object which holds FS venue data.
 * FoursquareVenue also holds all necessary information about venue to quickly and easily
 * build a real Venue object for the application by calling getVenue().
 *
 */
@Parcel
public class FoursquareVenue extends DataFromServerWithNameField {

    protected CFCoordinates coordinates;
    protected FoursquareLocation location;
    protected List<FoursquareCategory> categories;
    protected FoursquarePrice price;

    /**
     * DESCRIPTION: Triggering on the object this method will create and return a new
     * real Venue().
     *
     * NOTE: Do not forget to set ItIsFoursquare() to true
     *
     * @return - newly build Venue
     */
    public Venue getVenue() {

        // Builds a new Venue on every call, so later edits to the returned object never reach this
        // FoursquareVenue.
        Venue venue = new Venue();
        venue.setId(id);
        venue.setName(name);
        venue.setLatitude(getCoordinates().getLat());
        venue.setLongitude(getCoordinates().getLon());

        // Only the first category becomes a cuisine, by its short name. Other categories are
        // ignored, and a null or empty list leaves cuisines untouched.
        if (categories != null && !categories.isEmpty()) {
            FoursquareCategory category = categories.get(0);
            if (venue.cuisines == null) {
                venue.cuisines = new ArrayList<>();
            }
            venue.cuisines.add(category.getShortName());
        }

        if (price != null) {
            venue.price_tier = price.getTier();
        }
        // Address fields are copied only when location is present; otherwise the Venue keeps its
        // own defaults.
        if (location != null) {
            venue.street_address = location.getAddress();
            venue.mailing_city = location.getCity();
            venue.mailing_state = location.getState();
            venue.mailing_zip = location.getPostalCode();
        }

        venue.setItIsFoursquare(true);

        return venue;
    }

    /**
     *
     * @return CFCoordinates object that holds latitude and longitude of FS venue
     */
    public CFCoordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(CFCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    /**
     *
     * @return FoursquareLocation that contains additional location information
     * about the FS venue
     */
    public FoursquareLocation getLocation() {
        return location;
    }
    public void setLocation(FoursquareLocation location) {
        this.location = location;
    }

    /**
     *
     * @return - all categories that FS venue has
     */
    public List<FoursquareCategory> getCategories() {
        return categories;
    }
    public void setCategories(List<FoursquareCategory> categories) {
        this.categories = categories;
    }

    /**
     *
     * @return - pricing assigned to FS venue
     */
    public FoursquarePrice getPrice() {
        return price;
    }

    public void setPrice(FoursquarePrice price) {
        this.price = price;
    }

    /**
     * DESCRIPTION: Uses the venue name in a mention when it is set.
     *
     * @return what is gonna represent this object in a mention
     */
    @Override
    public String getMentionRepresentName() {
        // An empty name is still returned; only a null name falls back to the parent's
        // representation.
        return (name != null) ? name : super.getMentionRepresentName();
    }

    @Override
    public String toString() {
        // Prints the inherited latitude and longitude fields. The getLatitude() and getLongitude()
        // overrides below do not read these; they read coordinates.
        return name + " " + latitude + " " + longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Needs an exact class match, so a subclass instance with the same id is not equal.
        if (obj == null || getClass() != obj.getClass()) return false;

        DataFromServer that = (DataFromServer) obj;
        // Equality rests on the id alone; name, location and the other fields play no part.
        return CFUtils.equalsData(id, that.getId());
    }

    @Override
    public double getLatitude() {
        // Reads from coordinates, so coordinates must be set before this is called.
        return getCoordinates().getLat();
    }

    @Override
    public double getLongitude() {
        return getCoordinates().getLon();
    }

    @Override
    public Class getActivityClass() {
        return VenueProfileActivity.class;
    }

    @Override
    public String getActivityMainDataExtrasTag() {
        return "com.aldanor.detail_screens.venueprofile.extras.VENUE";
    }



}
