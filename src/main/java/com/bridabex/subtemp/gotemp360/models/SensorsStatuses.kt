/*
 * Immutable models for sensor statuses: each sensor ties to an equipment id, a last connection
 * date (possibly null) and a list of expressions.
 */
package com.bridabex.subtemp.gotemp360.models

import java.util.Date

data class SensorsStatuses(val sensorsStatuses: List<SensorStatus>) {
    data class SensorStatus(
        val sensorId: String,
        val equipmentId: String,
        val duration: Int = 0,
        val expressions: List<Expression>,
        val lastConnectionDate: Date?
    )

    /**
     * Either bound may be null, and status stays null unless a value is passed.
     */
    data class Expression(
        val key: String,
        val min: Float?,
        val max: Float?,
        val inclusiveRange: Boolean,
        val taskKey: String = "",
        val status: Boolean? = null
    )
}
