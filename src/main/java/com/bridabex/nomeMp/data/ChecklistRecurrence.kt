/*
 * Lists how often a checklist repeats, and each case carries one code for both the database column
 * and kotlinx.serialization. Unlike the grouping method, an unrecognised stored code cannot be
 * kept. The adapter reads an unknown code such as "7" as Monthly, so writing that row back stores
 * "3".
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ChecklistRecurrence(
  public val rawValue: String,
) {
  @SerialName("1")
  Daily("1"),
  @SerialName("2")
  Weekly("2"),
  @SerialName("3")
  Monthly("3"),
}

public val ChecklistRecurrenceAdapter: ColumnAdapter<ChecklistRecurrence, String> =
  object : ColumnAdapter<ChecklistRecurrence, String> {
    // Unknown values fall back to Monthly.
    override fun decode(databaseValue: String): ChecklistRecurrence = when (databaseValue) {
      "1" -> ChecklistRecurrence.Daily
      "2" -> ChecklistRecurrence.Weekly
      "3" -> ChecklistRecurrence.Monthly
      else -> ChecklistRecurrence.Monthly
    }

    // Writes rawValue, which matches each case's @SerialName, so the database and serialized forms
    // agree.
    override fun encode(value: ChecklistRecurrence): String = value.rawValue
  }
