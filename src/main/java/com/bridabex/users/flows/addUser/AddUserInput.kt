/*
 * Carries the user to edit (or null to add one) and the PIN rule.
 */
package com.bridabex.users.flows.addUser

import app.database.User

data class AddUserInput(
    val editedUser: User?,
    val enforcePins: Boolean,
)
