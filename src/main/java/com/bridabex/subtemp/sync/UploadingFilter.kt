package com.bridabex.subtemp.sync

/**
 * An RxFeedback filter that takes State and returns null if the state is not an instance of State.Uploading
 */
object UploadingFilter : (SyncDayLogFlow.State) -> SyncDayLogFlow.State.Uploading?{
    override fun invoke(it: SyncDayLogFlow.State): SyncDayLogFlow.State.Uploading? {
        // Every state other than Uploading maps to null, so nothing uploads.
        return it as? SyncDayLogFlow.State.Uploading
    }
}
