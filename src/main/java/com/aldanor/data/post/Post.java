/*
 * Holds one post from the server, a piece of text with an optional image, chef, subject and venue,
 * and adds resolution rules on top of the raw fields. Gson's SerializedName maps the JSON keys
 * is_review and is_self_review onto the two review flags, and Parceler's @Parcel lets
 * Post$$Parcelable copy the fields into a Parcel. Several getters derive a value instead of
 * returning the field: the raw body, subject dish and venue fall back to other fields, and the
 * title and image URL come from the subject when it is a PostSubject. like and save hand the post
 * to DataFromServerProvider.
 */
package com.aldanor.data.post;

import android.support.annotation.NonNull;

import com.annimon.stream.Exceptional;
import com.annimon.stream.Optional;
import com.aldanor.CoreData;
import com.aldanor.analytics.AnalyticObject;
import com.aldanor.analytics.entities.AnalyticObjectType;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.DataFromServerWithNameField;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.imagecf.ImageCF;
import com.aldanor.data.venue.FoursquareVenue;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.postprofile.PostProfileActivity;
import com.aldanor.detail_screens.postprofile.PostSubject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import timber.log.Timber;

@Parcel
public class Post  extends DataFromServer  implements AnalyticObject {

    /**
     * Builds the text from the getters, not the fields, so it shows resolved values: raw_body
     * shows body when raw_body is empty, and venue shows the Venue that getVenue derives.
     */
    @Override
	public String toString() {
		return "Post(body=" + getBody() + ", raw_body=" + getRaw_body() + ", user_id=" + getUser_id() + ", resource_id="
			+ getResource_id() + ", resource_type=" + getResource_type() + ", image=" + getImage() + ", chef=" + getChef()
			+ ", subject=" + getSubject() + ", venue=" + getVenue() + ", isReview=" + isReview() + ", isSelfReview="
			+ isSelfReview() + ", is_from_instagram=" + getIs_from_instagram() + ", subject_dish=" + getSubject_dish()
			+ ", subject_venue=" + getSubject_venue() + ", associated_content=" + getAssociated_content() + ")";
    }

    protected Venue subject_venue;
    protected Dish subject_dish;
    protected ImageCF image = null;
    protected String body;
    protected String raw_body;
    protected String user_id;
    protected String resource_id;
    protected String resource_type;
    protected Chef chef;
    protected DataFromServerWithNameField subject;
    protected DataFromServer venue;
    @SerializedName("is_review")
    protected boolean isReview;
    @SerializedName("is_self_review")
    boolean isSelfReview;
    protected boolean is_from_instagram;
    protected List<DataFromServer> associated_content = null;

	@Override
	public String getUTMContent() {
	// Produces "chef_" followed by the chef's id; without a chef the result is an empty string.
	return chef != null ? "chef_" + chef.getId() : "";
	}
	@NonNull
	@Override
	public String getLongLink() {
		// Prefers the server's canonicalPath and falls back to "/posts/" plus the id when it is
		// null; either way the path is appended to the deeplink server from CoreData.
		return CoreData.getInstance().getDeeplinkServer() + (canonicalPath == null ? "/posts/" + id : canonicalPath);
	}
	public Dish getSubject_dish(){
		// When no dish is set but the subject itself is a Dish, the subject stands in as the dish.
		return subject_dish == null && subject instanceof Dish ?
			(Dish)subject :
			subject_dish;
	}

	public void setSubject_dish(Dish subject_dish) {
		this.subject_dish = subject_dish;
	}
		public Venue getSubject_venue() {
		return subject_venue;
	}

	public void setSubject_venue(Venue subject_venue) {
		this.subject_venue = subject_venue;
	}

	public Chef getChef() {
		return chef;
	}

	public void setChef(Chef chef) {
		this.chef = chef;
	}

	public ImageCF getImage() {
		return image;
	}

	public void setImage(ImageCF image) {
		this.image = image;
	}

	public boolean getIs_from_instagram() {
		return is_from_instagram;
	}

	public void setIs_from_instagram(boolean is_from_instagram) {
		this.is_from_instagram = is_from_instagram;
	}

