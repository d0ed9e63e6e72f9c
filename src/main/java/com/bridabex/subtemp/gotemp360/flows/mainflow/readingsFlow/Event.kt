/*
 * Lists the inputs that drive the readings flow: user actions such as picking a filter, exporting,
 * cancelling or going back, and the arrival of an equipment readings request result. Object cases
 * carry no data, while data-class cases carry the chosen filter, the request Result or the
 * csvReadingsFile string.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow

import com.bridabex.subtemp.gotemp360.services.EquipmentReadingsResponse
import com.bridabex.subtemp.services.base.RequestError
import com.bridabex.subtemp.services.base.Result

/**
 * Being sealed, every subtype is declared here, so a when over Event can be exhaustive without an
 * else branch.
 */
sealed class Event {

    object DismissedErrorDialog: Event()
    data class SelectedReadingsFilter(val readingsFilter: ReadingsFilter): Event()
    data class ReceivedEquipmentReadings(val result: Result<EquipmentReadingsResponse, RequestError>): Event()
    object ExportDataClicked: Event()
    data class ExportedData(val csvReadingsFile: String): Event()
    object CancelExport: Event()
    data class UploadToDropBox(val csvReadingsFile: String): Event()
    data class SendByEmail(val csvReadingsFile: String): Event()
    object ExportDone: Event()
    object BackPressed: Event()

}
