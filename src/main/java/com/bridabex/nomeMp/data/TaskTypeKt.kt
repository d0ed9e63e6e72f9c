/*
 * Converts TaskType to and from its stored string code, both for the SQLDelight column adapter
 * and, through the two internal functions, for the serializer, so stored and serialized codes
 * match.
 */
@file:JvmName("TaskTypeKt")

package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter

val TaskTypeAdapter = object : ColumnAdapter<TaskType, String> {
    override fun decode(databaseValue: String) = taskTypeFromRawValue(databaseValue)

    override fun encode(value: TaskType) = toRawValue(value)
}

/**
 * Unknown codes do not fail: they become NotSupported holding the raw text, e.g. "3" decodes to
 * NotSupported("3").
 */
internal fun taskTypeFromRawValue(rawValue: String) =
    when (rawValue) {
        "1" -> TaskType.Ingredient
        "2" -> TaskType.Regular
        "4" -> TaskType.Equipment
        else -> TaskType.NotSupported(rawValue)
    }

/**
 * Inverse of taskTypeFromRawValue; NotSupported returns its stored text, so "3" encodes back to
 * "3".
 */
internal fun toRawValue(checklistGroupingMethod: TaskType) =
    when (checklistGroupingMethod) {
        TaskType.Ingredient -> "1"
        TaskType.Regular -> "2"
        TaskType.Equipment -> "4"
        is TaskType.NotSupported -> checklistGroupingMethod.rawValue
    }
