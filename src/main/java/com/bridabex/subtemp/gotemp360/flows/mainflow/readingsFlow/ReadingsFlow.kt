/*
 * Runs the equipment readings screen as a feedback-loop flow: the stepper turns each Event into a
 * new State, and two reactive feedbacks watch values derived from that State. When dataState is
 * IsLoading, loadReadings gives the request parameters, and the network feedback answers with
 * ReceivedEquipmentReadings. When exportDataState is WritingToFile, exportData builds the CSV rows
 * and the target file, and the export feedback writes it and answers with ExportedData. Export
 * then goes through a bottom-sheet choice to a route, which ExportDone clears.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.ObservableSchedulerContext
import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlow
import com.feedbacktree.flow.core.react
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.ModalContainerScreen
import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.gotemp360.services.ReadingsQueryKey
import com.bridabex.subtemp.gotemp360.services.ReadingsRequestParams
import com.bridabex.subtemp.rxfeedback.AlertAction
import com.bridabex.subtemp.rxfeedback.BottomSheetAlert
import com.bridabex.subtemp.rxfeedback.LoadState
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.services.base.RequestError
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.FileUtil
import com.bridabex.subtemp.utilities.daysAgo
import com.bridabex.temperature.models.Temperature
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.feedbacktree.flow.ui.core.modals.LoadingModal
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The initial State is built from the equipment passed in. Render always shows the readings screen
 * with at most one modal, and a load error dialog takes priority over the export loader.
 */
val ReadingsFlow = Flow<EquipmentWithType, State, Event, Unit, Any>({ container -> State(container) }, stepper = ::stepper,
    listOf(loadReadingsFeedback(), exportDataFeedback()),
    render = { state, context ->
        val equipmentReadingsScreen = ReadingsViewModel(state, context.sink)
        val errorDialog = if (state.dataState is LoadState.Error<*>) AlertModal(
            buttons = mapOf(AlertModal.Button.POSITIVE to getString(R.string.dismiss)),
            message = getString(R.string.failed_to_load_equipment_readings),
            onEvent = { context.sendEvent(Event.DismissedErrorDialog) }
        ) else null
        val loader = if (state.exportDataState is State.ExportDataState.WritingToFile) {
            LoadingModal(getString(R.string.exporting_data_))
        } else null
        ModalContainerScreen(
            equipmentReadingsScreen,
            errorDialog ?: loader
        )
    })

/**
 * react fires while loadReadings is non-null. Any request error becomes a Failure with
 * RequestError(0, ""), so the stream does not terminate and the stepper reduces the failure into
 * dataState like a success.
 */
private fun loadReadingsFeedback(): (ObservableSchedulerContext<State>) -> Observable<Event> = react({ it.loadReadings }) {
    // The current store number scopes the query, and both dates are sent as ISO 8601 UTC strings.
    RestClientFactory.sensorsService().equipmentReadings(
        storeKey = EntityManager.currentStore().number,
        equipmentKey = it.readingsRequestParams.productContainerKey,
        fromDate = DateHelper.iso8601UTCStringFromDate(it.readingsRequestParams.fromDate),
        toDate = DateHelper.iso8601UTCStringFromDate(it.readingsRequestParams.toDate)
    ).map<Event> { Event.ReceivedEquipmentReadings(Result.Success(it)) }
        .onErrorReturn { Event.ReceivedEquipmentReadings(Result.Failure(RequestError(0, ""))) }
}

/**
 * Every branch except BackPressed stays in the flow by advancing a copied State, so the
 * transitions are plain state changes with no side effects.
 */
fun stepper(state: State, event: Event): Step<State, Unit> = when (event) {
    is Event.ReceivedEquipmentReadings -> state.copy(dataState = state.dataState.reduce(event.result)).advance()
    // Render shows the error dialog only for LoadState.Error, so resetting to Initial hides it
    // without retrying the load.
    Event.DismissedErrorDialog -> state.copy(dataState = LoadState.Initial()).advance()
    is Event.SelectedReadingsFilter -> state.copy(
        dataState = LoadState.IsLoading(),
        selectedFilter = event.readingsFilter
    ).advance()
    // Export starts only when data has loaded. Otherwise, for example while loading or after a
    // failure, the state stays Idle and no loader or file write follows.
    Event.ExportDataClicked -> state.copy(
        exportDataState = if (state.dataState is LoadState.Loaded) State.ExportDataState.WritingToFile else State.ExportDataState.Idle
    ).advance()
    is Event.ExportedData -> state.copy(
        exportDataState = State.ExportDataState.ChoosingMethod(buildExportDataDialog(event.csvReadingsFile))
    ).advance()
    // Returning to Idle drops the ChoosingMethod dialog, leaving the written file in place.
    Event.CancelExport -> state.copy(exportDataState = State.ExportDataState.Idle).advance()
    is Event.UploadToDropBox -> state.copy(
        route = State.ReadingsRoute.DropBox(event.csvReadingsFile),
        exportDataState = State.ExportDataState.Idle
    ).advance()
    is Event.SendByEmail -> state.copy(
        route = State.ReadingsRoute.Email(
            event.csvReadingsFile,
            getString(
                R.string.s_360_data_,
                getString(R.string.sensename),
                state.equipment.name,
                state.selectedFilter.description()
            )
        ),
        exportDataState = State.ExportDataState.Idle
    ).advance()
    // This is the only way the flow finishes, with its Unit output.
    Event.BackPressed -> endFlow()
    // Clearing route means the State no longer holds a DropBox or Email destination once the
    // export reports that it is done.
    Event.ExportDone -> state.copy(route = null).advance()
}

