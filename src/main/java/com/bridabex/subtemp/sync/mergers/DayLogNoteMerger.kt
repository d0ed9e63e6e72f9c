/*
 * Merges the single note attached to a day log through the EntityMerger callbacks. Both key
 * functions return the same constant, so the local and remote notes always pair with each other.
 * When no local note exists, one is created under the remote key and linked both ways to the
 * context's day log. On a conflict the remote text and date are copied only when overwriteLocal is
 * true.
 */
package com.bridabex.subtemp.sync.mergers

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.DayLogNote
import com.bridabex.subtemp.sync.DayLogNoteJson
import java.util.Date

class DayLogNoteMerger(context: MergeContext) : EntityMerger<DayLogNote, DayLogNoteJson>(context, DayLogNote::class.java) {

    override fun createLocalFromRemote(remote: DayLogNoteJson): DayLogNote {
        logCreating("Day Log Note=${remote.note} Remote")

        return RealmService.getInstance().createObject(DayLogNote::class.java, remote.key).also {
            mergeContext.dayLog.dayLogNote = it
            it.dayLogId = mergeContext.dayLog.id
        }
    }

    override fun fillCreatedLocalFromRemote(local: DayLogNote, remote: DayLogNoteJson) {
        local.note = remote.note
        local.lastUpdatedDate = remote.lastUpdatedDate
    }

    override fun lastUpdateDateLocal(local: DayLogNote): Date {
        return local.lastUpdatedDate
    }

    override fun lastUpdateDateRemote(remote: DayLogNoteJson): Date {
        return remote.lastUpdatedDate
    }

    override fun resolveConflicts(local: DayLogNote, remote: DayLogNoteJson, overwriteLocal: Boolean) {
        logResolvingConflict("Temp Log Note Remote =${remote.note} Temp Log Note Local =${local.note} Remote UpdatedDate=${remote.lastUpdatedDate}, Local UpdatedDate=${local.lastUpdatedDate}")

        if (overwriteLocal) {
            local.lastUpdatedDate = remote.lastUpdatedDate
            local.note = remote.note
        }

    }

    /**
     * The key is a constant rather than the stored key, so at most one note per day log is ever
     * matched.
     */
    override fun localKey(local: DayLogNote): String {
        return "Note"
    }

    override fun remoteKey(remote: DayLogNoteJson): String {
        return "Note"
    }
}
