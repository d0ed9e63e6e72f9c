package com.bridabex.users.flows.pickUser

import app.database.User
import app.users.context.fullName
import com.bridabex.users.R
import com.bridabex.users.utils.getString

/**
 * The PIN screen for the user awaiting sign-in; the typed PIN is shown masked.
 */
data class EnterPinViewModel(
    val signInState: PickUserState.EnteringPin,
    private val operatingUserAwaitingLogin: User,
    val sink: (PickUserEvent) -> Unit,
) {
    val state: PickUserState.EnteringPin
        get() = signInState

    val userPin: String
        get() = "\u2022".repeat(signInState.pin.length)

    val currentUserName: String
        get() = operatingUserAwaitingLogin.fullName

    val storeDisplayName: String
        get() = signInState.operatingUserContext.storeDisplayName

    /** Back goes to the user list, or cancels when there is no list to go back to. */
    val backActionBarButtonTitle: String
        get() = getString(if (signInState.selectingUserState != null) R.string.back else R.string.cancel)
}
