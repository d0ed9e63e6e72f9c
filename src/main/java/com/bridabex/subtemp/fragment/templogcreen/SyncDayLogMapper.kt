/*
 * Syncs one day log by id through the shared orchestrator and maps each Boolean result to a loaded
 * or failed-to-load event.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.sync.SyncDayLogFlow
import com.bridabex.subtemp.sync.SyncOrchestrator
import io.reactivex.Observable

internal object SyncDayLogMapper : (String) -> Observable<TempLogEvent> by { dayLogId ->
    SyncOrchestrator.SHARED
            .sync(
                    dayLogId,
                    SyncDayLogFlow.SyncParams.FetchMergeAndSyncIfNeeded
            )
            .map(LoadedTempLogMapper)
}
