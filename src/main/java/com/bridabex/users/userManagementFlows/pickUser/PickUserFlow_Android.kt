/*
 * Builds the pick-user flow for Android: the initial state, stepper and feedbacks come from the
 * shared pick-user logic, and render maps each state to a stack of screens inside a modal. The
 * feedbacks are converted to Rx form before they are handed to the Flow. When a selecting-user
 * state is present, the user list goes first in the stack. While adding, the add-user flow is
 * shown as its modal. While entering a PIN, the PIN screen is pushed on top, with an incorrect-PIN
 * alert while sign-in has failed. backStackScreen gathers the pushed screens, in order, into one
 * BackStackScreen.
 */
package com.bridabex.users.userManagementFlows.pickUser

import app.users.context.OperatingUserContext
import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.ui.core.BackStackScreen
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.Layout
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.core.modals.ModalContainerScreen
import com.feedbacktree.flow.ui.core.modals.ViewModal
import com.bridabex.feedbackTreeUtils.toRx
import com.bridabex.users.R
import com.bridabex.users.flows.pickUser.EnterPinViewModel
import com.bridabex.users.flows.pickUser.PickUserEvent
import com.bridabex.users.flows.pickUser.PickUserInput
import com.bridabex.users.flows.pickUser.PickUserOutput
import com.bridabex.users.flows.pickUser.PickUserState
import com.bridabex.users.flows.pickUser.PickUserViewModel
import com.bridabex.users.flows.pickUser.initialState
import com.bridabex.users.flows.pickUser.pickUserFeedbacks
import com.bridabex.users.flows.pickUser.stepper
import com.bridabex.users.flows.addUser.AddUserOutput
import com.bridabex.users.userManagementFlows.addUser.AddEditUserFlow
import com.bridabex.users.utils.getString

/**
 * Defined on OperatingUserContext so initialState can pass the context itself as
 * operatingUserContext; the feedback list is converted once per call, before any state exists.
 */
fun OperatingUserContext.PickUserFlow(): Flow<PickUserInput, PickUserState, PickUserEvent, PickUserOutput, Modal> {
    val rxFeedbacks = pickUserFeedbacks().map { reactorWorker ->
        reactorWorker.toRx()
    }

    return Flow(
        initialState = { input: PickUserInput ->
            initialState(
                operatingUserContext = this,
                input,
                ""
            )
        },
        stepper = stepper(),
        feedbacks = rxFeedbacks,
        render = { state, renderingContext ->
            ViewModal(
                content = backStackScreen {

                    // If state is `SelectingUser`, state is returned as is.
                    // If state is `AddingUser` or `EnteringPin`, selectingUserState is returned (the `SelectingUser` in it).
                    val user: PickUserState.SelectingUser? = when (state) {
                        is PickUserState.SelectingUser -> state
                        is PickUserState.AddingUser -> state.selectingUserState
                        is PickUserState.EnteringPin -> state.selectingUserState
                    }

                    // Screens are added in order, so the user list sits below the PIN screen in
                    // the back stack; a null selecting state adds nothing here. While adding, the
                    // add-user flow renders as this screen's modal, and its output comes back as
                    // AddingEditingUserFlowCompleted.
                    if (user != null) {
                        +ModalContainerScreen(
                            base = PickUserViewModel(
                                pickUserState = user,
                                sink = renderingContext.sink
                            ),
                            modal = if (state is PickUserState.AddingUser) {
                                // Launch AddUser flow.
                                renderingContext.renderChild(
                                    input = com.bridabex.users.flows.addUser.AddUserInput(
                                        editedUser = null,
                                        user.enforcePins
                                    ),
                                    flow = AddEditUserFlow(),
                                    onResult = { addUserOutput: AddUserOutput ->
                                        renderingContext.sendEvent(
                                            PickUserEvent.AddingEditingUserFlowCompleted(
                                                addUserOutput
                                            )
                                        )
                                    }
                                )
                            } else null
                        )
                    }

                    // If state is `EnteringPin`
                    if (state is PickUserState.EnteringPin) {
                        +ModalContainerScreen(
                            base = EnterPinViewModel(
                                signInState = state,
                                operatingUserAwaitingLogin = state.selectedUser,
                                sink = renderingContext.sink
                            ),
                            modal = if (state.signInFailed) {
                                // The incorrect-pin alert is shown only while signInFailed is
                                // set.
                                AlertModal(renderingContext.sink) {
                                    title = getString(R.string.users_incorrect_pin_alert_title)
                                    message = getString(R.string.users_incorrect_pin_alert_message)
                                    // Both the dismiss button and cancelling the alert send
                                    // SignInFailureAlertDismissed, so the stepper handles either
                                    // path with the same event.
                                    positive(
                                        text = getString(R.string.dismiss),
                                        event = PickUserEvent.SignInFailureAlertDismissed
                                    )
                                    cancelEvent = PickUserEvent.SignInFailureAlertDismissed
                                }
                            } else null
                        )
                    }
                },
                widthLayout = Layout.Percentage(90),
                heightLayout = Layout.FullScreen,
                0
            )
        }
    )
}

/**
 * Runs the block against a fresh builder, then wraps the collected screens in a BackStackScreen in
 * the order they were added; a block that adds nothing gives an empty stack.
 */
private fun backStackScreen(block: BackStackBuilder.() -> Unit): BackStackScreen {
    val builder = BackStackBuilder()
    // The block only appends to the builder's stack, and the list is read once, after the block
    // returns.
    block(builder)
    return BackStackScreen(builder.stack)
}
