/*
 * Holds the immutable state of the equipment readings screen: the equipment and its sensors, the
 * loading state of the readings response, a pending export route, the chosen filter and the export
 * progress. Getters derive the loaded response and Celsius bounds from the equipment's program
 * limits.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow

import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.maxTemperature
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.minTemperature
import com.bridabex.subtemp.gotemp360.services.EquipmentReadingsResponse
import com.bridabex.subtemp.rxfeedback.BottomSheetAlert
import com.bridabex.subtemp.rxfeedback.LoadState
import com.bridabex.temperature.models.Temperature

data class State(
    val equipment: EquipmentWithType,

    val monitoringDevices: List<Sensor> = emptyList(),

    val dataState: LoadState<EquipmentReadingsResponse> = LoadState.IsLoading(),

    val route: ReadingsRoute? = null,
    val selectedFilter: ReadingsFilter = ReadingsFilter.Day,

    val exportDataState: ExportDataState = ExportDataState.Idle,
) {
    sealed class ReadingsRoute {
        data class Email(val readingsFile : String, val subject: String) : ReadingsRoute()
        data class DropBox(val readingsFile: String) : ReadingsRoute()
    }

    sealed class ExportDataState {
        object Idle : ExportDataState()
        object WritingToFile : ExportDataState()

        /**
         * Carries the bottom sheet alert whose choices produce Event values.
         */
        data class ChoosingMethod(val alert: BottomSheetAlert<Event>) : ExportDataState()
    }

    /**
     * Yields EquipmentReadingsResponse.empty whenever getLoadedData returns null, so callers never
     * handle null.
     */
    val equipmentReadingsResponse
        get() = dataState.getLoadedData() ?: EquipmentReadingsResponse.empty

    // An unbounded limit falls back to the opposite limit of the program
    val maxValueByProgram
        get() = equipment.maxTemperature
            ?.run { (if(this == Temperature.max) equipment.minTemperature?.celsiusValue else celsiusValue) }
            ?: 0f

    /**
     * Mirrors maxValueByProgram: a minimum equal to Temperature.min takes the maximum limit's
     * Celsius value, and a null result from either path becomes 0f.
     */
    val minValueByProgram
        get() = equipment.minTemperature
            ?.run { (if(this == Temperature.min) equipment.maxTemperature?.celsiusValue else celsiusValue) }
            ?: 0f
}
