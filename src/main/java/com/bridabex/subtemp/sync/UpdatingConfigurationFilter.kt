package com.bridabex.subtemp.sync

/**
 * An RxFeedback filter for States of type State.UpdatingConfiguration (i.e. it returns null for other types of State)
 */
object UpdatingConfigurationFilter : (SyncDayLogFlow.State) -> SyncDayLogFlow.State.UpdatingConfiguration?{
    override fun invoke(it: SyncDayLogFlow.State): SyncDayLogFlow.State.UpdatingConfiguration? {
        // Every state other than UpdatingConfiguration maps to null, so this feedback idles.
        return it as? SyncDayLogFlow.State.UpdatingConfiguration
    }
}
