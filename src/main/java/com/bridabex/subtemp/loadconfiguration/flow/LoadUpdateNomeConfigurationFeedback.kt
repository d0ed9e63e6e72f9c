/*
 * Turns the LoadingUpdatingNomeConfiguration state into one outcome event. It zips the workflow
 * step, the Nome config sync followed by the data sync, the store config update and, unless
 * skipSettings is set, the settings load, then reports whether both the workflow step and the Nome
 * sync returned true. An error from any source becomes a Failure event, and logs may be requested
 * before the event is emitted.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.loadconfiguration.core.loaders.StoreConfigLoader
import com.bridabex.subtemp.loadconfiguration.core.updaters.ConfigUpdater
import com.bridabex.subtemp.utilities.Log
import com.bridabex.subtemp.utilities.ZYLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

internal object LoadUpdateNomeConfigurationFeedback : (State.LoadingUpdatingNomeConfiguration) -> Observable<Event> {
    override fun invoke(state: State.LoadingUpdatingNomeConfiguration): Observable<Event> {
        val store = state.store
        val updateWorkflows =
            StoreConfigLoader(store, state.reloadAllConfig).minimumZYConfigForNome()
                .flatMap { updated ->
                    if (updated) {
                        // The minimum config was updated, so the workflow and schedule update is
                        // skipped.
                        Single.just(true)
                    } else if (ConfigUpdater(Log()).updateStoreWorkflowsAndSchedules(
                            SubWayApplication.getAppContext(),
                            store,
                            true
                        )
                    ) {
                        // Nothing was loaded, but the workflow update succeeded, so this reports
                        // false.
                        Single.just(false)
                    } else {
                        // This error fails the whole zip and ends in the Failure event below.
                        Single.error(Throwable("Failed to load the insert the programs"))
                    }
                }
        // The store config result is dropped in both branches; for example, workflows true and
        // Nome sync false gives false.
        val result = if (state.skipSettings) {
            // syncDataWithOps starts only after syncNomeConfig succeeds, and its own value is
            // replaced by the Nome sync result.
            Singles.zip(
                updateWorkflows,
                syncNomeConfig(
                    storeNumber = store.number,
                    reloadAllConfig = state.reloadAllConfig
                ).flatMap { nomeConfigUpdated ->
                    syncDataWithOps(
                        storeNumber = store.number,
                        reloadAllConfig = state.reloadAllConfig
                    ).map { nomeConfigUpdated }
                },
                updateStoreConfig(reloadAllConfig = state.reloadAllConfig)
            ) { a, b, _ ->  a && b  }
        } else {
            // The settings result is only awaited, it does not affect the outcome
            Singles.zip(
                loadSettingsForNome(
                    store,
                    state.reloadAllConfig
                ),
                updateWorkflows,
                syncNomeConfig(
                    storeNumber = store.number,
                    reloadAllConfig = state.reloadAllConfig
                ).flatMap { nomeConfigUpdated ->
                    syncDataWithOps(
                        storeNumber = store.number,
                        reloadAllConfig = state.reloadAllConfig
                    ).map { nomeConfigUpdated }
                },
                updateStoreConfig(reloadAllConfig = state.reloadAllConfig)
            ) { _, b, c, _ ->  b && c    }
        }.toObservable()
            .map<Event> { Event.UpdatedNomeConfiguration(it) }
            .onErrorReturn {
                // Reached when any zipped source errors; the stream emits a Failure event instead
                // of ending with the error.
                ZYLog.error("LoadingUpdatingNomeConfiguration", it)
                Event.Failure("LoadingUpdatingNomeConfiguration")
            }
            .flatMap<Event> {
                // The event waits until requestLogs completes, so it is emitted only after the log
                // request.
                if (NomeMpSettings.fetchLogs) {
                    requestLogs()
                        .andThen(Observable.just(it))
                } else {
                    Observable.just(it)
                }
            }
        return result
    }

}
