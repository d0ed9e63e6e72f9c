/*
 * Keeps device-level settings in one private preferences file named after the package plus
 * "_preferences", the name Android uses for default preferences. Each getter returns a fallback
 * when its key is missing. Setters write with apply, except setGcmToken, which commits so it can
 * report success. The device name map is stored as one JSON string, so adding a name reads,
 * changes and rewrites the whole map.
 */
package com.bridabex.subtemp.utilities

import android.content.Context
import android.content.SharedPreferences
import com.bridabex.subtemp.ble.DeviceNameMapping
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Device-level settings kept in the app's default shared preferences: thermometer corrections,
 * names given to BLE devices, the push token and the app upgrade date.
 */
object Prefs {
    /**
     * These key strings are what is stored on disk; renaming one loses values already saved under
     * the old key.
     */
    private const val APP_UPGRADE_DATE = "appUpgradeDate"
    private const val DEVICE_NAME_MAP = "deviceNameMap"
    private const val GCM_TOKEN = "gcmToken"
    private const val PROBE_CORRECTION_ENABLED = "probeCorrectionEnabled"
    private const val PROBE_CORRECTION_POLY = "probeCorrectionPoly"
    private const val IR_CORR_RELATIVE_TO_AMBIENT = "infraredCorrRelativeToAmbientEnabled"
    private const val AMBIENT_CORRECTION_FACTOR = "ambientCorrectionFactor"
    private const val CALIBRATION_Y = "calibrationY"

    /**
     * Looked up on every call; Android returns the same instance for the same name, so calls see
     * each other's pending apply writes.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** ISO-8601 date string, or "" when none was stored. */
    @JvmStatic
    fun getAppUpgradeDate(context: Context): String = prefs(context).getString(APP_UPGRADE_DATE, "") ?: ""

    @JvmStatic
    fun setAppUpgradeDate(context: Context, date: String) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new date.
        prefs(context).edit().putString(APP_UPGRADE_DATE, date).apply()
    }

    /** MAC address -> name given by the user. */
    @JvmStatic
    fun getDeviceNameMap(context: Context?): HashMap<String, String> {
        // A null context gives an empty map, so callers need no null check.
        if (context == null) return hashMapOf()
        val json = prefs(context).getString(DEVICE_NAME_MAP, null) ?: return hashMapOf()
        return try {
            // Text that is not valid JSON, or that parses to null, yields an empty map instead of
            // throwing.
            Gson().fromJson<HashMap<String, String>>(json, object : TypeToken<HashMap<String, String>>() {}.type) ?: hashMapOf()
        } catch (e: Exception) {
            hashMapOf()
        }
    }

    @JvmStatic
    fun setDeviceNameMapping(context: Context, mapping: DeviceNameMapping) {
        val map = getDeviceNameMap(context)
        // A second name for the same MAC address replaces the first.
        map[mapping.macAddress] = mapping.name
        prefs(context).edit().putString(DEVICE_NAME_MAP, Gson().toJson(map)).apply()
    }

    /** True when the token was stored. */
    @JvmStatic
    fun setGcmToken(context: Context, token: String): Boolean =
        prefs(context).edit().putString(GCM_TOKEN, token).commit()

    /**
     * Off until it has been set.
     */
    @JvmStatic
    fun isProbeCorrectionEnabled(context: Context): Boolean = prefs(context).getBoolean(PROBE_CORRECTION_ENABLED, false)

    @JvmStatic
    fun setProbeCorrectionEnabled(context: Context, enabled: Boolean) {
        prefs(context).edit().putBoolean(PROBE_CORRECTION_ENABLED, enabled).apply()
    }

    /** Polynomial coefficients separated by ';', e.g. "-1.2;1.02". */
    @JvmStatic
    fun getProbeCorrectionPoly(context: Context): String = prefs(context).getString(PROBE_CORRECTION_POLY, "") ?: ""

    @JvmStatic
    fun setProbeCorrectionPoly(context: Context, poly: String) {
        // Stored exactly as given; the text is not checked against the ';' form.
        prefs(context).edit().putString(PROBE_CORRECTION_POLY, poly).apply()
    }

    /** 1 when on, 0 when off. */
    @JvmStatic
    fun getInfraredCorrRelativeToAmbientEnabled(context: Context): Int = prefs(context).getInt(IR_CORR_RELATIVE_TO_AMBIENT, 0)

    /**
     * Any Int is stored as given; only the getter's 0 fallback is fixed.
     */
    @JvmStatic
    fun setInfraredCorrRelativeToAmbientEnabled(context: Context, enabled: Int) {
        prefs(context).edit().putInt(IR_CORR_RELATIVE_TO_AMBIENT, enabled).apply()
    }

    /**
     * Kept as text; when unset it returns "0" rather than an empty string.
     */
    @JvmStatic
    fun getAmbientCorrectionFactor(context: Context): String = prefs(context).getString(AMBIENT_CORRECTION_FACTOR, "0") ?: "0"

    @JvmStatic
    fun setAmbientCorrectionFactor(context: Context, factor: String) {
        prefs(context).edit().putString(AMBIENT_CORRECTION_FACTOR, factor).apply()
    }

    /**
     * This object has no setter for it; with nothing stored it returns 0f.
     */
    @JvmStatic
    fun getCalibrationY(context: Context): Float = prefs(context).getFloat(CALIBRATION_Y, 0f)
}
