@file:JvmName("d_2")

package app.db.schema

import com.squareup.sqldelight.db.SqlDriver

/**
 * Migrates from [oldVersion] to [newVersion] in steps, running each callback's block once the
 * schema has been migrated to the version after its afterVersion.
 */
fun SqlDriver.Schema.migrateWithCallbacks(
    driver: SqlDriver,
    oldVersion: Int,
    newVersion: Int,
    vararg callbacks: a_2
) {
    // Filter out callbacks that aren't relevant to our migration.
    val filteredCallbacks = callbacks.filter {
        // A callback is kept only when oldVersion <= afterVersion < newVersion.
        when {
            oldVersion > it.afterVersion -> false
            it.afterVersion >= newVersion -> false
            else -> true
        }
    }
    var oldVersion = oldVersion
    filteredCallbacks.sortedBy { it.afterVersion }.forEach {
        // Example: old 1, callbacks at 2 and 4, new 6 migrates 1→3, 3→5, then 5→6.
        migrate(driver, oldVersion, it.afterVersion + 1)
        it.block(driver)
        oldVersion = it.afterVersion + 1
    }
    // This is skipped when the last callback already reached newVersion.
    if (oldVersion < newVersion) {
        migrate(driver, oldVersion, newVersion)
    }
}
