/*
 * Maps the integer role codes 1 and 2 to Employee and Manager, each with a localized display name.
 */
package com.bridabex.users.models

import com.bridabex.users.utils.UsersMessages

enum class RoleType(
    val value: Int,
) {
    Employee(1),
    Manager(2),
    ;

    val localizedName: String
        get() =
            when (this) {
                Employee -> UsersMessages.employee
                Manager -> UsersMessages.manager
            }

    companion object {
        /**
         * Any other code, such as 0 or 3, falls back to Employee instead of failing.
         */
        fun from(value: Int): RoleType =
            when (value) {
                Employee.value -> Employee
                Manager.value -> Manager
                else -> Employee
            }
    }
}
