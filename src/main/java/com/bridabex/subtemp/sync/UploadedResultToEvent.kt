package com.bridabex.subtemp.sync

/**
 * A stateless function that takes the result of an upload and produces ReceivedUploadedResult events
 */
object UploadedResultToEvent : (TemperatureServices.SaveTempLogResponse) -> SyncDayLogFlow.Event{
    override fun invoke(it: TemperatureServices.SaveTempLogResponse): SyncDayLogFlow.Event {
        // Every response is wrapped unchanged; nothing is inspected or filtered here.
        return SyncDayLogFlow.Event.ReceivedUploadedResult(it)
    }
}
