/*
 * Maps a load or sync success flag to LoadedTempLogData, or to FailedToLoadTempLogData when false.
 */
package com.bridabex.subtemp.fragment.templogcreen

internal object LoadedTempLogMapper : (Boolean) -> TempLogEvent by { success ->
    if (success)
        TempLogEvent.LoadedTempLogData
    else
        TempLogEvent.FailedToLoadTempLogData
}
