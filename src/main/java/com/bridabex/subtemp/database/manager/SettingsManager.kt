/*
 * Uploads a store's account settings and store settings to the settings service, records the
 * returned last-modified dates and clears the modified flags in Realm, and broadcasts a local
 * "settings changed" notification. saveSettings is the entry point: it asks the user to confirm,
 * then runs the permitted uploads and the dashboard-config upload in parallel, with a progress
 * dialog while they run and a success or failure alert afterwards. A store-settings save also
 * starts an ops data sync once the Realm update is done. restoreGeneralSettings copies general
 * settings from a JSON configuration onto a store's StoreSettings, and the needs-saving checks
 * combine user permissions with the modified flags.
 */
package com.bridabex.subtemp.database.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bridabex.nomeMp.useCase.OpsSyncUseCase
import com.bridabex.nomeMp.useCase.UploadDashboardConfigUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.loadconfiguration.core.uploadconfig.uploadConfig
import com.bridabex.subtemp.loadconfiguration.settings.SettingsExporter
import com.bridabex.subtemp.model.settingsjson.MetadataJSON
import com.bridabex.subtemp.model.settingsjson.SettingsJSON
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Settings
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.StoreSettings
import com.bridabex.subtemp.recognition.ImageRecognitionManager
import com.bridabex.subtemp.recognition.RecognitionEvent
import com.bridabex.subtemp.rxfeedback.Alert
import com.bridabex.subtemp.rxfeedback.AlertAction
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.rxfeedback.presentAlertDialog
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.settings.MeasurementMode
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.ProgressDialogManager
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.utils.Result2
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

object SettingsManager {
    // Notifications
    const val SETTINGS_STATE_CHANGED_NOTIFICATION_NAME = "SettingsStateChangedNotification"

    /**
     * True only when the store has an account and that account is flagged modified; a null account
     * gives false.
     */
    private fun isAccountSettingsModifiedWithStore(store: Store) =
        store.account != null && store.account.isModified

    /**
     * True only when the store has StoreSettings and they are flagged modified; null settings give
     * false.
     */
    private fun isStoreSettingsModifiedWithStore(store: Store) =
        store.storeSettings != null && store.storeSettings.isModified

    /**
     * Sends only the account part of the settings, with the store-settings slot null. A reply that
     * carries lastModifiedAccountSettings is stored on the account and the Completable completes.
     * A reply without it turns into an error.
     */
    private fun saveAccountSettings(context: Context, store: Store): Completable {
        var accountSettings = AccountManager.objectOfAccountSettingsWithStore(
            context,
            store,
            store.account
        )

        // The developer-mode flag goes to SettingsJSON as the string "true" or "false", not as a
        // Boolean.
        val developerMode = if (UserDefaultsHelper.getInstance(context).developerMode(context)) {
            "true"
        } else {
            "false"
        }
        var settingsJSON = SettingsJSON(developerMode,accountSettings,null)
        // The response is handled on the main thread, so the Realm update below runs there too.
        return RestClientFactory.settingsService()
            .saveSettings(
                Preferences.getZyToken(), store.number, settingsJSON)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { savedSettings ->
                if (savedSettings.lastModifiedAccountSettings != null) {
                    // The server's date assignment and the account update run together inside one
                    // RealmService update block.
                    RealmService.getInstance().update {
                        store.account.lastModifiedDate =
                            savedSettings.lastModifiedAccountSettings
                        AccountManager.updateAccount(
                            context,
                            store.account,
                            "Saving account settings with store: ${store.number}",
                            false,
                            true,
                            null
                        )

                    }
                    Completable.complete()
                } else {
                    // A missing date fails this Completable, and saveSettings then shows the
                    // failure alert instead of the success alert.
                    Completable.error(Throwable(message = "Last Modified date wasn't there..."))
                }

            }
    }


