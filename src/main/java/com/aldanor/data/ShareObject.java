package com.aldanor.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.cfutils.CFUtils;

import org.parceler.Parcel;

/**
 * Equality and hash depend only on id. Both links are null in this base class.
 */
@Parcel
public class ShareObject implements Share {

    protected String id;

    /**
     * identitifer
     */
    @Override
    @NonNull
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * returns a unique identifier to be used in the link for analytics purposes.
     *
     * @return identitifer for analytics
     */
    @Override
    public String getUTMContent() {
        // The id itself serves as the analytics identifier.
        return id;
    }

    /**
     * returns the long link of the item to share.
     *
     * @return long link
     */
    @Override
    @Nullable
    public String getLongLink() {
        // This is always null here, so callers must cope with a missing long link.
        return null;
    }

    /**
     * Returns a short link of the item to share.
     *
     * @return shortlink for sharing
     */
    @Nullable
    public String getShortLink() {
        return null;
    }

    /**
     * The getClass check means a subclass is never equal to a plain ShareObject with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShareObject that = (ShareObject) o;

        return CFUtils.equalsData(id, that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
