/*
 * Lists every input that the add/edit user screen or its save feedback can feed into stepper.
 */
package com.bridabex.users.flows.addUser

import app.database.Role
import app.database.User
import com.bridabex.users.models.RoleType
import com.bridabex.utils.Result2

sealed class AddUserEvent {
    data class EnteredFirstName(val firstName: String) : AddUserEvent()
    data class EnteredLastName(val lastName: String) : AddUserEvent()
    data class EnteredEmployeeId(val employeeId: String) : AddUserEvent()
    data class EnteredPin(val pin: String) : AddUserEvent()
    /**
     * Store logins fill role and portal logins fill roleType; stepper copies both, so the one left
     * out becomes null.
     */
    data class RoleChanged(val role: Role? = null, val roleType: RoleType? = null) : AddUserEvent()
    object SaveUserClicked : AddUserEvent()
    object CancelSaveUserClicked : AddUserEvent()
    data class SaveCompleted(val result: Result2<User, String>) : AddUserEvent()
}
