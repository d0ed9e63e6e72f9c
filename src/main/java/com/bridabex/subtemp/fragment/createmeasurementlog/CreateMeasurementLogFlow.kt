/*
 * Finds or creates a measurement log for a store's day log as a feedback-loop flow. initialState
 * picks the first state from the input mode. Each feedback pairs a state filter with a handler
 * that performs work and emits events. The stepper built from CreateMeasurementLogStepper turns
 * those events into the next state or a final Output. render maps every state to a modal, or to
 * null. checkTimeIntervalsToProceed holds the interval rules: end with an existing log, advance to
 * creating one, ask the user to choose between the current and previous interval, or abort.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.RenderingContext
import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.StepperFactory
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.feedbacktree.flow.core.react
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.AlertModal.Button.NEGATIVE
import com.feedbacktree.flow.ui.core.modals.AlertModal.Button.POSITIVE
import com.feedbacktree.flow.ui.core.modals.Modal
import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.TimeInterval
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.daysAgo
import com.feedbacktree.flow.ui.core.modals.LoadingModal
import java.util.Date

/**
 * Process-wide mutable date, set once from daysAgo(1) when this file's top-level members are first
 * initialized; any code in the module can reassign it.
 */
var lastSyncedDayLogDate: Date = daysAgo(1)

/**
 * Each of these helpers passes a state filter and a handler to react, so one feedback is bound to
 * the flow state the filter selects.
 */
private fun loadUserNameFeedback() =
        react(EnsuringUserSessionFilter, LoadUserNameFeedback)

private fun loadConfigSyncFeedback() =
        react(
                UpdatingConfigurationFilter,
                LoadConfigSyncFeedback
        )

private fun loadDayLogFeedback() =
        react(LoadingDayLogFilter, LoadDayLogFeedback)

private fun syncDayLogFeedback() =
        react(SyncingDayLogFilter, SyncDayLogRequestHandler)

/**
 * Inline filter: the safe cast yields the LoadingMeasurementLog state or null for any other state,
 * the same role the named filter objects play for the other feedbacks.
 */
private fun createMeasurementLogFeedback() =
        react(
                { state: State -> state as? State.LoadingMeasurementLog },
                CreateMeasurementLogFeedback
        )

private fun import360ReadingFeedback() =
        react(Loading360DataFilter, Import360ReadingFeedback)

/**
 * The last type parameter is the rendering, a nullable Modal, so render can return null for states
 * that show no modal.
 */
