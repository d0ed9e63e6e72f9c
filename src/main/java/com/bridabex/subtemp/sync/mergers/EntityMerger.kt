/*
 * Implements a generic two-way merge between Realm objects and their remote sync records, with
 * subclasses supplying keys, dates, creation and field copying. merge pairs records by key and
 * sends matched pairs to resolveConflicts. Unmatched remotes are created locally unless a local
 * deletion at least as new exists. Unmatched locals are deleted when a newer remote deletion
 * exists. Deletion bookkeeping is shared through MergeContext: its local and remote deletion maps
 * are read here, and an entry is removed from resultDeletedEntries whenever the merge keeps or
 * restores the record that entry covered.
 */
package com.bridabex.subtemp.sync.mergers

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.interfaces.DeleteRules
import com.bridabex.subtemp.sync.LastModifiedDateTrigger
import com.bridabex.subtemp.utilities.ZYLog
import io.realm.RealmModel
import java.util.Date
import kotlin.math.abs

abstract class EntityMerger<Local, Remote>(
    val mergeContext: MergeContext,
    private val clazz: Class<Local>
) where Local : RealmModel, Local : LastModifiedDateTrigger, Local : DeleteRules {
    abstract fun lastUpdateDateLocal(local: Local): Date
    abstract fun lastUpdateDateRemote(remote: Remote): Date
    abstract fun localKey(local: Local): String
    abstract fun remoteKey(remote: Remote): String
    abstract fun resolveConflicts(local: Local, remote: Remote, isRemoteNewer: Boolean)
    abstract fun createLocalFromRemote(remote: Remote): Local?
    abstract fun fillCreatedLocalFromRemote(local: Local, remote: Remote)
    fun merge(local: Local?, remote: Remote?) {
        merge(listOfNotNull(local), listOfNotNull(remote))
    }

    fun merge(locals: List<Local>, remotes: List<Remote>) {
        // Locals are indexed by key, and with duplicate keys the last one wins. Matched entries
        // are removed, so what remains after the loop are the locals that have no remote
        // counterpart.
        val itemBuffer = locals.map { it -> localKey(it) to it }.toMap().toMutableMap()
        for (remote in remotes) {
            val key = remoteKey(remote)
            val local = itemBuffer[key]
            if (local != null) {
                // doNotTrackUpdates is held true only while merge code writes into the object,
                // here and around each fill below.
                local.doNotTrackUpdates = true
                resolveConflicts(local, remote, isRemoteNewer(lastUpdateDateLocal(local), lastUpdateDateRemote(remote)))
                itemBuffer.remove(key)
                local.doNotTrackUpdates = false
            } else {
                val deletedEntity = mergeContext.localDeletedEntries[key]
                if (deletedEntity != null) {
                    // if the remote entity is newer than the local deletion, restore the remote into local storage
                    if (isRemoteNewer(deletedEntity.deletionDate, lastUpdateDateRemote(remote))) {
                        val created = createLocalFromRemote(remote)
                        if (created != null) {
                            created.doNotTrackUpdates = true
                            fillCreatedLocalFromRemote(created, remote)
                            created.doNotTrackUpdates = false

                            // Remove this deletion as we have now resolved the conflict
                            mergeContext.resultDeletedEntries.remove(deletedEntity.key)
                        }
                    }
                } else {
                    val created = createLocalFromRemote(remote)
                    if (created != null) {
                        created.doNotTrackUpdates = true
                        fillCreatedLocalFromRemote(created, remote)
                        created.doNotTrackUpdates = false
                    }
                }
            }
        }

        for (local in itemBuffer.values) {
            val deletionItem = mergeContext.remoteDeletedEntries[localKey(local)]
            if (deletionItem != null) {
                // the remote deletion wins only if it is more than a second newer than the local change
                if (isRemoteNewer(lastUpdateDateLocal(local), deletionItem.deletionDate)) {
                    delete(local)
                } else {
                    // The local change is not older than the remote deletion, so the local object
                    // is kept and the deletion is dropped from the result.
                    mergeContext.resultDeletedEntries.remove(deletionItem.key)
                }
            }

        }
    }

    fun delete(local: Local) {
        RealmService.getInstance().delete(local)
    }

    /**
     * Dates less than 1000 ms apart count as equal and return false. For example, local
     * 10:00:00.000 against remote 10:00:00.900 gives false, while against 10:00:01.500 it gives
     * true.
     */
    fun isRemoteNewer(localDate: Date, remoteDate: Date): Boolean {
        return if (abs(localDate.time - remoteDate.time) < 1000) false else localDate < remoteDate
    }

    fun logResolvingConflict(message: String) {
        log("Resolving conflict $message")
    }

    fun logCreating(message: String) {
        log("Creating $message")
    }

    fun log(message: String) {
        ZYLog.log("Merger - $message")
    }
}
