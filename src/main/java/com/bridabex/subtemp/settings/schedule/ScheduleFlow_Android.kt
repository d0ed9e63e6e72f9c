/*
 * Wires the shared edit-schedule logic into an Android flow. The start state is built from the
 * store number and the current user's permission. The stepper acts as the reducer, the shared
 * feedbacks are adapted to Rx, and the render step wraps the view model in a modal container.
 */
package com.bridabex.subtemp.settings.schedule

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.ModalContainerScreen
import com.bridabex.feedbackTreeUtils.toRx
import com.bridabex.nomeMp.flows.schedule.EditScheduleEvent
import com.bridabex.nomeMp.flows.schedule.EditScheduleState
import com.bridabex.nomeMp.flows.schedule.EditScheduleViewModel
import com.bridabex.nomeMp.flows.schedule.editScheduleFeedbacks
import com.bridabex.nomeMp.flows.schedule.initialState
import com.bridabex.nomeMp.flows.schedule.stepper
import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.UserDefaults
import com.feedbacktree.flow.ui.core.modals.LoadingModal

/**
 * The type arguments give the flow a store-number String as input and Unit as output, which
 * matches what EditScheduleFragment passes in and subscribes to.
 */
val EditScheduleFlow: Flow<String, EditScheduleState, EditScheduleEvent, Unit, Any> = Flow<String, EditScheduleState, EditScheduleEvent, Unit, Any>(
    { storeNumber: String -> initialState(storeNumber, UserDefaults().canModifyStoreSettings()) },
    ::stepper,
    editScheduleFeedbacks().map { it.toRx() },
    { state, context ->
        ModalContainerScreen(
            EditScheduleViewModel(state, context.sink),
            when {
                // Branch order sets priority: if both flags are true, only the loading modal
                // shows, not the failure alert.
                state.savingTempSessions -> LoadingModal(getString(R.string.saving_changes))
                state.showingEnabledDisabledTempSessionsFailureAlert -> AlertModal(context.sink) {
                    title = getString(R.string.operation_failed)
                    message = getString(R.string.failed_to_save_changes_to_the_server)
                    // Pressing OK sends this event into the flow's sink and does not hide the
                    // alert directly.
                    negative(getString(R.string.ok), EditScheduleEvent.EnableDisableTempSessionsFailureDismissed)
                }
                else -> null
            }
        )
    }
)
