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
     * Built as soon as this object is first touched, even when only the driver is read, so the
     * Users.db driver exists before any database access.
     */
    val driver = platformSqlDriver(
        dbName = "Users.db",
        schema = UsersDatabase.Schema
    )

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build a single
     * UsersDatabase sharing this driver.
     */
    internal val database: UsersDatabase by lazy {
        // Each table's timestamp and id columns get their adapter here, one adapter set per table.
        UsersDatabase(
            driver = driver,
            moduleAdapters = Module.ModuleAdapters(
                createdAtAdapter = instantAdapter,
                lastUpdatedAtAdapter = instantAdapter
            ),
            permissionAdapters = Permission.PermissionAdapters(
                createdAtAdapter = instantAdapter,
                lastUpdatedAtAdapter = instantAdapter
            ),
            roleAdapters = Role.RoleAdapters(
                idAdapter = idAdapter,
                createdAtAdapter = instantAdapter,
                lastUpdatedAtAdapter = instantAdapter
            ),
            rolePermissionAdapters = RolePermission.RolePermissionAdapters(
                idAdapter = idAdapter,
                permissionIdAdapter = idAdapter,
                createdAtAdapter = instantAdapter,
                lastUpdatedAtAdapter = instantAdapter
            ),
            // Pass the ID adapters and timestamp adapters
            userAdapter = User.UserAdapter(
                idAdapter = idAdapter,
                createdAtAdapter = instantAdapter,
                lastUpdatedAtAdapter = instantAdapter
            ),
            userRoleAdapter = UserRole.UserRoleAdapter(
                idAdapter = idAdapter,
                roleIdAdapter = idAdapter,
                createdAtAdapter = instantAdapter,
                lastUpdatedAtAdapter = instantAdapter
            ),
            userSessionAdapter = UserSession.UserSessionAdapter(
                createdAtAdapter = instantAdapter,
                lastUpdatedAtAdapter = instantAdapter,
                userIdAdapter = idAdapter
            )
        )
    }
}
