package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.startSync
import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.updateConfigCompletedPublishSubject
import y4.o_2

internal object LoadConfigSyncFeedback : (State.UpdatingConfiguration) -> o_2<Event> {
    override fun invoke(it: State.UpdatingConfiguration): o_2<Event> {
        // Sync starts as a side effect of invoke, before anything listens for the completion
        // notices.
        startSync(false, false)
        return updateConfigCompletedPublishSubject
            .map(UpdateConfigurationCompletedToEvent)
    }
}
