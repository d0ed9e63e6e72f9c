/*
 * Stores and reads app settings and session state in one Android SharedPreferences store, with a
 * typed getter and setter for each key. getInstance lazily builds a single shared helper over the
 * context's default preferences, and the constructor picks the default log level from the build's
 * debug flag. Most setters go through the standardUserDefaultsSet helpers, which leave a
 * Diagnostics breadcrumb and then commit synchronously; the string-set setter uses apply and
 * leaves no breadcrumb. Getters supply a default when a key was never written, dates are kept as
 * epoch milliseconds with 0 meaning none, sign-in types are kept as enum ordinals, and the server
 * identifier is kept as an enum name.
 */
package com.bridabex.subtemp.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Patterns;

import androidx.annotation.Nullable;

import com.bridabex.subtemp.SubWayApplication;
import com.bridabex.subtemp.app.AppFlavorCurrentKt;
import com.bridabex.subtemp.loadconfiguration.core.updaters.UpdateContext;
import com.bridabex.subtemp.services.Diagnostics;
import com.bridabex.utils.system.AppFlavor;

import java.util.Date;
import java.util.Set;

import org.json.JSONObject;

public class UserDefaultsHelper {

    public enum ServerIdentifier {
        Production, Development, QA
    }

    /**
     * The product 604,800,000 ms is worked out in int arithmetic and then widened to long; it fits
     * because it is below the int maximum of about 2.147 billion.
     */
    public static final long SIAutoSignOutTimePeriodDefaultLong = 1000 * 60 * 60 * 24 * 7;   // week;

    /**
     * Stored by ordinal under "userSignInType" and "lastUserSignInType", so reordering or
     * inserting constants changes what values already on the device decode to.
     */
    public enum SIUserSignInType {SIUserSignInTypeNone, SIUserSignInTypeAccessCode, SIUserSignInTypePartnerId}

    /**
     * Set once by the constructor and read by every getter and setter; getInstance supplies the
     * context's default shared preferences.
     */
    SharedPreferences preferences = null;
    /**
     * Replaced in the constructor with 2 for debug builds or 4 otherwise; logLevel returns it only
     * while no "logLevel" value is stored.
     */
    private int DEFAULT_LOG_LEVEL = 0;
    /**
     * Default returned by logWarnings until setLogWarnings stores a flags value.
     */
    private int LOAD_LOG_CONVERSION_WARNINGS = UpdateContext.LogWarnings.None.rawValue();
    protected static final String UTF8 = "utf-8";

    /**
     * The log-level default is decided here, once per helper, from SubWayApplication.isDebugMode
     * as it stands at construction time.
     */
    public UserDefaultsHelper(SharedPreferences prefs) {
        this.preferences = prefs;
        if (SubWayApplication.isDebugMode) {
            DEFAULT_LOG_LEVEL = 2;
        } else {
            DEFAULT_LOG_LEVEL = 4;
        }
    }

    private static UserDefaultsHelper instance;

    /**
     * The first call creates the helper from that context's default shared preferences; later
     * calls return the same object and do not use their context argument.
     */
    public static UserDefaultsHelper getInstance(Context context) {
        if (instance == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            instance = new UserDefaultsHelper(prefs);
        }
        return instance;
    }

    /**
     * A missing key (null) and an empty stored string both count as invalid, so either one causes
     * a new id to be generated.
     */
    private boolean isInvalidUniqueId(String uuid) {
        return uuid == null || uuid.length() == 0;
    }

    /**
     * Breadcrumb first, then a synchronous commit, the same pattern the public setters follow.
     */
    private void standardUserDefaultsSetFloat(float value, String key) {
        Diagnostics.leaveBreadcrumb("set UserDefault: key=%s, value=%f", key, value);
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, and
     * unlike the other setters it leaves no breadcrumb.
     */
    private void standardUserDefaultsSetSet(Set<String> set, String key) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putStringSet(key, set);
        editor.apply();
    }

    public String getAppVersion() {
        return preferences.getString("appVersion", "");
    }

    /**
     * Returns the stored id if there is one; otherwise it generates an id, persists it and returns
     * it, so later calls get the same value.
     */
    public String appInstanceId() {
        String id = preferences.getString("appInstanceId", null);
        if (isInvalidUniqueId(id)) {
            id = Utilities.getUtilities().generateUniqueIdString();
            standardUserDefaultsSetString(id, "appInstanceId");
        }
        return id;
    }