/**
 * The write runs on the io scheduler and emits one ExportedData carrying the file's absolute path,
 * which the stepper turns into the choice dialog.
 */
private fun exportDataFeedback(): (ObservableSchedulerContext<State>) -> Observable<Event> = react({ it.exportData }) {
    Observable.create<Event> { emitter ->
        val csv = it.readings.toCSVString()
        val stream = FileOutputStream(it.file)
        stream.write(csv.toByteArray())
        stream.close()
        emitter.onNext(Event.ExportedData(it.file.absolutePath))
    }.subscribeOn(Schedulers.io())
}

/**
 * Both actions carry the same file path, so the chosen method receives the CSV that was just
 * written.
 */
private fun buildExportDataDialog(readingsFile: String): BottomSheetAlert<Event> = BottomSheetAlert(
        id = "export_data",
        title = getString(R.string.send_to_),
        cancelButtonEvent = Event.CancelExport,
        alertActions = listOf(
            AlertAction(
                title = getString(R.string.dropbox),
                event = Event.UploadToDropBox(readingsFile)
            ),
            AlertAction(
                title = getString(R.string.email),
                event = Event.SendByEmail(readingsFile)
            )
        )
)

/**
 * This is non-null only in WritingToFile, which makes it the trigger for the export feedback.
 */
val State.exportData: ExportData?
    get() {
        return if (exportDataState is State.ExportDataState.WritingToFile) {
            // Falls back to the requested period if no temperature series has a date. This is only
            // reached in WritingToFile, which the stepper allows only after data has loaded.
            val minDate = equipmentReadingsResponse.temperatureMeasurements.flatMap { it.dates }.minOrNull() ?: selectedFilter.fromDate()
            // The latest date across all temperature series ends the file name, or today when no
            // series has a date.
            val maxDate = equipmentReadingsResponse.temperatureMeasurements.flatMap { it.dates }.maxOrNull() ?: daysAgo(0)
            val dateFormat = SimpleDateFormat(
                "dd-MM-yyyy-HH-mm-ssss", Locale.getDefault())
            // For type "Freezer" and name "F1", the name is
            // "Freezer_F1_sensor_readings_<min>_to_<max>.csv" with both dates in the pattern
            // above.
            val csvFileName = "${equipment.equipmentTypeName}_${equipment.name}_sensor_readings_${dateFormat.format(minDate)}_to_${dateFormat.format(maxDate)}.csv"
            val file = FileUtil(SubWayApplication.getAppContext()).getFile(csvFileName)
            // Temperature and humidity series are paired by sensor MAC. A sensor present in only
            // one list is left out.
            val humidityBySensor = equipmentReadingsResponse.humidityMeasurements.associateBy { it.sensorMacAddress }
            // Sensors are processed in MAC order, and the final sortedBy on date merges every
            // sensor's rows into one timeline. For example, readings at 10:00 from sensor B and
            // 09:00 from sensor A come out A first.
            val readings = equipmentReadingsResponse.temperatureMeasurements.sortedBy { it.sensorMacAddress }
                .mapNotNull { temperatureData -> humidityBySensor[temperatureData.sensorMacAddress]?.let { temperatureData to it } }
                .flatMap { (temperatureData, humidityData) ->
                    val sensor = temperatureData.sensorMacAddress
                    // zip stops at the shorter list, so 3 temperature values and 2 humidity values
                    // give 2 rows. Each row's date comes from the temperature series at the same
                    // index, so dates must have at least that many entries.
                    temperatureData.values.zip(humidityData.values).mapIndexed { i, (temperature, humidity) ->
                        Reading(
                            date = temperatureData.dates[i],
                            temperature = Temperature(temperature.toFloat()),
                            humidity = humidity.toFloat(),
                            sensorMacAddress = sensor
                        )
                    }
                }.sortedBy { it.date }
            ExportData(
                readings = readings,
                file = file
            )
        } else null
    }

/**
 * This is non-null only while dataState is IsLoading, which happens after SelectedReadingsFilter.
 * The request covers from the filter's start date up to today, always with the same query key.
 */
val State.loadReadings: LoadReadings?
    get() {
        val today = daysAgo(0)
        val fromDate = selectedFilter.fromDate()
        return if (dataState is LoadState.IsLoading) LoadReadings(
            readingsRequestParams = ReadingsRequestParams(
                productContainerKey = equipment.iotId,
                fromDate = fromDate,
                toDate = today
            ),
            queryKey = ReadingsQueryKey.MeasurementsByEquipmentForOneDay
        ) else null
    }
