/*
 * Result the pop-up reports: either a completed measurement, with an optional session and a
 * take-action-now flag, or a cancellation.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.realm.pojos.MeasurementSession

sealed class BlePopUpOutput {
    data class Completed(val measurementSession: MeasurementSession?, val takeActionNow: Boolean): BlePopUpOutput()
    object Canceled : BlePopUpOutput()
}
