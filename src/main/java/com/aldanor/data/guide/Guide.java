/*
 * Describes a guide as server data: an image, description text, an optional outbound link and a
 * sponsored flag, on top of the fields it inherits. It supplies the values that sharing, analytics
 * and detail-screen code ask for, such as deep links, titles and image URLs. Like and save actions
 * go through the DataFromServerProvider singleton.
 */
package com.aldanor.data.guide;

import android.support.annotation.NonNull;

import com.aldanor.CoreData;
import com.aldanor.analytics.AnalyticObject;
import com.aldanor.analytics.entities.AnalyticObjectType;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServerWithNameField;
import com.aldanor.data.SponsoredData;
import com.aldanor.data.story.StoryImage;
import com.aldanor.detail_screens.guideprofile.GuideProfileActivity;
import com.aldanor.share.common.ShareManager;

import org.parceler.Parcel;

@Parcel
public class Guide extends DataFromServerWithNameField implements AnalyticObject, SponsoredData
{
    protected StoryImage image;
    protected String description;

    protected String description_when_link_present;
    protected String tombstoned_at;
    protected String link_url;
    protected String link_description;

    /**
     * Package-private, so the Parceler wrapper in this package can read and set it directly.
     */
    boolean sponsored;

	@Override
	public String getUTMContent()
	{
		return "guide_"+super.getUTMContent();
	}

	@NonNull
	@Override
	public String getLongLink()
	{
		// Uses canonicalPath after the deep-link server when it is set. Otherwise it builds
		// /guides/ plus id, e.g. id 42 with no canonical path gives the server followed by
		// /guides/42.
		return CoreData.getInstance().getDeeplinkServer() + (this.canonicalPath == null ? "/guides/" + this.id : canonicalPath);
	}

    public String getDescription()
    {
        // A non-empty description_when_link_present wins; null or empty falls back to the plain
        // description.
        if(description_when_link_present != null && !description_when_link_present.isEmpty())
        {
            return description_when_link_present;
        } else
        {
            return description;
        }
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getTombstoned_at()
    {
        return tombstoned_at;
    }

    public void setTombstoned_at(String tombstoned_at)
    {
        this.tombstoned_at = tombstoned_at;
    }

    public StoryImage getImage()
    {
        return image;
    }

    public void setImage(StoryImage image)
    {
        this.image = image;
    }

    public String getLink_url()
    {
        return link_url;
    }

    public void setLink_url(String link_url)
    {
        this.link_url = link_url;
    }

    public String getLink_description()
    {
        return link_description;
    }

    public String getHtmlLinkDescription()
    {
        // No link gives an empty string. Without a link_description, the URL is also used as the
        // link text.
        return link_url == null ? "" : ShareManager.linkBuilder(link_url, link_description == null ? link_url : link_description);
    }

    public void setLink_description(String link_description)
    {
        this.link_description = link_description;
    }

    public String getDescription_when_link_present()
    {
        return description_when_link_present;
    }

    public void setDescription_when_link_present(String description_when_link_present)
    {
        this.description_when_link_present = description_when_link_present;
    }

    @Override
    public void like(String user_id, boolean verbed)
    {
        DataFromServerProvider.getInstance().likeGuide(user_id, this, verbed);
    }

    @Override
    public void save(String user_id, String save_by_source)
    {
        DataFromServerProvider.getInstance().saveGuide(user_id, this, save_by_source);
    }

    @Override
    public Class getActivityClass()
    {
        return GuideProfileActivity.class;
    }

    @Override
    public String getActivityMainDataExtrasTag()
    {
        return "com.aldanor.detail_screens.guideprofile.extras.GUIDE";
    }

    @Override
    public String getMainImageUrl()
    {
        // Empty string when there is no image, otherwise its 16:9 variant.
        return image == null ? "" : image.get16x9RatioImage();
    }

    @Override
    public String getMainTitle()
    {
        return name;
    }
    @Override
    public String getSecondCopy()
    {
        // Returns the plain description field, not the choice made by getDescription.
        return description;
    }

    @Override
    public boolean isSponsored()
    {
        return sponsored;
    }

    @NonNull
    @Override
    public AnalyticObjectType getAnalyticType()
    {
        // Guides are reported to analytics under the COLLECTION type.
        return AnalyticObjectType.COLLECTION;
    }
}
