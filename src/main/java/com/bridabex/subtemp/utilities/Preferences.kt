/*
 * Persists app settings and session tokens as delegated properties over one
 * SharedPreferences-backed store, so reading or assigning a property reads or writes that store
 * directly. Delegates given no explicit key store under the property name, so renaming such a
 * property loses its saved value. Resetting the NOME session touches both this store and
 * NomeMpSettings, while the chat push token goes through UserDefaultsHelper instead. Accessor
 * functions at the end expose the same properties under explicit get/set names.
 */
package com.bridabex.subtemp.utilities

import android.content.Context
import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.boolean
import com.russhwolf.settings.serialization.serializedValue
import com.russhwolf.settings.string
import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.app.current
import com.bridabex.subtemp.ble.BleDeviceEntity
import com.bridabex.utils.system.AppFlavor
import kotlinx.serialization.builtins.ListSerializer
import java.util.Date

object Preferences {
    /**
     * Built once, when the object is first touched, so the application context must already be
     * available by then; create() is typed as the general Settings interface, hence the cast.
     */
    val sharedPrefs: SharedPreferencesSettings = SubWayApplication.getAppContext().let {
        SharedPreferencesSettings.Factory(it)
    }.let {
        it.create() as SharedPreferencesSettings
    }

    var devSheets by sharedPrefs.boolean(defaultValue = false)

    var showAllItemsEveryday by sharedPrefs.boolean(defaultValue = false)

    var isSyncDayLogsEnabled by sharedPrefs.boolean("enable_daylog_sync", defaultValue = true)

    // flag to check if the NOME login is in use
    var isNomeLoginMode by sharedPrefs.boolean("isNomeLoginMode", defaultValue = false)

    /**
     * The default is computed from the flavor when the object initializes: on Boha an unset value
     * reads true, on other flavors false.
     */
    var isPortalLoginEnabled by sharedPrefs.boolean(defaultValue = AppFlavor.current == AppFlavor.Boha)

    var approvedLicenseAgreementVersion by sharedPrefs.string(defaultValue = "")

    var zyToken by sharedPrefs.string("zyToken", defaultValue = "")

    var nomeRefreshToken by sharedPrefs.string("nomeRefreshToken", defaultValue = "")

    var nomeToken by sharedPrefs.string("nomeToken", defaultValue = "")

    /**
     * Date(0) is the epoch, so before the first sync this reads as the earliest possible Date.
     */
    var lastConfigSyncDate by sharedPrefs.date(defaultValue = Date(0))

    var lastStoreConfigSyncDate by sharedPrefs.date(defaultValue = Date(0))

    var loggedOutUserOnBohaPortalUpdate by sharedPrefs.boolean(defaultValue = false)

    var environment by sharedPrefs.string(defaultValue = "Prod")

    var chatUserName by sharedPrefs.string(defaultValue = "")

    /**
     * Stored as a kotlinx.serialization list of BleDeviceEntity; an absent key reads as an empty
     * list, and each assignment encodes the whole list again.
     */
    @OptIn(ExperimentalSettingsApi::class)
    var lastConnectedDevices by sharedPrefs.serializedValue(
        serializer = ListSerializer(BleDeviceEntity.serializer()),
        key = "lastConnectedDevices",
        defaultValue = emptyList()
    )

    @OptIn(ExperimentalSettingsApi::class)
    var autoConnectedDevices by sharedPrefs.serializedValue(
        serializer = ListSerializer(BleDeviceEntity.serializer()),
        key = "autoConnectedDevices",
        defaultValue = emptyList()
    )

    /**
     * Clears only NOME login state: zyToken and the other settings stay as they are, and the four
     * NomeMpSettings fields go back to null.
     */
    fun resetNomePreferences() {
        isNomeLoginMode = false
        nomeRefreshToken = ""
        nomeToken = ""
        NomeMpSettings.nomeLoginRequired = null
        NomeMpSettings.locationNumber = null
        NomeMpSettings.locationName = null
        NomeMpSettings.accountName = null
    }

    /**
     * The helper takes the token first and the key second.
     */
    fun setChatPushDeviceToken(context: Context?, token: String?) {
        UserDefaultsHelper
            .getInstance(context)
            .standardUserDefaultsSetString(token, "chatPushDeviceToken")
    }

    // Accessor-function forms of the properties above, as Kotlin callers use them.
    @JvmName("isNomeLoginModeValue") fun isNomeLoginMode(): Boolean = isNomeLoginMode
    /**
     * Each JvmName is needed because these functions would otherwise clash with the JVM accessors
     * generated for the properties; a get/set pair can share one name because their parameter
     * lists differ.
     */
    @JvmName("zyTokenValue") fun getZyToken(): String = zyToken
    @JvmName("zyTokenValue") fun setZyToken(value: String) { zyToken = value }
    @JvmName("lastStoreConfigSyncDateValue") fun setLastStoreConfigSyncDate(value: Date) { lastStoreConfigSyncDate = value }
    @JvmName("approvedLicenseAgreementVersionValue") fun getApprovedLicenseAgreementVersion(): String = approvedLicenseAgreementVersion
    @JvmName("environmentValue") fun getEnvironment(): String = environment
    @JvmName("environmentValue") fun setEnvironment(value: String) { environment = value }
    @JvmName("syncDayLogsEnabledValue") fun setSyncDayLogsEnabled(value: Boolean) { isSyncDayLogsEnabled = value }
    @JvmName("devSheetsValue") fun getDevSheets(): Boolean = devSheets
    @JvmName("devSheetsValue") fun setDevSheets(value: Boolean) { devSheets = value }
    @JvmName("showAllItemsEverydayValue") fun getShowAllItemsEveryday(): Boolean = showAllItemsEveryday
    @JvmName("showAllItemsEverydayValue") fun setShowAllItemsEveryday(value: Boolean) { showAllItemsEveryday = value }
    @JvmName("portalLoginEnabledValue") fun setPortalLoginEnabled(value: Boolean) { isPortalLoginEnabled = value }
}
