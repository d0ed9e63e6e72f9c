/*
 * Builds the daily timer report's view model for one measurement session. sessionToViewModel
 * groups the session's actions so that each temperature reading sits with the action just before
 * it. It maps each group to a row model, then derives an optional status row from the session's
 * next action node. The sealed MatchingNonMatchingPair type carries the groupings between the
 * private helper and the mapping step.
 */
package com.bridabex.subtemp.reportview.dailyreport

import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.extentions.getNextActionNode
import com.bridabex.subtemp.realm.pojos.extentions.hasNoBranches
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.settings.notifications.util.getLocalizedFullItemName
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.MeasurementVariable

class TimerModelsBuilder {

    fun sessionToViewModel(session: MeasurementSession, sessionNumber: Int): TimerReportSessionViewModel {
        val productTitle = session.measurementLogEntry?.getLocalizedFullItemName() ?: ""
        val sessionDate = DateHelper.dateToTimeString(session.firstMeasurementAction?.date)
        // The predicate marks an action as matching when its node's result variable is
        // TEMPERATURE.
        val timerReportActionsViewModel = session.actions.nonMatchingMatchingPairs { it.actionNode!!.resultVariable == MeasurementVariable.TEMPERATURE }
            .map {
                // A pair takes its title from the preceding non-temperature action but its time
                // and employee from the temperature reading. A lone non-temperature action has no
                // temperature action, and a lone reading falls back to a generic title.
                when(it) {
                    is MatchingNonMatchingPair.SingleMatching -> TimerReportActionsViewModel(it.element.actionNode?.actionType?.title ?: getString(R.string.measured_temperature), it.element, DateHelper.dateToTimeString(it.element.date), it.element.userName)
                    is MatchingNonMatchingPair.SingleNonMatching -> TimerReportActionsViewModel(it.element.actionNode?.actionType?.title ?: "", null, DateHelper.dateToTimeString(it.element.date), it.element.userName)
                    is MatchingNonMatchingPair.Pair -> TimerReportActionsViewModel(it.nonMatching.actionNode?.actionType?.title ?: "", it.matching, DateHelper.dateToTimeString(it.matching.date), it.matching.userName)
                }
            }
        val nextActionNode = session.getNextActionNode()
        // No next node means the product cannot be sold. A virtual next node shows its own title.
        // A non-temperature node without branches also means it cannot be sold. Any other case
        // yields null, so no status row is added.
        val sessionStatus = if (nextActionNode != null) {
            if (nextActionNode.isVirtual) nextActionNode.actionType?.title
            else if (nextActionNode.resultVariable != MeasurementVariable.TEMPERATURE && nextActionNode.hasNoBranches()) getString(R.string.product_cannot_be_sold)
            else null
        } else getString(R.string.product_cannot_be_sold)
        // sessionNumber comes in zero-based. The required-task HTML is empty when the session has
        // no log entry.
        return TimerReportSessionViewModel(productTitle,
            sessionDate,
            sessionNumber + 1, // start counting from 1
            timerReportActionsViewModel,
            sessionStatus,
            session.measurementLogEntry?.let { ReportHtmlUtils.requiredTaskIndicatorHtmlTag(it) } ?: "")
    }

    // Each matching element stands alone; a non-matching element followed by a matching one forms a pair;
    // any other non-matching element stands alone.
    private fun <T> List<T>.nonMatchingMatchingPairs(predicate: (T) -> Boolean): List<MatchingNonMatchingPair<T>> {
        val result = mutableListOf<MatchingNonMatchingPair<T>>()
        var currentIndex = 0
        
        // For example, with N for non-matching and M for matching, [N, M, N, N, M, N] becomes
        // Pair(N,M), SingleNonMatching(N), Pair(N,M), SingleNonMatching(N). An empty list gives an
        // empty result.
        while (currentIndex < size) {
            val currentElement = this[currentIndex]
            if (predicate(currentElement)) {
                result.add(MatchingNonMatchingPair.SingleMatching(currentElement))
                currentIndex++
            } else {
                // A non-matching last element has no successor to pair with, so it stands alone.
                if (currentIndex + 1 < size) {
                    val nextElement = this[currentIndex + 1]
                    if (predicate(nextElement)) {
                        result.add(MatchingNonMatchingPair.Pair(currentElement, nextElement))
                        currentIndex += 2
                    } else {
                        result.add(MatchingNonMatchingPair.SingleNonMatching(currentElement))
                        currentIndex += 1
                    }
                } else {
                    result.add(MatchingNonMatchingPair.SingleNonMatching(currentElement))
                    currentIndex += 1
                }
            }
        }

        return result
    }

    data class TimerReportSessionViewModel(
        val productTitle: String,
        val sessionDate: String,
        val sessionNumber: Int,
        val timerReportActionsViewModel: List<TimerReportActionsViewModel>,
        val sessionStatus: String?,
        val requiredHtml: String
    ) {
        /**
         * The status, when present, takes one extra table row. For example, three action rows plus
         * a status give a span of 4.
         */
        val rowSpan = timerReportActionsViewModel.size + if (sessionStatus != null) 1 else 0
    }

    data class TimerReportActionsViewModel(
        val actionTitle: String,
        val temperatureAction: Action?,
        val time: String,
        val employee: String
    )

    /**
     * Being sealed lets the when in sessionToViewModel cover all three cases without an else
     * branch.
     */
    sealed class MatchingNonMatchingPair<T> {
        data class SingleMatching<T>(val element: T) : MatchingNonMatchingPair<T>()

        data class SingleNonMatching<T>(val element: T) : MatchingNonMatchingPair<T>()

        data class Pair<T>(val nonMatching: T, val matching: T) : MatchingNonMatchingPair<T>()
    }
}
