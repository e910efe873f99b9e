package com.calravik.retail.android;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.calravik.retail.android";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "2.4.2";
    public static final int VERSION_CODE = 14;
    public static final int BUILD_NUMBER = 0;
    public static final boolean DEBUG = Boolean.parseBoolean(null);
	public static final boolean PROD = Boolean.parseBoolean("true");
	public static final boolean PROD_BACKEND = Boolean.parseBoolean("true");
    public static final boolean EMULATOR = Boolean.parseBoolean("false");
    public static final boolean DISABLE_LOCATION_CREATION_TIME_CHECK = Boolean.parseBoolean("false");
}
