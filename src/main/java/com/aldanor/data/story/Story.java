/*
 * Represents a story item built on DataFromServer: it holds text, an image, a category and
 * associated entries, exposes them to list and detail screens, and forwards like and save actions
 * to the shared DataFromServerProvider. Its fields are protected or package-visible because the
 * parcel wrapper in this package reads and writes them directly. Renaming or moving a field
 * therefore means changing that wrapper too.
 */
package com.aldanor.data.story;

import android.support.annotation.NonNull;

import com.aldanor.CoreData;
import com.aldanor.analytics.AnalyticObject;
import com.aldanor.analytics.entities.AnalyticObjectType;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.view.list.ListableEntity;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.SponsoredData;
import com.aldanor.data.category.Category;
import com.aldanor.detail_screens.storyprofile.StoryProfileActivity;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Story extends DataFromServer implements AnalyticObject, ListableEntity, SponsoredData {

    protected String overview;
    protected StoryImage image;
    protected String subtitle;
    boolean sponsored;
    protected String title;
    protected String body;
    protected String _score;
    protected Category category;
    protected List<DataFromServer> associated_content = null;

	/**
	 * Prefixes the inherited UTM content with blog_.
	 */
	@Override
	public String getUTMContent() {
		return "blog_" + super.getUTMContent();
	}

	/**
	 * Uses canonicalPath whenever it is non-null, even if empty. Otherwise it builds /stories/
	 * plus the id, so id 42 gives the deeplink server followed by /stories/42.
	 */
	@NonNull
	public String getLongLink() {
		String deeplinkServer = CoreData.getInstance().getDeeplinkServer();
		String path = canonicalPath == null? "/stories/" + id : canonicalPath;
		return  deeplinkServer + path;
	}

	public StoryImage getImage() {
        return image;
    }
    public void setImage(StoryImage image) {
        this.image = image;
    }

    /**
     * Falls back to overview when subtitle is null or empty.
     */
    public String getSecondCopy() {
        return StringHelper.isNullOrEmpty(subtitle)? overview : subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Reads the same overview field as getOverview; both accessor pairs act on one value.
     */
    public String getOverwiev() {
        return overview;
    }

    public void setOverwiev(String overwiev) {
        this.overview = overwiev;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String get_score() {
        return _score;
    }

    public void set_score(String _score) {
        this._score = _score;
    }

    /**
     * like and save only hand this story and their arguments to the provider singleton.
     */
    public void like(String backEndUrl, boolean shouldLike) {
        DataFromServerProvider.getInstance().likeStory(backEndUrl, this, shouldLike);
    }

    public void save(String backEndUrl, String description) {
        DataFromServerProvider.getInstance().saveStory(backEndUrl, this, description);
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public List<DataFromServer> getAssociated_content() {
        return associated_content;
    }

    public void setAssociated_content(List<DataFromServer> associated_content) {
        this.associated_content = associated_content;
    }

    @Override
    public Class getActivityClass() {
        return StoryProfileActivity.class;
    }

    /**
     * Key string that goes with StoryProfileActivity from getActivityClass.
     */
    @Override
    public String getActivityMainDataExtrasTag() {
        return "com.aldanor.detail_screens.storyprofile.extras.STORY";
    }

    /**
     * Returns an empty string, not null, when there is no image; an image whose 16:9 entry is
     * missing can still yield null.
     */
    @Override
    public String getMainImageUrl() {
        if (image == null)
            return "";
        return image.get16x9RatioImage();
    }

    @Override
    public String getMainTitle() {
        return title;
    }

	public boolean isSponsored() {
		return sponsored;
	}


	@NonNull
	@Override
	public AnalyticObjectType getAnalyticType() {
		return AnalyticObjectType.STORY;
	}
}
