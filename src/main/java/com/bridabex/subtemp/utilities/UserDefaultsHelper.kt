/*
 * Reads and writes app settings as keys in UserDefaultsHelper's SharedPreferences, through
 * extension functions on that class. Setters either edit the preferences directly, with commit or
 * apply, or go through the helper's standardUserDefaultsSet methods. Each getter supplies its own
 * default when its key is absent. Tenants are kept as Gson JSON text, dates as epoch milliseconds
 * with 0 meaning unset, and byte arrays as Base64 text. The property and plain-function forms at
 * the end forward to the same accessors under JVM names that keep their signatures apart.
 */
package com.bridabex.subtemp.utilities

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.util.Base64

import com.google.gson.Gson
import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.recognition.NeuralNetworkPath
import com.bridabex.subtemp.signinviews.SignInState
import com.bridabex.temperature.models.Temperature

import java.util.Date
import java.util.Locale

/**
 * Each call asks UserDefaultsHelper.getInstance for the helper bound to the application context
 * from SubWayApplication, so callers need no Context of their own.
 */
fun UserDefaults(): UserDefaultsHelper = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext())

/**
 * Removes the "tenant_id" key and returns commit's result: true when the write to storage
 * succeeded.
 */
fun UserDefaultsHelper.clearEncryptTenant(): Boolean {
    val editor: SharedPreferences.Editor = this.preferences.edit()
    editor.remove("tenant_id")
    return editor.commit()
}

fun UserDefaultsHelper.clearEncyrptedAccessCode(): Boolean {
    val editor: SharedPreferences.Editor = this.preferences.edit()
    editor.remove("encrypted_access_code")
    return editor.commit()
}

/**
 * A stored value is returned as is. When none is stored, the default locale's text is used with
 * underscores turned into hyphens, so a locale of en_US gives "en-US".
 */
fun UserDefaultsHelper.getAppLanguage(): String {
    val language = this.preferences.getString("app_language", null)

    return if (language == null) {
        val systemLocale = Locale.getDefault().toString()
        systemLocale.replace("_", "-")
    } else {
        language
    }
}

/**
 * commit writes synchronously and blocks until done, which Android lint flags; the annotation
 * silences that warning here and on the other commit setters.
 */
@SuppressLint("ApplySharedPref")
fun UserDefaultsHelper.setAppLanguage(value : String) {
    ZYLog.log("UserDefaults.set(app_language) = $value")
    this.preferences.edit().putString("app_language", value).commit()
}

fun UserDefaultsHelper.getCurrentMeasurementsExporterJSONVersion() : Int {
    // When the key has never been written, the version reads as 4.
    return this.preferences.getInt("currentMeasurementsExporterJSONVersion", 4)
}

@SuppressLint("ApplySharedPref")
fun UserDefaultsHelper.setCurrentMeasurementsExporterJSONVersion(value : Int) {
    ZYLog.log("UserDefaults.set(currentMeasurementsExporterJSONVersion) = $value")
    this.preferences.edit().putInt("currentMeasurementsExporterJSONVersion", value).commit()
}

@SuppressLint("ApplySharedPref")
fun UserDefaultsHelper.setSendEmailsUsingDeviceClient(value : Boolean) {
    ZYLog.log("UserDefaults.set(sendEmailsUsingDeviceClient) = $value")
    this.preferences.edit().putBoolean("sendEmailsUsingDeviceClient", value).commit()
}

fun UserDefaultsHelper.getSendEmailsUsingDeviceClient() : Boolean {
    return this.preferences?.getBoolean("sendEmailsUsingDeviceClient", true) ?: true
}

fun UserDefaultsHelper.getTenantIdForAuthentication() : Tenant? {
    // An absent key yields "", which toTenant turns into null rather than passing it to Gson.
    return this.preferences?.getString("tenantIdForAuthentication", "")?.toTenant()
}

fun UserDefaultsHelper.setTenantIdForAuthentication(value : Tenant?) {
    // A null tenant, or one Gson fails to serialize, is stored as "", so the getter then returns
    // null.
    this.standardUserDefaultsSetString(value.jsonString(), "tenantIdForAuthentication")
}

