/*
 * A video record from the server that adds a description, poster URL, Brightcove and playlist ids,
 * a sponsored flag and a list of related records to the named-record fields. It also hooks into
 * the app: likes and saves go to the DataFromServerProvider singleton, the detail screen is
 * VideoProfileActivity, and analytics see it as VIDEO. As a @Parcel class it is parceled by
 * CFBrightcoveVideo$$Parcelable, which reads and writes these fields directly.
 */
package com.aldanor.data.brightcovevideo;

import android.support.annotation.NonNull;

import com.aldanor.CoreData;
import com.aldanor.analytics.AnalyticObject;
import com.aldanor.analytics.entities.AnalyticObjectType;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.DataFromServerWithNameField;
import com.aldanor.data.SponsoredData;
import com.aldanor.detail_screens.videoprofile.VideoProfileActivity;

import java.util.List;

import org.parceler.Parcel;

/**
 * A Brightcove video as the server describes it: brightcoveId names the video for the player,
 * playlistId/playlistName the series it belongs to.
 */
@Parcel
public class CFBrightcoveVideo extends DataFromServerWithNameField implements AnalyticObject, SponsoredData {

    protected String description;
    protected String posterUrl;
    protected String brightcoveId;
    protected String playlistId;
    protected String playlistName;
    /**
     * Related records; the field may be null as well as empty, and the parcel wrapper keeps the
     * two cases apart.
     */
    protected List<DataFromServer> associatedContent;

    /**
     * Package-private so the parcel wrapper in this package can read and set it directly;
     * isSponsored exposes it.
     */
    boolean sponsored;

    /**
     * Prefixes the deep link server from CoreData, and a non-null canonicalPath is appended
     * unchanged. For example, id "42" with no canonical path gives the server followed by
     * "/videos/42".
     */
    @NonNull
    @Override
    public String getLongLink() {
        // Without a canonical path the link is "/videos/" plus id.
        return CoreData.getInstance().getDeeplinkServer() + (this.canonicalPath == null ? "/videos/" + this.id : canonicalPath);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getBrightcoveId() {
        return brightcoveId;
    }

    public void setBrightcoveId(String brightcoveId) {
        this.brightcoveId = brightcoveId;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public List<DataFromServer> getAssociatedContent() {
        return associatedContent;
    }

    public void setAssociatedContent(List<DataFromServer> associatedContent) {
        this.associatedContent = associatedContent;
    }

    @Override
    public void like(String user_id, boolean verbed) {
        // Passes the user id, this record and the verbed flag to the provider; no field of this
        // object is changed here.
        DataFromServerProvider.getInstance().likeVideo(user_id, this, verbed);
    }

    @Override
    public void save(String user_id, String save_by_source) {
        // Passes the user id, this record and the save source to the provider's saveVideo.
        DataFromServerProvider.getInstance().saveVideo(user_id, this, save_by_source);
    }

    @Override
    public Class getActivityClass() {
        return VideoProfileActivity.class;
    }

    @Override
    public String getActivityMainDataExtrasTag() {
        // A fixed extras key that goes together with VideoProfileActivity from getActivityClass.
        return "com.aldanor.detail_screens.videoprofile.extras.VIDEO";
    }

    @Override
    public String getMainImageUrl() {
        // The card image is the poster URL, so it is null whenever posterUrl is.
        return posterUrl;
    }

    @Override
    public String getMainTitle() {
        // The title is the inherited name field.
        return name;
    }

    @Override
    public boolean isSponsored() {
        return sponsored;
    }

    @NonNull
    @Override
    public AnalyticObjectType getAnalyticType() {
        // Always VIDEO, whatever the record's inherited type field holds.
        return AnalyticObjectType.VIDEO;
    }
}
