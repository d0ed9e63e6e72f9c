/*
 * Ends the flow with the saved user, or with Abort on cancel.
 */
package com.bridabex.users.flows.addUser

import app.database.User

sealed class AddUserOutput {
    data class AddedEditedUser(val user: User) : AddUserOutput()
    object Abort : AddUserOutput()
}
