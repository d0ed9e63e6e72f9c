package com.bridabex.subtemp.services.scheduled.requestbody.notifications

/**
 * Body of Store/MeasurementHasStarted: a measurement of the store's day log has started in the
 * given time interval (so the server can stop the "not started" notifications).
 */
data class InformMeasurementStartedBody(
    val storeNumber: String,
    val dailyLogKey: String,
    val timeIntervalKey: String,
)
