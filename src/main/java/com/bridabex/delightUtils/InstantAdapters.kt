/*
 * Stores an Instant as epoch milliseconds in a floating-point column, so sub-millisecond precision
 * is lost on encode.
 */
package com.bridabex.delightUtils

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

val instantAdapter = object : ColumnAdapter<Instant, Double> {

  override fun decode(databaseValue: Double) = Instant.fromEpochMilliseconds(databaseValue.toLong())

  override fun encode(value: Instant) = value.toEpochMilliseconds().toDouble()
}
