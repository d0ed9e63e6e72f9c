/*
 * Drives a store-configuration refresh while showing one loading modal, and finishes with a
 * Boolean result. The start state depends on the input: a Nome login begins in
 * LoadingUpdatingNomeConfiguration, and any other login begins in LoadingConfig. Each feedback
 * reacts to exactly one state type, runs its Rx work and emits an event, which the stepper turns
 * into the next state. The helpers below wrap callback-based sync and store-list services in
 * Singles, and record a finished update in Realm.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.ObservableSchedulerContext
import com.feedbacktree.flow.core.RenderingContext
import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.StepperFactory
import com.feedbacktree.flow.core.react
import com.feedbacktree.flow.ui.core.modals.Modal
import com.bridabex.nomeMp.useCase.OpsSyncUseCase
import com.bridabex.nomeMp.useCase.SyncUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.database.manager.AccountManager
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.loadconfiguration.core.loaders.StoreConfigLoader
import com.bridabex.subtemp.nome.useCases.SerialNumberUtil
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.services.SVNotificationService
import com.bridabex.subtemp.services.SettingResult
import com.bridabex.subtemp.services.SettingsLoader
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.daysAgo
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.setLastAppVersionWithUpdatedConfiguration
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.rxkotlin.Singles
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Date
import com.feedbacktree.flow.ui.core.modals.LoadingModal

/**
 * The renderer returns the same LoadingModal for every state, so the user sees one unchanged
 * loading screen until the flow ends.
 */
val UpdateConfigFlow: Flow<UpdateConfigFlowInput, State, Event, Boolean, Modal> =
    Flow(
        { input ->
            // we should reload the config if it was set to be reloaded, or the store explicitly needs to be updated
            if (input.isNomeLogin) {
                // The full-reload flag is true if either source asks for it. For example,
                // reloadAllConfig false with store.isNeedsUpdate true starts with reloadAllConfig
                // true.
                State.LoadingUpdatingNomeConfiguration(
                    store = input.store, reloadAllConfig = input.reloadAllConfig || input.store.isNeedsUpdate, skipSettings = input.skipSettings)
            } else {
                State.LoadingConfig(store = input.store, reloadAllConfig = input.reloadAllConfig || input.store.isNeedsUpdate, skipSettings = input.skipSettings)
            }
        },
        stepper(),
        listOf(
            loadConfigurationFeedback(),
            updateConfigurationFeedback(),
            loadUpdateNomeConfigurationFeedback(),
            postUpdateConfigFeedback(),
        ),
        { state, context: RenderingContext<Event, Boolean> ->
            when (state) {
                is State.LoadingConfig,
                is State.UpdatingConfiguration,
                is State.LoadingUpdatingNomeConfiguration,
                is State.PostUpdateConfiguration,
                -> LoadingModal(getString(R.string.updating_configuration_))
            }
        }
    )

// The per-state handlers are in UpdateConfigStepper.kt.
private fun stepper(): (State, Event) -> Step<State, Boolean> = stepper

/**
 * This runs only while the state is LoadingConfig. Singles.zip waits for every source to succeed,
 * and an error from any one source becomes a single Failure event, so partial results are never
 * reported.
 */
private fun loadConfigurationFeedback(): (ObservableSchedulerContext<State>) -> Observable<Event> =
    react(
        { it as? State.LoadingConfig },
        { request ->
            val currentLocalConfig = StoreConfigLoader(request.store, request.reloadAllConfig).makeCurrentLocalConfigForStore()
            (if (request.skipSettings) {
                // When settings are skipped, whether the configuration is up to date depends only
                // on the current local sheets configuration. The ops-sync and store-list results
                // are awaited but ignored.
                Singles.zip<Boolean, Boolean, Boolean, Event>(
                    syncDataWithOps(request.store.number, request.reloadAllConfig),
                    currentLocalConfig,
                    updateStoreConfig(request.reloadAllConfig)
                ) { _: Boolean, sheetsConfigUpToDate: Boolean, _: Boolean ->
                    Event.LoadedConfiguration(sheetsConfigUpToDate)
                }.onErrorReturn {
                    // The Failure event carries the feedback's name instead of the error itself,
                    // so the cause is not passed on to the stepper.
                    Event.Failure("loadConfigurationFeedback")
                }.toObservable()
            } else {
                // The configuration counts as up to date only if no new settings were loaded and
                // the sheets configuration is current. For example, newSettingsLoaded true gives
                // false, whatever the sheets result is.
                Singles.zip<SettingResult, Boolean, Boolean, Boolean, Event>(
                    loadAllSettings(request.store, request.reloadAllConfig),
                    syncDataWithOps(request.store.number, request.reloadAllConfig),
                    currentLocalConfig,
                    updateStoreConfig(request.reloadAllConfig)
                ) { settingResult: SettingResult, _: Boolean, sheetsConfigUpToDate: Boolean, _: Boolean ->
                    Event.LoadedConfiguration(!settingResult.newSettingsLoaded and sheetsConfigUpToDate)
                }.onErrorReturn {
                    Event.Failure("loadConfigurationFeedback")
                }.toObservable()
            })
        },
    )

/**
 * Unlike the other feedbacks, this one selects its state through UpdatingConfigurationFilter
 * rather than an inline cast.
 */
private fun updateConfigurationFeedback(): (ObservableSchedulerContext<State>) -> Observable<Event> =
    react(UpdatingConfigurationFilter, effects = UpdateConfigurationFeedback)