val CreateMeasurementLogFlow: Flow<CreateMeasurementLogInput, State, Event, Output, Modal?> =
        Flow(
                initialState = ::initialState,
                stepper = stepper(),
                feedbacks =
                listOf(
                        loadDayLogFeedback(),
                        syncDayLogFeedback(),
                        createMeasurementLogFeedback(),
                        import360ReadingFeedback(),
                        loadUserNameFeedback(),
                        loadConfigSyncFeedback()),
                render = { state: State, context: RenderingContext<Event, Output> ->
                    when (state) {
                        is State.LoadingDayLog,
                        is State.EnsuringUserSession,
                        is State.UpdatingConfiguration ->
                            null
                        is State.LoadingMeasurementLog ->
                            LoadingModal(getString(R.string.creating_measurement_log))
                        is State.Loading360Data ->
                            LoadingModal(getString(R.string.creating_measurement_log))
                        is State.SyncingDayLog -> LoadingModal(getString(R.string.loading_))
                        is State.SelectingTimeIntervalsAlert -> {
                            // Both alert variants send SelectedTimeInterval: a POSITIVE click
                            // picks the current interval, and every other event picks the previous
                            // interval, whether it is the NEGATIVE click or an event that is not a
                            // ButtonClicked.
                            when (state.timeIntervalsMeasuredStatus) {
                                // PriorTimeframeSkipped is matched by equality rather than by
                                // type, unlike SomeItemsWereNotTemped below; its buttons show the
                                // bare interval aliases.
                                TimeIntervalsMeasuredStatus.PriorTimeframeSkipped ->
                                    AlertModal(
                                            buttons =
                                            mapOf(
                                                    POSITIVE to state.currentTimeInterval.timeAlias,
                                                    NEGATIVE to state.previousTimeInterval.timeAlias
                                            ),
                                            title = getString(R.string.prior_timeframe_was_skipped),
                                            message = getString(R.string.prior_timeframe_was_skipped_please_select_which_sesson),
                                            onEvent = {
                                                if (it is AlertModal.Event.ButtonClicked &&
                                                        it.button == POSITIVE) {
                                                    context.sendEvent(
                                                            Event.SelectedTimeInterval(
                                                                    state.currentTimeInterval
                                                            )
                                                    )
                                                } else {
                                                    context.sendEvent(
                                                            Event.SelectedTimeInterval(
                                                                    state.previousTimeInterval
                                                            )
                                                    )
                                                }
                                            })
                                is TimeIntervalsMeasuredStatus.SomeItemsWereNotTemped ->
                                    run {
                                        // Wording depends on
                                        // measurementLogForCurrentTimeIntervalExists. When it is
                                        // false, the labels get prefixes: for aliases "PM"
                                        // (current) and "AM" (previous), POSITIVE reads the start
                                        // string + " PM" and NEGATIVE reads the Continue string +
                                        // " AM".
                                        val (positiveBtnTitle, negativeBtnTitle, description) =
                                                if (state.measurementLogForCurrentTimeIntervalExists) {
                                                    Triple(
                                                            state.currentTimeInterval.timeAlias,
                                                            state.previousTimeInterval.timeAlias,
                                                            getString(R.string.prior_temperature_log_has_missing_temperatures_please_select_which_session_you_want_to_temp)
                                                    )
                                                } else {
                                                    Triple(
                                                            getString(R.string.start) +
                                                                    " " +
                                                                    state.currentTimeInterval.timeAlias,
                                                            getString(R.string.Continue) +
                                                                    " " +
                                                                    state.previousTimeInterval.timeAlias,
                                                            getString(R.string.prior_temperature_log_has_missing_temperatures_please_select_if_you_want_to_continue_that_session_or_start_a_new_one)
                                                    )
                                                }

                                        // Same button-to-interval mapping as the skipped-timeframe
                                        // alert; only the labels, title and message differ.
                                        AlertModal(
                                                buttons =
                                                mapOf(
                                                        POSITIVE to positiveBtnTitle,
                                                        NEGATIVE to negativeBtnTitle
                                                ),
                                                title =
                                                getString(
                                                        R.string.continue_with_prior_timeframe
                                                ),
                                                message = description,
                                                onEvent = {
                                                    if (it is AlertModal.Event.ButtonClicked &&
                                                            it.button == POSITIVE) {
                                                        context.sendEvent(
                                                                Event.SelectedTimeInterval(
                                                                        state.currentTimeInterval
                                                                )
                                                        )
                                                    } else {
                                                        context.sendEvent(
                                                                Event.SelectedTimeInterval(
                                                                        state.previousTimeInterval
                                                                )
                                                        )
                                                    }
                                                })
                                    }
                            }
                        }
                    }
                }
        )

/**
 * Wraps CreateMeasurementLogStepper into the stepper the flow expects, by way of StepperFactory.
 */
private fun stepper() = StepperFactory.create(CreateMeasurementLogStepper)

/**
 * A specified interval arrives with its day log already known, so the flow skips day-log loading
 * and starts by ensuring the user session. AvailableTimeIntervals starts from the store alone and
 * loads the day log first.
 */
fun initialState(input: CreateMeasurementLogInput) =
        when (val mode = input.mode) {
            is Mode.SpecifiedTimeInterval ->
                State.EnsuringUserSession(
                        store = input.store,
                        localDayLog = mode.dayLog,
                        specifiedTimeInterval = mode.timeInterval
                )
            Mode.AvailableTimeIntervals -> State.LoadingDayLog(store = input.store)
        }

/**
 * Decides the next step once the day log and user name are known. It never writes data itself: it
 * returns endFlowWith for a finished or aborted flow, or advance to move the flow into a creating
 * or prompting state.
 */
