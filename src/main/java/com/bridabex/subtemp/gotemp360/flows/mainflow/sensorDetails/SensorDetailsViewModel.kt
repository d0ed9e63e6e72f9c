/*
 * Turns the selected sensor-details screen into display values, with state and an event sink
 * carried alongside; both derived properties are getters, so each read recomputes from
 * sensorDetails.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.sensorDetails

import com.bridabex.subtemp.R
import com.bridabex.subtemp.gotemp360.flows.mainflow.SensorViewModel
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.Event
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.Screen
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.State
import com.bridabex.subtemp.rxfeedback.getString
import java.text.DateFormat
import java.util.Locale

data class SensorDetailsViewModel(
    val state: State,
    val sensorDetails: Screen.SensorDetails,
    val sink: (Event) -> Unit
) {

    /**
     * Empty when either the reading or its last connection date is null; otherwise the date is
     * formatted in the default locale's short date-time style and placed into the resource
     * template.
     */
    val lastConnectedDate: String
        get() = sensorDetails.sensorReading?.lastConnectionDate?.let {
            val dateFormat = DateFormat.getInstance()
            val formattedDate = dateFormat.format(it)
            val templateString = getString(R.string.last_connected_s)
            String.format(Locale.getDefault(), templateString, formattedDate)
        } ?: ""

    val sensor: SensorViewModel
        get() = SensorViewModel(
            sensorIndex = 0,
            sensorReading = sensorDetails.sensorReading,
            sensor = sensorDetails.sensor,
            equipment = sensorDetails.equipment,
            equipmentNameVisible = true,
            arrowVisible = false
        )

}
