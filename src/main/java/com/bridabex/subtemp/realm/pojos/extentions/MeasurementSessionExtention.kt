package com.bridabex.subtemp.realm.pojos.extentions

import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionBranch
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ConditionType
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.ZYLog

import java.util.Date

/**
 * No actions gives INITIAL. After that the order of checks decides the status: operator work
 * pending first, then the last measurement being in range, then discard, then out of range with
 * nothing to do.
 */
fun MeasurementSession.getSessionStatus(): Constants.MeasurementSessionStatus {
    if (actions.isEmpty()) return Constants.MeasurementSessionStatus.INITIAL

    val lastAction = lastAction!!
    val lastActionNode = lastAction.actionNode!!
    val nextActionNode = lastAction.measurementSession?.getNextActionNode()

    // Any action type key containing "discard", in any letter case, counts as a discard. A missing
    // key counts as no discard.
    val discard = lastAction.actionNode?.actionType?.key?.lowercase()?.contains("discard") ?: false

    //if it has branches and the nextActionNode is not virtual, then actions are expected from the operator
    return if (lastActionNode.branches.isNotEmpty() && nextActionNode != null && !nextActionNode.isVirtual) {
        // In progress is checked before expired, so an in-progress action never reports as
        // expired.
        if (lastAction.isInProgress) Constants.MeasurementSessionStatus.ACTION_IN_PROGRESS
        else if (lastAction.isExpired) {
            // An expired action waits for a measurement when the next node records a result
            // variable. Otherwise it waits for CA.
            if (nextActionNode.resultVariable != MeasurementVariable.NONE) {
                Constants.MeasurementSessionStatus.EXPIRED_WAITING_FOR_MEASUREMENT
            } else {
                Constants.MeasurementSessionStatus.EXPIRED_WAITING_FOR_CA
            }
        } else {
            Constants.MeasurementSessionStatus.WAITING_FOR_ACTION
        }

    }
    //else if the measurement is in range
    else if (this.getLastMeasurementAction()?.isInRange == true) {
        Constants.MeasurementSessionStatus.IN_RANGE
    }
    //else if the last action is to discard digester contents
    else if (discard) {
        Constants.MeasurementSessionStatus.OUT_OF_RANGE_DISCARDED
    }
    //otherwise out of range and not to discard
    else {
        Constants.MeasurementSessionStatus.OUT_OF_RANGE_NO_ACTION_REQUIRED
    }

}

/**
 * Returns null without a log entry and the root node when there are no actions. An elapsed timer
 * can override the normal next node. Otherwise the precomputed node is used, falling back to the
 * last action's branch.
 */
// getSessionStatus() and getNextActionNode() in property form, as some callers read them.
val MeasurementSession.sessionStatus: Constants.MeasurementSessionStatus
    @JvmName("sessionStatusOf") get() = getSessionStatus()

val MeasurementSession.nextActionNode: ActionNode?
    @JvmName("nextActionNodeOf") get() = getNextActionNode()

