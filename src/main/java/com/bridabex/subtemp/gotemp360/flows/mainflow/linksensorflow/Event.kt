/*
 * Lists the inputs sent through LinkSensorViewModel's sink: mode requests, a received barcode, the
 * link result, alert dismissals, torch clicks and cancel.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.linksensorflow

import com.bridabex.utils.Result2

sealed class Event {
    object ManualModeRequested : Event()
    object ScanModeRequested : Event()

    data class BarcodeReceived(val barcode: String) : Event()
    data class LinkSensorResultReceived(val result: Result2<Unit, String>) : Event()

    object FailureAlertDismissed : Event()
    object SuccessAlertDismissed : Event()

    object TorchClicked : Event()
    object Cancel : Event()
}