    public String appUpdateState() {
        return preferences.getString("appUpdateState", "NoUpdate");
    }

    public String barcodeEmailAddress() {
        return preferences.getString("barcodeEmailAddress", "");
    }

    /**
     * 0 is the "unset" marker written by setBillingServerDate(Context, Date) for null, so a stored
     * 0 comes back as null instead of the 1970 epoch date.
     */
    public Date billingServerDate() {
        if (preferences.getLong("billingServerTime", 0) == 0) {
            return null;
        }

        return new Date(preferences.getLong("billingServerTime", 0));
    }

    public boolean canModifyAccountSettings() {
        return preferences.getBoolean("canModifyAccountSettings", false);
    }

    public boolean canModifyStoreSettings() {
        return preferences.getBoolean("canModifyStoreSettings", false);
    }

    public boolean canUpdateAccountSettings() {
        return preferences.getBoolean("canUpdateAccountSettings", false);
    }

    public boolean canUpdateStoreSettings() {
        return preferences.getBoolean("canUpdateStoreSettings", false);
    }

    public String contactEmail() {
        return preferences.getString("contactEmail", null);
    }

    public String contactName() {
        return preferences.getString("contactName", null);
    }

    public String contactPhone() {
        return preferences.getString("contactPhone", null);
    }

    public String csvExportEmailAddress() {
        return preferences.getString("csvExportEmailAddress", "");
    }

    public String currentInventoryTree() {
        return preferences.getString("currentInventoryTree", null);
    }

    /**
     * Returns a boxed Boolean that wraps the primitive read, with false if the key was never
     * written.
     */
    public Boolean demoMode() {
        return preferences.getBoolean("demoMode", false);
    }

    /**
     * In debug builds the first call with no stored value writes true, and the stored value is
     * returned from then on.
     */
    public boolean developerMode(Context context) {
        if (SubWayApplication.isDebugMode) {
            if (!preferences.contains("developerMode")) {
                setDeveloperMode(context, true);
            }
            return preferences.getBoolean("developerMode", true);
        }
        // Outside debug builds developer mode is switched off and never reported as enabled
        boolean developerModeEnabled = preferences.getBoolean("developerMode", false);
        // Rewrites a stored true as false, so the key stays false even if a debug build later
        // reads it.
        if (developerModeEnabled) {
            setDeveloperMode(context, false);
        }
        return false;
    }

    public boolean didValidateExcludeAreas() {
        return preferences.getBoolean("excludeAreasValidated", false);
    }

    public String dropboxAccessToken() {
        return preferences.getString("dropboxAccessToken", null);
    }

    /**
     * A missing key parses the default "{}"; if the helper yields null, an empty JSONObject is
     * returned, so callers never receive null.
     */
    public JSONObject filterInfo() {
        JSONObject info = JSONHelper.objectFromJSONString(preferences.getString("filterInfo", "{}"));
        return info == null ? new JSONObject() : info;
    }

    public boolean firstTimeUse() {
        return preferences.getBoolean("firstTimeUse", true);
    }

    public String getAutoConnectDevice() {
        return preferences.getString("auto_connect_device", null);
    }

    public int getBillingGracePeriod() {
        return preferences.getInt("billingGracePeriod", 5);
    }

    /**
     * Reads the int written by setBillingLastWarnedDay, with -1000 returned until it is set.
     */
    public int getBillingLastWarnedDay() {
        return preferences.getInt("billingLastWarnedDay", -1000);
    }

    /**
     * Reads the string key "billingServerDate", which is separate from the long
     * "billingServerTime" behind billingServerDate(); each setBillingServerDate overload writes
     * only one of the two.
     */
    public String getBillingServerDate() {
        return preferences.getString("billingServerDate", "");
    }

    /**
     * "billingVPayNotifyPeriod" (int) and "billingVpayNotifyPeriod" (string, below) differ only in
     * letter case; SharedPreferences keys are case-sensitive, so they are two separate entries.
     */
    public int getBillingVPayNotifyPeriod() {
        return preferences.getInt("billingVPayNotifyPeriod", -1);
    }

    public String getBillingVpayNotifyPeriod() {
        return preferences.getString("billingVpayNotifyPeriod", "");
    }

    public String getBillingWarningPeriod() {
        return preferences.getString("billingWarningPeriod", "");
    }