fun MeasurementSession.getNextActionNode(): ActionNode? {
    // Obtain the MeasurementLog entry for this MeasurementSession
    val measurementLog = measurementLogEntry ?: return null

    //If there are no actions then return the root node
    if (actions.isEmpty()) return measurementLog.measurementProgram.rootActionNode

    //If the previous action pre computed the next action node then obtain it
    val preComputedNextActionNode = lastAction?.preComputedNextActionNode

    //Else the last action was for example a computed action without a pre computation, then we need to simulate
    // forward and so we add this check.
    val virtualSimulatedNextActionNode = if (preComputedNextActionNode != null) {
        // Only a virtual node is kept here. It is only used to tell whether the computed order
        // already reaches the timer's stop node.
        preComputedNextActionNode.takeIf { it.isVirtual }
    } else {
        lastAction?.nextActionBranch()?.nextActionNode?.takeIf { it.isVirtual }
    }

    //Loop through the past actions but sorted by order which is the timestamp for the moment that
    // the action was triggered.  This allows us to see if the previous actions have timers that
    // have expired and so need to return a different action node to that line up with the current
    // order to fulfill the timer.
    for ((index, action) in sortedActions.withIndex()) {
        // A non-null stopsOnNode marks this action's node as starting a timer that ends at the
        // node with that key.
        val timeExpiredNodeKey = action.actionNode?.stopsOnNode

        if (timeExpiredNodeKey != null) {
            //check if we have completed the timer -- note that failed timers have no completion

            //Check the first scenario which is that the actions have not advanced according to the
            // real computed order of the past actions, meaning we can't simply return the
            // preComputedNextActionNode or simulatedNextActionNode we need the
            // action node specified by the timer.
            // We know that this nextAction was triggered by a timer because the nextActionNode has
            // the stopsOnNode set to the current actions' actionNode key.
            val nextActionAfterTimerSet = actions.drop(index + 1).firstOrNull { it.actionNode?.key == timeExpiredNodeKey }

            val timerTriggeredActionOrderEqualsComputedOrder = virtualSimulatedNextActionNode?.key == timeExpiredNodeKey

            //If there isn't an action listed that has started after the action with the timer, then we may need to return the remaining time branch
            if (nextActionAfterTimerSet == null && !timerTriggeredActionOrderEqualsComputedOrder) {
                // Check if the last action has since completed a remaining timer and see if this is the time exceeded branch
                val timeExceededBranch = action.actionNode!!.branches.firstOrNull { it.conditionType == ConditionType.TimeLimitExceeded }
                val timeExceededNextNodeKey = timeExceededBranch?.nextActionNode?.key

                //For the check of the condition below, we need to make sure that we haven't already added the next node from the elapsed timer branch.
                val timeExceededNextNodeAlreadyAdded = sortedActions.any { it.actionNode?.key == timeExceededNextNodeKey }

                // The time-exceeded branch is only taken once the timer's expected completion date
                // has passed.
                if (Date() >= action.expectedCompletionDate()) {
                    // Its node is returned only if it is neither the immediately following action
                    // nor already recorded anywhere, so it is offered once.
                    if (timeExceededBranch?.nextActionNode != actions.getOrNull(index+1)?.actionNode && !timeExceededNextNodeAlreadyAdded) {
                        return timeExceededBranch?.nextActionNode
                    }
                }
            }
        }
    }

    return preComputedNextActionNode ?: getNextBranch()?.nextActionNode
}

fun MeasurementSession.getNextBranch(): ActionBranch? {

    // Obtain the MeasurementLog entry for this MeasurementSession
    measurementLogEntry ?: return null

    //If there are no actions then there is no next action to get
    if (actions.isEmpty()) return null

    return lastAction?.nextActionBranch()
}

/**
 * Relies on consecutive order values. A gap in the orders gives null.
 */
fun MeasurementSession.getNextAction(action: Action): Action? =
    sortedActions.firstOrNull { it.order == action.order + 1 }

/**
 * Order 0 is the first action, so it has no previous action.
 */
fun MeasurementSession.getPreviousAction(action: Action): Action? =
    if (action.order > 0) {
        sortedActions.firstOrNull { it.order == action.order - 1 }
    } else {
        null
    }


fun MeasurementSession.hasActions(): Boolean = actions.size > 0

/**
 * An action with no node also matches here, since null differs from NONE.
 */
fun MeasurementSession.getLastMeasurementAction(): Action? =
    sortedActions.lastOrNull { it.actionNode?.resultVariable != MeasurementVariable.NONE }

/**
 * Only the first action of sortedActions is checked.
 */
fun MeasurementSession.isInitiallyRequiredAction(): Boolean {
    val actions = sortedActions
    if (actions.isEmpty()) return false

    val firstAction = actions.first()

    return firstAction.requiresNextAction()
}

