package com.bridabex.users.flows.pickUser

import app.database.User

/**
 * What the pick-user flow offers: a list of users to pick from, or only the PIN entry for one
 * user. buttonTitle labels the PIN screen's sign-in button; emptyUsersMessage is shown when the
 * list has no users (a default text when null).
 */
data class PickUserInput(
    val option: Option,
    val buttonTitle: String,
    val emptyUsersMessage: String? = null,
) {
    sealed class Option {
        /**
         * pinNotRequired picks a user without asking for a PIN; enforcePins asks for the PIN even
         * when the user has none stored; addUserAllowed shows the add user button.
         */
        data class SelectUser(
            val users: List<User>,
            val pinNotRequired: Boolean = false,
            val enforcePins: Boolean,
            val addUserAllowed: Boolean = true,
        ) : Option()

        data class OnlyEnterPin(val user: User) : Option()
    }
}
