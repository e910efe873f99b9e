/*
 * Holds the four display strings for a crosspost preview: image URL, name line, extra info line
 * and editable share text. The fields are protected so the Parcelable class in this package can
 * read and write them directly. The no-argument constructor lets it create an empty instance
 * before filling the fields.
 */
package com.aldanor.share.crosspost.crosspostuidata;

import org.parceler.Parcel;

@Parcel
public class CrosspostUIData {

    protected String imageUrl;
    protected String nameText;
    protected String addInfoText;
    protected String editShareText;

    public CrosspostUIData() {
    }

    public CrosspostUIData(String imageUrl, String nameText, String addInfoText, String editShareText) {
        this.imageUrl = imageUrl;
        this.nameText = nameText;
        this.addInfoText = addInfoText;
        this.editShareText = editShareText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNameText() {
        return nameText;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public String getAddInfoText() {
        return addInfoText;
    }

    public void setAddInfoText(String addInfoText) {
        this.addInfoText = addInfoText;
    }

    public String getEditShareText() {
        return editShareText;
    }

    public void setEditShareText(String editText) {
        this.editShareText = editText;
    }
}
