/*
 * Holds the subject, text and image URI for one share. It is marked for Parceler, and only the
 * text can be changed after construction.
 */
package com.aldanor.share.common;

import android.net.Uri;

import org.parceler.Parcel;

@Parcel
public class ShareData {

    protected String mSubject;
    protected String mText;
    protected Uri mImageUrl;

    /**
     * ShareData$$Parcelable.read builds the instance with this constructor and then fills the
     * fields directly.
     */
    @SuppressWarnings("unused")
    public ShareData() {

    }

    public ShareData(String subject, String text, Uri imageUrl) {
        mSubject = subject;
        mText = text;
        mImageUrl = imageUrl;
    }

    public String getSubject() {
        return mSubject;
    }

    public String getText() {
        return mText;
    }

    public Uri getImageUrl() {
        return mImageUrl;
    }

    public void setText(String text) {
        mText = text;
    }

}
