/*
 * Builds the Android change-PIN flow, which starts from a String input and finishes with Unit. It
 * reuses the shared initial state, stepper and feedbacks, and converts each feedback to Rx. The
 * render step maps every ChangePinState to a modal. While a user is being picked, the pick-user
 * flow runs as a child, and its result is turned into an event or ends this flow. Both the editing
 * and the saving states show the same PIN view model over the state's user, and error messages
 * appear in an alert with a single OK button.
 */
package com.bridabex.users.userManagementFlows.changePin

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.core.modals.asModal
import com.bridabex.feedbackTreeUtils.toRx
import com.bridabex.users.R
import com.bridabex.users.flows.changePin.ChangePinEvent
import com.bridabex.users.flows.changePin.ChangePinState
import com.bridabex.users.flows.changePin.ChangePinViewModel
import com.bridabex.users.flows.changePin.changePinFeedbacks
import com.bridabex.users.flows.changePin.changePinStepper
import com.bridabex.users.flows.changePin.initialState
import com.bridabex.users.flows.pickUser.PickUserInput
import com.bridabex.users.flows.pickUser.PickUserOutput
import com.bridabex.users.useCases.UserUseCase
import com.bridabex.users.userManagementFlows.pickUser.PickUserFlow
import com.bridabex.users.utils.getString
import app.users.context.OperatingUserContext

/**
 * Creates the implementation flow for Android
 */
fun OperatingUserContext.ChangePinFlow(enforcePins: Boolean) =
    Flow<String, ChangePinState, ChangePinEvent, Unit, Modal>(
        initialState = { initialState(it) },
        stepper = changePinStepper(),
        feedbacks = changePinFeedbacks().map { it.toRx() },
        render = { state, context ->
            when (state) {
                is ChangePinState.PickingUser ->
                    context.renderChild(
                        input = PickUserInput(
                            option = PickUserInput.Option.SelectUser(
                                // only users whose type code is 1 are offered
                                users = UserUseCase.getUsers(state.storeNumber).filter {
                                    // The list is read from UserUseCase for the state's store
                                    // number on each render of this state, and enforcePins is
                                    // passed through so the picker applies the caller's PIN rule.
                                    it.type == 1
                                },
                                pinNotRequired = false,
                                enforcePins = enforcePins,
                                addUserAllowed = false
                            ),
                            buttonTitle = getString(R.string.users_confirm),
                            emptyUsersMessage = getString(R.string.no_editable_users_available)
                        ),
                        flow = PickUserFlow(),
                        onResult = {
                            if (it is PickUserOutput.PickedUser) {
                                // A picked user reaches the stepper only through this PickedUser
                                // event, which carries the selection into the PIN-editing states.
                                context.sendEvent(ChangePinEvent.PickedUser(it.selectedUser))
                            } else {
                                // Any other PickUserOutput completes the whole change-PIN flow
                                // with Unit.
                                context.complete(Unit)
                            }
                        }
                    )

                is ChangePinState.ChangingPin ->
                    ChangePinViewModel(state.user, context.sink).asModal()

                is ChangePinState.SavingPinChange ->
                    ChangePinViewModel(state.user, context.sink).asModal()

                is ChangePinState.ShowingErrorMessage ->
                    AlertModal(
                        mapOf(AlertModal.Button.POSITIVE to getString(R.string.ok)),
                        state.message,
                        getString(R.string.users_warning),
                        false,
                        null
                    ) {
                        // Dismissing the alert only sends ErrorMessageDismissed, and the stepper
                        // decides which state follows.
                        context.sendEvent(ChangePinEvent.ErrorMessageDismissed)
                    }
            }
        }
    )
