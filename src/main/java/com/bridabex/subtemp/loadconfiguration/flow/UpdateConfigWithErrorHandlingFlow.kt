/*
 * Runs UpdateConfigFlow as a child and turns a failed result into an error alert before finishing.
 * The flow starts in UpdatingConfiguration, built from the input's four fields. Rendering that
 * state packs them back into a new UpdateConfigFlowInput for the child, whose Boolean result comes
 * back as a CompletedUpdateConfig event. The stepper then either ends with true or advances to
 * ShowingAlertFailure, whose AlertModal sends DismissedAlert and ends the flow with false. There
 * are no feedbacks, so every transition comes from the child's callback or the alert.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.StepperFactory
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.Modal
import com.bridabex.subtemp.R
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigWithErrorHandlingEvent.CompletedUpdateConfig
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigWithErrorHandlingEvent.DismissedAlert
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigWithErrorHandlingState.ShowingAlertFailure
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigWithErrorHandlingState.UpdatingConfiguration
import com.bridabex.subtemp.rxfeedback.getString

/**
 * The Boolean output tells the caller whether the configuration update succeeded, and Modal is the
 * render type, which is why the child's rendering is cast to Modal.
 */
val UpdateConfigWithErrorHandlingFlow =
    Flow<UpdateConfigFlowInput, UpdateConfigWithErrorHandlingState, UpdateConfigWithErrorHandlingEvent, Boolean, Modal>(
        initialState = { input ->
            UpdatingConfiguration(input.store, input.reloadAllConfig, input.skipSettings, input.isNomeLogin)
        },
        stepper = stepper(),
        feedbacks = emptyList(),
        render = { state, context ->
            when (state) {
                is UpdatingConfiguration ->
                    context.renderChild(
                        input =
                            UpdateConfigFlowInput(
                                store = state.currentStore,
                                reloadAllConfig = state.reloadAllConfig,
                                skipSettings = state.skipSettings,
                                isNomeLogin = state.isNomeLogin,
                            ),
                        flow = UpdateConfigFlow,
                        onResult = { isSuccessful -> context.sendEvent(CompletedUpdateConfig(isSuccessful)) },
                    ) as Modal

                // A plain value match works here because ShowingAlertFailure is an object, and
                // onEvent sends DismissedAlert for any alert event regardless of which button
                // fired.
                ShowingAlertFailure ->
                    AlertModal(
                        buttons = mapOf(AlertModal.Button.POSITIVE to getString(R.string.dismiss)),
                        title = getString(R.string.update_configuration_error),
                        onEvent = { context.sendEvent(DismissedAlert) },
                    )
            }
        },
    )

private fun stepper(): (UpdateConfigWithErrorHandlingState, UpdateConfigWithErrorHandlingEvent) -> Step<UpdateConfigWithErrorHandlingState, Boolean> =
    StepperFactory.create<UpdateConfigWithErrorHandlingState, UpdateConfigWithErrorHandlingEvent, Boolean> {
        state<UpdatingConfiguration> {
            on<CompletedUpdateConfig> { event ->
                if (!event.success) {
                    // A false result keeps this flow running so the alert can show, rather than
                    // ending at once.
                    advance(ShowingAlertFailure)
                } else {
                    endFlowWith(true)
                }
            }
        }
        state<ShowingAlertFailure> {
            // Ending with false after dismissal passes the child's failure on to the caller.
            on<DismissedAlert> { event -> endFlowWith(false) }
        }
    }
