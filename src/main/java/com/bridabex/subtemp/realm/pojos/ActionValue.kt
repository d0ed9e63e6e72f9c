/*
 * Models the value recorded for an action as a closed set of variants, each wrapping one kind of
 * reading. The `variable` property maps every variant back to the measurement variable it belongs
 * to.
 */
package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.temperature.models.Temperature
import java.util.Date

sealed class ActionValue {
    /**
     * NONE is a singleton carrying no reading. Every other variant is a data class, so two of them
     * are equal when their wrapped values are equal.
     */
    object NONE : ActionValue()
    data class TEMPERATURE(val temperature: Temperature?) : ActionValue()
    data class SANITIZER(val ppm: Float) : ActionValue()
    data class EXPIRATION(val date: Date) : ActionValue()
    data class BINARY(val bool: Boolean) : ActionValue()
    data class DURATION(val duration: Long) : ActionValue()
    data class TEXT_INPUT(val textInput: String) : ActionValue()
    data class NUMBER(val number: Float, val numberVariable: MeasurementVariable.NUMBER) :
        ActionValue()
    /**
     * The `when` has no else branch, so adding a new variant forces this mapping to be extended.
     * NUMBER is the only case that returns the variable stored on the instance rather than a fixed
     * constant.
     */
    val variable: MeasurementVariable get() {
        return when(this) {
            is NONE -> MeasurementVariable.NONE
            is TEMPERATURE -> MeasurementVariable.TEMPERATURE
            is SANITIZER -> MeasurementVariable.SANITIZER
            is EXPIRATION -> MeasurementVariable.EXPIRATION_DATE
            is BINARY -> MeasurementVariable.BINARY
            is DURATION -> MeasurementVariable.DURATION
            is TEXT_INPUT -> MeasurementVariable.TEXT_INPUT
            is NUMBER -> this.numberVariable
        }
    }
}
