/*
 * Models how a checklist groups its items and maps each case to the String code stored for it. The
 * column adapter here and the serializer in ChecklistGroupingMethodSerializer both go through
 * fromRawValue and toRawValue. Because of that, a value read from either one and then written back
 * keeps its exact code.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter

public sealed class ChecklistGroupingMethod {
  public object NoGrouping : ChecklistGroupingMethod()

  public object ItemCategory : ChecklistGroupingMethod()

  public object Custom : ChecklistGroupingMethod()

  /**
   * Keeps the exact stored string: "3" decodes to NotSupported("3"), and toRawValue gives back
   * "3".
   */
  public data class NotSupported(
    public val rawValue: String,
  ) : ChecklistGroupingMethod()
}

public val ChecklistGroupingMethodAdapter: ColumnAdapter<ChecklistGroupingMethod, String> =
  object : ColumnAdapter<ChecklistGroupingMethod, String> {
    override fun decode(databaseValue: String): ChecklistGroupingMethod = fromRawValue(databaseValue)

    override fun encode(value: ChecklistGroupingMethod): String = value.toRawValue()
  }

// Unknown raw values are kept as NotSupported so they can be written back unchanged.
internal fun fromRawValue(rawValue: String): ChecklistGroupingMethod = when (rawValue) {
  "1" -> ChecklistGroupingMethod.NoGrouping
  "2" -> ChecklistGroupingMethod.ItemCategory
  "5" -> ChecklistGroupingMethod.Custom
  else -> ChecklistGroupingMethod.NotSupported(rawValue)
}

/**
 * The when is exhaustive over the sealed class, so a new case will not compile until it gets a
 * code here; fromRawValue has an else branch and would not flag it.
 */
internal fun ChecklistGroupingMethod.toRawValue(): String = when (this) {
  ChecklistGroupingMethod.NoGrouping -> "1"
  ChecklistGroupingMethod.ItemCategory -> "2"
  ChecklistGroupingMethod.Custom -> "5"
  is ChecklistGroupingMethod.NotSupported -> rawValue
}
