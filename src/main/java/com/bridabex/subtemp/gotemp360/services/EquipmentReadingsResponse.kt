/*
 * Holds one equipment's temperature and humidity measurement lists, with a shared blank instance
 * used as the empty value.
 */
package com.bridabex.subtemp.gotemp360.services

data class EquipmentReadingsResponse(
    val equipmentKey: String,
    val equipmentTypeName: String,
    val temperatureMeasurements: List<Measurement<Float>>,
    val humidityMeasurements: List<Measurement<Float>>
) {
    /**
     * True when equal to the shared empty value, or when there are no temperature measurements,
     * even if humidity data exists.
     */
    fun isEmpty() = this == EquipmentReadingsResponse.empty || temperatureMeasurements.isEmpty()

    companion object {
        val empty = EquipmentReadingsResponse(
            "",
            "",
            listOf(),
            listOf()
        )

    }
}