    /**
     * In saveSettings this runs only after the success alert completes, so listeners hear about
     * the change only after a save in which no step failed.
     */
    private fun saveSettings_postSettingsSavedNotification(context: Context): Completable {
        context?.let { context ->
            postSettingsChangedNotification(context)
        }
        return Completable.complete()
    }
    /**
     * The failure alert has an empty message. ignoreElements drops the dialog's result, so only
     * completion or an error passes on.
     */
    private fun showFailureAlert(activity: FragmentActivity):Completable{
        return activity.presentAlertDialog(
            Alert<Unit>(
                id = "FailureAlert",
                title = getString(R.string.save_settings_error),
                message = "",
                positiveAction = AlertAction(title = getString(R.string.ok), Unit),
                null,
                null,
                Unit
            )).ignoreElements()
    }
    /**
     * Built like the failure alert but with a message. It is chained before the settings-changed
     * broadcast in saveSettings.
     */
    private fun showSuccessAlert(activity: FragmentActivity):Completable{
        return activity.presentAlertDialog(
            Alert<Unit>(
                id = "SuccessAlert",
                title = getString(R.string.save_settings),
                message = getString(R.string.the_settings_have_been_saved_),
                positiveAction = AlertAction(title = getString(R.string.ok), Unit),
                null,
                null,
                Unit
            )).ignoreElements()
    }
    /**
     * Three steps run in order, and each starts only if the one before it succeeded. First the
     * store-settings JSON is uploaded with the account slot null. Then the returned date is
     * written into Realm and the modified flag is cleared. Then an ops sync runs.
     */
    private fun saveStoreSettings(context: Context,store: Store): Completable {
        ZYLog.log("**Preparing to save store settings**")
        // upload the settings
        val developerMode = if (UserDefaultsHelper.getInstance(context).developerMode(context)) {
            "true"
        } else {
            "false"
        }
        // Account settings are null here, so this request carries only store settings.
        var settingsJSON = SettingsJSON(developerMode,null,SettingsExporter.storeSettingsJson(store))

        return RestClientFactory.settingsService().saveSettings(
            Preferences.getZyToken() ?: "", store.number,
            settingsJSON
        ).observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { savedSettings ->
                if (savedSettings.lastModifiedStoreSettings != null) {
                    RealmService.getInstance().update {
                        store.storeSettings.subVentoryLastModifiedDate =
                            savedSettings.lastModifiedStoreSettings
                        // Passing modified=false clears the dirty flag, so the needs-saving checks
                        // stop counting store settings. Passing updateSettingsChanged=true posts
                        // the settings-changed broadcast.
                        updateStoreSettings(
                            context,
                            store.storeSettings,
                            "Saving store settings with store: ${store.number}",
                            false,
                            true,
                            null
                        )

                    }
                    Completable.complete()
                } else {
                    Completable.error(Throwable(message = "Last Modified date wasn't there..."))
                }

            }
            .andThen(Completable.create { emitter ->
                OpsSyncUseCase.syncDataWithOps(
                    storeNumber = store.number,
                    reloadAllConfig = false,
                    completion = { result ->
                        when (result) {
                            is Result2.Success -> {
                                // Call onComplete for RxJava Completable
                                emitter.onComplete()
                            }
                            is Result2.Failure -> {
                                // Call tryOnError for RxJava Completable
                                emitter.tryOnError(Throwable(result.error))
                            }
                        }
                    }
                )
            })

    }

// END saveStoreSettings

    fun getSettingsByKey(key: String): Settings? {
        // Looks up the Settings entry whose key field equals key. It returns null when there is
        // none.
        return RealmService.getInstance().findNoCopy("key", key, Settings::class.java)
    }

