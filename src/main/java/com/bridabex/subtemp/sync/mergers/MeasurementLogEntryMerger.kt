/*
 * Merges measurement log entries by building the same composite key on both sides from the item,
 * container, task meta, workflow and time interval keys. Conflicts only advance the local update
 * date. New entries get every field copied from JSON and are linked to the supplied measurement
 * log and day log when those are non-null. In both paths the entry's sessions are then merged
 * through MeasurementSessionMerger, with the entry as parent.
 */
package com.bridabex.subtemp.sync.mergers

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.extentions.defaultTaskMetaKey
import com.bridabex.subtemp.sync.MeasurementLogEntryJson
import java.util.Date

class MeasurementLogEntryMerger(context: MergeContext, val measurementLog: MeasurementLog?, val dayLog: DayLog?) :
    EntityMerger<MeasurementLogEntry, MeasurementLogEntryJson>(context, MeasurementLogEntry::class.java) {
    override fun lastUpdateDateLocal(local: MeasurementLogEntry): Date = local.lastUpdatedDate
    override fun lastUpdateDateRemote(remote: MeasurementLogEntryJson): Date = remote.updatedDate

    override fun localKey(local: MeasurementLogEntry): String = key(local)
    /**
     * This must produce the same shape as key(local), or the entries never pair. A null or empty
     * taskMetaKey is replaced by the workflow's default. For example, item a, container b, an
     * empty task meta defaulting to t, workflow w and no measurement log give "a-b-t-w-".
     */
    override fun remoteKey(remote: MeasurementLogEntryJson): String {
        val mp = mergeContext.workflow(remote.workflowId)
        val taskMetaKey = remote.taskMetaKey.orEmpty().let {
            if (it.isEmpty()) {
                remote.defaultTaskMetaKey(mp)
            } else {
                it
            }
        }
        return "${remote.itemKey}-${remote.containerKey}-${taskMetaKey}-${mp.key}-" +
                "${measurementLog?.timeInterval?.key ?: ""}"
    }


    override fun resolveConflicts(local: MeasurementLogEntry, remote: MeasurementLogEntryJson, remoteIsNewer: Boolean) {
        logResolvingConflict("MLE Key=${local.itemName} Program=${local.measurementProgram.type} Remote UpdatedDate=${remote.updatedDate}, Local UpdatedDate=${local.lastUpdatedDate}")
        // Only the update date follows a newer remote. The sessions below are merged whatever the
        // comparison result.
        if (remoteIsNewer) {
            local.lastUpdatedDate = remote.updatedDate
        }

        val sessionMerger = MeasurementSessionMerger(mergeContext, local)
        sessionMerger.merge(local.measurementSessions, remote.sessions)
    }

    override fun createLocalFromRemote(remote: MeasurementLogEntryJson): MeasurementLogEntry {
        logCreating("MLE Key=${remote.itemName} Remote, Program=${remote.workflowId}")
        return RealmService.getInstance().createObject(MeasurementLogEntry::class.java, remote.key)
    }


    override fun fillCreatedLocalFromRemote(local: MeasurementLogEntry, remote: MeasurementLogEntryJson) {
        local.itemKey = remote.itemKey
        local.ingKey = remote.ingKey
        local.itemName = remote.itemName
        local.itemCategory = remote.itemCategory
        local.itemImageName = remote.itemImageName
        local.containerName = remote.containerName
        local.containerKey = remote.containerKey
        local.measurementProgram = mergeContext.workflow(remote.workflowId)
        local.taskMetaKey = remote.taskMetaKey ?: ""
        // A null remote flag falls back to the workflow's isSimultaneousSessionsAllowed.
        local.multipleOccurrences = remote.isMultipleOccurrences ?: mergeContext.workflow(remote.workflowId).isSimultaneousSessionsAllowed
        local.minimumOccurrences = remote.minimumOccurrences
        local.taskDisplayOrder = remote.taskDisplayOrder
        local.sectionDisplayOrder = remote.sectionDisplayOrder
        local.categoryKey = remote.categoryKey
        local.sectionKey = remote.sectionKey
        // A null isRequired leaves required at its current value.
        remote.isRequired?.let {
            local.required = it
        }

        dayLog?.let { local.setDayLog(it, true) }
        measurementLog?.run { local.measurementLog = this }
        local.lastUpdatedDate = remote.updatedDate
        // Sessions are merged last, after the entry's fields and links are set.
        MeasurementSessionMerger(mergeContext, local).run {
            merge(local.measurementSessions, remote.sessions)
        }
    }

    /**
     * Builds the local side of the composite key. It reads the time interval through the entry's
     * own measurement log rather than the merger's.
     */
    companion object {
        fun key(mle: MeasurementLogEntry): String {
            return "${mle.itemKey}-${mle.containerKey}-${mle.taskMetaKey}-${mle.measurementProgram.key}-" +
                    "${mle.measurementLog?.timeInterval?.key ?: ""}"
        }
    }
}
