/*
 * Pairs one measurement log entry with the status of its update.
 */
package com.bridabex.subtemp.usecases

import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry

data class UpdateMleResult(
    val status: SingleMleUpdateStatus,
    val mle: MeasurementLogEntry
)
