/*
 * Holds the display data for one user row. The label comes from the wrapped user. The edit and
 * portal-icon events double as visibility switches, so those actions appear only when their event
 * is supplied.
 */
package com.bridabex.users.flows.utils

import app.database.User

data class RowUserViewModel(
    private val user: User,
    val onClickEvent: Event.PickedUser?,
    val onEditEvent: Event?,
    val onDeleteEvent: Event?,
    val onPortalIconClickedEvent: Event?,
    val checkVisible: Boolean,
) {
    /**
     * For first name "Ann", last name "Lee" and employeeId "42" this yields "Ann Lee - 42". A null
     * or empty employeeId drops the suffix.
     */
    val userName: String
        get() =
            "${user.firstName} ${user.lastName}" +
                if (user.employeeId.isNullOrEmpty()) "" else " - ${user.employeeId}"

    val isEditOptionVisible: Boolean
        get() = onEditEvent != null
    val isPortalIconVisible: Boolean
        get() = onPortalIconClickedEvent != null

    sealed class Event {
        data class PickedUser(
            val user: User,
        ) : Event()

        data class DeletedUser(
            val user: User,
        ) : Event()

        data class EditedUser(
            val user: User,
        ) : Event()

        data class PortalIconClicked(
            private val user: User,
        ) : Event()
    }
}
