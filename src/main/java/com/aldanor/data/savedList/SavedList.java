/*
 * Models a saved list: its name, user fields, timestamps, cover image, flags, saved entries and a
 * long link. It is used by sharing code as a ShareObject and by analytics code as an
 * AnalyticObject of type LIST. Through @Parcel it is written to and read from a Parcel by
 * SavedList$$Parcelable, which reaches these protected fields directly. equals and hashCode rest
 * only on the id inherited from ShareObject.
 */
package com.aldanor.data.savedList;

import android.support.annotation.NonNull;

import com.aldanor.analytics.AnalyticObject;
import com.aldanor.analytics.entities.AnalyticObjectType;
import com.aldanor.data.ShareObject;
import com.aldanor.data.imagecf.ImageCF;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SavedList extends ShareObject implements AnalyticObject {

    protected String name;
    /**
     * When parcelled, a null flags list and an empty one are kept apart.
     */
    protected List<String> flags;
    protected String user_id;
    protected String user_name;
    protected String created_at;
    protected String updated_at;
    protected ImageCF image;
    /**
     * The saved entries, each a SavedListData; when parcelled, a null list and an empty one are
     * kept apart.
     */
    protected List<SavedListData> data;
    protected String image_url;
    protected String long_link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getFlags() {
        return flags;
    }

    public void setFlags(List<String> flags) {
        this.flags = flags;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public ImageCF getImage() {
        return image;
    }

    public void setImage(ImageCF image) {
        this.image = image;
    }

    public List<SavedListData> getData() {
        return data;
    }

    public void setData(List<SavedListData> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SavedList savedList = (SavedList) o;

        // Two lists with the same id are equal whatever their other fields hold, and two lists
        // that both have a null id are also equal.
        return !(id != null ? !id.equals(savedList.id) : savedList.id != null);

    }

    @Override
    public int hashCode() {
        // Agrees with equals: lists equal by id hash alike, and every list with a null id hashes
        // to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String getUTMContent() {
        // Prefixes the value from ShareObject, so a parent value of X becomes list_X.
        return "list_" + super.getUTMContent();
    }

    @NonNull
    @Override
    public String getLongLink() {
        return long_link;
    }

    public void setLongLink(String long_link) {
        this.long_link = long_link;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @NonNull
    @Override
    public AnalyticObjectType getAnalyticType() {
        return AnalyticObjectType.LIST;
    }
}
