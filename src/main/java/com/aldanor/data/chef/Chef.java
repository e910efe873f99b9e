/*
 * Chef profile model as received from the server and passed between screens. Besides holding
 * names, bio, image, venues, accolades, associated content and several nullable counters, it
 * formats those fields for display, building a full name, venue strings and a closest mailing
 * city. It builds a deep link from the deeplink server and either canonicalPath or id. Like and
 * save actions are sent to DataFromServerProvider. It also tells the UI which activity, extras
 * key, title and image represent a chef. The @Parcel annotation ties it to Chef$$Parcelable, which
 * reads and writes these fields directly.
 */
package com.aldanor.data.chef;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.aldanor.CoreData;
import com.aldanor.analytics.AnalyticObject;
import com.aldanor.analytics.entities.AnalyticObjectType;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.chefprofile.ChefProfileActivity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.parceler.Parcel;

@Parcel
public class Chef extends DataFromServer implements AnalyticObject {

    protected Venue closest_venue;
    protected ImageChef image;
    protected double distance_km;
    protected String last_name;
    protected String bio;
    protected String ad_keywords;
    /**
     * Stays null until set, whether by a setter, by JSON mapping or by parcel reading.
     */
    protected List<DataFromServer> associated_content = null;
    protected List<String> venue_groups;
    protected List<Venue> venues;
    protected List<Accolade> accolades;
    protected String first_name;
    /**
     * Nullable so that "not known" can be told apart from zero. The parcel layout keeps null by
     * writing a -1 marker.
     */
    @Nullable
    protected Integer reviews_count;
    /**
     * Gson maps the JSON key posts_count onto this field; the other two counters use the same
     * mapping for their snake-case keys.
     */
    @SerializedName("posts_count")
    @Nullable
    Integer postsCount;
    @SerializedName("owned_dishes_count")
    @Nullable
    Integer ownedDishesCount;
    @SerializedName("associated_content_count")
    @Nullable
    Integer associatedContentCount;

    @Override public String getUTMContent() {
        // Prefixes the inherited UTM content with "chef_". If the parent returns "42", this yields
        // "chef_42".
        return "chef_" + super.getUTMContent();
    }

    @Override public @NonNull String getLongLink() {
        // The path part is canonicalPath when present, otherwise "/chefs/" followed by the id.
        return CoreData.getInstance().getDeeplinkServer() +
                (canonicalPath == null ? "/chefs/" + id : canonicalPath);
    }

