/*
 * Describes one configurable parameter of a notification rule, deserialized by Gson together with
 * its view type, allowed values and numeric bounds. Only value and key carry @Expose. A Gson
 * configured to require that annotation serializes just those two fields. validate passes the view
 * type's text and a map of all bounds to the validator factory, then checks the string with the
 * validator it returns.
 */
package com.bridabex.subtemp.settings.notifications.model

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NotificationParameter(
    @SerializedName("value")
    @Expose
    var value: JsonObject?,

    @Expose
    var key: String?,

    var description: String? = null,

    @SerializedName("view")
    var viewType: NotificationParameterViewType? = null,

    @SerializedName("values")
    var possibleValues: ArrayList<String> = ArrayList(),

    // Configurable properties

    var defaultFahrenheit: Float? = null,
    var defaultCelsius: Float? = null,

    var maxFahrenheit: Float? = null,
    var maxCelsius: Float? = null,

    var minFahrenheit: Float? = null,
    var minCelsius: Float? = null,

    var minValue: Float? = null,
    var maxValue: Float? = null

) : Serializable {
    /**
     * Each constant's text matches its serialized name and is the key used to look up a validator.
     */
    enum class NotificationParameterViewType(val text: String) {
        @SerializedName("switch")
        SWITCH("switch"),

        @SerializedName("unknown")
        UNKNOWN("unknown"),

        @SerializedName("temperatureInput")
        TEMPERATURE_INPUT("temperatureInput"),

        @SerializedName("durationInput")
        DURATION_INPUT("durationInput");

        companion object {
            @JvmStatic
            fun fromIndex(index: Int) = values()[index]

            @JvmStatic
            fun indexOf(viewType: NotificationParameterViewType) = values().indexOf(viewType)
        }

    }

    private fun getAdditionalParameters(): HashMap<String, String?> {
        // Unset bounds map to null instead of being left out, so all eight keys are always
        // present.
        return hashMapOf(
            "minCelsius" to minCelsius?.toString(),
            "maxCelsius" to maxCelsius?.toString(),
            "minFahrenheit" to minFahrenheit?.toString(),
            "maxFahrenheit" to maxFahrenheit?.toString(),
            "defaultFahrenheit" to defaultFahrenheit?.toString(),
            "defaultCelsius" to defaultCelsius?.toString(),
            "minValue" to minValue?.toString(),
            "maxValue" to maxValue?.toString(),
        )
    }

    fun validate(value: String): ParameterValidationResult {
        return NotificationParameterValidatorFactory.getValidator(
            key = (viewType ?: NotificationParameterViewType.UNKNOWN).text,
            additionalParams = getAdditionalParameters()
        ).validate(value)
    }
}