fun UserDefaultsHelper.getCanSendThroughServer() : Boolean {
    return this.preferences?.getBoolean("canSendThroughServer", false) ?: false
}

@SuppressLint("ApplySharedPref")
fun UserDefaultsHelper.setCanSendThroughServer(value : Boolean) {
    this.preferences.edit().putBoolean("canSendThroughServer", value).commit()
}

fun UserDefaultsHelper.getStoreNumberForFingerPrint() : String {
    return this.preferences?.getString("store_number", "") ?: ""
}

fun UserDefaultsHelper.setStoreNumberForFingerPrint(value : String) {
    this.standardUserDefaultsSetString(value, "store_number")
}

fun UserDefaultsHelper.getEncryptedAccessCode() : String {
    return this.preferences?.getString("encrypted_access_code", "") ?: ""
}

fun UserDefaultsHelper.setEncryptedAccessCode(value : String) {
    this.standardUserDefaultsSetString(value, "encrypted_access_code")
}

fun UserDefaultsHelper.getCanViewDebug() : Boolean {
    return this.preferences.getBoolean("can_view_debug", false)
}

@SuppressLint("ApplySharedPref")
fun UserDefaultsHelper.setCanViewDebug(value : Boolean) {
    this.preferences.edit().putBoolean("can_view_debug", value).commit()
}

fun UserDefaultsHelper.getAppUpdateDate() : Date? {
    return this.getDate("appUpdateDate")
}

/**
 * A null date is stored as 0, which getDate treats as unset, so the getter returns null again.
 */
fun UserDefaultsHelper.setAppUpdateDate(date : Date?) {
    this.standardUserDefaultsSetLong(date?.time ?: 0, "appUpdateDate")
}

fun UserDefaultsHelper.getCipheriv() : ByteArray {
    // An absent key decodes from "" to an empty array. The text was written with Base64.DEFAULT,
    // so line breaks in it are accepted.
    return Base64.decode(this.preferences.getString("iv_key", ""), Base64.DEFAULT)
}

fun UserDefaultsHelper.setCipheriv(value: ByteArray) {
    this.standardUserDefaultsSetString(Base64.encodeToString(value, Base64.DEFAULT), "iv_key")
}

fun UserDefaultsHelper.getIdentifyRequiredTasks() : Boolean {
    // Reads no preference of its own: it is true only when Preferences.isNomeLoginMode and
    // NomeMpSettings.highlightRequiredTask are both true.
    return Preferences.isNomeLoginMode && NomeMpSettings.highlightRequiredTask
}

fun UserDefaultsHelper.getLastAppVersionWithUpdatedConfiguration() : String {
    return this.preferences?.getString("last_version_with_updated_configuration", "") ?: ""
}

@SuppressLint("ApplySharedPref")
fun UserDefaultsHelper.setLastAppVersionWithUpdatedConfiguration(value : String) {
    ZYLog.log("UserDefaults.set(last_version_with_updated_configuration) = $value")
    this.preferences.edit().putString("last_version_with_updated_configuration", value).commit()
}

fun UserDefaultsHelper.getTenantCurrentNetworkPath(tenantKey : String) : NeuralNetworkPath? {
    // The key is built per tenant, so a tenantKey of "abc" reads "abc-CurrentNetworkPath". A
    // missing key gives null instead of a path built from empty text.
    val url = this.preferences.getString("${tenantKey}-CurrentNetworkPath", null)
    return if (url != null) NeuralNetworkPath(url) else null
}

fun UserDefaultsHelper.setTenantCurrentNetworkPath(tenantKey : String, path : NeuralNetworkPath?) {
    // Writing a null string through the SharedPreferences editor removes the key, so a null path
    // makes the getter return null. apply saves in the background, unlike the commit setters.
    this.preferences.edit().putString("${tenantKey}-CurrentNetworkPath", path?.url ?: null).apply()
}