    /**
     * Until the key is written, support chat counts as enabled only when the current app flavor is
     * Go.
     */
    public Boolean getEnableSupportChat() {
        return preferences.getBoolean("enableSupportChat", AppFlavorCurrentKt.getCurrent(AppFlavor.Companion) == AppFlavor.Go);
    }

    public String getLatestUsername() {
        return preferences.getString("latestUsername", null);
    }

    public String getPushDeviceToken() {
        return preferences.getString("pushDeviceToken", "");
    }

    /**
     * Reads the "groupsState" key written by setSomeSet and returns null if it was never set;
     * SharedPreferences requires that the returned set not be modified.
     */
    public Set<String> getSomeSet() {
        return preferences.getStringSet("groupsState", null);
    }

    public String googleDrivePublishedSpreadsheetKey() {
        return preferences.getString("googleDrivePublishedSpreadsheetKey", Constants.PRODUCTION_KEY);
    }

    /**
     * Defaults to true, so the launch view shows until setUseLaunchView(…, false) is called.
     */
    public boolean hasLaunchView() {
        return preferences.getBoolean("useLaunchView", true);
    }

    /**
     * Reads the "waitForTouch" key written by setWaitForTouchOnLaunch, with false as the default.
     */
    public boolean hasWaitForLaunch() {
        return preferences.getBoolean("waitForTouch", false);
    }

    /**
     * Any stored type other than SIUserSignInTypeNone counts as signed on; setSignedOut writes
     * None.
     */
    public boolean isSignedOn() {
        return userSignInType() != SIUserSignInType.SIUserSignInTypeNone;
    }

    /**
     * Uses the same 0-means-null convention as billingServerDate, and setLastActiveTime writes 0
     * for null.
     */
    public Date lastActiveTime() {
        if (preferences.getLong("lastActiveTime", 0) == 0) {
            return null;
        }

        return new Date(preferences.getLong("lastActiveTime", 0));
    }

    /**
     * 0 means the cache has not been cleared, or that setLastCacheClearTime was given null.
     */
    public Date lastCacheClearTime() {
        if (preferences.getLong("lastCacheClearTime", 0) == 0) {

            return null;
        }
        return new Date(preferences.getLong("lastCacheClearTime", 0));
    }

    public String lastReleaseNotesVersion() {
        return preferences.getString("lastReleaseNotesVersion", "");
    }

    /**
     * The stored int is used directly as an index into values(); for example, 2 gives
     * SIUserSignInTypePartnerId, and a number outside 0–2 throws ArrayIndexOutOfBoundsException.
     */
    public SIUserSignInType lastUserSignInType() {
        int i = preferences.getInt("lastUserSignInType", SIUserSignInType.SIUserSignInTypeNone.ordinal());
        return SIUserSignInType.values()[i];
    }

    public int logLevel() {
        return preferences.getInt("logLevel", DEFAULT_LOG_LEVEL);
    }

    public int logWarnings() {
        return preferences.getInt("logWarnings", LOAD_LOG_CONVERSION_WARNINGS);
    }

    public String registrationPath() {
        return preferences.getString("registrationPath", "SubventoryPayment");
    }

    public boolean resetPricingOnUpdate() {
        return preferences.getBoolean("resetPricingOnUpdate", false);
    }

    /**
     * valueOf needs an exact constant name such as "QA", and any other stored string throws
     * IllegalArgumentException; with no stored value the result is Development.
     */
    public ServerIdentifier serverIdentifier() {
        ServerIdentifier x = ServerIdentifier.valueOf(preferences.getString("serverIdentifier", ServerIdentifier.Development.name()));
        return x;
    }

    public boolean accuracyDisplayEnabled() {
        return preferences.getBoolean("accuracyDisplayEnabled", false);
    }

    public void setAccuracyDisplayEnabled(final Context context, final boolean showAccuracy) {
        standardUserDefaultsSetBool(showAccuracy, "accuracyDisplayEnabled");
    }

    public void setAllowUploadToPOS(final Context context, final boolean shouldUpload) {
        standardUserDefaultsSetBool(shouldUpload, "allowUploadToPOS");
    }

    public void setAppUpdateState(final Context context, final String updateState) {
        standardUserDefaultsSetString(updateState, "appUpdateState");
    }

    public void setAppVersion(final Context context, final String appVersion) {
        standardUserDefaultsSetString(appVersion, "appVersion");
    }

    public void setAutoConnectDevice(final Context context, final String deviceName) {
        standardUserDefaultsSetString(deviceName, "auto_connect_device");
    }

