/*
 * Exposes a user's full name for display and passes events to sink.
 */
package com.bridabex.users.flows.changePin

import app.database.User
import app.users.context.fullName

data class ChangePinViewModel(
    private val user: User,
    val sink: (ChangePinEvent) -> Unit,
) {
    val userFullName: String
        get() = user.fullName
}
