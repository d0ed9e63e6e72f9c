package com.bridabex.users.flows.manageUsers

import app.database.User
import app.users.context.OperatingUserContext
import com.bridabex.users.flows.addUser.AddUserInput

/**
 * addUserInput runs the add/edit user form while set. deletingUser is the user whose deletion is
 * asked for; it is removed once the confirm alert is closed with the user still set.
 */
data class ManageUsersState(
    val operatingUserContext: OperatingUserContext,
    val enforcePins: Boolean,
    val users: List<User>,
    val searchText: String,
    val isSearching: Boolean = false,
    val addUserInput: AddUserInput? = null,
    val showingPermissionAlert: Boolean = false,
    val showingPortalUserAlert: Boolean = false,
    val showingDeletingUserAlert: Boolean = false,
    val deletingUser: User? = null,
)
