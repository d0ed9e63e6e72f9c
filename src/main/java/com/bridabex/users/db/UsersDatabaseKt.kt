/*
 * A top-level accessor that returns the single, lazily built UsersDatabase.
 */
package com.bridabex.users.db

import com.bridabex.users.UsersDatabase

val usersDatabase: UsersDatabase get() = UsersDatabaseConfig.database
