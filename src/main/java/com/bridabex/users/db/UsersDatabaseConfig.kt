/*
 * Provides the one shared UsersDatabase for the users code. The platform SQL driver for Users.db
 * is created when the object is first initialised. The database itself is built lazily on first
 * access, and on top of that same driver. Each table's column adapters are supplied here: id-typed
 * columns go through idAdapter and timestamp columns through instantAdapter.
 */
package com.bridabex.users.db

import com.bridabex.delightUtils.idAdapter
import com.bridabex.delightUtils.instantAdapter
import com.bridabex.delightUtils.platformSqlDriver
import com.bridabex.users.UsersDatabase
import app.database.Module
import app.database.Permission
import app.database.Role
import app.database.RolePermission
import app.database.User
import app.database.UserRole
import app.database.UserSession

object UsersDatabaseConfig {
    /**
     * Created during object initialisation, so it exists before the database does. It is public,
     * so other code can reach the same driver the database wraps.
     */
    val driver = platformSqlDriver(
        databaseName = "Users.db",
        schema = UsersDatabase.Schema
    )

    /**
     * Kotlin's lazy is synchronized by default, so threads racing on first access still get a
     * single UsersDatabase instance.
     */
    internal val database: UsersDatabase by lazy {
        UsersDatabase(
            driver = driver,
            moduleAdapter = Module.Adapter(
                createdAtAdapter = instantAdapter,
                lastUpdatedAtAdapter = instantAdapter
            ),
            permissionAdapter = Permission.Adapter(
                createdAtAdapter = instantAdapter,
                lastUpdatedAtAdapter = instantAdapter
            ),
            roleAdapter = Role.Adapter(
                idAdapter = idAdapter,
                createdAtAdapter = instantAdapter,
                lastUpdatedAtAdapter = instantAdapter
            ),
            rolePermissionAdapter = RolePermission.Adapter(
                idAdapter = idAdapter,
                roleIdAdapter = idAdapter,
                createdAtAdapter = instantAdapter,
                lastUpdatedAtAdapter = instantAdapter
            ),
            // Pass the ID adapters and timestamp adapters
            userAdapter = User.Adapter(
                idAdapter = idAdapter,
                createdDateAdapter = instantAdapter,
                updatedDateAdapter = instantAdapter
            ),
            userRoleAdapter = UserRole.Adapter(
                roleIdAdapter = idAdapter,
                userIdAdapter = idAdapter,
                createdAtAdapter = instantAdapter,
                lastUpdatedAtAdapter = instantAdapter
            ),
            userSessionAdapter = UserSession.Adapter(
                creationDateAdapter = instantAdapter,
                expiryDateAdapter = instantAdapter,
                userIdAdapter = idAdapter
            )
        )
    }
}
