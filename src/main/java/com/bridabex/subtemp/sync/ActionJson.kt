/*
 * Holds one action record in the shape used for JSON, and its typedValue getter turns the untyped
 * value into an ActionValue chosen by the variable string. Matching ignores case, so "Temperature"
 * and "TEMPERATURE" pick the same branch. Variables that match no built-in MeasurementVariable are
 * looked up as generic variables of the current store, and only the "number" type is handled
 * there.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.realm.pojos.ActionValidRange
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.temperature.models.Temperature
import java.util.Date
import java.util.Locale

/**
 * Action class to be used in JSON format
 */
data class ActionJson (
        val actionNodeKey: String,
        val actionNotMeasured: Boolean = false,
        val autoRecognized: String,
        val date: Date,
        val inRange: Boolean,
        val key: String,
        val measurementMethod: String,
        val order: Int,
        val pictureURL: String?,
        val remotePictureURL: String?,
        val reportSection: Int,
        val reportSubsection: Int,
        val reportTitle: String?,
        val userKey: String = "",
        val userName: String = "",
        val value: Any?,
        val requiresAction: Boolean = false,
        val variable: String,
        val variableId: String = "",
        val variableName: String = "",
        val validRanges: List<ActionValidRange>?,
        val preComputedNextActionNodeKey: String?,
        val isSensorLinked: Boolean? = null
) {
    /**
     * Recomputed on every access. Each branch casts value to the runtime type it expects, so a
     * value of any other type, or null outside the temperature and none branches, makes the getter
     * throw.
     */
    val typedValue: ActionValue
        get() {
            // Lowercasing with Locale.ROOT keeps the match independent of the device locale.
            return when (this.variable.lowercase(Locale.ROOT)) {
                MeasurementVariable.TEMPERATURE.toString().lowercase(Locale.ROOT),
                -> ActionValue.TEMPERATURE(
                        value?.let {
                            // Takes a Double or a Float, so 3.5 as a Double becomes 3.5f; any
                            // other type throws ClassCastException.
                            val floatValue: Float = (it as? Double)?.toFloat()
                                    ?: it as Float
                            // A null value skips this block and gives TEMPERATURE(null).
                            Temperature(floatValue)
                        }
                )
                // The value must be an ISO 8601 string; if it cannot be parsed, the !! throws.
                MeasurementVariable.EXPIRATION_DATE.toString().lowercase(Locale.ROOT),
                -> ActionValue.EXPIRATION(
                        DateHelper.dateFromISO8601String(
                                value as String
                        )!!
                )
                // Only a Double is accepted here; a Float value throws, unlike the temperature
                // branch.
                MeasurementVariable.SANITIZER.toString().lowercase(Locale.ROOT),
                -> ActionValue.SANITIZER(
                        (value as Double).toFloat()
                )
                MeasurementVariable.BINARY.toString().lowercase(Locale.ROOT),
                -> ActionValue.BINARY(
                        value as Boolean
                )
                // toLong drops the fraction, so 90.9 becomes 90.
                MeasurementVariable.DURATION.toString().lowercase(Locale.ROOT),
                -> ActionValue.DURATION(
                        (value as Double).toLong()
                )
                MeasurementVariable.NONE.toString().lowercase(Locale.ROOT),
                -> ActionValue.NONE
                MeasurementVariable.TEXT_INPUT.toString().lowercase(Locale.ROOT),
                -> ActionValue.TEXT_INPUT(
                        value as String
                )
                else -> {
                    // The result depends on which store is current when the getter runs, and it
                    // may be null.
                    val genericMeasurementVariable = MeasurementVariable.getGenericMeasurementVariableForStoreByKey(variable, EntityManager.currentStore().id)

                    when (genericMeasurementVariable?.type?.lowercase(Locale.ROOT)) {
                        "number" -> {
                            ActionValue.NUMBER(
                                    (value as Double).toFloat(),
                                    MeasurementVariable.NUMBER(
                                            genericMeasurementVariable.key,
                                            genericMeasurementVariable.name,
                                            genericMeasurementVariable.unit,
                                            genericMeasurementVariable.decimalPlaces,
                                            genericMeasurementVariable.storeId
                                    )
                            )
                        }
                        else -> {
                            // Also reached when no generic variable is found for this key.
                            throw NotImplementedError("Can't parse action values of type $variable")
                        }
                    }
                }
            }
        }
}
