package com.bridabex.users.flows.manageUsers

/**
 * enforcePins is handed to the add/edit user form, where it makes the PIN required.
 */
data class ManageUsersInput(
    val enforcePins: Boolean,
)
