package com.bridabex.users.flows.addUser

import app.database.Role
import app.database.User
import app.users.context.OperatingUserContext
import com.bridabex.feedbackTreeUtils.TimestampedEvent
import com.bridabex.users.models.RoleType

/**
 * The add/edit user form. user is the edited user, null when adding. isSaving runs the save;
 * failure is the last save error, shown once as a toast.
 */
data class AddUserState(
    val operatingUserContext: OperatingUserContext,
    val user: User?,
    val firstName: String,
    val lastName: String,
    val employeeId: String,
    val role: Role?,
    val roleType: RoleType?,
    val availableRoles: List<Role>,
    val pin: String,
    val enforcePins: Boolean,
    val isSaving: Boolean = false,
    val failure: TimestampedEvent? = null,
) {
    val storeNumber: String
        get() = operatingUserContext.storeNumber

    val tenantId: String
        get() = operatingUserContext.tenantId
}
