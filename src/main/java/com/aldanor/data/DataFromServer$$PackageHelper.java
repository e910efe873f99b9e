/*
 * Static read and write accessors for the protected fields of DataFromServer, one getter and one
 * setter per field, letting any caller reach those fields. Every method takes the target first and
 * touches exactly one field, with no checks or conversion, so a null target throws
 * NullPointerException. The fields match the ones DataFromServer$$Parcelable writes and reads,
 * except id, which has no accessor here.
 */
package com.aldanor.data;

import java.util.Date;

public class DataFromServer$$PackageHelper {
    //static accessors for getters
    static public int accessDataFromServer$FG$like_category_next_threshold(DataFromServer _Target) {
        return _Target.like_category_next_threshold;
    }

    static public boolean accessDataFromServer$FG$recommended(DataFromServer _Target) {
        return _Target.recommended;
    }

    static public double accessDataFromServer$FG$score(DataFromServer _Target) {
        return _Target.score;
    }

    static public boolean accessDataFromServer$FG$bookmarked(DataFromServer _Target) {
        return _Target.bookmarked;
    }

    static public boolean accessDataFromServer$FG$prev_bookmarked(DataFromServer _Target) {
        return _Target.prev_bookmarked;
    }

    static public int accessDataFromServer$FG$like_count(DataFromServer _Target) {
        return _Target.like_count;
    }

    /**
     * Returns the very Date instance the object holds, so changing it changes the object.
     */
    static public Date accessDataFromServer$FG$created_at(DataFromServer _Target) {
        return _Target.created_at;
    }

    static public int accessDataFromServer$FG$like_category_previous_threshold(DataFromServer _Target) {
        return _Target.like_category_previous_threshold;
    }

    /**
     * updated_at is kept as a raw String, unlike created_at, which is a Date.
     */
    static public String accessDataFromServer$FG$updated_at(DataFromServer _Target) {
        return _Target.updated_at;
    }

    static public int accessDataFromServer$FG$like_category(DataFromServer _Target) {
        return _Target.like_category;
    }

    /**
     * May return null, since canonicalPath is marked Nullable on the model.
     */
    static public String accessDataFromServer$FG$canonicalPath(DataFromServer _Target) {
        return _Target.canonicalPath;
    }

    static public String accessDataFromServer$FG$representName(DataFromServer _Target) {
        return _Target.representName;
    }

    static public double accessDataFromServer$FG$longitude(DataFromServer _Target) {
        return _Target.longitude;
    }

    /**
     * Returns null when no type was set.
     */
    static public ServerDataType accessDataFromServer$FG$type(DataFromServer _Target) {
        return _Target.type;
    }

    static public double accessDataFromServer$FG$latitude(DataFromServer _Target) {
        return _Target.latitude;
    }
    // Static accessors for setters.
    static public void accessDataFromServer$FS$like_category_next_threshold(DataFromServer _Target, int _Value) {
        // Setters write the field directly and bypass any setter on DataFromServer. The model has
        // no setter for the two like thresholds, so these write them directly.
        _Target.like_category_next_threshold = _Value;
    }

    static public void accessDataFromServer$FS$recommended(DataFromServer _Target, boolean _Value) {
        _Target.recommended = _Value;
    }

    static public void accessDataFromServer$FS$score(DataFromServer _Target, double _Value) {
        _Target.score = _Value;
    }

    static public void accessDataFromServer$FS$bookmarked(DataFromServer _Target, boolean _Value) {
        _Target.bookmarked = _Value;
    }

    static public void accessDataFromServer$FS$prev_bookmarked(DataFromServer _Target, boolean _Value) {
        _Target.prev_bookmarked = _Value;
    }

    static public void accessDataFromServer$FS$like_count(DataFromServer _Target, int _Value) {
        _Target.like_count = _Value;
    }

    /**
     * Stores the given Date reference itself, so later changes to that Date show up in the object.
     */
    static public void accessDataFromServer$FS$created_at(DataFromServer _Target, Date _Value) {
        _Target.created_at = _Value;
    }

    static public void accessDataFromServer$FS$like_category_previous_threshold(DataFromServer _Target, int _Value) {
        _Target.like_category_previous_threshold = _Value;
    }

    static public void accessDataFromServer$FS$updated_at(DataFromServer _Target, String _Value) {
        _Target.updated_at = _Value;
    }

    static public void accessDataFromServer$FS$like_category(DataFromServer _Target, int _Value) {
        _Target.like_category = _Value;
    }

    static public void accessDataFromServer$FS$canonicalPath(DataFromServer _Target, String _Value) {
        _Target.canonicalPath = _Value;
    }

    static public void accessDataFromServer$FS$representName(DataFromServer _Target, String _Value) {
        _Target.representName = _Value;
    }

    static public void accessDataFromServer$FS$longitude(DataFromServer _Target, double _Value) {
        _Target.longitude = _Value;
    }

    static public void accessDataFromServer$FS$type(DataFromServer _Target, ServerDataType _Value) {
        _Target.type = _Value;
    }

    static public void accessDataFromServer$FS$latitude(DataFromServer _Target, double _Value) {
        _Target.latitude = _Value;
    }
}
