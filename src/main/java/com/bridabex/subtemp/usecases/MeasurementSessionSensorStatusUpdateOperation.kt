/*
 * Turns the latest sensor reading for one measurement log entry into a taken temperature action.
 * create builds the operation from the pending action node, which is the session's next node or
 * else the program's root node. It gives the node's first valid range, and each eligible branch,
 * its own Expression with a random key. process then looks up the reading for the entry's
 * container and rejects missing or old readings. It reads the boolean status reported for each
 * expression key to decide whether the value is in range and which branch comes next, then passes
 * both to ActionUseCase. Every path returns an UpdateMleResult for the same entry.
 */
package com.bridabex.subtemp.usecases

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.isSensorReadingOld
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.nomeMp.utils.toKMPInstant
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.gotemp360.models.SensorsStatuses
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionBranch
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.ConditionType
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.extentions.nextActionNode
import com.bridabex.subtemp.realm.pojos.extentions.validRanges
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.ZYLog
import java.util.UUID

class MeasurementSessionSensorStatusUpdateOperation private constructor(
    // Entry for which this operation applies
    val measurementLogEntry: MeasurementLogEntry,
    // If the current ongoing active measurement session
    val session: MeasurementSession?,
    private val inRangeExpression: Expression,
    // Sorted in descending order of priority
    private val nextBranchByExpression: List<Pair<Expression, ActionBranch>>,
) {
    /**
     * A min/max test identified by key; process matches the reading's expression statuses back to
     * it by this key.
     */
    data class Expression(
        val key: String,
        val min: Float?,
        val max: Float?,
        val inclusiveRange: Boolean
    )

    val equipmentUnitKey: String = measurementLogEntry.containerKey
    /**
     * Branch expressions come first, in priority order, and the in-range expression comes last;
     * all keys are separate random UUIDs.
     */
    val expressions: List<Expression> = nextBranchByExpression.map { it.first } + inRangeExpression

    private fun result(status: SingleMleUpdateStatus): UpdateMleResult {
        val mle = measurementLogEntry
        return UpdateMleResult(mle = mle, status = status)
    }

    fun process(latestSensorStatusByEquipmentKey: Map<String, SensorsStatuses.SensorStatus>): UpdateMleResult {
        // The reading is keyed by the entry's containerKey; when there is no reading, the update
        // fails with Other, as it does for an unknown equipment type.
        val sensorStatus = latestSensorStatusByEquipmentKey[equipmentUnitKey]
            ?: return result(SingleMleUpdateStatus.Failed(UpdateReason.Other))

        val equipment = EquipmentUseCase.loadEquipmentType(
            Id(measurementLogEntry.itemKey, measurementLogEntry.rootDaylog.store.number)
        ) ?: return result(SingleMleUpdateStatus.Failed(UpdateReason.Other))

        // A reading is only used when it has a connection date that is not too old
        val isValidSensor = sensorStatus.lastConnectionDate != null
                && !equipment.isSensorReadingOld(sensorStatus.lastConnectionDate.toKMPInstant())

        if (!isValidSensor) {
            ZYLog.log(
                "Importing 360 Data - Old reading for equipment: ${measurementLogEntry.fullName}, " +
                    "EUI: ${sensorStatus.sensorId}"
            )
            return result(SingleMleUpdateStatus.Failed(UpdateReason.OldData))
        }

        // An expression whose status is null counts as false; if the same key repeats, the last
        // one wins.
        val statusByKey = sensorStatus.expressions.associate { it.key to (it.status ?: false) }

        // A reading that lacks the in-range key is treated as out of range.
        val isInRange = statusByKey[inRangeExpression.key] ?: false

        // Picks the first pair in list order whose reported status equals the branch's expected
        // evaluation. E.g. with e1 reported false and e2 true, and both branches expecting true,
        // the second branch is chosen. A key absent from the reading yields null here, not false.
        val nextBranch = nextBranchByExpression.firstOrNull { (expression, branch) ->
            statusByKey[expression.key] == branch.expectedEvaluation
        }?.second

        val nextNode = nextBranch?.nextActionNode

        ZYLog.log("Importing 360 Data - Updated equipment: ${measurementLogEntry.fullName}, isInRange: $isInRange, nextNode = ${nextNode?.key}")

        // taking action
        val useCase = ActionUseCase()
        // The action carries no temperature value, only the precomputed in-range flag and next
        // node. With a session, the action is attempted on that session; otherwise
        // CreateNewSession is requested.
        val takeResult = useCase.takeActionForMle(
            measurementLogEntry = measurementLogEntry,
            actionValue = ActionValue.TEMPERATURE(null),
            actionMetadata = Action.Metadata(
                date = sensorStatus.lastConnectionDate,
                autoRecognitionStatus = Constants.MeasurementAutoRecognized.DISABLED,
                method = Constants.MeasurementMethod.SUBTEMP360,
                username = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).latestUsername,
                pictureUrl = "",
                remotePictureUrl = null
            ),
            sensorStatus = ActionUseCase.SensorStatus(
                preComputedIsInRange = isInRange,
                preComputedNextActionNode = nextNode
            ),
            takeActionParameter = session?.let { ActionUseCase.TakeActionParameter.AttemptOnSession(it) } ?: ActionUseCase.TakeActionParameter.CreateNewSession
        )

        // Any failure from ActionUseCase is reported as Other, never as OldData.
        return when (takeResult) {
            is Result.Failure -> result(SingleMleUpdateStatus.Failed(UpdateReason.Other))

            is Result.Success -> result(SingleMleUpdateStatus.Succeeded)
        }
    }

    companion object {
        /**
         * Returns null when there is no pending node, when the node does not measure temperature,
         * or when it has no valid range.
         */
        fun create(measurementLogEntry: MeasurementLogEntry, session: MeasurementSession?): MeasurementSessionSensorStatusUpdateOperation? {
            val pendingNode = (if (session != null) session.nextActionNode
                else measurementLogEntry
                    .measurementProgram
                    .rootActionNode)
                ?: return null

            // Only temperature measurements are supported
            if (pendingNode.resultVariable != MeasurementVariable.TEMPERATURE) {
                return null
            }

            val range = pendingNode
                .validRanges()
                ?.firstOrNull()
                ?: return null

            // In range expression
            val inRangeExpression = Expression(
                key = UUID.randomUUID().toString(),
                min = range.min,
                max = range.max,
                inclusiveRange = true
            )

            // Keeps only BetweenMinMax branches whose next node is not virtual, in the node's own
            // branch order; other branches get no expression, so process can never choose them.
            val expressionAndBranchList = pendingNode.branches.mapNotNull { branch ->
                if (branch.conditionType != ConditionType.BetweenMinMax || branch.nextActionNode.isVirtual) {
                    null
                } else {
                    Expression(
                        key = UUID.randomUUID().toString(),
                        min = branch.min,
                        max = branch.max,
                        inclusiveRange = (!branch.excludeMin || !branch.excludeMax)
                    ) to branch
                }
            }

            return MeasurementSessionSensorStatusUpdateOperation(
                measurementLogEntry = measurementLogEntry,
                session = session,
                inRangeExpression = inRangeExpression,
                nextBranchByExpression = expressionAndBranchList
            )
        }
    }
}
