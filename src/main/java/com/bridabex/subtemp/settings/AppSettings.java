/*
 * Holds app update, build, download and store settings read from a JSON object as public string
 * fields. The constructor first blanks every field and stops there if the JSON is null. Otherwise
 * it copies each non-empty top-level value into a map, and extractAppSettings reads that map field
 * by field by exact key name. JSON keys that match no field are ignored.
 */
package com.bridabex.subtemp.settings;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class AppSettings {

    /**
     * Fields are public and mutable. After construction, each one holds one of three things: a
     * non-empty string from the JSON, an empty string when the JSON was null, or null when its key
     * was missing or blank.
     */
    public String updateVersionTitle, updateVersionPrefix, appBuild, appBuildComment, minimumBuild, minimumBuildComment,
            appStoreDownloadUrl, entDownloadUrl, defaultPrimaryDCCode, demoStoreAccessCode,subventoryVRScheme,subventoryVRDownloadUrl,subventoryVRDownloadUrlAndroid;

    public String androidUpdateVersionPrefix, androidUpdateVersionTitle, androidMinimumBuildComment, androidAppBuildComment,
            androidAppBuild, androidMinimumBuild;

    public AppSettings(JSONObject jsonAppSettings) {
        updateVersionTitle = "";
        updateVersionPrefix = "";
        appBuild = "";
        appBuildComment = "";
        minimumBuild = "";
        minimumBuildComment = "";
        appStoreDownloadUrl = "";
        entDownloadUrl = "";
        defaultPrimaryDCCode = "";
        demoStoreAccessCode = "";

        subventoryVRScheme = "";
        subventoryVRDownloadUrl = "";
        subventoryVRDownloadUrlAndroid = "";
        androidUpdateVersionPrefix = "";
        androidUpdateVersionTitle = "";
        androidMinimumBuildComment = "";
        androidAppBuildComment = "";
        androidAppBuild = "";
        androidMinimumBuild = "";

        // A null object leaves every field as the empty string set above.
        if (jsonAppSettings == null) {
            return;
        }

        HashMap<String,String> appSettings = new HashMap<>();
        Iterator<String> keys = jsonAppSettings.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            // optString with an empty fallback returns the value as text, so a non-string value
            // such as a number is kept in its string form.
            String value = jsonAppSettings.optString(key, "");

            // Empty values are dropped so they read back as absent, exactly like missing keys.
            if (!TextUtils.isEmpty(value)) {
                appSettings.put(key, value);
            }
        }

        extractAppSettings(appSettings);
    }

    private void extractAppSettings(HashMap<String, String> appSettings) {
        // Map.get returns null for a key that was missing or blank, so from here on each such
        // field becomes null and replaces its empty-string default.
        updateVersionTitle = appSettings.get("updateVersionTitle");
        updateVersionPrefix = appSettings.get("updateVersionPrefix");
        appBuild = appSettings.get("appBuild");
        appBuildComment = appSettings.get("appBuildComment");
        minimumBuild = appSettings.get("minimumBuild");
        minimumBuildComment = appSettings.get("minimumBuildComment");
        appStoreDownloadUrl = appSettings.get("appStoreDownloadUrl");
        entDownloadUrl = appSettings.get("entDownloadUrl");
        defaultPrimaryDCCode = appSettings.get("defaultPrimaryDCCode");
        demoStoreAccessCode = appSettings.get("demoStoreAccessCode");
        subventoryVRScheme = appSettings.get("subventoryVRScheme");
        subventoryVRDownloadUrl = appSettings.get("subventoryVRDownloadUrl");
        subventoryVRDownloadUrlAndroid = appSettings.get("subventoryVRDownloadUrlAndroid");
        androidAppBuild = appSettings.get("androidAppBuild");
        androidAppBuildComment = appSettings.get("androidAppBuildComment");
        androidMinimumBuild = appSettings.get("androidMinimumBuild");
        androidMinimumBuildComment = appSettings.get("androidMinimumBuildComment");
        androidUpdateVersionPrefix = appSettings.get("androidUpdateVersionPrefix");
        androidUpdateVersionTitle = appSettings.get("androidUpdateVersionTitle");
    }
}