internal fun checkTimeIntervalsToProceed(
        store: Store,
        dayLog: DayLog,
        userName: String,
        timeInterval: TimeInterval?
): Step<State, Output> {
    // An explicit interval bypasses all prompting: reuse its log if one exists, otherwise create
    // one for it.
    if (timeInterval != null) {
        val measurementLog = DayLogManager.findMeasurementLogForTimeIntervalForStore(dayLog, timeInterval)

        return if (measurementLog != null) {
            // An existing log for the interval is handed back as-is instead of creating a second
            // one.
            endFlowWith(Output.Completed(dayLog, measurementLog))
        } else {
            advance(
                    State.LoadingMeasurementLog(
                            store = store,
                            dayLog = dayLog,
                            timeInterval = timeInterval,
                            userName = userName
                    )
            )
        }
    } else {
        // These lookups run before the null check below, so
        // findMeasurementLogForTimeIntervalForStore receives currentTimeInterval even when it is
        // null. Its result is read only on paths where the interval is non-null.
        val intervalsThatCanBeTemped = DayLogManager.intervalsThatCanBeTemped(dayLog)
        val currentTimeInterval = DayLogManager.currentTimeInterval(dayLog)
        val measurementLogForCurrentTimeInterval = DayLogManager
                .findMeasurementLogForTimeIntervalForStore(dayLog, currentTimeInterval)

        // Proceeds only when a current interval exists and is among the temp-able intervals;
        // otherwise the flow ends with Aborted.
        return if (currentTimeInterval != null &&
                intervalsThatCanBeTemped.contains(currentTimeInterval)) {
            // When the current interval is the only temp-able one, no prompt is needed: reuse its
            // log or create one.
            if (intervalsThatCanBeTemped.size == 1) {
                if (measurementLogForCurrentTimeInterval != null) {
                    endFlowWith(Output.Completed(dayLog, measurementLogForCurrentTimeInterval))
                } else {
                    advance(
                            State.LoadingMeasurementLog(
                                    store = store,
                                    dayLog = dayLog,
                                    timeInterval = currentTimeInterval,
                                    userName = userName
                            )
                    )
                }
            } else {
                // Several intervals can be temped, so the interval before the current one is
                // checked for being skipped or left incomplete.
                val previousTimeInterval = DayLogManager.previousTimeInterval(dayLog)
                if (previousTimeInterval != null) {
                    // Comes from getMeasurementLogForCurrentTimeInterval on the manager instance.
                    // It is used only to set measurementLogForCurrentTimeIntervalExists, which
                    // chooses the wording of the SomeItemsWereNotTemped alert.
                    val measurementLogForPrevInterval =
                            DayLogManager.getInstance().getMeasurementLogForCurrentTimeInterval(dayLog)
                    val foundMeasurementLog = DayLogManager
                            .findMeasurementLogForTimeIntervalForStore(
                                    dayLog,
                                    previousTimeInterval
                            )

                    // The previous interval has no log at all, so the user chooses an interval
                    // under PriorTimeframeSkipped.
                    if (foundMeasurementLog == null) {
                        advance(
                                state =
                                State.SelectingTimeIntervalsAlert(
                                        store = store,
                                        dayLog = dayLog,
                                        previousTimeInterval =
                                        previousTimeInterval,
                                        currentTimeInterval =
                                        currentTimeInterval,
                                        measurementLogForCurrentTimeIntervalExists =
                                        measurementLogForPrevInterval != null,
                                        timeIntervalsMeasuredStatus =
                                        TimeIntervalsMeasuredStatus
                                                .PriorTimeframeSkipped,
                                        userName = userName
                                )
                        )
                    } else {
                        // The previous interval has a log, so its measured items are compared with
                        // its total. For example, 7 of 10 measured leads to the
                        // SomeItemsWereNotTemped alert, while 10 of 10 moves on to the current
                        // interval.
                        val statistics =
                                DayLogManager.statisticsItemsCount(
                                        dayLog,
                                        timeInterval = previousTimeInterval
                                )

                        if (statistics.measuredItems != statistics.allItemsCount) {
                            advance(
                                    state =
                                    State.SelectingTimeIntervalsAlert(
                                            store = store,
                                            dayLog = dayLog,
                                            previousTimeInterval =
                                            previousTimeInterval,
                                            currentTimeInterval =
                                            currentTimeInterval,
                                            measurementLogForCurrentTimeIntervalExists =
                                            measurementLogForPrevInterval !=
                                                    null,
                                            timeIntervalsMeasuredStatus =
                                            TimeIntervalsMeasuredStatus
                                                    .SomeItemsWereNotTemped,
                                            userName = userName
                                    )
                            )
                        } else {
                            // The previous interval is fully measured: same reuse-or-create choice
                            // as the single-interval case.
                            if (measurementLogForCurrentTimeInterval != null) {
                                endFlowWith(
                                        Output.Completed(dayLog, measurementLogForCurrentTimeInterval)
                                )
                            } else {
                                advance(
                                        State.LoadingMeasurementLog(
                                                store = store,
                                                dayLog = dayLog,
                                                timeInterval = currentTimeInterval,
                                                userName = userName
                                        )
                                )
                            }
                        }
                    }
                } else {
                    // With no previous interval, an existing current log is reused, but none is
                    // created; a missing log ends the flow with Aborted.
                    if (measurementLogForCurrentTimeInterval != null) {
                        endFlowWith(Output.Completed(dayLog, measurementLogForCurrentTimeInterval))
                    } else {
                        endFlowWith(Output.Aborted)
                    }
                }
            }
        } else {
            endFlowWith(Output.Aborted)
        }
    }
}

/**
 * Sets isRemote to false on the given day log inside the transaction helper on the Realm obtained
 * from RealmService.
 */
internal fun transformRemoteDayLogToLocalDayLog(dayLog: DayLog) {
    ZYLog.log("Transforming Remote DayLog onto a Local DayLog")
    val realm = RealmService.getmRealm()
    realm.transaction { dayLog.isRemote = false }
}
