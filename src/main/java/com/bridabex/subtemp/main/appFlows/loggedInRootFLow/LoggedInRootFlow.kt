/*
 * Runs the logged-in root screen as a feedback flow whose state decides whether a configuration
 * sync runs, whether it shows as a modal, and whether a failure or unauthorized alert appears.
 * Events arrive through a top-level subject fed by startSync, unAuthorizedErrorKickUserOut and
 * stopStartPeriodicSync, and in periodic mode also from a timer feedback that fires only while the
 * app is in the foreground and idle. The stepper turns each event into a new state, and render
 * maps that state to a child UpdateConfigFlow modal or an AlertModal. Sync outcomes are announced
 * through updateConfigCompletedPublishSubject.
 */
package com.bridabex.subtemp.main.appFlows.loggedInRootFLow

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.ObservableSchedulerContext
import com.feedbacktree.flow.core.RenderingContext
import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.feedbacktree.flow.core.react
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.Modal
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigFlowInput
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigFlow
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.minsAgo
import com.bridabex.subtemp.utilities.setLastAppVersionWithUpdatedConfiguration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The timer that triggers configuration sync will be fired every 5 minutes, which might end up being
 * earlier if the last configuration sync happened earlier than 5 minutes
 */
private val config_sync_waiting_time = 5.toDuration(DurationUnit.MINUTES)

/**
 * Stepper emits here when a sync finishes with no failure alert shown, and emits success=false
 * when a non-forced failure alert is dismissed; as a PublishSubject it gives subscribers only
 * events sent after they subscribe.
 */
val updateConfigCompletedPublishSubject = PublishSubject.create<UpdateConfigurationCompleted>()

/**
 * Top-level, so every running instance of this flow that subscribes gets the same events; events
 * sent while nothing is subscribed are dropped.
 */
private val globalSyncRequest: PublishSubject<LoggedInRootEvent> = PublishSubject.create()

fun loggedInRootFlow(
    isPeriodic: Boolean,
): Flow<Store, LoggedInRootState, LoggedInRootEvent, LoggedInRootOutput, Modal?> =
    Flow(
        initialState = { store ->
            if (store.isNeedsUpdate) {
                // A store needing an update starts a forced, foreground, full sync at once, so the
                // first render already shows the UpdateConfigFlow modal.
                LoggedInRootState(
                    store = store,
                    syncingState = LoggedInRootState.SyncState(
                        skipSettings = false,
                        reloadAllConfig = true,
                        isSyncInForeground = true,
                        forceUpdateConfig = true,
                    ),
                    isAppInForeground = true,
                )
            } else {
                // No sync at start; in periodic mode the timer feedback decides when one begins.
                LoggedInRootState(
                    store = store,
                    syncingState = null,
                    isAppInForeground = true,
                )
            }
        },
        stepper = ::stepper,
        feedbacks = if (isPeriodic) {
            // Periodic mode merges the timer events with the global request subject.
            listOf(
                waitingConfigSyncTimerFeedback(),
                { _: ObservableSchedulerContext<LoggedInRootState> -> globalSyncRequest },
            )
        } else {
            // Without the timer, syncs start only from the initial state or from calls that feed
            // globalSyncRequest.
            listOf { _: ObservableSchedulerContext<LoggedInRootState> -> globalSyncRequest }
        },
        render = { state, context: RenderingContext<LoggedInRootEvent, LoggedInRootOutput> ->
            val syncState = state.syncingState
            var modal: Modal? = null
            when {
                // Checked first so the unauthorized alert wins; the stepper also clears
                // syncingState when it raises this flag.
                state.isShowingUnauthorizedAlert -> {
                    modal = AlertModal(
                        title = getString(R.string.session_invalid_expired),
                        message = getString(
                            R.string.unauthorized_error,
                            getString(R.string.app_full_name),
                        ),
                        buttons = mapOf(
                            AlertModal.Button.POSITIVE to getString(R.string.sign_in),
                        ),
                    ) {
                        // Leads the stepper to end the flow with LoggedInRootOutput.UnAuthorized.
                        context.sendEvent(LoggedInRootEvent.SignUserOutClicked)
                    }
                }
                syncState != null -> {

                    // A null showingFailureAlert means the sync is in progress; the child flow is
                    // rendered either way, but takeIf drops its modal for background syncs, so
                    // only foreground syncs show it.
                    if (syncState.showingFailureAlert == null) {
                        modal = context.renderChild(
                            flow = UpdateConfigFlow,
                            input = UpdateConfigFlowInput(
                                store = state.store,
                                reloadAllConfig = syncState.reloadAllConfig,
                                skipSettings = syncState.skipSettings,
                            ),
                        ) { success ->
                            context.sendEvent(
                                LoggedInRootEvent.CompletedUpdateConfig(
                                    success = success,
                                ),
                            )
                        }.takeIf { syncState.isSyncInForeground }
                    } else if (syncState.showingFailureAlert == true) {
                        // Failure alert: a forced sync offers Retry with the force message,
                        // anything else offers Dismiss; both buttons send DismissedAlert.
                        modal = AlertModal(context.sink) {
                            title = getString(R.string.update_configuration_error)
                            message = if (state.syncingState?.forceUpdateConfig == true) {
                                getString(R.string.force_update_confing_with_error)
                            } else {
                                getString(R.string.update_configuration_error)
                            }
                            positive(
                                text = if (state.syncingState?.forceUpdateConfig == true) {
                                    getString(R.string.retry)
                                } else {
                                    getString(R.string.dismiss)
                                },
                                event = LoggedInRootEvent.DismissedAlert,
                            )
                        }
                    }
                }
            }
            modal
        },
    )

