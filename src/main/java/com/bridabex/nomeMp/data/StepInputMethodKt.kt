/*
 * Stores a StepInputMethod in a String column as "1", "2" or "3", the same codes the enum uses as
 * serial names.
 */
@file:JvmName("StepInputMethodKt")

package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter

val StepInputMethodAdapter = object : ColumnAdapter<StepInputMethod, String> {
    override fun decode(databaseValue: String): StepInputMethod {
        return when (databaseValue) {
            "1" -> StepInputMethod.Manual
            "2" -> StepInputMethod.Sensor
            "3" -> StepInputMethod.Thermometer
            else -> error("Can never occur")
        }
    }

    override fun encode(value: StepInputMethod): String {
        // This when is exhaustive, so a new enum constant will not compile until it gets a code
        // here.
        return when (value) {
            StepInputMethod.Manual -> "1"
            StepInputMethod.Sensor -> "2"
            StepInputMethod.Thermometer -> "3"
        }
    }
}