    public void setAutoExpandTempLog(final Context context, final boolean shouldAutoExpand) {
        standardUserDefaultsSetBool(shouldAutoExpand, "autoExpandTemplog");
    }

    public void setBarcodeEmailAddress(final Context context, final String emailAddress) {
        standardUserDefaultsSetString(emailAddress, "barcodeEmailAddress");
    }

    public void setBillingGracePeriod(final Context context, final int billingGracePeriod) {
        standardUserDefaultsSetInteger(billingGracePeriod, "billingGracePeriod");
    }

    public void setBillingLastWarnedDay(final Context context, final int billingLastWarnedDay) {
        standardUserDefaultsSetInteger(billingLastWarnedDay, "billingLastWarnedDay");
    }

    /**
     * null is stored as 0 so that billingServerDate() reads it back as null.
     */
    public void setBillingServerDate(final Context context, final Date billingServerDate) {
        if (billingServerDate == null) {
            standardUserDefaultsSetLong(0, "billingServerTime");
        } else {
            standardUserDefaultsSetLong(billingServerDate.getTime(), "billingServerTime");
        }
    }

    public void setBillingVPayNotifyPeriod(final Context context, final int billingVPayNotifyPeriod) {
        standardUserDefaultsSetInteger(billingVPayNotifyPeriod, "billingVPayNotifyPeriod");
    }

    public void setBillingVpayNotifyPeriod(final Context context, final String billingVpayNotifyPeriod) {
        standardUserDefaultsSetString(billingVpayNotifyPeriod, "billingVpayNotifyPeriod");
    }

    public void setBillingWarningPeriod(final String billingWarningPeriod) {
        standardUserDefaultsSetString(billingWarningPeriod, "billingWarningPeriod");
    }

    public void setCanModifyAccountSettings(final Context context, final boolean canModifyAccountSettings) {
        standardUserDefaultsSetBool(canModifyAccountSettings, "canModifyAccountSettings");
    }

    public void setCanModifyStoreSettings(final Context context, final boolean canModifyStoreSettings) {
        standardUserDefaultsSetBool(canModifyStoreSettings, "canModifyStoreSettings");
    }

    public void setCanUpdateAccountSettings(final Context context, final boolean canUpdateAccountSettings) {
        standardUserDefaultsSetBool(canUpdateAccountSettings, "canUpdateAccountSettings");
    }

    public void setCanUpdateStoreSettings(final Context context, final boolean canUpdateStoreSettings) {
        standardUserDefaultsSetBool(canUpdateStoreSettings, "canUpdateStoreSettings");
    }

    public void setContactEmail(final Context context, final String contactEmail) {
        standardUserDefaultsSetString(contactEmail, "contactEmail");
    }

    public void setContactName(final Context context, final String contactName) {
        standardUserDefaultsSetString(contactName, "contactName");
    }

    public void setContactPhone(final Context context, final String contactPhone) {
        standardUserDefaultsSetString(contactPhone, "contactPhone");
    }

    /**
     * An address that does not fully match the email pattern is dropped without any feedback, and
     * the previously stored address stays in place.
     */
    public void setCsvExportEmailAddress(final Context context, final String emailAddress) {
        if (!validEmail(emailAddress)) {
            return;
        }
        standardUserDefaultsSetString(emailAddress, "csvExportEmailAddress");
    }

    public void setCurrentInventoryTree(final Context context, final String currentInventoryTree) {
        standardUserDefaultsSetString(currentInventoryTree, "currentInventoryTree");
    }

    public void setDemoMode(final Context context, final Boolean demoMode) {
        standardUserDefaultsSetBool(demoMode, "demoMode");
    }

    public void setDeveloperMode(final Context context, final boolean developerMode) {
        standardUserDefaultsSetBool(developerMode, "developerMode");
    }

    /**
     * Logs a placeholder instead of the token, then writes it with a synchronous commit, like the
     * other setters.
     */
    public void setDropboxAccessToken(final String accessToken) {
        // The token itself is kept out of the breadcrumb log
        Diagnostics.leaveBreadcrumb("set UserDefault: key=%s, value=%s", "dropboxAccessToken", "<redacted>");
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("dropboxAccessToken", accessToken);
        editor.commit();
    }

    public void setEnableSuggestiveOrdering(final Context context, final boolean shouldEnable) {
        standardUserDefaultsSetBool(shouldEnable, "enableSuggestiveOrdering");
    }

