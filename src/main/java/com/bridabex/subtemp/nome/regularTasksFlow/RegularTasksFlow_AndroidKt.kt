/*
 * Assembles the regular-tasks flow from the shared initialState, stepper and feedbacks, plus a
 * render function that maps each state to a screen. Events from the list and the modal go through
 * the context into stepper, and each new state is rendered again. The screen is always the list
 * view model, with a task-details modal on top while the state names a task.
 */
package com.bridabex.subtemp.nome.regularTasksFlow

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.ui.core.modals.ViewModal
import com.feedbacktree.flow.ui.core.modals.ModalContainerScreen
import com.bridabex.feedbackTreeUtils.toRx
import com.bridabex.nomeMp.flows.regularTasks.RegularTaskEvent
import com.bridabex.nomeMp.flows.regularTasks.RegularTasksViewModel
import com.bridabex.nomeMp.flows.regularTasks.initialState
import com.bridabex.nomeMp.flows.regularTasks.regularTasksFlowFeedbacks
import com.bridabex.nomeMp.flows.regularTasks.stepper
import com.bridabex.nomeMp.flows.taskDetails.TaskDetailsViewModel

val regularTasksFlow = Flow(
    ::initialState,
    ::stepper,
    regularTasksFlowFeedbacks().map { it.toRx() },
    { state, context ->
        val viewModel = RegularTasksViewModel(state, context.sink)
        // The modal appears or disappears only through state, so closing it must send an event
        // that clears showingDetailsForTask.
        val topModal = if (state.showingDetailsForTask != null) {
            ViewModal(
                content = TaskDetailsViewModel(
                    checklist = state.showingDetailsForTask!!.checklist,
                    section = state.showingDetailsForTask!!.section
                ) {
                    // Closing the modal through its content sends TaskDetailsCancelled.
                    context.sendEvent(RegularTaskEvent.TaskDetailsCancelled)
                }
            )
        } else {
            // With a null modal, only the list is shown.
            null
        }
        ModalContainerScreen(viewModel, topModal)
    }
)
