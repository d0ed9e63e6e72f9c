/*
 * Outcome of updating one entry: success, or failure with its reason.
 */
package com.bridabex.subtemp.usecases

sealed class SingleMleUpdateStatus {
    object Succeeded : SingleMleUpdateStatus()
    data class Failed(val reason: UpdateReason) : SingleMleUpdateStatus()
}