fun MeasurementSession.hasManualMeasurementsWhenDeviceRequired() =
    actions.any { action -> // Check each element to see if it meets the conditions.
        val resultVariable = action?.actionNode?.resultVariable
        // Only pH and temperature results count. A null manual flag counts as false.
        return@any ((resultVariable?.isPH == true) || (resultVariable == MeasurementVariable.TEMPERATURE)) && (action.isManualMeasurementWhenDeviceRequired())
    }

/**
 * Walks back by order to the action on the cumulativeRootTimerKey node, summing every timer on the
 * way, that root included. Returns the seconds left after subtracting those timers. Example: a 300
 * s root timer, a 180 s timer between, and this action 900 s after the root action give 900 - 480
 * = 420.
 */
fun MeasurementSession.timeElapsedSinceEndOfPreviousTimer(actionToCheck: Action? = lastAction): Long {

    //There can be more than one link between a previous timer and this action, and all previous links will need to have the
    // timers that have finished and so have their values added together to work out the total timer duration.

    //  *ex*
    //  Measure 1 <- 5 min timer <- Measure 2 <- 3 min timer <- Measure 3 <- Action 4 <- Measure 5
    //  ^                                                                                   |
    //  |-----------------------------------------------------------------------------------|,
    //By checking the difference between todays date and this date I can calculate that
    // the time elapsed since the 5 min measurement to be 15 min, this means that its the Action 4
    // that is listed as completed, but in fact it has expired.

    //Use this on top of the timeToComplete to decide what has expire.

    //We traverse through the actions following the traversal of actions, so we just follow the
    // actions backwards and consume the  (timeToComplete - timeToCompleteAction.date diff)

    if (actionToCheck?.actionNode?.timeToComplete == 0 || actionToCheck?.actionNode?.cumulativeRootTimerKey == null || actionToCheck.measurementSession == null) return 0

    var additionalTimeElapsed = 0
    // No previous action means no timer chain, so 0.
    var actionToConsume: Action = actionToCheck.measurementSession?.getPreviousAction(actionToCheck) ?: return 0

    var itemToConsume: ActionNode? = actionToConsume.actionNode!!

    while (itemToConsume != null) {

        // Reaching the root node ends the walk. Its date is the reference point for the
        // difference.
        if (itemToConsume.key == actionToCheck.actionNode?.cumulativeRootTimerKey) {
            if (itemToConsume.timeToComplete > 0) {
                ZYLog.log("key1: ${itemToConsume.key} - key2: ${actionToCheck.actionNode?.cumulativeRootTimerKey} - ${itemToConsume.id} - ${actionToCheck.id}")
                additionalTimeElapsed += itemToConsume.timeToComplete

                val differenceInSeconds = (actionToCheck.date.time - actionToConsume.date.time) / 1000

                ZYLog.log("timeElapsedSinceEndOfPreviousTimer: ${differenceInSeconds - additionalTimeElapsed}")

                //A negative result (e.g. after a clock change) would show the elapsed time going backwards,
                // so 0 is returned instead.
                return if (differenceInSeconds - additionalTimeElapsed < 0) {
                    return 0
                } else {
                    differenceInSeconds - additionalTimeElapsed
                }
            } else {
                // A root node without a timer has no elapsed time to measure.
                return 0
            }
        } else {
            if (itemToConsume.timeToComplete > 0) {
                additionalTimeElapsed += itemToConsume.timeToComplete
            }
            // A missing session, previous action or node breaks the chain and gives 0.
            actionToConsume = (actionToConsume.measurementSession ?: return 0).getPreviousAction(actionToConsume) ?: return 0
            //set next itemToConsume
            itemToConsume = actionToConsume.actionNode ?: return 0
        }
    }

    ZYLog.log("No additionalTimeElapsed")
    return 0
}

fun MeasurementSession.toWorkflowExecution(): WorkflowExecution = WorkflowExecution.Old(this)
