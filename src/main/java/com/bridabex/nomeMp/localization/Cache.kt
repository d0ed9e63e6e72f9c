/*
 * Memoizes translation lookups per table key and field name, null results included.
 */
package com.bridabex.nomeMp.localization

internal class Cache {
    data class Entry(
        val tableKey: String,
        val fieldName: String
    )

    val lookup: MutableMap<Entry, String?> = mutableMapOf()

    fun clear() {
        lookup.clear()
    }
}
