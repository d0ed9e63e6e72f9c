/*
 * Stores Instant columns as Double epoch milliseconds, so sub-millisecond precision is lost on
 * encode and fractions are truncated on decode.
 */
package com.bridabex.nomeMp.db

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

val instantAdapter = object : ColumnAdapter<Instant, Double> {
    override fun decode(databaseValue: Double): Instant = Instant.fromEpochMilliseconds(databaseValue.toLong())
    override fun encode(value: Instant): Double = value.toEpochMilliseconds().toDouble()
}
