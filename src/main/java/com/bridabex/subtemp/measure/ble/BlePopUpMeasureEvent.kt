package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.utilities.Constants

/**
 * Events of the BLE pop-up measurement loop. T is the reading type (Temperature or a pH Float);
 * events that carry no reading fit any loop.
 */
sealed class BlePopUpMeasureEvent<out T> {
    /** The probe of the loop's reading type connected (true) or went away (false). */
    data class BleStateChanged(val connected: Boolean) : BlePopUpMeasureEvent<Nothing>()

    /** A live reading from the probe. */
    data class ReceivedBleReading<T>(val reading: T) : BlePopUpMeasureEvent<T>()

    /** The smoothed readings stopped changing; value is what gets saved, taken by measurementMethod. */
    data class MeasurementStabilized(
        val value: ActionValue,
        val measurementMethod: Constants.MeasurementMethod
    ) : BlePopUpMeasureEvent<Nothing>()

    /** The measurement was stored as actionTimeLine in measurementSession. */
    data class MeasurementSaved(
        val actionTimeLine: Action,
        val measurementSession: MeasurementSession
    ) : BlePopUpMeasureEvent<Nothing>()

    object PowerButtonPressed : BlePopUpMeasureEvent<Nothing>()
    object IsTakingTooLongToReachTriggerPoint : BlePopUpMeasureEvent<Nothing>()
    object ShowedDialogAndTemperatureForSomeTime : BlePopUpMeasureEvent<Nothing>()
    object CancelMeasurement : BlePopUpMeasureEvent<Nothing>()
    object TakeActionLater : BlePopUpMeasureEvent<Nothing>()
    object TakeActionNow : BlePopUpMeasureEvent<Nothing>()
    object ConfirmedProbeInsertedDialog : BlePopUpMeasureEvent<Nothing>()
    object CanceledIsProbeInsertedDialog : BlePopUpMeasureEvent<Nothing>()
}