    public String getBio() {
        // A null bio becomes an empty string, and every double-quote character is removed.
        return bio == null ? "" : bio.replace("\"", "");
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public List<Accolade> getAccolades() {
        return accolades;
    }

    public void setAccolades(List<Accolade> accolades) {
        this.accolades = accolades;
    }

    public List<String> getVenue_groups() {
        return venue_groups;
    }

    public void setVenue_groups(List<String> venue_groups) {
        this.venue_groups = venue_groups;
    }

    @Nullable
    public Integer getReviews_count() {
        return reviews_count;
    }

    /**
     * Takes a primitive int, so this setter can never set reviews_count back to null.
     */
    public void setReviews_count(int reviewsCount) {
        this.reviews_count = reviewsCount;
    }

    public String getAd_keywords() {
        return ad_keywords;
    }

    public void setAd_keywords(String ad_keywords) {
        this.ad_keywords = ad_keywords;
    }

    public ImageChef getImage() {
        return image;
    }

    public void setImage(ImageChef image) {
        this.image = image;
    }

    public String getFirst_name() {
        return first_name == null ? "" : first_name.replace("\"", "");
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name == null ? "" : last_name.replace("\"", "");
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public double getDistance_km() {
        return distance_km;
    }

    public void setDistance_km(double distance_km) {
        this.distance_km = distance_km;
    }

    public List<Venue> getVenues() {
        return venues;
    }

    public void setVenues(List<Venue> venues) {
        this.venues = venues;
    }

    public String getFullName() {
        // Because both getters turn null into "", two null names give a single space rather than
        // null.
        return getFirst_name() + " " + getLast_name();
    }

    public String getChefFullName() {return "Chef " + getFullName();}

    public List<DataFromServer> getAssociated_content() {
        return associated_content;
    }

    @Nullable
    public Integer getPostsCount() {
        return postsCount;
    }

    @Nullable
    public Integer getOwnedDishesCount() {
        return ownedDishesCount;
    }

    @Nullable
    public Integer getAssociatedContentCount() {
        return associatedContentCount;
    }

    public void setAssociated_content(List<DataFromServer> associated_content) {
        this.associated_content = associated_content;
    }

    public String getVenuesString() {
        String tmp;
        // Builds on each Venue's toString output. If the venue list prints as "[A, B, A]",
        // splitting on ", " gives A, B, A, and the LinkedHashSet keeps the first occurrences in
        // order, giving "A, B". A null list yields "".
        if (getVenues() != null) {
            // Removes brackets
            tmp = getVenues().toString().replace("[", "").replace("]", "");
            // Replaces to ArrayList
            List<String> venuesToList = new ArrayList<String>(Arrays.asList(tmp.split(", ")));
            // Removes duplicate names
            Set<String> s = new LinkedHashSet<String>();
            // The LinkedHashSet drops duplicates while keeping first-seen order.
            s.addAll(venuesToList);
            venuesToList.clear();
            venuesToList.addAll(s);
            // Returns one string without duplicate names
            tmp = venuesToList.toString();
            return tmp.replace("[", "").replace("]", "");
        } else
            return "";
    }

    public String getVenueGroupsInSeparateString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (venue_groups != null) {
            for (int i = 0; i < venue_groups.size(); i++) {
                // Every entry is followed by a newline, including the last. For ["X", "Y"] this
                // returns "X\nY\n"; a null or empty list gives "".
                stringBuilder.append(venue_groups.get(i)).append("\n");
            }
        }
        return stringBuilder.toString();
    }

    public String getVenueGroupsInSingleString() {
        if (venue_groups == null) {
            return "";
        }
        // Relies on List.toString's "[a, b]" format with the brackets stripped. Any bracket inside
        // a group name is removed too.
        return venue_groups.toString().replace("[", "").replace("]", "");
    }

    public Venue getClosestVenue() {
        return closest_venue;
    }

    /**
     * @return the mailing city of the closest venue, or of the first venue in the venues list when there is none.
     */
    public
    @Nullable String getClosestMailingCity() {
        // A null venues list becomes an empty stream, so with no closest venue and no venues the
        // result is null.
        return Optional.ofNullable(closest_venue)
                .or(() -> Stream.ofNullable(venues).findFirst())
                .map((Function<Venue, String>) Venue::getMailing_city)
                .orElse(null);
    }

    /**
     * ANALYTIC OBJECTS
     **/
    @Override
    public void like(String screenName, boolean like) {
        // Delegates to the provider singleton, passing this chef and the screen name.
        DataFromServerProvider.getInstance().likeChef(screenName, this, like);
    }

    @Override
    public void save(String screenName, String where) {
        DataFromServerProvider.getInstance().saveChef(screenName, this ,where);
    }

    @Override
    public String getMentionRepresentName() {
        String fullName = getFullName();
        // For first name A and last name B this yields "CHEF A B".
        if (fullName != null)
            return "CHEF " + fullName;
        else
            return super.getMentionRepresentName();
    }

    @Override
    public Class getActivityClass() {
        return ChefProfileActivity.class;
    }

    @Override
    public String getActivityMainDataExtrasTag() {
        // Fixed string constant, returned in place of the constant built from the activity class
        // name.
        return "com.aldanor.detail_screens.chefprofile.chefprofile.ChefProfileActivity.EXTRAS.EXTRAS_CHEF";
    }

    @Override
    public String getMainTitle() {
        return getChefFullName();
    }

    @Override
    public String getMainImageUrl() {
        // A missing image yields an empty URL instead of null.
        return image == null ? "" : image.getSquareImage();
    }

    @Override @NonNull public AnalyticObjectType getAnalyticType() {
        return AnalyticObjectType.CHEF;
    }
}
