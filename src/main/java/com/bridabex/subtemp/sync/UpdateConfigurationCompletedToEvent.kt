/*
 * Turns each configuration-sync completion into the flow's updated-configuration event; the
 * updating-configuration feedback passes this object straight to map.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.UpdateConfigurationCompleted

/**
 * A stateless mapping function from UpdateConfigurationCompleted to Event.UpdatedConfiguration
 */
object UpdateConfigurationCompletedToEvent : (UpdateConfigurationCompleted) -> SyncDayLogFlow.Event{
    override fun invoke(it: UpdateConfigurationCompleted): SyncDayLogFlow.Event {
        // Only the success flag is passed on.
        return SyncDayLogFlow.Event.UpdatedConfiguration(it.success)
    }
}
