/*
 * Works out which branch and node follow a recorded action, and how much of its time allowance
 * remains. nextActionBranch first tries time-limit branches against expectedCompletionDate. It
 * then falls back to the first branch whose condition matches the recorded value.
 * concreteNextActionNode and requiresNextAction build on that result unless a precomputed node is
 * set.
 */
package com.bridabex.subtemp.realm.pojos.extentions

import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionBranch
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.ConditionType
import com.bridabex.subtemp.utilities.addSeconds
import com.bridabex.subtemp.utilities.getExhaustive
import java.util.Date

fun Action.concreteNextActionNode(): ActionNode? {
    // A precomputed node is returned even when it is virtual.
    preComputedNextActionNode?.let {
        return it
    }
    // A branch that leads to a virtual node yields null.
    return nextActionBranch()?.nextActionNode?.takeIf { !it.isVirtual }
}

/**
 * For example, timeToComplete 600 with 120 seconds elapsed since the previous timer gives the
 * action date plus 480 seconds.
 */
fun Action.expectedCompletionDate(): Date =
    addSeconds(
        date,
        actionNode!!.timeToComplete -
                (measurementSession?.timeElapsedSinceEndOfPreviousTimer()?.toInt() ?: 0)
    )


val Action.metadata
    get() = Action.Metadata(
        date, autoRecognitionStatus, method, userName, pictureUrl, remotePictureUrl
    )

// The same value in function form, as some callers read it.
@JvmName("metadataOf")
fun Action.getMetadata(): Action.Metadata = metadata

fun Action.nextActionBranch(): ActionBranch? {

    // A time-limit branch wins once its limit past the expected completion date has run out
    actionNode?.branches?.toList()?.filter { b -> b.conditionType == ConditionType.TimeLimitExceeded }
        ?.firstOrNull { b ->
            Date().time > expectedCompletionDate().time + b.timeLimit.times(
                1000L
            )
        }?.let { return it }

    // Otherwise the result is the first branch that matches the value and date, or null if none
    // matches.
    return Action.nextActionValueBranch(actionNode!!, value, date);
}

fun Action.Companion.nextActionValueBranch(
    actionNode: ActionNode, value: ActionValue, actionDate: Date
): ActionBranch? {
    return actionNode.branches?.toList()
        ?.firstOrNull { b ->
            shouldTraverseBranch(b, actionDate, value)
        };
}

private fun shouldTraverseBranch(
    b: ActionBranch,
    date: Date,
    value: ActionValue
): Boolean {
    // These defaults apply to values that set nothing: cmpDate is now, and number is negative
    // infinity, below any finite min.
    var cmpDate = Date()
    var isBoolean = false
    var number = Float.NEGATIVE_INFINITY

    // A TEMPERATURE without a reading returns false, so even Always branches are skipped.
    when (value) {

        is ActionValue.TEMPERATURE -> value.temperature?.let {
            number = it.celsiusValue.toFloat()
        } ?: return false

        is ActionValue.SANITIZER -> number = value.ppm

        is ActionValue.EXPIRATION -> cmpDate = value.date

        is ActionValue.BINARY -> isBoolean = value.bool

        is ActionValue.DURATION -> number = value.duration.toFloat()
        is ActionValue.NONE -> Unit
        is ActionValue.TEXT_INPUT -> Unit
        is ActionValue.NUMBER -> number = value.number
    }.getExhaustive()

    return when (b.conditionType) {
        ConditionType.Expired -> b.boolValue == (date > cmpDate)
        ConditionType.Always -> true
        ConditionType.Binary -> b.boolValue == isBoolean
        ConditionType.BetweenMinMax -> {
            // Bounds are inclusive unless excluded. When expectedEvaluation is false, out-of-range
            // values match instead.
            val compareMin = number > b.min!!
                    || (!b.excludeMin && number == b.min)
            val compareMax = number < b.max!!
                    || (!b.excludeMax && number == b.max)
            b.expectedEvaluation == (compareMin && compareMax)
        }
        else -> false
    }
}

fun Action.requiresNextAction(): Boolean = concreteNextActionNode() != null

/**
 * Returns milliseconds until the scheduled end, negative once overdue, or null when timeToComplete
 * is not positive.
 */
fun Action.timeLeftToComplete(): Long? {
    val id = actionNode!!

    if (id.timeToComplete > 0) {
        var time = Date().time.toLong()
        // For example, 300 seconds with 60 elapsed puts the end 240000 ms after the action date.
        var scheduledEnd = date.time +
                (id.timeToComplete - (measurementSession?.timeElapsedSinceEndOfPreviousTimer(this) ?: 0L)) * 1000

        var timeLeft = scheduledEnd - time

        return timeLeft
    } else {
        return null
    }

}
