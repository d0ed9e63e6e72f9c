/*
 * Runs a screen flow that links a sensor, identified by a device EUI, to the equipment given as
 * input, ending with true after a confirmed link or false on cancel. The stepper turns events into
 * new states. While the state is AttemptingToLinkSensor, the feedback calls
 * EquipmentUseCase.linkSensor and feeds the result back as LinkSensorResultReceived. Render always
 * shows LinkSensorViewModel and lays an alert or text-input modal over it for the alert and
 * manual-entry states. Every state built here passes the starting equipment along unchanged.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.linksensorflow

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.StepperFactory
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.ModalContainerScreen
import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.nomeMp.localization.localizedEquipmentName
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.rxfeedback.reactSuspend
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.utils.Result2
import com.feedbacktree.flow.ui.core.modals.TextInputModal
import java.util.Locale

/**
 * The flow starts in camera scanning mode with the torch off.
 */
val LinkSensorFlow: Flow<EquipmentWithType, State, Event, Boolean, Any> =
    Flow(
        initialState = { equipment ->
            State.ScanningBarcode(torchOn = false, equipment = equipment)
        },
        stepper = stepper(),
        feedbacks = listOf(attemptToLinkSensorFeedback()),
        render = { state, context ->
            ModalContainerScreen(
                LinkSensorViewModel(state, context.sink),
                when (state) {
                    is State.ShowingFailureAlert -> {
                        // Dismissing the failure alert sends FailureAlertDismissed, which the
                        // stepper turns back into scanning.
                        AlertModal(
                            buttons = mapOf(
                                AlertModal.Button.POSITIVE to getString(R.string.dismiss)
                            ),
                            message = state.failureMessage,
                            onEvent = { context.sendEvent(Event.FailureAlertDismissed) }
                        )
                    }
                    is State.ShowingSuccessAlert -> {
                        // The success message is formatted from the linked EUI and the equipment's
                        // localized name.
                        AlertModal(
                            buttons = mapOf(
                                AlertModal.Button.POSITIVE to getString(R.string.ok)
                            ),
                            message = getString(
                                R.string.sensor_is_now_linked,
                                state.deviceEUI,
                                state.equipment.localizedEquipmentName
                            ),
                            onEvent = { context.sendEvent(Event.SuccessAlertDismissed) }
                        )
                    }
                    is State.EnteringBarcodeManually -> {
                        TextInputModal(
                            getString(R.string.device_eui_manual_entry_prompt)
                        ) {
                            // Submitted text is trimmed and upper-cased with the root locale
                            // before it is sent, so " ab12 " arrives as "AB12". Any other modal
                            // event returns to scan mode.
                            when (it) {
                                is TextInputModal.Event.Submitted -> context.sendEvent(
                                    Event.BarcodeReceived(
                                        it.text.trim().uppercase(Locale.ROOT)
                                    )
                                )
                                else -> context.sendEvent(Event.ScanModeRequested)
                            }
                        }
                    }
                    else -> null
                }
            )
        }
    )


/**
 * This runs while the state is AttemptingToLinkSensor. The store number is read from EntityManager
 * at the moment of the call.
 */
fun attemptToLinkSensorFeedback() = reactSuspend<State, State.AttemptingToLinkSensor, Event>(
    { it as? State.AttemptingToLinkSensor }
) {
    val result = EquipmentUseCase.linkSensor(
        storeNumber = EntityManager.currentStore().number,
        eui = it.deviceEUI,
        equipmentWithType = it.equipment
    )
    // The Result2 is handed to the stepper as it is, whether success or failure. The stepper
    // chooses which alert follows.
    Event.LinkSensorResultReceived(result)
}


// A scanned device EUI must be exactly 16 characters long
fun barcodeIsValid(barcode: String): Boolean {
    // Only the length is checked. Any 16-character string passes whatever its characters, while 15
    // or 17 characters fail.
    return barcode.length == 16
}

fun stepper(): (State, Event) -> Step<State, Boolean> = StepperFactory.create<State, Event, Boolean> {
    state<State.ScanningBarcode> {
        on<Event.ManualModeRequested> {
            advance(
                State.EnteringBarcodeManually(
                    equipment = equipment
                )
            )
        }
        on<Event.TorchClicked> {
            // Flips only the torch flag and keeps the same equipment.
            advance(
                State.ScanningBarcode(
                    torchOn = !torchOn,
                    equipment = equipment
                )
            )
        }
        on<Event.BarcodeReceived> { event ->
            if (barcodeIsValid(event.barcode)) {
                // Scanned codes are upper-cased with the root locale, so the EUI sent to
                // linkSensor does not depend on the device's locale.
                advance(
                    State.AttemptingToLinkSensor(
                        deviceEUI = event.barcode.uppercase(Locale.ROOT),
                        equipment = equipment
                    )
                )
            } else {
                // A code of the wrong length keeps the user scanning but also switches the torch
                // off.
                advance(
                    State.ScanningBarcode(
                        torchOn = false,
                        equipment = equipment
                    )
                )
            }
        }
        on<Event.Cancel> {
            // Cancel is handled only while scanning, and it is the only way this flow ends with
            // false.
            endFlowWith(false)
        }
    }

    state<State.EnteringBarcodeManually> {
        on<Event.ScanModeRequested> {
            advance(
                State.ScanningBarcode(
                    torchOn = false,
                    equipment = equipment
                )
            )
        }
        on<Event.BarcodeReceived> { event ->
            advance(
                State.AttemptingToLinkSensor(
                    deviceEUI = event.barcode,
                    equipment = equipment
                )
            )
        }
    }

    state<State.AttemptingToLinkSensor> {
        // Any result other than Result2.Failure is treated as success. A failure's error text
        // becomes the alert message.
        on<Event.LinkSensorResultReceived> { event ->
            when (val result = event.result) {
                is Result2.Failure -> advance(
                    State.ShowingFailureAlert(
                        failureMessage = result.error,
                        equipment = equipment
                    )
                )
                else -> advance(
                    State.ShowingSuccessAlert(
                        deviceEUI = deviceEUI,
                        equipment = equipment
                    )
                )
            }
        }
    }

    state<State.ShowingFailureAlert> {
        on<Event.FailureAlertDismissed> {
            // After a failed link the user goes back to scanning, with the torch off, to try
            // another code.
            advance(
                State.ScanningBarcode(
                    torchOn = false,
                    equipment = equipment
                )
            )
        }
    }

    state<State.ShowingSuccessAlert> {
        on<Event.SuccessAlertDismissed> {
            // Dismissing the success alert is the only way this flow ends with true.
            endFlowWith(true)
        }
    }
}
