package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.squareup.sqldelight.Query

/**
 * Inserts or replaces every item of [baseList] and deletes the rows of [targetQuery]
 * whose key has no match in [baseList].
 */
fun <Base : Any, Target : Any> syncTwoLists(
    baseList: List<Base>,
    targetQuery: Query<Target>,
    baseKey: (Base) -> String,
    targetKey: (Target) -> String,
    insertOrReplace: (Base) -> Unit,
    delete: (Target) -> Unit
) {
    val targetList = targetQuery.executeAsList()
    // Keys left in this map after the loop have no base item and get deleted; duplicate target
    // keys keep only the last row.
    val targetItemsMap = targetList.associateBy(targetKey).toMutableMap()

    baseList.forEach { baseItem ->
        val key = baseKey(baseItem)
        val matchedTarget = targetItemsMap[key]

        if (matchedTarget != null) {
            insertOrReplace(baseItem)
            // Removing the key keeps this target from deletion.
            targetItemsMap.remove(key)
        } else {
            insertOrReplace(baseItem)
        }
    }

    targetItemsMap.forEach {
        delete(it.value)
    }
}
