/*
 * Drives a PIN-change flow as a state machine. The stepper maps each state and event to the next
 * state or ends the flow, while the feedback watches for the saving state and runs the PIN change.
 * A flow starts in PickingUser from initialState and moves to ChangingPin once a user is picked,
 * then to SavingPinChange on save. The SaveCompleted result either ends the flow or leads to
 * ShowingErrorMessage, and dismissing that returns to ChangingPin for the same user.
 */
package com.bridabex.users.flows.changePin

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.StepperFactory
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlow
import com.bridabex.feedbackTreeUtils.React
import com.bridabex.users.useCases.UserUseCase
import com.bridabex.utils.Result2

private fun createChangePinFeedback(): React<ChangePinState, ChangePinState.SavingPinChange, ChangePinEvent> =
    React.SuspendingReact<ChangePinState, ChangePinState.SavingPinChange, ChangePinEvent>(
        // Only active while the flow is saving a PIN change
        { state -> state as? ChangePinState.SavingPinChange },
        { state ->
            val result: Result2<Unit, String> =
                UserUseCase.changePin(state.user, state.currentPin, state.newPin)
            // Success and failure both come back as this event, which the stepper's
            // SavingPinChange handler then branches on.
            ChangePinEvent.SaveCompleted(result)
        }
    )

fun changePinFeedbacks() =
    listOf(createChangePinFeedback())

fun changePinStepper(): (ChangePinState, ChangePinEvent) -> Step<ChangePinState, Unit> =
    StepperFactory.create<ChangePinState, ChangePinEvent, Unit> {
        state<ChangePinState.PickingUser> {
            on<ChangePinEvent.PickedUser> { event ->
                advance(ChangePinState.ChangingPin(event.user))
            }
            on<ChangePinEvent.CancelClicked> {
                endFlow()
            }
        }
        state<ChangePinState.ChangingPin> {
            on<ChangePinEvent.SaveClicked> { event ->
                advance(ChangePinState.SavingPinChange(user, event.currentPin, event.newPin))
            }
            on<ChangePinEvent.CancelClicked> {
                endFlow()
            }
        }
        state<ChangePinState.SavingPinChange> {
            on<ChangePinEvent.SaveCompleted> { event ->
                when (event.result) {
                    is Result2.Success -> endFlow()
                    is Result2.Failure -> advance(ChangePinState.ShowingErrorMessage(user, "Warning", event.result.error))
                }
            }
        }
        state<ChangePinState.ShowingErrorMessage> {
            on<ChangePinEvent.ErrorMessageDismissed> {
                // Carrying the same user forward lets a retry skip picking again.
                advance(ChangePinState.ChangingPin(user))
            }
        }
    }

fun initialState(storeNumber: String): ChangePinState =
    ChangePinState.PickingUser(storeNumber)
