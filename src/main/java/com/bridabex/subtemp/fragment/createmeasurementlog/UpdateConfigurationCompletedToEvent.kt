/*
 * Maps every configuration-completed value to the single UpdatedConfiguration event and discards
 * its contents; LoadConfigSyncFeedback applies it to each completion it receives.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.UpdateConfigurationCompleted

internal object UpdateConfigurationCompletedToEvent : (UpdateConfigurationCompleted) -> com.bridabex.subtemp.fragment.createmeasurementlog.Event {
    override fun invoke(it: UpdateConfigurationCompleted): com.bridabex.subtemp.fragment.createmeasurementlog.Event {
        return Event.UpdatedConfiguration
    }

}
