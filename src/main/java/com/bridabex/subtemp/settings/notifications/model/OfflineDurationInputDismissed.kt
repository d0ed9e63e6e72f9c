/*
 * Dismiss handler for the offline duration input that leaves the stored duration unchanged.
 */
package com.bridabex.subtemp.settings.notifications.model

object OfflineDurationInputDismissed : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
