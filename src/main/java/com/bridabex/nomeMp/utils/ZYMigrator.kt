/*
 * Runs one-time migration blocks keyed by version and persists the highest version executed in a
 * settings store named after the migrator. Blocks registered with onVersion before run are sorted
 * ascending, checked for duplicate versions, and each block newer than the stored version runs in
 * order.
 */
package com.bridabex.nomeMp.utils

import com.russhwolf.settings.int

public class ZYMigrator internal constructor(migratorName: String, private val lastExecutedVersion: Int?) {
    private data class Operation(val version: Int, val tag: String, val operation: suspend () -> Unit)

    private val settings = factory.create("$migratorName-ZYMigrator")
    private val operations = mutableListOf<Operation>()

    public fun onVersion(version: Int, tag: String, operation: suspend () -> Unit) {
        operations.add(Operation(version, tag, operation))
    }

    public companion object {
        private const val LastExecutedVersionKey = "Internal_LastExecutedVersion"
    }

    internal suspend fun run() {
        if (operations.size > 1) {
            operations.sortBy { it.version }
        }

        // With no stored value, seeds lastExecutedVersion, else the highest registered version,
        // else 0; e.g. a fresh install with blocks 1, 2, 3 stores 3, so none run.
        settings.getIntOrNull(LastExecutedVersionKey) ?: run {
            val value =
                lastExecutedVersion ?: operations.lastOrNull()?.version ?: 0
            settings.putInt(LastExecutedVersionKey, value)
        }

        if (operations.isEmpty()) return

        // Ensure there are no two operations with the same version
        operations.groupBy { it.version }
            .filter { (_, operations) -> operations.size > 1 }.let {
                require(it.keys.isEmpty()) {
                    "More than one migration block was found for these versions ${it.keys}"
                }
            }

        // Highest version already executed, persisted in the settings
        var lastVersionExecuted by settings.int(LastExecutedVersionKey, 0)

        operations.forEach { operation ->
            if (operation.version > lastVersionExecuted) {
                logger.info("Executing single time operations: ${operation.version} / ${operation.tag}")
                operation.operation()
                // Saved after each block, so a later block that throws leaves earlier ones done
                // and reruns only itself next time.
                lastVersionExecuted = operation.version
            }
        }
    }
}
