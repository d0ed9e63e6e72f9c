package com.bridabex.users.flows.pickUser

import app.database.User
import app.users.context.OperatingUserContext

sealed class PickUserState {
    data class SelectingUser(
        val input: PickUserInput,
        val usersList: List<User>,
        val pinNotRequired: Boolean,
        val enforcePins: Boolean,
        val addUserAllowed: Boolean,
        val operatingUserContext: OperatingUserContext,
        val searchText: String,
        val isSearching: Boolean = false,
    ) : PickUserState()

    /** The add user flow runs over the list it was started from. */
    data class AddingUser(
        val selectingUserState: SelectingUser,
    ) : PickUserState()

    /**
     * selectingUserState is the list to go back to, null when the flow only asks for the PIN.
     * signInFailed shows the wrong PIN alert.
     */
    data class EnteringPin(
        val input: PickUserInput,
        val operatingUserContext: OperatingUserContext,
        val selectedUser: User,
        val pin: String,
        val isSigningInUser: Boolean,
        val selectingUserState: SelectingUser?,
        val signInFailed: Boolean = false,
    ) : PickUserState()
}