    /**
     * Builds the metadata sent with settings. An empty store number becomes null. Operator email
     * and phone are also gated on userName: with no user name, all three operator fields are empty
     * strings. For example, version name 2.3 and version code 45 give appVersionInfo "2.3 b45".
     * created is the current time as an ISO 8601 string.
     */
    fun metadataJsonObjectWithStore(context: Context, store: Store): MetadataJSON {

        val metadata =
            @SuppressLint("HardwareIds") MetadataJSON(
                storeNumber = if (!TextUtils.isEmpty(store.number)) store.number
                else null,
                operatorName = if (TextUtils.isEmpty(
                        UserDefaultsHelper.getInstance(context).userName()
                    )
                ) ""
                else UserDefaultsHelper.getInstance(context).userName(),
                operatorEmail =
                if (TextUtils.isEmpty(
                        UserDefaultsHelper.getInstance(context).userName()
                    )
                ) ""
                else UserDefaultsHelper.getInstance(context).userEmail(),
                operatorPhone = if (TextUtils.isEmpty(
                        UserDefaultsHelper.getInstance(context).userName()
                    )
                )
                    ""
                else
                    UserDefaultsHelper.getInstance(context).userPhone(),
                deviceName = Utilities.getUtilities().getDeviceName(false),
                deviceLocalizedModel = Utilities.getUtilities().deviceLocalizedModel(),
                deviceModel = Utilities.getUtilities().deviceModel(),
                deviceSystemName = Utilities.getUtilities().deviceSystemName(),
                deviceSystemVersion = Utilities.getUtilities().deviceSystemVersion(),
                appName = "SubTemp",
                appVersion = Utilities.getUtilities().getVersionName(context),
                appBundle = if (SubWayApplication.isDebugMode) "Debug" else "Release",
                appBuild = Utilities.getUtilities().getVersionCode(context),
                appVersionInfo = "${Utilities.getUtilities().getVersionName(context)}" + " b${
                    Utilities.getUtilities().getVersionCode(
                        context
                    )
                }",
                appInstanceID = UserDefaultsHelper.getInstance(context).appInstanceId(),
                created = DateHelper.dateToISO8601String(Date())

            )
        return metadata
    }

    /**
     * The broadcast goes through LocalBroadcastManager, so it stays inside the app process.
     * Receivers must register with that manager for this action and the default category.
     */
    fun postSettingsChangedNotification(context: Context) {
        ZYLog.log("Posting $SETTINGS_STATE_CHANGED_NOTIFICATION_NAME")
        val dataIntent = Intent()
        dataIntent.action = SETTINGS_STATE_CHANGED_NOTIFICATION_NAME
        dataIntent.addCategory(Intent.CATEGORY_DEFAULT)
        LocalBroadcastManager.getInstance(context).sendBroadcast(dataIntent)
    }


    /**
     * A missing GENERAL_SETTINGS object throws JSONException, which is caught and logged, and then
     * no field changes. Inside the object, each missing key keeps the current value, except
     * offline recognition and measurement mode, which fall back to fixed defaults.
     */
    fun restoreGeneralSettings(store: Store, configuration: JSONObject) {
        val settings = store.storeSettings
        try {
            configuration.getJSONObject(SettingsExporter.GENERAL_SETTINGS).run {
                // The threshold is stored as a Float but read as a Double, so the current value is
                // widened for the fallback and the result is narrowed back.
                settings.settingsImageRecognitionAccuracyThreshold = optDouble(
                    SettingsExporter.IMAGE_RECOGNITION_THRESHOLD,
                    settings.settingsImageRecognitionAccuracyThreshold.toDouble()
                ).toFloat()
                settings.isSettingsImageRecognition =
                    optBoolean(SettingsExporter.IMAGE_RECOGNITION, settings.isSettingsImageRecognition)
                settings.settingsTemperatureFrequency =
                    optInt(SettingsExporter.TEMPERATURE_FREQUENCY, settings.settingsTemperatureFrequency)
                settings.settingsTemperatureSampleSize =
                    optInt(SettingsExporter.TEMPERATURE_SAMPLE_SIZE, settings.settingsTemperatureSampleSize)
                // The fallback is true, not the current value: a configuration without this key
                // turns offline recognition on even if it was off.
                settings.isOfflineRecognitionEnabled = optBoolean(SettingsExporter.OFFLINE_RECOGNITION, true)
                // A missing measurement mode resets to FoodRecognition rather than keeping the
                // current mode.
                settings.settingsMeasurementMode =
                    optString(SettingsExporter.MEASUREMENT_MODE, MeasurementMode.FoodRecognition.value)

                settings.isCorrectiveActionsCanBeTakenLater = optBoolean(
                    SettingsExporter.CORRECTIVE_ACTIONS_CAN_BE_TAKEN_LATER,
                    settings.isCorrectiveActionsCanBeTakenLater
                )

                settings.isAutomaticallyPromptForNextTask = optBoolean(
                    SettingsExporter.AUTOMATICALLY_PROMPT_FOR_NEXT_TASK,
                    settings.isAutomaticallyPromptForNextTask
                )
                // Sent on every restore, even when the value did not change, so the recognition
                // manager follows the restored flag.
                ImageRecognitionManager.pushNewEvent(RecognitionEvent.EnableOrDisableOfflineRecognition(settings.isOfflineRecognitionEnabled))

            }

        } catch (e: JSONException) {
            ZYLog.log("Error restoring general settings${e}")
        }

    }

    /**
     * The context must be a FragmentActivity, or the cast below throws ClassCastException. The
     * confirmation alert emits true for Save and false for Cancel. Cancel completes without saving
     * anything.
     */
    fun saveSettings(context: Context,store: Store): Completable {
        val title = getString(R.string.save_settings_)
        val message =
            String.format(getString(R.string.the_settings_for_location_s_may_be_saved_on_the_cloud_and_shared_with_other_devices_used_for_this_location_),store.displayName)
        val primaryAction = AlertAction(getString(R.string.save), true)
        val secondaryAction = AlertAction(getString(R.string.cancel), false)

        val alertDialog = Alert(
            "SaveSettingsAlert",
            title,
            message,
            primaryAction,
            secondaryAction,
            null,
            false
        )

        val activity = (context as FragmentActivity)


        // Lazy, so the list is built only when the user confirms, and the permissions are read at
        // that moment. The dashboard-config upload is always included, and each settings upload is
        // included only if the user is allowed to update that kind of settings.
        val saveSettingsCompletables: List<Completable> by lazy {
            val userDefaultsHelper = UserDefaultsHelper.getInstance(activity)
            listOfNotNull(
                if (userDefaultsHelper.canUpdateAccountSettings()) saveAccountSettings(
                    context,
                    store
                ) else null,
                if (userDefaultsHelper.canUpdateStoreSettings()) saveStoreSettings(
                    context,
                    store
                ) else null,
                UploadDashboardConfigUseCase.uploadConfig(store)
            )
        }

        // The dialog is subscribed on the main thread because it presents UI.
        return activity.presentAlertDialog(alertDialog)
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { saveSettings ->
                 if (saveSettings) {
                    // merge runs every upload at once, and the first error fails the whole merge.
                    // The progress dialog shows on subscribe and is hidden in doFinally on
                    // success, error or dispose.
                    Completable.merge(saveSettingsCompletables)
                        .doOnSubscribe {
                                ProgressDialogManager.getInstance().show(
                                    activity.supportFragmentManager,
                                    "",
                                    context.getString(R.string.saving_settings_)
                                )

                        }
                        .doFinally { ProgressDialogManager.getInstance().hide() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .andThen(showSuccessAlert(activity))
                        .andThen(saveSettings_postSettingsSavedNotification(context))
                        .onErrorResumeNext {
                            // Any error up to this point is replaced by the failure alert, whether
                            // it came from an upload, the success alert or the broadcast. The
                            // returned Completable then completes normally, so callers never see
                            // the error.
                            showFailureAlert(activity)

                        }
                }
                else Completable.complete()
            }


    }

    /**
     * Demo stores never need saving. Otherwise, a kind of settings counts only when it is both
     * modified and updatable by the user. For example, if only store settings are modified and the
     * user may update account settings but not store settings, the result is false.
     */
    fun settingsNeedSavingAndUserCanUpdateWithStore(
        context: Context,
        store: Store
    ): Boolean {
        if (StoreManager.isDemoStore(store)) {
            return false
        }

        val userDefaultsHelper = UserDefaultsHelper.getInstance(context)
        val canUpdateAccountSettings = userDefaultsHelper.canUpdateAccountSettings()
        val accountSettingsModified = isAccountSettingsModifiedWithStore(store)
        val canUpdateStoreSettings = userDefaultsHelper.canUpdateStoreSettings()
        val storeSettingsModified = isStoreSettingsModifiedWithStore(store)
        return ((canUpdateAccountSettings && accountSettingsModified)
                || (canUpdateStoreSettings && storeSettingsModified))
    }

    /**
     * With no current store the result is false.
     */
    fun settingsNeedsSavingWithCurrentStoreInContext(context: Context): Boolean {
        EntityManager.currentStore()?.let { currentStore ->
            // Don't prompt if current store is demo store
            return settingsNeedSavingAndUserCanUpdateWithStore(context, currentStore)
        }
        return false
    }

    /**
     * onUpdate runs inside the same Realm update that sets the modified flag, so the caller's
     * changes and the flag are written together. The flag is set after onUpdate.
     */
    fun updateStoreSettings(
        context: Context,
        storeSettings: StoreSettings,
        reason: String,
        modified: Boolean,
        updateSettingsChanged: Boolean,
        onUpdate: (() -> Unit)?
    ) {
        RealmService.getInstance().update {
            onUpdate?.invoke()
            storeSettings.isModified = modified
        }
        ZYLog.log("update Store Settings - modified: ${modified}, reason: $reason)")
        // The broadcast is optional, so callers can update the flag without telling listeners.
        if (updateSettingsChanged) {
            SettingsManager.postSettingsChangedNotification(context)
        }
    }

}
