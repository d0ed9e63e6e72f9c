package com.bridabex.subtemp.sync

import com.bridabex.subtemp.realm.TransactionContext
import com.bridabex.subtemp.realm.pojos.DayLog

/**
 * The local transaction run before each upload that updates the day log's cached running stats
 * from the header being uploaded.
 */
class UpdateLocalDayLogCache(
    private val dayLog: DayLog,
    private val header: DayLogHeaderJson

) : (TransactionContext) -> Unit {

    override fun invoke(localTransaction: TransactionContext) {
        // The day log's cached stats are overwritten with the header's values, so local figures
        // match what is uploaded.
        DayLogToHeaderJson.updateLocalCachedStatsFromRemoteHeader(dayLog, header.measureStats, header.dailyMeasureStats
        )
    }
}
