package com.aldanor.data.fbstringids;

/**
 * Request body with the Facebook ids of the user's friends.
 */
public class FBStringIds {

    protected String[] ids;

    public FBStringIds(String[] ids) {
        this.ids = ids;
    }
}
