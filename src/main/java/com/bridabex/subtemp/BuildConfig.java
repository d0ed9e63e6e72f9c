package com.bridabex.subtemp;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String FRESHCHAT_API_ID = "YOUR_FRESHCHAT_API_ID";
    public static final String FRESHCHAT_API_KEY = "YOUR_FRESHCHAT_API_KEY";
    public static final String APPLICATION_ID = "com.bridabex.gosense";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "gosense";
    public static final int VERSION_CODE = 7;
    public static final String VERSION_NAME = "1.0.0";
    public static final String SERVER_ENV = "Prod";
}