    /**
     * Can only set the flag to true; didValidateExcludeAreas reads it.
     */
    public void setExcludeAreasValidated(final Context context) {
        standardUserDefaultsSetBool(true, "excludeAreasValidated");
    }

    /**
     * Stored as JSON text and parsed back by filterInfo().
     */
    public void setFilterInfo(final Context context, final JSONObject filterInfo) {
        standardUserDefaultsSetString(filterInfo.toString(), "filterInfo");
    }

    public void setFirstTimeUse(final Context context, boolean firstTimeUse) {
        standardUserDefaultsSetBool(firstTimeUse, "firstTimeUse");
    }

    /**
     * With no stored key, googleDrivePublishedSpreadsheetKey() returns Constants.PRODUCTION_KEY.
     */
    public void setGoogleDrivePublishedSpreadsheetKey(final Context context,
                                                      final String spreadsheetKey) {
        standardUserDefaultsSetString(spreadsheetKey, "googleDrivePublishedSpreadsheetKey");
    }

    /**
     * null stored as 0 so lastActiveTime() returns null.
     */
    public void setLastActiveTime(final Context context, final Date lastActiveTime) {
        if (lastActiveTime == null) {
            standardUserDefaultsSetLong(0, "lastActiveTime");
        } else {
            standardUserDefaultsSetLong(lastActiveTime.getTime(), "lastActiveTime");
        }
    }

    public void setLastCacheClearTime(final Context context, final Date lastClearTime) {
        if (lastClearTime == null) {
            standardUserDefaultsSetLong(0, "lastCacheClearTime");
        } else {
            standardUserDefaultsSetLong(lastClearTime.getTime(), "lastCacheClearTime");
        }
    }

    public void setLastReleaseNotesVersion(final Context ctx, final String notesVersion) {
        standardUserDefaultsSetString(notesVersion, "lastReleaseNotesVersion");
    }

    /**
     * Stores the ordinal, which lastUserSignInType() decodes by indexing into values().
     */
    public void setLastUserSignInType(final Context context, final SIUserSignInType signInType) {
        standardUserDefaultsSetInteger(signInType.ordinal(), "lastUserSignInType");
    }

    public void setLatestUsername(final Context context, final String username) {
        standardUserDefaultsSetString(username, "latestUsername");
    }

    public void setLogLevel(final Context context, final int level) {
        standardUserDefaultsSetInteger(level, "logLevel");
    }

    public void setLogWarnings(final Context context, final int flags) {
        standardUserDefaultsSetInteger(flags, "logWarnings");
    }

    public void setPushDeviceToken(final Context context, final String pushToken) {
        standardUserDefaultsSetString(pushToken, "pushDeviceToken");
    }

    public void setRegistrationPath(final Context context, final String regPath) {
        standardUserDefaultsSetString(regPath, "registrationPath");
    }

    public void setResetPricingOnUpdate(final Context context, final boolean resetPricing) {
        standardUserDefaultsSetBool(resetPricing, "resetPricingOnUpdate");

    }

    /**
     * The string is stored as given, and serverIdentifier() later passes it to
     * ServerIdentifier.valueOf.
     */
    public void setServerIdentifier(final Context context, final String serverIdentifier) {
        standardUserDefaultsSetString(serverIdentifier, "serverIdentifier");
    }

    public void setShouldSkipSyncLocations(final Context context, final Boolean skipSyncLocations) {
        standardUserDefaultsSetBool(skipSyncLocations, "shouldSkipSyncLocations");
    }

    /**
     * Only "userSignInType" is reset to None; the "lastUserSignInType" value is left as it was.
     */
    public void setSignedOut(final Context context) {
        setUserSignInType(context, SIUserSignInType.SIUserSignInTypeNone);
    }

    /**
     * Written with apply via standardUserDefaultsSetSet and read back by getSomeSet.
     */
    public void setSomeSet(final Set<String> groups) {
        standardUserDefaultsSetSet(groups, "groupsState");
    }

    public void setStoreNumber(final Context context, final String storeNumber) {
        standardUserDefaultsSetString(storeNumber, "storeNumber");
    }

    /**
     * Read back by the deprecated temperatureScale(), which returns "F" until this is called.
     */
    public void setTemperatureScale(final String scale) {
        standardUserDefaultsSetString(scale, "temperatureScale");
    }

    public void setTroubleshootAtLaunch(final Context context,
                                        final Boolean troubleshootAtLaunch) {
        standardUserDefaultsSetBool(troubleshootAtLaunch, "troubleshootAtLaunch");
    }