fun UserDefaultsHelper.getTenantLatestNetworkPath(tenantKey : String) : NeuralNetworkPath? {
    val url = this.preferences.getString("${tenantKey}-LatestNetworkPath", null)
    return if (url != null) NeuralNetworkPath(url) else null
}

fun UserDefaultsHelper.setTenantLatestNetworkPath(tenantKey : String, path : NeuralNetworkPath?) {
    this.preferences.edit().putString("${tenantKey}-LatestNetworkPath", path?.url ?: null).apply()
}

fun UserDefaultsHelper.getTenantLastCheckedForNeuralNetworkUpdates(tenantKey : String) : Date {
    // An unset key, or one stored as 0, comes back as Date(0), the epoch, instead of null.
    return this.getDate("$tenantKey-LastCheckedForNeuralNetworkUpdates") ?: Date(0)
}

fun UserDefaultsHelper.setTenantLastCheckedForNeuralNetworkUpdates(tenantKey : String, value : Date) {
    this.saveDate(value, "$tenantKey-LastCheckedForNeuralNetworkUpdates")
}

fun UserDefaultsHelper.getLatestLanguageSentToServer() : String {
    return this.preferences?.getString("latest_language_toServer", "") ?: ""
}

@SuppressLint("ApplySharedPref")
fun UserDefaultsHelper.setLatestLanguageSentToServer(value : String) {
    ZYLog.log("UserDefaults.set(latest_language_toServer) = $value")
    this.preferences.edit().putString("latest_language_toServer", value).commit()
}

fun UserDefaultsHelper.getLastConnectedDevice() : String {
    return this.preferences?.getString("last_connected_device", "") ?: ""
}

@SuppressLint("ApplySharedPref")
fun UserDefaultsHelper.setLastConnectedDevice(value : String) {
    ZYLog.log("UserDefaults.set(last_connected_device) = $value")
    this.preferences.edit().putString("last_connected_device", value).commit()
}

fun UserDefaultsHelper.isMultiTenant() : Boolean {
    return this.preferences.getBoolean("isMultiTenant", false)
}

fun UserDefaultsHelper.setMultiTenant(value : Boolean) {
    this.standardUserDefaultsSetBool(value, "isMultiTenant")
}

fun UserDefaultsHelper.getLastSelectedTenant(): Tenant? {
    // The multi-tenant flag is read through the shared UserDefaults() instance, not this receiver.
    // When that flag is false, the stored "tenant" value is ignored and the fixed Tenant.subway
    // constant is returned.
    return if (UserDefaults().isMultiTenant())
        this.preferences?.getString("tenant", "")?.toTenant()
    else
        Tenant.subway
}

fun UserDefaultsHelper.setLastSelectedTenant(value: Tenant?) {
    this.standardUserDefaultsSetString(value.jsonString(), "tenant")
}

fun UserDefaultsHelper.isSyncDayLogsEnabled() : Boolean {
    return this.preferences.getBoolean("enable_daylog_sync", true)
}

@SuppressLint("ApplySharedPref")
fun UserDefaultsHelper.setSyncDayLogsEnabled(value : Boolean) {
    ZYLog.log("UserDefaults.set(isSyncDayLogsEnabled) = $value")
    this.preferences.edit().putBoolean("enable_daylog_sync", value).commit()
}

fun UserDefaultsHelper.getProbeThreshold() : Temperature? {
    // NaN is the default for "no threshold", since no real temperature equals it; isNaN must be
    // used because NaN never compares equal to itself.
    val floatValue = this.preferences.getFloat("probe_threshold", Float.NaN)

    return if (floatValue.isNaN()) null else Temperature(floatValue)
}

@SuppressLint("ApplySharedPref")
fun UserDefaultsHelper.setProbeThreshold(value : Temperature?) {
    // A Temperature is stored as its Celsius float. A null one is stored as NaN, so the key stays
    // present but the getter still returns null.
    if (value != null) {
        this.preferences.edit().putFloat("probe_threshold", value.celsiusValue).commit()
    } else {
        this.preferences.edit().putFloat("probe_threshold", Float.NaN).commit()
    }
}

