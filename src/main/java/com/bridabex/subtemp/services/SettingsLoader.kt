/*
 * Fetches account settings, SubTemp store settings and inventory store settings for one store, and
 * persists whichever are newer. Each request sends the date last known for its kind and parses the
 * reply with settingsWithResponseJSON. When both settings and a date come back, a processor writes
 * them into Realm before Loaded is emitted. The public methods zip the per-kind Singles into one
 * SettingResult, so a single failed request fails the whole result.
 */
package com.bridabex.subtemp.services

import io.reactivex.android.schedulers.AndroidSchedulers

import com.bridabex.subtemp.AppDelegate
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.app.current
import com.bridabex.subtemp.database.manager.AccountManager
import com.bridabex.subtemp.database.manager.SettingsManager
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.lastSelectedTenant
import com.bridabex.utils.system.AppFlavor

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import java.util.Date

import org.json.JSONObject

class SettingsLoader constructor(private val store: Store, private val accountSettingsDate: Date?, private val storeSettingsDate: Date?, private val subventoryStoreSettingsDate: Date?) {

    /**
     * Chooses the app name sent with inventory settings. The subway tenant always gives
     * SubVentory; otherwise only the Go and Boha flavors are accepted, and any other flavor
     * throws.
     */
    private fun inventoryAppName(): String {
        return if (UserDefaults().lastSelectedTenant == Tenant.subway) "SubVentory" else when (AppFlavor.current) {
            AppFlavor.Go -> "GoVentory"
            AppFlavor.Boha -> "BohaVentory"
            else -> throw IllegalStateException("We shouldn't reach here".toString())
        }
    }
    private fun loadAccountSettings(): Single<SettingStatus> {
        return loadSettings(accountSettingsDate, SettingsType.Account, "SubTemp") { status -> processAccountSettings(status) }
    }

    private fun loadStoreSettings(): Single<SettingStatus> {
        return loadSettings(storeSettingsDate, SettingsType.Store, "SubTemp") { status -> processSubTempStoreSettings(status) }
    }

    /**
     * inventoryAppName runs here, while loadSettings() is assembling its zip, so an unsupported
     * flavor throws at call time rather than as an error of the returned Single.
     */
    private fun loadSubventoryStoreSettings(): Single<SettingStatus> {
        return loadSettings(subventoryStoreSettingsDate, SettingsType.Store, inventoryAppName()) { status -> processSubventorySettings(status) }
    }

    /**
     * Writes the server JSON and modified date into the store's account in one Realm update and
     * attaches the account to the store. Auto sign-out setup, the second account update and the
     * change notification all run after that block.
     */
    private fun processAccountSettings(status: SettingStatus.Loaded) {
        val account = AccountManager.accountWithStore(store)
        ZYLog.log("There are new AccountSettings on the server modified on" + status.lastModifiedDate)
        RealmService.getInstance().update {
            AccountManager.updateAccount(account, status.json)
            account.lastModifiedDate = status.lastModifiedDate
            store.account = account
        }
        AppDelegate.sharedDelegate().setupAutoSignOutWithAccount(SubWayApplication.getAppContext(), account)
        AccountManager.updateAccount(SubWayApplication.getAppContext(), account, "Loading account settings with store: " + store.number, false, false, null)
        SettingsManager.postSettingsChangedNotification(SubWayApplication.getAppContext())
    }

    /**
     * Applies the general settings from the JSON, then keeps the raw JSON text and its date on the
     * store settings and marks the store as needing an update.
     */
    private fun processSubTempStoreSettings(status: SettingStatus.Loaded) {
        ZYLog.log("There are new SubTemp StoreSettings on the server modified on" + status.lastModifiedDate)
        RealmService.getInstance().update {
            SettingsManager.restoreGeneralSettings(store, status.json)
            store.storeSettings.apply {
                subtempSavedSettingsData = status.json.toString()
                StoreManager.setNeedsUpdateForStore(store, SubWayApplication.getAppContext().getString(R.string.updated_settings_from_the_cloud_))
                subtempLastModifiedDate = status.lastModifiedDate
            }
        }
    }

    /**
     * Unlike the SubTemp handler, this only stores the raw JSON text and date; no settings are
     * restored from it here.
     */
    private fun processSubventorySettings(status: SettingStatus.Loaded) {
        ZYLog.log("There are new SubVentory StoreSettings on the server modified on" + status.lastModifiedDate)
        RealmService.getInstance().update {
            store.storeSettings.apply {
                subVentorySavedSettingsData = status.json.toString()
                StoreManager.setNeedsUpdateForStore(store, SubWayApplication.getAppContext().getString(R.string.updated_settings_from_the_cloud_))
                subVentoryLastModifiedDate = status.lastModifiedDate
            }
        }
    }

    /**
     * All three requests are subscribed together, and the SettingResult is emitted only after each
     * one succeeds.
     */
    fun loadSettings(): Single<SettingResult> {

        return Singles.zip(
            loadAccountSettings(),
            loadStoreSettings(),
            loadSubventoryStoreSettings(),
                { accountStatus, storeStatus, subventoryStatus -> SettingResult(subTempStoreSettingStatus = storeStatus, subTempAccountSettingStatus = accountStatus, subventoryStoreSettingStatus = subventoryStatus) }
        )

    }

    /**
     * Works like loadSettings() without the inventory request, leaving
     * subventoryStoreSettingStatus null.
     */
    fun loadSettingsForNome(): Single<SettingResult> {

        return Singles.zip(
            loadAccountSettings(),
            loadStoreSettings(),
            { accountStatus, storeStatus -> SettingResult(subTempStoreSettingStatus = storeStatus, subTempAccountSettingStatus = accountStatus, subventoryStoreSettingStatus = null) }
        )

    }

    private fun loadSettings(date: Date?, type: SettingsType, appName: String, processSettings: (status: SettingStatus.Loaded) -> Unit): Single<SettingStatus> {

        val token = Preferences.zyToken

        // Example: Account with a known date yields the default params plus accountSettingsDate as
        // ISO 8601, type=Account from the enum name, and appName=SubTemp. With a null date, the
        // date key is left out.
        val parameters = RetrofitHelper.addDefaultParams(SubWayApplication.getAppContext(), HashMap())
        date?.let {
            parameters[type.queryParamKey] = DateHelper.dateToISO8601String(it)
        }

        parameters["type"] = type.toString()
        parameters["appName"] = appName

        // observeOn moves the flatMap, and with it the Realm writes in the processors, onto the
        // main thread. doOnError only logs; the error still reaches the zip.
        return RestClientFactory.settingsService().loadSettings(token, store.number, parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ZYLog.log("requesting settings for store : " + store.number) }
                .doOnError { ZYLog.log("enable to get settings for store key : " + store.number) }
                .flatMap { jsonObject ->
                    val settingsPayload = settingsWithResponseJSON(JSONObject(jsonObject.toString()), type.settingsKey, type.lastModifiedDateKey)

                    // Settings plus a date mean new settings, which are processed before the
                    // status is emitted. A date alone means UpToDate. No date means NotAvailable,
                    // even if settings are present.
                    val status = when {
                        settingsPayload.json != null && settingsPayload.lastModifiedDate != null -> {
                            val loaded = SettingStatus.Loaded(settingsPayload.json, settingsPayload.lastModifiedDate)
                            processSettings(loaded)
                            loaded
                        }
                        settingsPayload.lastModifiedDate != null -> {
                            SettingStatus.UpToDate
                        }
                        else -> SettingStatus.NotAvailable
                    }
                    Single.just(status)
                }
    }

}
