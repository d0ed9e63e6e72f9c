/*
 * Exposes user-facing validation messages and labels as properties of a singleton. Each getter
 * looks up its string resource through getString on every read instead of caching it, so a value
 * always reflects whatever context UsersContext holds at that moment.
 */
package com.bridabex.users.utils

import com.bridabex.users.R

object UsersMessages {
    val pin_required_message: String
        get() = getString(R.string.pin_required_message)

    val pin_not_valid_message: String
        get() = getString(R.string.pin_not_valid_message)

    val user_already_exists_message: String
        get() = getString(R.string.user_already_exists_message)

    val firstName_required_message: String
        get() = getString(R.string.firstName_required_message)

    val lastName_required_message: String
        get() = getString(R.string.lastName_required_message)

    val current_pin_is_required_message: String
        get() = getString(R.string.current_pin_is_required_message)

    val current_pin_is_not_valid_message: String
        get() = getString(R.string.current_pin_is_not_valid_message)

    val new_pin_is_required_message: String
        get() = getString(R.string.new_pin_is_required_message)

    val new_pin_is_not_valid_message: String
        get() = getString(R.string.new_pin_is_not_valid_message)

    /**
     * Property names match the resource identifiers exactly, including these underscore-wrapped
     * ones.
     */
    val _required_: String
        get() = getString(R.string._required_)

    val _optional_: String
        get() = getString(R.string._optional_)

    /**
     * Plain labels rather than messages, resolved the same way.
     */
    val employee: String
        get() = getString(R.string.employee)

    val manager: String
        get() = getString(R.string.manager)
}