private fun loadUpdateNomeConfigurationFeedback(): (ObservableSchedulerContext<State>) -> Observable<Event> =
    react({ it as? State.LoadingUpdatingNomeConfiguration }, effects = LoadUpdateNomeConfigurationFeedback)

private fun postUpdateConfigFeedback(): (ObservableSchedulerContext<State>) -> Observable<Event> =
    react({ it as? State.PostUpdateConfiguration }, effects = PostUpdateConfigurationEffect)

/**
 * When reloadAllConfig is true, all three last-modified dates are passed as null. Otherwise the
 * dates stored on the account and on the store settings are passed.
 */
private fun loadAllSettings(store: Store, reloadAllConfig: Boolean): Single<SettingResult> {
    val account = AccountManager.accountWithStore(store)
    val accountLastModifiedDate = if (!reloadAllConfig) account.lastModifiedDate else null
    val storeSettings = store.storeSettings
    val subtempLastModifiedDate = if (!reloadAllConfig) storeSettings.subtempLastModifiedDate else null
    val subVentoryLastModifiedDate = if (!reloadAllConfig) storeSettings.subVentoryLastModifiedDate else null
    return SettingsLoader(store, accountLastModifiedDate, subtempLastModifiedDate, subVentoryLastModifiedDate).loadSettings()
}

/**
 * Works like loadAllSettings, but the subVentory date is always passed as null and
 * loadSettingsForNome is called instead.
 */
internal fun loadSettingsForNome(store: Store, reloadAllConfig: Boolean): Single<SettingResult> {
    val account = AccountManager.accountWithStore(store)
    val accountLastModifiedDate = if (!reloadAllConfig) account.lastModifiedDate else null
    val storeSettings = store.storeSettings
    val subtempLastModifiedDate = if (!reloadAllConfig) storeSettings.subtempLastModifiedDate else null
    return SettingsLoader(store, accountLastModifiedDate, subtempLastModifiedDate, null).loadSettingsForNome()
}

/**
 * All three changes run inside one RealmService update block: the config date is set to now, the
 * needs-update mark is cleared and the app version is recorded.
 */
internal fun markStoreCompletedUpdate(store: Store) {
    RealmService.getInstance().update {
        store.configDate = Date()
        StoreManager.resetNeedsUpdateForStore(store)
        setLatestAppVersionWithUpdatedConfiguration()
    }
}

// Sends a support notification asking for the device logs; the returned Completable does not wait for it.
internal fun requestLogs(): Completable {
    val service = SVNotificationService()
    // The device serial number is appended to the localized prefix so that the support
    // notification identifies the device.
    val message = getString(R.string.fetch_logs_serial_number) + SerialNumberUtil.getSerialNumber()
    // The send runs in a main-thread coroutine. Any failure inside it cannot reach the Completable
    // returned below.
    MainScope().launch {
        ZYLog.log("Requesting logs")
        service.sendNotification(
            "support",
            getString(R.string.fetch_logs_from_field),
            "",
            "",
            getString(R.string.fetch_logs_subject_field),
            message,
            false,
            true
        )
    }
    return Completable.complete()
}

/**
 * Must be called inside the Realm update in markStoreCompletedUpdate, which is its only caller
 * here.
 */
private fun setLatestAppVersionWithUpdatedConfiguration() {
    // After sorting, lastOrNull picks the highest version by the element type's ordering. If the
    // collection is empty, an empty string is stored instead.
    val versions = SubWayApplication.versionsRequiringUpdateConfiguration.toList().sorted()
    UserDefaults().setLastAppVersionWithUpdatedConfiguration(versions.lastOrNull()?.version ?: "")
}

// Sync the ops data for the store; demo stores are skipped.
internal fun syncDataWithOps(storeNumber: String, reloadAllConfig: Boolean): Single<Boolean> =
    when {
        // Demo stores succeed at once without calling OpsSyncUseCase.
        StoreManager.isDemoStore(storeNumber) -> Single.just(true)
        else -> Single.create { emitter: SingleEmitter<Boolean> ->
            OpsSyncUseCase.syncDataWithOps(storeNumber, reloadAllConfig, SyncDataWithOpsResultHandler(emitter))
        }
    }

/**
 * The Single completes only when SyncNomeConfigResultHandler resolves the emitter it is given.
 */
internal fun syncNomeConfig(storeNumber: String, reloadAllConfig: Boolean): Single<Boolean> =
    Single.create { emitter: SingleEmitter<Boolean> ->
        SyncUseCase.sync(storeNumber, reloadAllConfig, SyncNomeConfigResultHandler(emitter))
    }

// The list of stores is refreshed at most once a day unless a full reload is requested.
internal fun updateStoreConfig(reloadAllConfig: Boolean): Single<Boolean> =
    if (!reloadAllConfig && Preferences.lastStoreConfigSyncDate >= daysAgo(1)) {
        // For example, if the last store sync was less than one day ago and no full reload is
        // requested, the flow returns true without any network call.
        Single.just(true)
    } else {
        // SubWayApplication.getAppContext() is force-unwrapped here, so a null context throws when
        // the Single is subscribed.
        Single.create { emitter: SingleEmitter<Boolean> ->
            AuthorizationService().updateListOfStoresWithCompletion(SubWayApplication.getAppContext()!!, UpdateStoreConfigResultHandler(emitter))
        }
    }