	public String getBody() {
		return body;
	}

	public String getRaw_body() {
		// Falls back to body when raw_body is null or empty, so the result is null only if body is
		// also null.
		return raw_body != null && !raw_body.isEmpty()? raw_body : body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getResource_id() {
		return resource_id;
	}

	public void setResource_id(String resource_id) {
		this.resource_id = resource_id;
	}

	public String getResource_type() {
		return resource_type;
	}

	public void setResource_type(String resource_type) {
		this.resource_type = resource_type;
	}

	public List<DataFromServer> getAssociated_content() {
		return associated_content;
	}


	public DataFromServerWithNameField getSubject() {
		return subject;
	}

	public void setSubject(DataFromServerWithNameField subject) {
		this.subject = subject;
	}

	public Venue getVenue() {
		// Resolves a Venue from venue first, then from subject. Types are matched by simple class
		// name, so only the exact FoursquareVenue, Venue or Dish classes match, not their
		// subclasses. If venue is set but is neither type, null is returned without checking
		// subject. A Dish subject yields its getMinVenue().
		if (venue != null) {
			if (venue.getClass().getSimpleName().equals(FoursquareVenue.class.getSimpleName())){
				FoursquareVenue fsqV = (FoursquareVenue) venue;
				return fsqV.getVenue();
			}
			else if (venue.getClass().getSimpleName().equals(Venue.class.getSimpleName())){
				return (Venue) venue;
			}
		}
		else if (subject != null){
			final String clazz = subject.getClass().getSimpleName();
			if (clazz.equals(Venue.class.getSimpleName())){
				return (Venue) subject;
			}
			else if (clazz.equals(FoursquareVenue.class.getSimpleName())){
				return ((FoursquareVenue) subject).getVenue();
			}
			else if (subject.getClass().getSimpleName().equals(Dish.class.getSimpleName())) {
				return (((Dish) subject).getMinVenue());
			}
		}
		return null;
	}

	public void setVenue(DataFromServer venue) {
		this.venue = venue;
	}

	public void setAssociated_content(List<DataFromServer> associated_content) {
		this.associated_content = associated_content;
	}

	@Override
	public void like(String userId, boolean like) {
		// Passes this post, the user id and the like flag to the DataFromServerProvider singleton.
		DataFromServerProvider.getInstance().likePost(userId, this, like);
	}

	@Override
	public void save(String userId, String x ) {
		DataFromServerProvider.getInstance().savePost(userId, this, x);
	}

	@Override
	public Class getActivityClass() {
		return PostProfileActivity.class;
	}

	@Override
	public String getActivityMainDataExtrasTag() {
		return "com.aldanor.detail_screens.postprofile.PostProfileActivity.extras.POST";
	}

	@Override
	@NonNull
	public String getMainImageUrl() {
	       // Uses the medium image URL when it is present and not empty. Otherwise it casts the
	       // subject to PostSubject and takes its image URL, logging a Timber warning if the cast
	       // fails. It returns an empty string when neither source gives a URL.
	       return Optional.ofNullable(image)
                .map(ImageCF::getMedium)
                .filterNot(String::isEmpty)
                .or(
                        () -> Exceptional.of(() -> (PostSubject)getSubject()) // fall back to the subject's image
									.ifException(e -> Timber.w(e, "Subject is not a PostSubject object, entity= %s", this)) // log in case of error
									.getOptional() // convert exceptional into optional
									.map(PostSubject::getImageUrl)
                ).orElse("");
}
	@Override
	public String getMainTitle() {
		PostSubject subject = null;
		// A subject that is not a PostSubject throws ClassCastException, which is printed and
		// leaves the title empty; a null subject also yields an empty title.
		try {
			subject = (PostSubject) getSubject();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return subject != null ? subject.getMainTitle() : "";
	}


	public boolean isReview() {
		return isReview;
	}

	public boolean isSelfReview() {
		return isSelfReview;
	}

	public void setIsReview(boolean isReview) {
		this.isReview = isReview;
	}

	@Override
	public @NonNull AnalyticObjectType getAnalyticType() {
		return AnalyticObjectType.POST;
	}
}
