/*
 * Binds the readings screen: it inflates the equipment readings layout, sets up the chart once,
 * then maps each field of the ReadingsViewModel stream onto a view and turns filter choices,
 * button taps and back presses into Events for the model's sink. A react block watches the state's
 * route, hands the exported readings file to the host activity, and answers with ExportDone. A
 * bottom sheet feedback is driven by the screen's export dialog. The CSV extension at the end
 * writes readings as one header row plus one comma separated row per reading.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.feedbacktree.flow.ui.views.core.backPresses
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.jakewharton.rxbinding3.view.clicks
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.EquipmentReadingsBinding
import com.bridabex.subtemp.databinding.SensorLegendBinding
import com.bridabex.subtemp.rxfeedback.feedbackTreeBottomSheetFeedback
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.context
import com.bridabex.subtemp.utilities.exhaustive
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.temperature.models.Temperature
import com.bridabex.temperature.models.TemperatureScale
import com.bridabex.ui.widgets.FilterPopup
import com.bridabex.ui.widgets.filterChanged
import io.reactivex.Observable
import org.notests.rxfeedback.Optional
import java.text.SimpleDateFormat
import java.util.Locale

val ReadingsLayout: ViewBinding<ReadingsViewModel> =
    LayoutBinder.create<ReadingsViewModel, Event, EquipmentReadingsBinding>(
        EquipmentReadingsBinding::inflate,
        ReadingsViewModel::sink
    ) { view ->
            val listener = view.context as OnReadingsFragmentInteractionListener

            // The popup is anchored to the filter label and takes its text size, so its entries
            // match the label.
            val filtersPopup = FilterPopup<ReadingsFilter>(
                view.context,
                anchorView = view.txtMeasurementsFilter,
                textSize = view.txtMeasurementsFilter.textSize
            )

            view.txtMeasurementsFilter.apply {
                // The click only opens the popup; the chosen filter reaches the model through
                // filterChanged in the events list below.
                setOnClickListener {
                    filtersPopup.show()
                }
            }

            view.actionBar.apply {
                // The handler does nothing; back taps reach the model through leftButton.clicks()
                // in the events list.
                setLeftButton(getString(R.string.back_)) {}
            }

            with(view.chartReadings) {

                setNoDataText(getString(R.string.no_data_available))
                setNoDataTextColor(Color.BLACK)
                setExtraBottomOffset(4f)

                // Rotating the x labels by 270 degrees stands them vertically, so long axis labels
                // do not run into each other.
                xAxis.labelRotationAngle = 270f
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.setDrawGridLines(false)


                axisLeft.spaceBottom = 1.6f
                axisLeft.setDrawGridLines(false)

                // Each left axis label wraps the raw chart value in a Temperature and prints it
                // with one decimal place in the default scale; a new formatter is built for every
                // label.
                axisLeft.valueFormatter = IAxisValueFormatter { value, axis ->
                    TemperatureFormatter(
                        decimalPlaces = 1,
                        temperatureScale = TemperatureScale.scaleDefault()
                    ).format(
                        Temperature(
                            value
                        )
                    )
                }

                // The right axis draws no labels or grid, so temperatures appear only on the left.
                axisRight.setDrawLabels(false)
                axisRight.setDrawGridLines(false)

                // An empty description text keeps the chart from drawing a description label.
                description = Description().apply { text = "" }

                legend.isEnabled = false
            }


            with(view.chartReadings) {
                legend.textSize = 12.0F
                legend.xEntrySpace = 5.0F

                val entries = mutableListOf<LegendEntry>()
                // A custom legend replaces the entries the chart would derive from its data sets;
                // here it is a single circle entry with an empty label.
                LegendEntry("", Legend.LegendForm.CIRCLE, 12f, 1f, null, android.R.color.white).also {
                          entries.add(it)
                }

                legend.setCustom(entries)
            }

            // Each subscription pushes one model field to one view. Streams with
            // distinctUntilChanged skip repeated values, so those views only redraw on a real
            // change. Chart data, the x formatter, filters and limit lines are applied on every
            // emission.
            bind { screen ->
                subscriptions = listOf(
                    screen.map { it.exportReadingsButtonVisible }.distinctUntilChanged().subscribe {
                        view.actionBar.rightImageButton.isVisible = it
                    },
                    screen.map { it.equipmentName }.distinctUntilChanged().subscribe {
                        view.equipmentName.text = it
                    },
                    screen.map { it.graphVisible }.distinctUntilChanged().subscribe {
                        // The chart and the sensor legend are always shown or hidden together.
                        view.chartReadings.isVisible = it
                        view.layoutLegendContainer.isVisible = it
                        view.chartReadings.invalidate()
                    },
                    screen.map { it.loadingVisible }.distinctUntilChanged().subscribe {
                        view.progressBarChartLoading.isVisible = it
                    },
                    screen.map { it.chartLineData }.subscribe {
                        // Some replaces the chart data. None clears the chart, so its no-data text
                        // shows.
                        when (it) {
                            is Optional.Some -> {
                                view.chartReadings.data = it.data
                                view.chartReadings.invalidate()
                                // zoom fully out once the new data has been laid out
                                Handler().postDelayed({
                                    // Scale factors of 0.0001 multiply the current zoom, which the
                                    // chart clamps at its minimum, so any earlier zoom or pan is
                                    // undone around the origin.
                                    view.chartReadings.zoom(0.0001f, 0.0001f, 0f, 0f)
                                }, 1)
                            }
                            is Optional.None -> view.chartReadings.clear()
                        }
                    },
                    screen.map { it.leftAxisMin }.distinctUntilChanged().subscribe {
                        // Fixed axis bounds override the chart's automatic scaling of the left
                        // axis.
                        view.chartReadings.axisLeft.axisMinimum = it
                        view.chartReadings.invalidate()
                    },
                    screen.map { it.leftAxisMax }.distinctUntilChanged().subscribe {
                        view.chartReadings.axisLeft.axisMaximum = it
                        view.chartReadings.invalidate()
                    },
                    screen.map { it.xAxisFormatter }.subscribe {
                        view.chartReadings.xAxis.valueFormatter = it
                        view.chartReadings.invalidate()
                    },
                    screen.map { it.filters }.subscribe {
                        filtersPopup.updateFilters(it)
                    },
                    screen.map { it.filterText }.distinctUntilChanged().subscribe {
                        view.txtMeasurementsFilter.text = it
                    },
                    screen.map { it.xAxisMin }.distinctUntilChanged().subscribe {
                        // Unlike the left axis bounds, no invalidate follows here; the new range
                        // is used at the chart's next redraw.
                        view.chartReadings.xAxis.axisMinimum = it
                    },
                    screen.map { it.xAxisMax }.distinctUntilChanged().subscribe {
                        view.chartReadings.xAxis.axisMaximum = it
                    },
                    screen.map { listOf(it.limitLineMin, it.limitLineMax) }.subscribe { limitLines ->
                        view.chartReadings.axisLeft.removeAllLimitLines()
                        // All limit lines are removed first, so each emission replaces the min and
                        // max lines instead of adding more.
                        limitLines.forEach {
                            view.chartReadings.axisLeft.addLimitLine(it)
                        }
                    },
                    screen.map { it.legends }.distinctUntilChanged().subscribe { legends ->
                        view.layoutLegendContainer.removeAllViews()
                        // The container is rebuilt from scratch for each distinct legend list.
                        // Each sensor gets one row with its MAC address and a background taken
                        // from its color resource.
                        legends.forEach { legend ->
                            val inflater = LayoutInflater.from(view.context)
                            // The row is inflated against the container so it gets its layout
                            // params, but it is not attached until addView below.
                            val legendView = SensorLegendBinding.inflate(inflater, view.layoutLegendContainer, false).apply {
                                textSensorEUI.text = legend.sensorMacAddress
                                colorIndicator.setBackgroundResource(legend.color)
                            }
                            view.layoutLegendContainer.addView(legendView.root)
                        }
                    }
                )

                // The left button and the hardware back press both map to BackPressed, so the
                // model handles them the same way.
                events = listOf(
                    filtersPopup.filterChanged().map { readingsFilter -> Event.SelectedReadingsFilter(readingsFilter) },
                    view.actionBar.leftButton.clicks().map { Event.BackPressed },
                    view.actionBar.rightImageButton.clicks().map { Event.ExportDataClicked },
                    view.root.backPresses().map { Event.BackPressed }
                )
            }

            // For each export route in the state, the listener receives the readings file, and the
            // email route also passes its subject. ExportDone is then emitted back to the model.
            react({ it.route }) { route ->
                when (route) {
                    is State.ReadingsRoute.DropBox -> listener.onUploadDropBox(route.readingsFile)
                    is State.ReadingsRoute.Email -> listener.onUploadEmail(
                        route.readingsFile,
                        route.subject
                    )
                }.exhaustive

                Observable.just(Event.ExportDone)
            }

            // The bottom sheet is created from the hosting Activity and is driven by what
            // showExportDataDialog returns for each screen.
            feedbacks.add(
                (view.context as Activity).feedbackTreeBottomSheetFeedback { screen: ReadingsViewModel ->
                    screen.showExportDataDialog()
                }
            )
}

/**
 * Column titles default to string resources, and the temperature title names the default scale
 * with its degree sign. A null dateFormat writes dates through DateHelper as ISO 8601.
 * Temperatures use the chosen scale with one decimal place. Fields are neither quoted nor escaped.
 */