    public void setUseLaunchView(final Context context, final boolean show) {
        standardUserDefaultsSetBool(show, "useLaunchView");
    }

    public void setUseLooseOnlyInventoryView(final Context context, final boolean looseOnly) {
        standardUserDefaultsSetBool(looseOnly, "useLooseOnlyInventoryView");
    }

    public void setUserEmail(Context ctx, String email) {
        standardUserDefaultsSetString(email, "userEmail");
    }

    public void setUserName(Context ctx, String name) {
        standardUserDefaultsSetString(name, "userName");
    }

    public void setUserPhone(Context ctx, String phone) {
        standardUserDefaultsSetString(phone, "userPhone");
    }

    /**
     * Stores the ordinal read by userSignInType(), which isSignedOn depends on.
     */
    public void setUserSignInType(final Context context, final SIUserSignInType signInType) {
        standardUserDefaultsSetInteger(signInType.ordinal(), "userSignInType");
    }

    public void setWaitForTouchOnLaunch(final Context context, final boolean waitForTouch) {
        standardUserDefaultsSetBool(waitForTouch, "waitForTouch");
    }

    public void setchatUserName(final String chatUserName) {
        standardUserDefaultsSetString(chatUserName, "chatUserName");
    }

    public boolean shouldAutoExpandTempLog() {
        return preferences.getBoolean("autoExpandTemplog", true);
    }

    public boolean shouldSkipSyncLocations() {
        return preferences.getBoolean("shouldSkipSyncLocations", false);
    }

    /**
     * The breadcrumb is written before the value, and commit blocks until the write to disk
     * finishes.
     */
    public void standardUserDefaultsSetBool(boolean value, String key) {
        Diagnostics.leaveBreadcrumb("set UserDefault: key=%s, value=%s", key, value ? "true" : "false");
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Same pattern as the boolean setter, with the value shown through %d in the breadcrumb.
     */
    public void standardUserDefaultsSetInteger(int value, String key) {
        Diagnostics.leaveBreadcrumb("set UserDefault: key=%s, value=%d", key, value);
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Package-private; holds epoch-millisecond dates, where 0 means no date.
     */
    void standardUserDefaultsSetLong(long value, String key) {
        Diagnostics.leaveBreadcrumb("set UserDefault: key=%s, value=%d", key, value);
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * A null value is passed straight to putString.
     */
    public void standardUserDefaultsSetString(String value, String key) {
        Diagnostics.leaveBreadcrumb("set UserDefault: key=%s, value=%s", key, value);
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns null until setStoreNumber has been called.
     */
    @Nullable
    public String storeNumber() {
        return preferences.getString("storeNumber", null);
    }

    public boolean suggestiveOrderingEnabled() {
        return preferences.getBoolean("enableSuggestiveOrdering", false);
    }

    /**
     * Returns "F" when no scale has been stored.
     */
    @Deprecated
    public String temperatureScale() {
        return preferences.getString("temperatureScale", "F");
    }

    public Boolean troubleshootAtLaunch() {
        return preferences.getBoolean("troubleshootAtLaunch", false);
    }

    /**
     * Defaults to true until setUseLooseOnlyInventoryView stores a value.
     */
    public boolean useLooseOnlyInventoryView() {
        return preferences.getBoolean("useLooseOnlyInventoryView", true);
    }

    /**
     * The user contact getters return an empty string rather than null when the key is absent.
     */
    public String userEmail() {
        return preferences.getString("userEmail", "");
    }

    public String userName() {
        return preferences.getString("userName", "");
    }

    public String userPhone() {
        return preferences.getString("userPhone", "");
    }

    /**
     * Decoded like lastUserSignInType: with no stored value the ordinal of None (0) is read, so
     * the result is SIUserSignInTypeNone.
     */
    public SIUserSignInType userSignInType() {
        int i = preferences.getInt("userSignInType", SIUserSignInType.SIUserSignInTypeNone
                .ordinal());
        return SIUserSignInType.values()[i];
    }

    /**
     * Writes only the string key "billingServerDate"; the Date overload above writes
     * "billingServerTime".
     */
    public void setBillingServerDate(final Context context, final String billingServerDate) {
        standardUserDefaultsSetString(billingServerDate, "billingServerDate");
    }

    /**
     * matches() needs the whole string to fit the platform email pattern, not just a part of it.
     */
    private boolean validEmail(String emailAddress) {
        return Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches();
    }

}
