/*
 * Holds the five values a saved-list row shows: image URL, title, subtitle, type label, and
 * whether the image is drawn round. The @Parcel annotation marks it for Parceler.
 */
package com.aldanor.detail_screens.savedlistprofile.savedListObject;

import org.parceler.Parcel;

@Parcel
public class SavedListViewObject {

    /**
     * These fields are protected rather than private because SavedListViewObject$$Parcelable, in
     * the same package, reads and sets them directly. The no-argument constructor leaves them null
     * or false until then.
     */
    protected String imageUrl = null;
    protected String title = null;
    protected String subtitle = null;
    protected String typeTitle = null;
    protected boolean roundImage = false;

    public SavedListViewObject(String imageUrl, String title, String subtitle, String typeTitle, boolean roundImage) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.typeTitle = typeTitle;
        this.roundImage = roundImage;
    }

    public SavedListViewObject() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public boolean isRoundImage() {
        return roundImage;
    }
}
