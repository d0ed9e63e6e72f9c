package com.bridabex.users.flows.addUser

/**
 * One entry of the role picker: its name, whether it is the current role, and the event it sends.
 */
data class RolePopupData(
    val name: String,
    val isSelected: Boolean,
    val event: AddUserEvent,
)