fun UserDefaultsHelper.getForceUpdateLastShowAlertDate() : Date {
    // With no stored date, the default is the current time moved by addDays(-366). The next two
    // defaults are built the same way, from the time of the call.
    return this.getDate("forceUpdateLastShowAlertDate", Date().addDays(-366))
}

fun UserDefaultsHelper.setForceUpdateLastShowAlertDate(date : Date) {
    this.saveDate(date, "forceUpdateLastShowAlertDate")
}

fun UserDefaultsHelper.getForceUpdateLastReadAppVersionDate() : Date {
    return this.getDate("forceUpdateLastReadVersionDate", Date().addDays(-1))
}

fun UserDefaultsHelper.setForceUpdateLastReadAppVersionDate(date: Date) {
    this.saveDate(date, "forceUpdateLastReadVersionDate")
}

fun UserDefaultsHelper.getBillingLastVpayWarnedDate() : Date {
    return this.getDate("billingLastVpayWarnedDate", Date().addDays(-366))
}

fun UserDefaultsHelper.setBillingLastVpayWarnedDate(date : Date) {
    this.saveDate(date, "billingLastVpayWarnedDate")
}

fun UserDefaultsHelper.getBillingLastReadFromServerDate() : Date {
    return this.getDate("billingLastReadFromServerDate", Date().addDays(-1))
}

fun UserDefaultsHelper.setBillingLastReadFromServerDate(date: Date) {
    this.saveDate(date, "billingLastReadFromServerDate")
}

fun UserDefaultsHelper.getFingerPrintOptions() : SignInState.FingerPrintOptions {
    // The option is stored as an Int and converted through Utilities in both directions. With no
    // stored value, 1 is passed to intToFingerPrintOption.
    return Utilities.intToFingerPrintOption(this.preferences.getInt("fingerPrintAuthentication", 1))
}

fun UserDefaultsHelper.setFingerPrintOptions(value: SignInState.FingerPrintOptions) {
    this.standardUserDefaultsSetInteger(Utilities.fingerPrintOptionToInt(value), "fingerPrintAuthentication")
}

fun UserDefaultsHelper.isEnabledFingerPrintAlert() : Boolean {
    return this.preferences.getBoolean("enabled_fingerprint", true)
}

fun UserDefaultsHelper.setEnabledFingerPrintAlert(value : Boolean) {
    this.standardUserDefaultsSetBool(value, "enabled_fingerprint")
}

fun UserDefaultsHelper.getLoadSenseInTemplog() : Boolean {
    return true
}

private fun String.toTenant(): Tenant? {
    // Empty text means no tenant; otherwise Gson parses the JSON into a Tenant and throws on
    // malformed text.
    return if (this.isNotEmpty()) Gson().fromJson(this, Tenant::class.java) else null
}

private fun Tenant?.jsonString(): String {
    // Starts as "" so that null and a failed serialization both store the same empty value, which
    // toTenant reads back as null.
    var tenantJsonString = ""
    if (this != null) {
        try {
            tenantJsonString =  Gson().toJson(this)
        } catch (e : Exception) {
            ZYLog.logNoFormat("errorReporting: error serializing tenant")
        }
    }
    return tenantJsonString
}

fun UserDefaultsHelper.saveDate(date : Date, key : String) {
    this.standardUserDefaultsSetLong(date.time, key)
}

// If no value is found for key then this returns null
fun UserDefaultsHelper.getDate(key : String) : Date? {
    // A stored 0 is taken as unset too, so saving Date(0) reads back as null, not as the epoch.
    val epochTime = this.preferences.getLong(key, 0)

    return if (epochTime == 0L) null else Date(epochTime)
}

fun UserDefaultsHelper.getDate(key : String, defaultValue : Date) : Date {
    // The default replaces both a missing key and a stored 0.
    return this.getDate(key) ?: defaultValue
}

