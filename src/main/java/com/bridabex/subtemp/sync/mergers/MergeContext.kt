/*
 * Shares one Realm, the day log, the store and both deleted-entry maps with the mergers, and
 * builds DAOs over that realm. Action node and program lookups throw UpdateConfigurationNeeded
 * when nothing is found.
 */
package com.bridabex.subtemp.sync.mergers

import com.bridabex.subtemp.realm.daos.ActionNodeDAO
import com.bridabex.subtemp.realm.daos.MeasurementProgramDAO
import com.bridabex.subtemp.realm.daos.PlatenDAO
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.sync.DeletedEntryJson
import com.bridabex.subtemp.utilities.mergeReduce
import io.realm.Realm

data class MergeContext(
    val realm: Realm,
    private val remoteJsonVersion: Int,
    val dayLog: DayLog,
    val store: Store,
    val localDeletedEntries: Map<String, DeletedEntryJson>,
    val remoteDeletedEntries: Map<String, DeletedEntryJson>,
) {
    /**
     * When both maps hold an entry, the one with the later deletionDate is kept, and a tie keeps
     * the local one; for example local 5 and remote 7 keep remote. The result is mutable so
     * mergers can add entries.
     */
    val resultDeletedEntries = localDeletedEntries.mergeReduce(remoteDeletedEntries) { local, remote ->
        if (local.deletionDate < remote.deletionDate) remote else local
    }.toMutableMap()

    private val measurementProgramDao = MeasurementProgramDAO(realm)

    private val actionNodeDao = ActionNodeDAO(realm)

    val platenDao = PlatenDAO(realm)

    /**
     * The node is looked up by the program's uuid together with the key.
     */
    fun actionNode(measurementProgram: MeasurementProgram, actionNodeKey: String): ActionNode =
        actionNodeDao.find(measurementProgram.uuid, actionNodeKey)
            ?: throw DayLogMerger.MergeError.UpdateConfigurationNeeded("Action node not found with key: $actionNodeKey")

    fun workflow(workflowId: String): MeasurementProgram {
        if (remoteJsonVersion < 4) {
            TODO("Query not implemented")
        } else {
            // Looks up the program of that type within the context's store.
            return measurementProgramDao.getProgramByType(workflowId, store.id) ?:
                   throw DayLogMerger.MergeError.UpdateConfigurationNeeded("Workflow not found with Id: $workflowId")
        }
    }

}
