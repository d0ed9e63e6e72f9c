package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.usecases.ActionUseCase
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import io.reactivex.Observable
import java.util.Date

/**
 * Saves a measurement and emits MeasurementSaved on success, or CancelMeasurement on failure.
 */
private object SaveMeasurementEventFunction : (SaveMeasurementResult) -> Observable<BlePopUpMeasureEvent<Nothing>> {

    override fun invoke(measure: SaveMeasurementResult): Observable<BlePopUpMeasureEvent<Nothing>> {
        return Date()
            .let {
                val acquiringMethod: Constants.MeasurementMethod = measure.method
                // Metadata uses the current time, auto-recognition DISABLED, the latest username,
                // an empty string and null.
                Action.Metadata(
                    it,
                    Constants.MeasurementAutoRecognized.DISABLED,
                    acquiringMethod,
                    UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).latestUsername,
                    "",
                    null
                )
            }
            .let {
                // The return value of updateAction is not checked, so MeasurementSaved is always
                // emitted. measurementSession must be non-null here, or !! throws.
                if (measure.actionToUpdate != null) {
                    ActionUseCase().updateAction(
                        measure.actionToUpdate,
                        measure.actionValue,
                        it
                    )
                    return Observable.just(
                        BlePopUpMeasureEvent.MeasurementSaved(
                            actionTimeLine = measure.actionToUpdate,
                            measurementSession = measure.measurementSession!!
                        )
                    )
                } else when (val result = ActionUseCase().takeActionForMle(
                    measure.measurementLogEntry, measure.actionValue, it,
                    measure.platen, measure.chosenItemName, takeActionParameter = when (measure.measurementSession) {
                        // With no session a new one is created; otherwise the attempt is made on
                        // the given session. On success the result's session must be non-null. A
                        // Failure cancels the measurement, so the pop-up ends instead of staying in Saving.
                        null -> ActionUseCase
                            .TakeActionParameter.CreateNewSession
                        else -> ActionUseCase
                            .TakeActionParameter.AttemptOnSession(measure.measurementSession)
                    }
                )) {
                    is Result.Success -> Observable.just(
                        BlePopUpMeasureEvent.MeasurementSaved(
                            actionTimeLine = result.obj,
                            measurementSession = result.obj.measurementSession!!
                        )
                    )
                    is Result.Failure -> Observable.just(BlePopUpMeasureEvent.CancelMeasurement)
                }
            }
    }

}

/**
 * Stores the measurement the query describes; MeasurementSaved follows on success.
 */
internal fun <T> saveMeasurementMapper(query: SaveMeasurementResult): Observable<BlePopUpMeasureEvent<T>> =
    SaveMeasurementEventFunction(query).map { it }
