/*
 * Runs a user-picking flow as a state machine. initialState opens either on a user list or
 * directly on PIN entry, and stepper turns each event into a next state or an ending output.
 * pickUserFeedbacks supplies the side effect that checks a PIN. When an EnteringPin state has
 * isSigningInUser set, that feedback verifies the PIN and sends back a success or failure event.
 * The SelectingUser state is kept inside EnteringPin and AddingUser, so backing out returns to the
 * list with its search text intact.
 */
package com.bridabex.users.flows.pickUser

import app.users.context.OperatingUserContext
import com.feedbacktree.flow.core.StepperFactory
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.bridabex.feedbackTreeUtils.React
import com.bridabex.users.flows.addUser.AddUserOutput
import com.bridabex.users.useCases.UserUseCase

private fun authenticateUserFeedback(): React<PickUserState, PickUserState.EnteringPin, PickUserEvent> = React.SuspendingReact(
    query = {
        when (it) {
            is PickUserState.EnteringPin -> {
                // The query gives a value only for an EnteringPin state whose sign-in flag is set,
                // and every other state maps to null, so verification is tied to that flag.
                it.takeIf { it.isSigningInUser }
            }
            else -> {
                null
            }
        }
    },
    effects = { enteringPin ->
        when {
            // The boolean result picks the reply event: true ends the flow through
            // ValidateUserSucceeded, and false leads to FailedToSignInUser, which resets the PIN
            // screen.
            UserUseCase.verifyUserPin(
                userId = enteringPin.selectedUser.id,
                pin = enteringPin.pin
            ) -> {
                PickUserEvent.ValidateUserSucceeded
            }

            else -> {
                PickUserEvent.FailedToSignInUser
            }
        }
    }
)

internal fun pickUserFeedbacks(): List<React<PickUserState, PickUserState.EnteringPin, PickUserEvent>> {
    return listOf(
        authenticateUserFeedback(),
    )
}

/**
 * searchText is used only by the SelectUser branch. The OnlyEnterPin branch has no list to return
 * to, so its selectingUserState is null.
 */
internal fun initialState(
    operatingUserContext: OperatingUserContext,
    input: PickUserInput,
    searchText: String,
): PickUserState {
    return when (val pickUserInputOption = input.option) {
        is PickUserInput.Option.SelectUser -> {
            PickUserState.SelectingUser(
                input = input,
                usersList = pickUserInputOption.users,
                pinNotRequired = pickUserInputOption.pinNotRequired,
                enforcePins = pickUserInputOption.enforcePins,
                addUserAllowed = pickUserInputOption.addUserAllowed,
                operatingUserContext = operatingUserContext,
                searchText = searchText,
            )
        }

        is PickUserInput.Option.OnlyEnterPin -> {
            PickUserState.EnteringPin(
                input = input,
                operatingUserContext = operatingUserContext,
                selectedUser = pickUserInputOption.user,
                pin = "",
                isSigningInUser = false,
                selectingUserState = null,
            )
        }
    }
}

internal fun stepper() = StepperFactory.create<PickUserState, PickUserEvent, PickUserOutput> {
    /* SELECTING USER */
    state<PickUserState.SelectingUser> {
        on<PickUserEvent.SearchUser> { event ->
            copy(
                searchText = event.searchText,
                isSearching = true
            ).advance()
        }

        on<PickUserEvent.PickedUser> { event ->
            val user = event.user
            // Order matters because pinNotRequired is checked first and overrides both the user's
            // own pin and enforcePins. For example, a user with pin "1234" ends the flow at once
            // when pinNotRequired is true. A user with an empty pin and enforcePins false falls
            // through to the else branch and also ends at once.
            when {
                pinNotRequired -> {
                    PickUserOutput.PickedUser(selectedUser = user).endFlowWith()
                }

                user.pin.isNotEmpty() || enforcePins -> {
                    // The current list state is stored here so that cancelling PIN entry can
                    // restore it.
                    PickUserState.EnteringPin(
                        input = input,
                        operatingUserContext = operatingUserContext,
                        selectedUser = user,
                        pin = "",
                        isSigningInUser = false,
                        selectingUserState = this
                    ).advance()
                }

                else -> {
                    PickUserOutput.PickedUser(selectedUser = user).endFlowWith()
                }
            }
        }

        on<PickUserEvent.CanceledSearchUser> {
            copy(
                searchText = "",
                isSearching = false,
            ).advance()
        }

        on<PickUserEvent.AddUser> {
            PickUserState.AddingUser(
                selectingUserState = this,
            ).advance()
        }

        on<PickUserEvent.AbortFlow> {
            PickUserOutput.Aborted.endFlowWith()
        }
    }

    /* ADD USER */
    state<PickUserState.AddingUser> {
        on<PickUserEvent.AddingEditingUserFlowCompleted> { event ->
            when (val addUserOutput = event.addUserOutput) {
                is AddUserOutput.AddedEditedUser -> {
                    PickUserOutput.PickedUser(selectedUser = addUserOutput.user).endFlowWith()
                }

                AddUserOutput.Abort -> {
                    // Go back to the Select user screen.
                    selectingUserState.advance()
                }
            }
        }
    }

    /* ENTERING PIN */
    state<PickUserState.EnteringPin> {
        on<PickUserEvent.KeypadClicked> { event ->
            val enteredCharacter = event.enteredCharacter
            copy(
                pin = when {
                    // "CLR" and "DEL" are control keys, and any other string is appended. From pin
                    // "12", DEL gives "1" and CLR gives "". DEL on an empty pin leaves it empty,
                    // because dropLast on "" returns "".
                    enteredCharacter == "CLR" -> ""
                    enteredCharacter == "DEL" -> pin.dropLast(1)
                    else -> pin + event.enteredCharacter
                }
            ).advance()
        }

        on<PickUserEvent.CanceledEnteringPin> {
            // selectingUserState is null only when the flow started in OnlyEnterPin mode, so
            // cancelling there ends the flow with Aborted.
            selectingUserState?.advance() ?: PickUserOutput.Aborted.endFlowWith()
        }

        on<PickUserEvent.SignInClicked> {
            // Setting the flag is what makes the authentication feedback run, and the flag stays
            // set until a failure clears it.
            copy(isSigningInUser = true).advance()
        }

        on<PickUserEvent.SignInUserSucceeded> { event ->
            PickUserOutput.PickedSignedInUser(
                user = selectedUser,
                storeNumber = event.storeNumber
            ).endFlowWith()
        }

        on<PickUserEvent.ValidateUserSucceeded> {
            PickUserOutput.PickedUser(
                selectedUser = selectedUser
            ).endFlowWith()
        }

        on<PickUserEvent.FailedToSignInUser> {
            // Clearing the flag stops the feedback query from matching, and the PIN is emptied for
            // a new attempt. signInFailed stays true until the alert is dismissed.
            copy(
                pin = "",
                isSigningInUser = false,
                signInFailed = true
            ).advance()
        }

        on<PickUserEvent.SignInFailureAlertDismissed> {
            copy(
                signInFailed = false
            ).advance()
        }
    }
}
