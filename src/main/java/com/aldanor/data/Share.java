package com.aldanor.data;

import android.support.annotation.Nullable;

/**
 * Something shareable by id. The long link may be null.
 */
public interface Share {
    String getId();
    void setId(String id);
    /**
     * returns a unique identifier to be used in the link for analytics purposes.
     *
     * @return identitifer for analytics
     */
    String getUTMContent();

    @Nullable
    String getLongLink();
}
