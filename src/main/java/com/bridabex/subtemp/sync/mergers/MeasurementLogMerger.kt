/*
 * Merges a day log's measurement logs, pairing them by time interval key. Each log's entries are
 * then merged with a MeasurementLogEntryMerger bound to that log. New logs are added to the merge
 * context's day log and take their time interval from its schedule.
 */
package com.bridabex.subtemp.sync.mergers

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.sync.MeasurementLogJson
import java.util.Date

class MeasurementLogMerger(context: MergeContext) :
    EntityMerger<MeasurementLog, MeasurementLogJson>(context, MeasurementLog::class.java) {

    override fun lastUpdateDateLocal(local: MeasurementLog): Date = local.lastUpdatedDate
    /**
     * A missing remote update date is treated as now, so it counts as newer unless the local date
     * is within a second of the current time.
     */
    override fun lastUpdateDateRemote(remote: MeasurementLogJson): Date = remote.updatedDate ?: Date()
    override fun localKey(local: MeasurementLog): String = key(local)
    override fun remoteKey(remote: MeasurementLogJson): String = remote.timeIntervalKey
    override fun resolveConflicts(local: MeasurementLog, remote: MeasurementLogJson, remoteIsNewer: Boolean) {
        logResolvingConflict("MeasurementLog TimeInterval=${local.timeInterval.title}")
        if (remoteIsNewer) {
            local.lastUpdatedDate = lastUpdateDateRemote(remote)
        }

        val localDate = local.createdDate
        val remoteDate = remote.createdDate
        // Creation date and user name are taken from the remote when its creation date is not more
        // than a second later than the local one, so the earlier creation wins. For example, local
        // 09:00 and remote 08:30 copy the remote values. If either date is null, the remote values
        // are copied, including a null date.
        if (localDate != null && remoteDate != null) {
            if (!isRemoteNewer(localDate, remoteDate)) {
                updateFromRemote(local, remote)
            }
        } else {
            updateFromRemote(local, remote)
        }

        val mleMerger = MeasurementLogEntryMerger(mergeContext, local, null)
        mleMerger.merge(local.measurementLogEntries, remote.measurementLogEntries)
    }

    private fun updateFromRemote(local: MeasurementLog, remote: MeasurementLogJson) {
        local.createdDate = remote.createdDate
        local.username = remote.userName
    }

    override fun createLocalFromRemote(remote: MeasurementLogJson): MeasurementLog? {
        if (remote.key.isEmpty()) return null // remote logs without a key are not created locally
        logCreating("MeasurementLog TimeInterval${remote.timeIntervalKey}")
        val local = RealmService.getInstance().createObject(MeasurementLog::class.java, remote.key)
        return local
    }

    override fun fillCreatedLocalFromRemote(local: MeasurementLog, remote: MeasurementLogJson) {
        mergeContext.dayLog.addMeasurementLog(local)
        local.createdDate = remote.createdDate
        local.username = remote.userName
        // first throws when no interval in the day log's schedule has the remote's time interval
        // key.
        mergeContext.dayLog.timeSchedule.timeIntervals.first { it.key == remote.timeIntervalKey }
            .also {
                local.timeInterval = it
                local.lastUpdatedDate = lastUpdateDateRemote(remote)

                val mleMerger = MeasurementLogEntryMerger(mergeContext, local, null)
                mleMerger.merge(local.measurementLogEntries, remote.measurementLogEntries)
            }
    }

    companion object {
        fun key(measurementLog: MeasurementLog): String {
            return measurementLog.timeInterval.key
        }
    }

}
