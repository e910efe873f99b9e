package com.aldanor.data;

/**
 * Static accessors that read and write DataFromServerWithNameField's protected name field, for
 * the parcel wrappers of subclasses in other packages.
 */
public class DataFromServerWithNameField$$PackageHelper {
    //static accessors for getters
    static public String accessDataFromServerWithNameField$FG$name(DataFromServerWithNameField _Target) {
        return _Target.name;
    }
    // Static accessors for setters.
    static public void accessDataFromServerWithNameField$FS$name(DataFromServerWithNameField _Target, String _Value) {
        _Target.name = _Value;
    }
}
