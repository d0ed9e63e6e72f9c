/*
 * Dismiss handler for the out-of-range tolerance input that leaves the stored tolerance unchanged.
 */
package com.bridabex.subtemp.settings.notifications.model

object OutOfRangeToleranceInputDismissed : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
