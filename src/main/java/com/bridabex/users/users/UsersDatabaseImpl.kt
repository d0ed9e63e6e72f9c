/*
 * Builds the SQLDelight-backed users database and the schema that creates its tables. SchemaHelper
 * hands out the Schema object and constructs UsersDatabaseImpl from a driver plus one adapter per
 * table. The implementation extends TransacterImpl on that driver and creates seven query objects,
 * each given both the database and the same driver, so all of them share that one driver.
 * Schema.create issues seven CREATE TABLE statements on an empty database, and those tables must
 * exist before the query objects can run against them.
 */
package com.bridabex.users.users

import app.database.Module
import app.database.Permission
import app.database.Role
import app.database.RolePermission
import app.database.User
import app.database.UserRole
import app.database.UserSession
import com.bridabex.users.UsersDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Finds the schema and builds the database for the UsersDatabase interface.
 */
internal object SchemaHelper {
  fun getSchema(type: KClass<UsersDatabase>): SqlDriver.Schema = UsersDatabaseImpl.Schema

  /**
   * Passes the driver and the seven adapters straight through in constructor order, and the
   * database keeps the adapters as internal fields.
   */
  fun newInstance(
    type: KClass<UsersDatabase>,
    driver: SqlDriver,
    moduleAdapter: Module.Adapter,
    permissionAdapter: Permission.Adapter,
    roleAdapter: Role.Adapter,
    rolePermissionAdapter: RolePermission.Adapter,
    userAdapter: User.Adapter,
    userRoleAdapter: UserRole.Adapter,
    userSessionAdapter: UserSession.Adapter
  ): UsersDatabase = UsersDatabaseImpl(driver, moduleAdapter, permissionAdapter, roleAdapter,
      rolePermissionAdapter, userAdapter, userRoleAdapter, userSessionAdapter)
}

internal class UsersDatabaseImpl(
  driver: SqlDriver,
  internal val moduleAdapter: Module.Adapter,
  internal val permissionAdapter: Permission.Adapter,
  internal val roleAdapter: Role.Adapter,
  internal val rolePermissionAdapter: RolePermission.Adapter,
  internal val userAdapter: User.Adapter,
  internal val userRoleAdapter: UserRole.Adapter,
  internal val userSessionAdapter: UserSession.Adapter
) : TransacterImpl(driver), UsersDatabase {
  /**
   * These initializers run in declaration order after the constructor properties are assigned, so
   * each query object receives this with every adapter already set.
   */
  override val moduleQueries: ModuleQueriesImpl = ModuleQueriesImpl(this, driver)

  override val permissionQueries: PermissionQueriesImpl = PermissionQueriesImpl(this, driver)

  override val rolePermissionQueries: RolePermissionQueriesImpl = RolePermissionQueriesImpl(this,
      driver)

  override val roleQueries: RoleQueriesImpl = RoleQueriesImpl(this, driver)

  override val userQueries: UserQueriesImpl = UserQueriesImpl(this, driver)

  override val userRoleQueries: UserRoleQueriesImpl = UserRoleQueriesImpl(this, driver)

  override val userSessionQueries: UserSessionQueriesImpl = UserSessionQueriesImpl(this, driver)

  object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 1

    override fun create(driver: SqlDriver) {
      // Each statement passes a null identifier, so the statement is not cached, and 0 bind
      // parameters because the SQL text is literal. Timestamps are REAL columns and isRemoved is
      // stored as an INTEGER flag.
      driver.execute(null, """
          |CREATE TABLE module (
          |  id INTEGER NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  description TEXT NOT NULL,
          |  createdBy TEXT,
          |  createdAt REAL NOT NULL,
          |  lastUpdatedBy TEXT,
          |  lastUpdatedAt REAL NOT NULL,
          |  isRemoved INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE permission (
          |  id INTEGER NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  createdBy TEXT,
          |  createdAt REAL NOT NULL,
          |  lastUpdatedBy TEXT,
          |  lastUpdatedAt REAL NOT NULL,
          |  isRemoved INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // key is double-quoted so the SQL keyword is read as a column name. Role ids are TEXT, while
      // module and permission use INTEGER ids.
      driver.execute(null, """
          |CREATE TABLE role (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  "key" TEXT NOT NULL,
          |  storeNumber TEXT NOT NULL,
          |  tenantId TEXT,
          |  name TEXT NOT NULL,
          |  description TEXT NOT NULL,
          |  isDefault INTEGER NOT NULL,
          |  createdBy TEXT,
          |  createdAt REAL NOT NULL,
          |  lastUpdatedBy TEXT,
          |  lastUpdatedAt REAL NOT NULL,
          |  isRemoved INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // roleId is TEXT and permissionId and moduleId are INTEGER, matching the key types of role,
      // permission and module. No foreign key constraint ties them, so those links hold only if
      // the code writing rows keeps them.
      driver.execute(null, """
          |CREATE TABLE rolePermission (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  storeNumber TEXT NOT NULL,
          |  tenantId TEXT,
          |  roleId TEXT NOT NULL,
          |  permissionId INTEGER NOT NULL,
          |  moduleId INTEGER NOT NULL,
          |  createdBy TEXT,
          |  createdAt REAL NOT NULL,
          |  lastUpdatedBy TEXT,
          |  lastUpdatedAt REAL NOT NULL,
          |  isRemoved INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // The user table tracks createdDate and updatedDate rather than the createdBy, createdAt and
      // lastUpdated columns the other tables carry.
      driver.execute(null, """
          |CREATE TABLE user (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  "key" TEXT NOT NULL,
          |  firstName TEXT NOT NULL,
          |  lastName TEXT NOT NULL,
          |  employeeId TEXT,
          |  storeNumber TEXT NOT NULL,
          |  type INTEGER NOT NULL,
          |  isRemoved INTEGER NOT NULL,
          |  createdDate REAL NOT NULL,
          |  updatedDate REAL NOT NULL,
          |  pin TEXT NOT NULL,
          |  roleType INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Unlike role and rolePermission, tenantId and createdBy are NOT NULL here.
      driver.execute(null, """
          |CREATE TABLE userRole (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  storeNumber TEXT NOT NULL,
          |  tenantId TEXT NOT NULL,
          |  roleId TEXT NOT NULL,
          |  userId TEXT NOT NULL,
          |  createdAt REAL NOT NULL,
          |  createdBy TEXT NOT NULL,
          |  lastUpdatedAt REAL NOT NULL,
          |  lastUpdatedBy TEXT,
          |  isRemoved INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Sessions use "key" itself as the primary key, and userId may be null.
      driver.execute(null, """
          |CREATE TABLE userSession (
          |  "key" TEXT NOT NULL PRIMARY KEY,
          |  creationDate REAL NOT NULL,
          |  expiryDate REAL NOT NULL,
          |  userName TEXT NOT NULL,
          |  userId TEXT
          |)
          """.trimMargin(), 0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }
}