fun List<Reading>.toCSVString(
    dateTitle: String = getString(R.string.date),
    temperatureTitle: String = getString(
        R.string.temperature_in_s,
        TemperatureScale.scaleDefault().stringWithDegree
    ),
    humidityTitle: String = getString(R.string.humidity_in_percent),
    sensorEUITitle: String = getString(R.string.sensor_EUI),
    dateFormat: SimpleDateFormat? = null,
    temperatureScale: TemperatureScale = TemperatureScale.scaleDefault(),
): String {
    val builder = StringBuilder()
    // The header comes first, and each row is prefixed with a newline. The output therefore never
    // ends with a newline, and an empty list yields only the header.
    builder.append("$dateTitle,$temperatureTitle,$humidityTitle,$sensorEUITitle")
    forEach {
        builder.append("\n")

        with(it) {
            builder.append(
                "${dateFormat?.format(date) ?: DateHelper.dateToISO8601String(date)},${
                    Utilities.localeDecimalFormatter(
                        when (temperatureScale) {
                            TemperatureScale.Celsius -> temperature.celsiusValue
                            TemperatureScale.Fahrenheit -> temperature.fahrenheitValue
                        }, 1, Locale.US
                    )}," +
                        "$humidity,$sensorMacAddress"
            )
        }
    }
    // The sensor MAC address is the last field of each row, after the humidity value.
    return builder.toString()
}