/**
 * Always asks for a foreground sync, since the stepper sets isSyncInForeground true for
 * SyncRequested.
 */
fun startSync(
    reloadAllConfig: Boolean,
    skipSettings: Boolean,
) {
    globalSyncRequest.onNext(
        LoggedInRootEvent.SyncRequested(
            reloadAllConfig = reloadAllConfig,
            skipSettings = skipSettings,
        ),
    )
}
/**
 * Pure state transitions except for the persistence and subject emissions in the completion and
 * dismissal branches.
 */
fun stepper(
    state: LoggedInRootState,
    event: LoggedInRootEvent,
): Step<LoggedInRootState, LoggedInRootOutput> {
    return when (event) {
        // Timer syncs are silent partial syncs: settings skipped, no full reload, no modal, and no
        // failure alert because isForce stays false.
        LoggedInRootEvent.ConfigSyncTimerFired -> {
            advance(
                state.copy(
                    syncingState = LoggedInRootState.SyncState(
                        skipSettings = true,
                        reloadAllConfig = false,
                        isSyncInForeground = false,
                    ),
                ),
            )
        }
        is LoggedInRootEvent.SyncRequested -> {
            // Keeps forceUpdateConfig from a running forced sync, so a request arriving during it
            // does not downgrade it to a non-forced one.
            advance(
                state.copy(
                    syncingState = LoggedInRootState.SyncState(
                        skipSettings = event.skipSettings,
                        reloadAllConfig = event.reloadAllConfig,
                        isSyncInForeground = true,
                        forceUpdateConfig = state.syncingState?.forceUpdateConfig == true,
                    ),
                ),
            )
        }
        is LoggedInRootEvent.AppMovedToForeground -> {
            // Only this flag changes; the timer feedback sees it and stops or restarts the
            // countdown.
            advance(state.copy(isAppInForeground = event.toForeground))
        }
        is LoggedInRootEvent.CompletedUpdateConfig -> {
            if (event.success) {
                // Records the highest entry of versionsRequiringUpdateConfiguration after sorting;
                // an empty set stores an empty string.
                UserDefaults().setLastAppVersionWithUpdatedConfiguration(
                    SubWayApplication.versionsRequiringUpdateConfiguration.toList()
                        .sorted()
                        .lastOrNull()?.version ?: "",
                )
            }
            // While the unauthorized alert is up, the sync is simply dropped: no completion event
            // and no failure alert.
            if (state.isShowingUnauthorizedAlert) {
                return advance(
                    state.copy(syncingState = null),
                )
            }

            // Foreground or forced syncs count as forced here; a failed timer sync has both flags
            // false.
            val isForce =
                state.syncingState?.isSyncInForeground == true || state.syncingState?.forceUpdateConfig == true

            // Example: a foreground sync that fails keeps its syncingState with
            // showingFailureAlert=true, so render swaps the child modal for the failure alert.
            val failedShowFailureAlert = if (!event.success && isForce) {
                state.syncingState?.copy(showingFailureAlert = true)
            } else {
                // Reached on success, or on failure of a silent timer sync, which is then reported
                // as success=false without any alert.
                updateConfigCompletedPublishSubject.onNext(
                    UpdateConfigurationCompleted(success = event.success),
                )
                null
            }
            // A null syncingState lets the timer feedback arm again.
            advance(
                state.copy(
                    syncingState = failedShowFailureAlert,
                ),
            )
        }
        // For a forced sync, resetting showingFailureAlert to null makes render show
        // UpdateConfigFlow again, which acts as the retry; otherwise failure is reported and the
        // sync dropped.
        LoggedInRootEvent.DismissedAlert -> {
            advance(
                if (state.syncingState?.forceUpdateConfig == true) {
                    /**
                    1. If failed when adding force
                    2. Showing failure dialog so let it retry
                     */
                    state.copy(
                        syncingState = state.syncingState?.copy(
                            showingFailureAlert = null,
                        ),
                    )
                } else {
                    updateConfigCompletedPublishSubject.onNext(
                        UpdateConfigurationCompleted(success = false),
                    )
                    state.copy(syncingState = null)
                },
            )
        }
        // Clearing syncingState removes any sync modal so render shows only the unauthorized
        // alert.
        LoggedInRootEvent.UnAuthorizedErrorOccurred -> {
            advance(
                state.copy(syncingState = null, isShowingUnauthorizedAlert = true),
            )
        }
        LoggedInRootEvent.SignUserOutClicked -> {
            endFlowWith(output = LoggedInRootOutput.UnAuthorized)
        }
    }
}

