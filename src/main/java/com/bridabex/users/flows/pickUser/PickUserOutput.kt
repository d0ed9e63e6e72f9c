package com.bridabex.users.flows.pickUser

import app.database.User

sealed class PickUserOutput {
    /** A user was picked, after the right PIN when one was asked for. */
    data class PickedUser(val selectedUser: User) : PickUserOutput()

    /** A user was picked and signed in to the store. */
    data class PickedSignedInUser(val user: User, val storeNumber: String) : PickUserOutput()

    object Aborted : PickUserOutput()
}
