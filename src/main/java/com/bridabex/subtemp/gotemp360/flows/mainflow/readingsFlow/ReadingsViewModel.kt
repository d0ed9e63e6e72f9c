/*
 * Turns the readings screen's State into the values a line chart and its controls bind to, and
 * recomputes each one from state whenever it is read. The chart data, the x-axis bounds and the
 * x-axis label formatter share one time origin: the selected filter's fromDate. Entries store
 * seconds after that origin, and the formatter adds them back to get a date. Line datasets and
 * legends take colours from dataSetColors by the same measurement index, so each legend matches
 * its line. The y-axis bounds and limit lines come from the program's min and max values and the
 * readings.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.bridabex.nomeMp.localization.localizedEquipmentName
import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.BottomSheetAlert
import com.bridabex.subtemp.rxfeedback.LoadState
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.daysAgo
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.temperature.models.Temperature
import com.bridabex.temperature.models.TemperatureScale
import com.bridabex.ui.widgets.FilterPopupData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import org.notests.rxfeedback.Optional

data class ReadingsViewModel(
    val state: State,
    val sink: (Event) -> Unit
) {

    class Legend(
        val sensorMacAddress: String,
        val color: Int
    )

    val equipmentName: String get() = state.equipment.localizedEquipmentName

    val filterText: String get() = state.selectedFilter.description()

    /**
     * Returns Optional.None() when the response is empty, otherwise Optional.Some with one line dataset per
     * temperature measurement.
     */
    val chartLineData: Optional<LineData> get() {
        val response = state.equipmentReadingsResponse
        if (response.isEmpty()) return Optional.None()

        // This is the same origin that xAxisFormatter and xAxisMax use, so axis labels convert
        // these x values back to the right dates.
        val startTime = state.selectedFilter.fromDate().time

        // X values are whole seconds since the start of the selected filter range
        val values: List<List<Entry>> = response.temperatureMeasurements.map { measurement ->
            measurement.dates.zip(measurement.values).map { (date, value) ->
                val x: Float = ((date.time - startTime) / 1000).toFloat()
                Entry(x, value.toFloat())
            }
        }

        val entries = values.mapIndexed { index, value ->
            LineDataSet(value, "").apply {
                // Colours wrap by index, so a fifth measurement (index 4) reuses the first colour,
                // just as legends does.
                color = getColor(dataSetColors[index % dataSetColors.size])
                setDrawCircles(false)
                // Every set is on the left axis, so leftAxisMin and leftAxisMax bound all lines.
                axisDependency = YAxis.AxisDependency.LEFT
            }
        }

        val lineData = LineData(entries)
        return Optional.Some(lineData)
    }


    /**
     * Lists one option per ReadingsFilter value in declaration order and flags only the one
     * currently selected.
     */
    val filters: List<FilterPopupData<ReadingsFilter>> get() = ReadingsFilter.values().map {
        FilterPopupData(it.description(), it == state.selectedFilter, it)
    }

    val exportReadingsButtonVisible: Boolean get() {
        return !state.equipmentReadingsResponse.isEmpty()
    }

    val graphVisible: Boolean
        get() = state.dataState !is LoadState.IsLoading

    val loadingVisible: Boolean
        get() = state.dataState is LoadState.IsLoading

    /**
     * The line sits at the program maximum, and its label is that value formatted to one decimal
     * place in the default scale.
     */
    val limitLineMax: LimitLine get() {
        val limitLine = LimitLine(
            state.maxValueByProgram.toFloat(),
            TemperatureFormatter(
                decimalPlaces = 1,
                temperatureScale = TemperatureScale.scaleDefault(),
            ).format(
                Temperature(state.maxValueByProgram.toFloat())
            )
        )
        limitLine.lineColor = getColor(R.color.grey)
        return limitLine
    }

    val limitLineMin: LimitLine get() {
        val limitLine = LimitLine(
            state.minValueByProgram.toFloat(),
            TemperatureFormatter(
                decimalPlaces = 1,
                temperatureScale = TemperatureScale.scaleDefault(),
            ).format(
                Temperature(state.minValueByProgram.toFloat())
            )
        )
        limitLine.lineColor = getColor(R.color.grey)
        return limitLine
    }

    /**
     * Returns an alert only while the export state is ChoosingMethod; null means no dialog should
     * show.
     */
    fun showExportDataDialog(): BottomSheetAlert<Event>? {
        val alertState = state.exportDataState
        if (alertState is State.ExportDataState.ChoosingMethod) {
            return alertState.alert
        }
        return null
    }

    val leftAxisMax: Float get() {
        // With no readings this falls back to the program minimum, so the result becomes the
        // larger program bound plus 3.
        val maxValue =
            state.equipmentReadingsResponse.temperatureMeasurements.flatMap { it.values }.maxOrNull() ?: state.minValueByProgram
        // Example: program max 8 and highest reading 10 give 13, so the top line and the limit
        // line both stay inside the axis.
        return max(
            state.maxValueByProgram,
            maxValue
        ) + 3f
    }

    val leftAxisMin: Float get() {
        val minValue =
            state.equipmentReadingsResponse.temperatureMeasurements.flatMap { it.values }.minOrNull() ?: state.minValueByProgram
        // Example: program min 2 and lowest reading 1.5 give -1.5.
        return min(
            state.minValueByProgram,
            minValue
        ) - 3f
    }

    val xAxisFormatter: IAxisValueFormatter get() {
        val dateFormat = SimpleDateFormat("hh:mma", Locale.getDefault())

        return if (state.equipmentReadingsResponse.isEmpty()) {
            // With no data there are no time values to map, so labels are plain numbers with zero
            // decimals.
            DefaultAxisValueFormatter(0)
        } else if (state.selectedFilter == ReadingsFilter.Day) {
            IAxisValueFormatter { value, _ ->
                val timestamp = value.toLong() * 1000 + state.selectedFilter.fromDate().time
                dateFormat.format(Date(timestamp))
            }
        } else {
            IAxisValueFormatter { value, _ ->
                val timestamp = value.toLong() * 1000 + state.selectedFilter.fromDate().time
                DateHelper.stringFromDate(Date(timestamp))
            }
        }
    }

    val xAxisMax: Float get() {
        // The axis ends at daysAgo(0), in seconds after the filter origin, the same unit as the
        // entries.
        val endTime = daysAgo(0).time
        val startTime = state.selectedFilter.fromDate().time
        return ((endTime - startTime) / 1000).toFloat()
    }

    /**
     * Zero is the filter origin, where the x values start.
     */
    val xAxisMin: Float get() = 0f

    val legends: List<Legend> get() {
        return state.equipmentReadingsResponse.temperatureMeasurements.mapIndexed { index, measurement ->
            Legend(measurement.sensorMacAddress, dataSetColors[index % dataSetColors.size])
        }
    }

    val route: State.ReadingsRoute? get() {
        return state.route
    }

}
