/*
 * Holds per-entry update results and splits them by status. Failed is matched by type and
 * Succeeded by equality.
 */
package com.bridabex.subtemp.usecases

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class Import360Result(var mlesResult: List<UpdateMleResult>) {
    fun failedMles(): List<UpdateMleResult> =
        mlesResult.filter {
            it.status is SingleMleUpdateStatus.Failed
        }

    fun succeededMles(): List<UpdateMleResult> =
        mlesResult.filter {
            it.status == SingleMleUpdateStatus.Succeeded
        }
}
