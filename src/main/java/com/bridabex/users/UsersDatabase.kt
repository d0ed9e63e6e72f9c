/*
 * Declares the users database as a SQLDelight Transacter that exposes one query object per table:
 * modules, permissions, roles, role permissions, users, user roles and sessions. The companion
 * supplies the schema and a factory. Both delegate to SchemaHelper with UsersDatabase::class, so
 * callers get an implementation without naming one. The factory needs a driver plus one column
 * adapter per table.
 */
package com.bridabex.users

import app.database.Module
import app.database.ModuleQueries
import app.database.Permission
import app.database.PermissionQueries
import app.database.Role
import app.database.RolePermission
import app.database.RolePermissionQueries
import app.database.RoleQueries
import app.database.User
import app.database.UserQueries
import app.database.UserRole
import app.database.UserRoleQueries
import app.database.UserSession
import app.database.UserSessionQueries
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import com.bridabex.users.users.SchemaHelper

interface UsersDatabase : Transacter {
    val moduleQueries: ModuleQueries

    val permissionQueries: PermissionQueries

    val rolePermissionQueries: RolePermissionQueries

    val roleQueries: RoleQueries

    val userQueries: UserQueries

    val userRoleQueries: UserRoleQueries

    val userSessionQueries: UserSessionQueries

    companion object {
        /**
         * This is a getter, so SchemaHelper.getSchema runs on every read rather than once.
         */
        val Schema: SqlDriver.Schema
            get() = SchemaHelper.getSchema(UsersDatabase::class)

        /**
         * Lets callers write UsersDatabase(driver, adapters...) as if calling a constructor.
         */
        operator fun invoke(
            driver: SqlDriver,
            moduleAdapter: Module.Adapter,
            permissionAdapter: Permission.Adapter,
            roleAdapter: Role.Adapter,
            rolePermissionAdapter: RolePermission.Adapter,
            userAdapter: User.Adapter,
            userRoleAdapter: UserRole.Adapter,
            userSessionAdapter: UserSession.Adapter
        ): UsersDatabase {
            // Passes the driver and all seven adapters through unchanged.
            return SchemaHelper.newInstance(
                UsersDatabase::class,
                driver,
                moduleAdapter,
                permissionAdapter,
                roleAdapter,
                rolePermissionAdapter,
                userAdapter,
                userRoleAdapter,
                userSessionAdapter
            )
        }
    }
}
