package com.bridabex.nomeMp.db

import com.squareup.sqldelight.ColumnAdapter

/**
 * A value that contains a comma splits into several elements on decode. Empty elements also
 * disappear, so ["a", "", "b"] reads back as ["a", "b"], and an empty list reads back as an empty
 * list.
 */
val commaSeparatedStringsAdapter = object : ColumnAdapter<List<String>, String> {
    // Empty entries (e.g. from an empty column value) are dropped
    override fun decode(databaseValue: String): List<String> =
        databaseValue.split(",").filter { it.isNotEmpty() }

    override fun encode(value: List<String>): String = value.joinToString(
        ","
    )
}
