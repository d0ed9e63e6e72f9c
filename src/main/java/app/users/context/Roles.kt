/*
 * Reads a store's roles from the users database. The default role is the alphabetically first role
 * flagged as default, or null if none is flagged.
 */
package app.users.context

import app.database.Role
import com.bridabex.users.db.usersDatabase

fun availableRoles(storeNumber: String): List<Role> {
    return usersDatabase.roleQueries.selectRoles(storeNumber).executeAsList()
}

fun getDefaultRole(storeNumber: String): Role? {
    return usersDatabase.roleQueries.selectRoles(storeNumber)
        .executeAsList()
        .filter { it.isDefault }
        .sortedBy { it.name }
        .firstOrNull()
}
