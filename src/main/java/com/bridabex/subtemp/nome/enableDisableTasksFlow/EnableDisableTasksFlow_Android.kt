/*
 * Builds the enable/disable tasks flow from the shared initial state, stepper and feedbacks, with
 * each feedback converted to Rx, and renders every state as a back stack of screens. The base
 * screen wraps the tasks view model in a modal container, with the modal chosen from the saving
 * state. While a task is being viewed, the task items list child flow is stacked above it. When
 * that child finishes, an event goes back through the same sink so the stepper can clear the
 * viewed task.
 */
package com.bridabex.subtemp.nome.enableDisableTasksFlow

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.ui.core.BackStackScreen
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.core.modals.ModalContainerScreen
import com.bridabex.feedbackTreeUtils.toRx
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksEvent
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksInput
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksState
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksViewModel
import com.bridabex.nomeMp.flows.enableDisableTasks.TaskItemsListInput
import com.bridabex.nomeMp.flows.enableDisableTasks.enableDisableTasksFeedback
import com.bridabex.nomeMp.flows.enableDisableTasks.initialState
import com.bridabex.nomeMp.flows.enableDisableTasks.stepper
import com.bridabex.subtemp.R
import com.bridabex.subtemp.nome.enableDisableTasksFlow.taskItemsListFlow.TaskItemsListFlow
import com.bridabex.subtemp.rxfeedback.getString
import com.feedbacktree.flow.ui.core.modals.LoadingModal

val EnableDisableTasksFlow
 = Flow<EnableDisableTasksInput, EnableDisableTasksState, EnableDisableTasksEvent, Unit, Any>(
        initialState = ::initialState,
        stepper = ::stepper,
        feedbacks = enableDisableTasksFeedback().map { it.toRx() }
) { state, context ->
            val screens = mutableListOf<Any>()
            // Saving shows a loading modal, Error shows an alert, and null shows no modal, so the
            // list screen stays visible without an overlay.
            val modal: Modal? = when(val savingState = state.savingChangedTasksState){
                EnableDisableTasksState.SavingTasks.Saving -> {
                    LoadingModal(getString(R.string.saving_changes))
                }
                is EnableDisableTasksState.SavingTasks.Error -> {
                    AlertModal(context.sink) { savingState.run {
                        title = getString(R.string.operation_failed)
                        // Inside savingState.run, a bare message means the error's message, so the
                        // alert's own property needs the this@AlertModal label; an empty error
                        // message falls back to the generic failure text.
                        this@AlertModal.message = message.ifEmpty { getString(R.string.failed_to_save_changes_to_the_server) }
                        // Dismissing the alert sends this event so the stepper can leave the error
                        // state.
                        positive(getString(R.string.ok), EnableDisableTasksEvent.SaveTasksFailureAlertDismissed)
                    }}
                }
                null -> null
            }
            // The list screen is always the bottom entry, so the child screen can only sit on top
            // of it.
            screens += ModalContainerScreen(EnableDisableTasksViewModel(state, context.sink), modal)
            if (state.taskBeingViewed != null){
                // The !! relies on the null check just above; the trailing callback runs when the
                // child flow ends.
                screens += context.renderChild(TaskItemsListInput(state.storeNumber, state.taskBeingViewed!!), TaskItemsListFlow) {
                    context.sink(EnableDisableTasksEvent.ItemsAssignedListClosed)
                }
            }
            BackStackScreen(screens)
}
