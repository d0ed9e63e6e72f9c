/*
 * Maps any throwable to a Failure event whose text ends with the throwable's message.
 */
package com.bridabex.subtemp.loadconfiguration.flow

internal object PostUpdateFailureMapper : (Throwable) -> Event {
    override fun invoke(throwable: Throwable): Event =
        Event.Failure("Failed to post process configuration ${throwable.message}")
}
