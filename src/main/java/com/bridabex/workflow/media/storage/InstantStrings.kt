/*
 * SQLDelight column adapter that stores UpdateTimestamp values as ISO-8601 text, plus a helper
 * that wraps a kotlinx Instant in an UpdateTimestamp.
 */
package com.bridabex.workflow.media.storage

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

internal val instantAdapter = object : ColumnAdapter<UpdateTimestamp, String> {
    // Instant.parse throws if the stored text is not a valid ISO-8601 instant.
    override fun decode(databaseValue: String): UpdateTimestamp = UpdateTimestamp(Instant.parse(databaseValue))

    override fun encode(value: UpdateTimestamp): String = value.instant.toString()
}

fun Instant.toInstantString() = UpdateTimestamp(this)
