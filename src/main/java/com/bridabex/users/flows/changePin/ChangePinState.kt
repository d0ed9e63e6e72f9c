/*
 * Models the change-PIN flow's states: picking a user by store, entering a PIN, saving the current
 * and new PINs, or showing an error for a user.
 */
package com.bridabex.users.flows.changePin

import app.database.User

sealed class ChangePinState {

    data class PickingUser(val storeNumber: String ) : ChangePinState()

    data class ChangingPin(val user: User) : ChangePinState()

    data class SavingPinChange(
        val user: User,
        val currentPin: String,
        val newPin: String
    ) : ChangePinState()

    data class ShowingErrorMessage(
        val user: User,
        private val title: String,
        val message: String,
    ) : ChangePinState()
}
