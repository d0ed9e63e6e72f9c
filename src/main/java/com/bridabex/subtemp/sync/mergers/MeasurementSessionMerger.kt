/*
 * Reconciles one measurement session between the local Realm store and its JSON form, as an
 * EntityMerger keyed by session id and compared by last-update date. A session missing locally is
 * created under the remote key and filled from the JSON. An existing session takes remote fields
 * only when the remote side wins. Both paths end in mergeActions, which matches actions by id and
 * then updates, creates or deletes them so the session's actions follow the remote list.
 */
package com.bridabex.subtemp.sync.mergers

import com.google.gson.GsonBuilder
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.toJsonString
import com.bridabex.subtemp.realm.pojos.extentions.validRanges
import com.bridabex.subtemp.services.Diagnostics
import com.bridabex.subtemp.sync.ActionJson
import com.bridabex.subtemp.sync.MeasurementSessionJson
import com.bridabex.subtemp.usecases.ActionUseCase
import com.bridabex.subtemp.utilities.Constants

/**
 * measurementLogEntry is attached to every session this merger fills and supplies the measurement
 * program whose action nodes are looked up for each action.
 */
class MeasurementSessionMerger(
    mergeContext: MergeContext,
    val measurementLogEntry: MeasurementLogEntry,
) : EntityMerger<MeasurementSession, MeasurementSessionJson>(
    mergeContext = mergeContext,
    clazz = MeasurementSession::class.java
) {
    companion object {
        fun key(measurementSession: MeasurementSession) = measurementSession.id
    }

    override fun localKey(local: MeasurementSession) = key(local)

    override fun remoteKey(remote: MeasurementSessionJson) = remote.key

    override fun lastUpdateDateLocal(local: MeasurementSession) = local.lastUpdatedDate

    override fun lastUpdateDateRemote(remote: MeasurementSessionJson) = remote.updatedDate

    /**
     * Nothing changes when remoteWins is false, so the local session and its actions stay as they
     * are.
     */
    override fun resolveConflicts(local: MeasurementSession, remote: MeasurementSessionJson, remoteWins: Boolean) {
        logResolvingConflict("Session Key=${local.id}")
        if (remoteWins) {
            local.lastUpdatedDate = remote.updatedDate
            // A null or empty remote cookedAmount keeps the local value instead of blanking it.
            if (!remote.cookedAmount.isNullOrEmpty()) {
                local.cookedAmount = remote.cookedAmount
            }
            mergeActions(session = local, json = remote)
        }

    }

    override fun createLocalFromRemote(remote: MeasurementSessionJson): MeasurementSession {
        logCreating("Session ${remote.key}")
        // The object is created with remote.key as its id, so a later localKey on it matches the
        // remoteKey of the same JSON.
        return RealmService.getInstance().createObject(
            MeasurementSession::class.java,
            remote.key
        )
    }

    override fun fillCreatedLocalFromRemote(local: MeasurementSession, remote: MeasurementSessionJson) {
        local.measurementLogEntry = measurementLogEntry
        local.lastUpdatedDate = remote.updatedDate
        local.cookedAmount = remote.cookedAmount
        // A platen is created for the merge context's store only when the JSON carries one;
        // otherwise the local platen becomes null.
        local.platen = remote.platen?.let {
            mergeContext.platenDao.createPlatenForStore(
                mergeContext.store.id, it
            )
        }
        local.chosenItemName = remote.chosenItemName

        mergeActions(session = local,json = remote)
    }

    /**
     * Example: local actions A, B, C and remote actions A, D give A updated if its remote copy is
     * newer, D created, and B and C deleted.
     */
    private fun mergeActions(session: MeasurementSession, json: MeasurementSessionJson) {
        val remoteActions = json.actions?.sortedBy { it.order } ?: emptyList()

        val localActions = session.actions.sortedBy { it.order }
            .toMutableList()

        // A local action matches a remote one when its id equals the remote key.
        remoteActions.forEach { remoteAction ->
            localActions.firstOrNull { it.id == remoteAction.key }?.let { localAction ->
                if (isRemoteNewer(localAction.date, remoteAction.date)) {
                    ActionUseCase().dbUpdateActionFields(
                        action = localAction,
                        actionValue = remoteAction.typedValue,
                        metadata = remoteAction.metadata,
                        isInRange = remoteAction.inRange,
                        preComputedNextActionNode = measurementLogEntry.measurementProgram.actionNodes.firstOrNull {
                            it.key == remoteAction.preComputedNextActionNodeKey
                        },
                        isSensorLinked = remoteAction.isSensorLinked
                    )
                    localAction.notMeasured = remoteAction.actionNotMeasured
                }

                // A matched action is removed from the working list even when it is not updated,
                // so only local actions without a remote counterpart remain for deletion.
                val indexToRemove = localActions.indexOfFirst { it.id == remoteAction.key }
                localActions.removeAt(indexToRemove)
            } ?: run {
                logCreating("Action ${remoteAction.typedValue}")

                ActionUseCase().dbCreateAction(
                    measurementLogEntry = measurementLogEntry,
                    measurementSession = session,
                    actionMetadata = remoteAction.metadata,
                    actionValue = remoteAction.typedValue,
                    actionNode = mergeContext.actionNode(
                        measurementProgram = measurementLogEntry.measurementProgram,
                        actionNodeKey = remoteAction.actionNodeKey,
                    ),
                    isInRange = remoteAction.inRange,
                    preComputedNextActionNode = measurementLogEntry.measurementProgram.actionNodes.firstOrNull {
                        it.key == remoteAction.preComputedNextActionNodeKey
                    },
                    isSensorLinked = remoteAction.isSensorLinked
                )?.let { realRemoteAction ->
                    realRemoteAction.notMeasured = remoteAction.actionNotMeasured
                    // Remote valid ranges are stored as Gson JSON; without them, the action node's
                    // own ranges are serialized, and with neither the field becomes null.
                    realRemoteAction.validRanges = remoteAction.validRanges?.let {
                        GsonBuilder().create().toJson(remoteAction.validRanges)
                    } ?: run {
                        realRemoteAction.actionNode?.validRanges()?.let {
                            it.toJsonString()
                        }
                    }
                    session.actions.add(realRemoteAction)
                } ?: run {
                    // A failed creation is logged and the loop goes on with the next remote
                    // action.
                    log("Failed to Create the Action")
                    Diagnostics.leaveBreadcrumb("Failed to Create the Action")
                }
            }
        }
        // Whatever is left had no matching remote action and is deleted from Realm.
        localActions.forEach { localAction ->
            log("Deleting Action ${localAction.value}")
            RealmService.getInstance().delete(localAction)
        }
    }
}

/**
 * Unknown autoRecognized and measurementMethod strings default to DISABLED and MANUAL. The local
 * picture is not synced and is left empty.
 */
private val ActionJson.metadata
    get() = Action.Metadata(
        date = date,
        autoRecognitionStatus = Constants.MeasurementAutoRecognized.fromString(autoRecognized) ?: Constants.MeasurementAutoRecognized.DISABLED,
        method = Constants.MeasurementMethod.fromString(measurementMethod) ?: Constants.MeasurementMethod.MANUAL,
        username = userName,
        pictureUrl = "",
        remotePictureUrl = remotePictureURL,
    )
