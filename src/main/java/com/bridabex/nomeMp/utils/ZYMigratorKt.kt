/*
 * Builds a migrator, lets the block register its versioned operations, then runs them.
 */
package com.bridabex.nomeMp.utils

public suspend fun zyMigration(
    name: String,
    lastExecutedVersion: Int? = null,
    operations: suspend ZYMigrator.() -> Unit
) {
    val migrator = ZYMigrator(name, lastExecutedVersion)
    migrator.operations()

    migrator.run()
}