/**
 * Lets code outside the flow raise the unauthorized alert through the shared subject.
 */
fun unAuthorizedErrorKickUserOut() {
    globalSyncRequest.onNext(LoggedInRootEvent.UnAuthorizedErrorOccurred)
}

/**
 * Feeds AppMovedToForeground; going to the background makes the timer query null so no periodic
 * sync starts.
 */
fun stopStartPeriodicSync(toForeground: Boolean) {
    globalSyncRequest.onNext(LoggedInRootEvent.AppMovedToForeground(toForeground))
}

/**
 * react maps each state to a delay in seconds, and a null delay means no timer is running for that
 * state.
 */
fun waitingConfigSyncTimerFeedback(): (ObservableSchedulerContext<LoggedInRootState>) -> Observable<LoggedInRootEvent> =
    react(
        { state: LoggedInRootState ->
            when {
                // No timer in the background, during a sync, or while the unauthorized alert is
                // up.
                !state.isAppInForeground || state.syncingState != null || state.isShowingUnauthorizedAlert -> {
                    null
                }
                // Example: last sync 7 minutes ago gives 0, firing at once; 2 minutes ago gives
                // the full 300 seconds.
                state.lastSyncDate < minsAgo(minutes = 5) -> {
                    0L
                }
                else -> config_sync_waiting_time.inWholeSeconds
            }
        },
        { remainingConfigSyncSeconds: Long ->
            Observable.timer(
                remainingConfigSyncSeconds,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread(),
            ).map<LoggedInRootEvent> {
                // The timer emits once, starting a background sync through the stepper.
                LoggedInRootEvent.ConfigSyncTimerFired
            }
        },
    )