// Property and plain-function forms of the accessors above, as their callers use them.
var UserDefaultsHelper.lastSelectedTenant: Tenant?
    @JvmName("lastSelectedTenantProperty") get() = getLastSelectedTenant()
    /**
     * A Kotlin property getter would otherwise compile to the same JVM method as the
     * getLastSelectedTenant extension function, so each accessor gets its own JvmName; the same
     * pattern repeats below.
     */
    @JvmName("lastSelectedTenantProperty") set(value) = setLastSelectedTenant(value)

/**
 * This top-level function takes the helper as a parameter, giving it the same JVM signature as the
 * extension function, so it too is renamed.
 */
@JvmName("lastSelectedTenantOf")
fun getLastSelectedTenant(helper: UserDefaultsHelper): Tenant? = helper.getLastSelectedTenant()

var UserDefaultsHelper.encryptedAccessCode: String
    @JvmName("encryptedAccessCodeProperty") get() = getEncryptedAccessCode()
    @JvmName("encryptedAccessCodeProperty") set(value) = setEncryptedAccessCode(value)

@JvmName("encryptedAccessCodeOf")
fun getEncryptedAccessCode(helper: UserDefaultsHelper): String = helper.getEncryptedAccessCode()

val UserDefaultsHelper.identifyRequiredTasks: Boolean
    @JvmName("identifyRequiredTasksProperty") get() = getIdentifyRequiredTasks()

@JvmName("identifyRequiredTasksOf")
fun getIdentifyRequiredTasks(helper: UserDefaultsHelper): Boolean = helper.getIdentifyRequiredTasks()

val UserDefaultsHelper.loadSenseInTemplog: Boolean
    @JvmName("loadSenseInTemplogProperty") get() = getLoadSenseInTemplog()

/**
 * Forwards to the extension getter; an empty stored value gives null here as well.
 */
@JvmName("tenantIdForAuthenticationOf")
fun getTenantIdForAuthentication(helper: UserDefaultsHelper): Tenant? = helper.getTenantIdForAuthentication()

@JvmName("canViewDebugOf")
fun getCanViewDebug(helper: UserDefaultsHelper): Boolean = helper.getCanViewDebug()

@JvmName("canViewDebugOf")
fun setCanViewDebug(helper: UserDefaultsHelper, value: Boolean) = helper.setCanViewDebug(value)

/**
 * Setting null stores 0 through setAppUpdateDate, and reading then yields null.
 */
var UserDefaultsHelper.appUpdateDate: Date?
    @JvmName("appUpdateDateProperty") get() = getAppUpdateDate()
    @JvmName("appUpdateDateProperty") set(value) = setAppUpdateDate(value)

var UserDefaultsHelper.billingLastReadFromServerDate: Date
    @JvmName("billingLastReadFromServerDateProperty") get() = getBillingLastReadFromServerDate()
    @JvmName("billingLastReadFromServerDateProperty") set(value) = setBillingLastReadFromServerDate(value)

/**
 * Reads back as 4 until a version is set; each assignment is logged and committed synchronously.
 */
var UserDefaultsHelper.currentMeasurementsExporterJSONVersion: Int
    @JvmName("currentMeasurementsExporterJSONVersionProperty") get() = getCurrentMeasurementsExporterJSONVersion()
    @JvmName("currentMeasurementsExporterJSONVersionProperty") set(value) = setCurrentMeasurementsExporterJSONVersion(value)

var UserDefaultsHelper.forceUpdateLastReadAppVersionDate: Date
    @JvmName("forceUpdateLastReadAppVersionDateProperty") get() = getForceUpdateLastReadAppVersionDate()
    @JvmName("forceUpdateLastReadAppVersionDateProperty") set(value) = setForceUpdateLastReadAppVersionDate(value)

/**
 * Reading before any assignment yields the dynamic default of getForceUpdateLastShowAlertDate, so
 * two reads can differ while the key stays unset.
 */
var UserDefaultsHelper.forceUpdateLastShowAlertDate: Date
    @JvmName("forceUpdateLastShowAlertDateProperty") get() = getForceUpdateLastShowAlertDate()
    @JvmName("forceUpdateLastShowAlertDateProperty") set(value) = setForceUpdateLastShowAlertDate(value)
