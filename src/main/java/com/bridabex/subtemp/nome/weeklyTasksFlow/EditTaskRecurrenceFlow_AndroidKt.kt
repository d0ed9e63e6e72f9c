/*
 * Assembles the Android flow for editing a task's recurrence. It takes initial state, stepper and
 * feedbacks from the shared module and supplies only the rendering. Each state renders the
 * recurrence view model inside a modal container, and the saving status decides which modal
 * appears on top.
 */
package com.bridabex.subtemp.nome.weeklyTasksFlow

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.ModalContainerScreen
import com.bridabex.feedbackTreeUtils.toRx
import com.bridabex.nomeMp.flows.weeklyTasks.EditTaskRecurrenceEvent
import com.bridabex.nomeMp.flows.weeklyTasks.EditTaskRecurrenceInput
import com.bridabex.nomeMp.flows.weeklyTasks.EditTaskRecurrenceOutput
import com.bridabex.nomeMp.flows.weeklyTasks.EditTaskRecurrenceState
import com.bridabex.nomeMp.flows.weeklyTasks.EditTaskRecurrenceViewModel
import com.bridabex.nomeMp.flows.weeklyTasks.SavingRecurrence
import com.bridabex.nomeMp.flows.weeklyTasks.editTaskRecurrenceFlowFeedbacks
import com.bridabex.nomeMp.flows.weeklyTasks.initialState
import com.bridabex.nomeMp.flows.weeklyTasks.stepper
import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString
import com.feedbacktree.flow.ui.core.modals.LoadingModal

/**
 * The shared feedbacks are converted to Rx one by one so this Flow can run them.
 */
val EditTaskRecurrenceFlow: Flow<EditTaskRecurrenceInput, EditTaskRecurrenceState, EditTaskRecurrenceEvent, EditTaskRecurrenceOutput, Any> = Flow(
    initialState = { editTaskRecurrenceInput -> initialState(editTaskRecurrenceInput) },
    stepper = ::stepper,
    feedbacks = editTaskRecurrenceFlowFeedbacks().map { it.toRx() },
    render = { state, context ->
        ModalContainerScreen(
            base = EditTaskRecurrenceViewModel(state, context.sink),
            modal = when (state.editingRecurrence) {
                is SavingRecurrence.Saving -> LoadingModal(
                    message = getString(R.string.saving_changes),
                )
                is SavingRecurrence.Error -> (state.editingRecurrence as SavingRecurrence.Error).message.let { errorMessage ->
                    AlertModal(context.sink) {
                        title = getString(R.string.failed_to_save)
                        // An empty error message falls back to the generic
                        // failure-to-save-to-server text.
                        message = if (errorMessage.isEmpty()) getString(R.string.failed_to_save_changes_to_the_server)
                        else errorMessage
                        // Pressing OK sends SaveItemsFailureAlertDismissed to the flow's sink
                        // rather than closing the alert directly.
                        positive(
                            text = getString(R.string.ok),
                            event = EditTaskRecurrenceEvent.SaveItemsFailureAlertDismissed,
                        )
                    }
                }
                else -> null
            },
        )
    }
)
