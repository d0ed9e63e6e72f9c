package com.bridabex.subtemp.sync

import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.utilities.getValueOrNull
import io.reactivex.SingleSource
import org.notests.rxfeedback.Optional

/**
 * A mapping function that takes the result of the pdf generation (an optional byte array)
 * and performs the network request
 */
class SaveTempLogRequest (
    private val dayLog: DayLog
    ,private val header: DayLogHeaderJson
    ,private val content : DayLogJson

) : (Optional<ByteArray>) -> SingleSource<out TemperatureServices.SaveTempLogResponse>{
    override fun invoke(pdfByteArray: Optional<ByteArray>): SingleSource<out TemperatureServices.SaveTempLogResponse> {
        // An empty Optional sends null for the PDF, so the log is still uploaded without a report.
        // The store number comes from the day log being synced.
        return saveTempLog(
            RestClientFactory.temperatureService(),
            dayLog.store.number,
            header,
            content,
            pdfByteArray.getValueOrNull())
    }
}
