/*
 * Holds one dish as received from the server, with its image, distance, nearest and listed venues,
 * reviews and related content, and builds display strings and links from them. Several display
 * methods pick one representative venue: closest_venue if set, otherwise the smallest entry of
 * venues by Venue's own ordering. Likes and saves are passed to the DataFromServerProvider
 * singleton. The @Parcel marking lets Dish$$Parcelable serialize the fields.
 */
package com.aldanor.data.dish;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.aldanor.CoreData;
import com.aldanor.analytics.AnalyticObject;
import com.aldanor.analytics.entities.AnalyticObjectType;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.DataFromServerWithNameField;
import com.aldanor.data.imagecf.ImageCF;
import com.aldanor.data.post.Post;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.dishprofile.DishProfileActivity;
import com.aldanor.detail_screens.postprofile.PostSubject;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Dish extends DataFromServerWithNameField implements AnalyticObject, PostSubject {

    public Dish() {}

    @Override
    @NonNull
    public String getLongLink() {
        // Uses canonicalPath when it is set, and otherwise builds the path from the id. With a
        // null canonicalPath and id "42", the result is the deeplink server followed by
        // "/dishes/42".
        return CoreData.getInstance().getDeeplinkServer() + ((canonicalPath == null) ? "/dishes/" + id : canonicalPath);
    }

    @Override
    public String getUTMContent() {
        // Prefixes the inherited value with "dish_" so the content is tagged as a dish.
        return "dish_" + super.getUTMContent();
    }

    public Dish(String id, String name, String smallImageUrl){
        this.name = name;
        this.id = id;
        // Only the small URL of the new image is set here.
        image = new ImageCF();
        image.setSmall(smallImageUrl);
    }

    public String getAd_keywords() {
        return ad_keywords;
    }

    public void setAd_keywords(String ad_keywords) {
        this.ad_keywords = ad_keywords;
    }

    protected String ad_keywords;

    public void setDistance_km(double distance_km) {
        this.distance_km = distance_km;
    }

    protected double distance_km;

    @Nullable
    public Venue getClosest_venue() {
        return closest_venue;
    }

    public void setClosest_venue(Venue closest_venue) {
        this.closest_venue = closest_venue;
    }

    protected Venue closest_venue;

    public ImageCF getImage() {
        return image;
    }

    public void setImage(ImageCF image) {
        this.image = image;
    }

    protected ImageCF image;

    public int getReviews_count() {
        return reviews_count;
    }

    public void setReviews_count(int reviews_count) {
        this.reviews_count = reviews_count;
    }

    protected int reviews_count;

    public double getDistance_km() {
        return distance_km;
    }

    public void setDistance_km(int distance_km) {
        this.distance_km = distance_km;
    }

    public List<Venue> getVenues() {
        return venues;
    }

    public void setVenues(List<Venue> venues) {
        this.venues = venues;
    }

    protected List<Venue> venues;

    public List<DataFromServer> getAssociated_content() {
        return associated_content;
    }

    public void setAssociated_content(List<DataFromServer> associated_content) {
        this.associated_content = associated_content;
    }

    protected List<DataFromServer> associated_content = null;

    /**
     * Unlike getMinVenue, this ignores closest_venue and takes the minimum of venues by Venue's
     * natural ordering. It gives "Name (City)", or "" when the list is null or empty.
     */
    public String getSecondCopyWithCity(){
        List<Venue> venues = getVenues();
        if (venues != null && !venues.isEmpty()) {
            Venue minVenue = Collections.min(venues);
            return minVenue.getName() + " (" + minVenue.getMailing_city() + ")";

        }else {
            return "";
        }
    }

    @NonNull
    public String getMinVenueName() {
        return getMinVenueOptional().map(DataFromServerWithNameField::getName).orElse("");
    }

    @NonNull
    public String getCuisineString() {
        return getMinVenueOptional().map(Venue::getSecondCopy).orElse("");
    }

    // Closest venue if known, otherwise the smallest of the venues
    @Nullable
    public Venue getMinVenue(){
        // Returns null when closest_venue is null and venues is null or empty.
        return Optional.ofNullable(getClosest_venue()).or(() -> Stream.ofNullable(getVenues()).min(Venue::compareTo)).orElse(null);
    }

    @NonNull
    public Optional<Venue> getMinVenueOptional(){
        // Stream.ofNullable turns a null venues list into an empty stream, so the result is an
        // empty Optional rather than an error when no venue is known.
        return Optional.ofNullable(getClosest_venue()).or(() -> Stream.ofNullable(getVenues()).min(Venue::compareTo));
    }

    /**
     * Joins all venue names with ", ", so venues A, B and C give "A, B, C". With no venues it
     * falls back to the representative venue's name, which is "" if there is none.
     */
    public String getVenuesString(){
        StringBuilder builder = new StringBuilder();
        if (venues != null && !venues.isEmpty()){
            for (int i = 0; i < venues.size(); i++){
                builder.append(venues.get(i).getName());
                if (i != venues.size() - 1) builder.append(", ");
            }
        }else {
            builder.append(getMinVenueName());
        }
        return builder.toString();
    }

    @Override
    public void like(String source, boolean isLike){ DataFromServerProvider.getInstance().likeDish(source, this, isLike); }

    @Override
    public void save(String source, String venueId){ DataFromServerProvider.getInstance().saveDish(source, this, venueId); }

    /**
     * Falls back to the inherited mention name when name is null.
     */
    @Override
    public String getMentionRepresentName() { return this.name != null ? this.name : super.getMentionRepresentName(); }

    @Override
    public Class getActivityClass(){ return DishProfileActivity.class; }

    @Override
    public String getActivityMainDataExtrasTag(){ return "com.aldanor.detail_screens.chefprofile.dishprofile.extras.DISH"; }

    /**
     * Returns "" when there is no image, whereas getImageUrl returns null in that case.
     */
    @Override
    public String getMainImageUrl(){ return image == null ? "" : image.getSquareImage();}

    @Override
    @NonNull
    public String getMainTitle(){ return name; }

    @Override
    @Nullable
    public String getSecondCopy(){ return getSecondCopyWithCity();}

    @Override
    public String getImageUrl() { return image != null ? image.getLarge() : null;}

    @Nullable
    protected List<Post> reviews;

    @Nullable
    public List<Post> getReviews() {
        return reviews;
    }

    @Nullable
    public Post getReview(int pos) {
        // Returns null when there are no reviews or pos is not below the list size; pos 3 on a
        // two-review list gives null.
        return reviews != null && reviews.size() > pos ? reviews.get(pos) : null;
    }

    /**
     * Same result as getMinVenue: the closest venue, else the smallest listed one, else null.
     */
    @Nullable
    public Venue getVenue(){ return getMinVenue(); }

    @Override
    @NonNull
    public AnalyticObjectType getAnalyticType() {
        return AnalyticObjectType.DISH;
    }
}
