/*
 * Builds the list of views shown for one action node, either from a recorded Action or from the
 * bare ActionNode when nothing has been taken yet. getViews picks cell types from the node's
 * result variable, inflates them and keeps every created cell in a list, so that onDestroy can
 * release them, for example by cancelling timer countdowns. The clickable and disabled methods are
 * fluent setters and must be called before getViews, because each cell reads those flags when it
 * is constructed. Calling getViews again appends new cells to the same list.
 */
package com.bridabex.subtemp.correctiveActions.model

import android.content.Context
import android.view.View
import com.bridabex.subtemp.correctiveActions.ActionCellCallback
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionType
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.extentions.getNextAction
import com.bridabex.subtemp.realm.pojos.extentions.getNextActionNode
import com.bridabex.subtemp.realm.pojos.extentions.timeElapsedSinceEndOfPreviousTimer
import com.bridabex.subtemp.settings.notifications.util.localizedCompletedSubtitle
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.exhaustive

open class ActionCellBuilder(
        val context: Context,
        private val isEditable: Boolean,
        val actionNode: ActionNode,
        val measurementSession: MeasurementSession,
        private val actionCellCallback: ActionCellCallback
) {

    /**
     * Used for an action already taken. The node comes from the action, and setting _action
     * switches getViews to the recorded branches. The primary constructor's initialisers run
     * before this body, so the assignment is not reset to null.
     */
    constructor(context: Context, isEditable: Boolean, action: Action, measurementSession: MeasurementSession, actionCellCallback: ActionCellCallback) :
            this(context, isEditable, action.actionNode as ActionNode, measurementSession, actionCellCallback) {
        _action = action
    }

    private val isActionTaken: Boolean
        get() = _action != null

    private var _action: Action? = null
    private var clickable = false
    private var enabled = true
    /**
     * Holds every cell created by getViews, only so that onDestroy can reach them. A cell is added
     * even when it produces no view.
     */
    private var cells : MutableList<ActionCell> = mutableListOf()

    fun clickable(): ActionCellBuilder {
        clickable = true
        return this
    }

    fun disabled(): ActionCellBuilder {
        enabled = false
        return this
    }

    fun getViews(): ArrayList<View> {
        val action = _action
        val actionType = actionNode.actionType as ActionType
        val views = ArrayList<View>()

        val measurementVariable = actionNode.resultVariable
        // With no result variable the node is a plain step. Title, record, timer and completed
        // cells are all built, and the action state decides which of them yield a view.
        if (measurementVariable == MeasurementVariable.NONE) {
            // Build Record Action Cell and Timer Cell
            val recordCell = RecordActionCell(clickable, enabled, actionCellCallback)
            // The title is clickable only when there is no record title; otherwise the record cell
            // takes the tap.
            val titleCell = ActionTitleCell(clickable && actionType.recordTitle.isEmpty(), enabled, actionCellCallback)
            val timerCell = ActionTimerCell(actionCellCallback)
            val completedCell = ActionCompletedCell()

            cells.add(recordCell)
            cells.add(titleCell)
            cells.add(timerCell)
            cells.add(completedCell)

            if (action != null) {
                // Set views depending on if measurementSession is past, in the future or currently running
                // Add Title view
                if (actionType.title.isNotEmpty()) {
                    val noRecordTitle = actionType.recordTitle.isEmpty()
                    views.add(titleCell.inflate(context, action, noRecordTitle))
                }

                // Add Recorded view
                if (actionType.recordTitle.isNotEmpty()) {
                    views.add(recordCell.inflate(context, action))
                }

                // Add Timer View / Completed view
                val actionThatStopsTimerExists: Boolean = if (action.isBackgroundTimerAction())
                    measurementSession.actionThatStopsTimerExists(action)
                else
                    false

                // Shows the countdown while time remains. For example, timeToComplete 600 with 200
                // elapsed leaves 400 > 0. If another action already stops this background timer,
                // the countdown is suppressed.
                if (actionNode.timeToComplete - action.measurementSession!!.timeElapsedSinceEndOfPreviousTimer(action) > 0 && action.isInProgress && !actionThatStopsTimerExists) {
                    // Is in progress
                    views.add(timerCell.inflate(context, action))
                } else if (!action.isInProgress) {
                    // Is Completed
                    val timeCompleted = if (action.isExpired) {
                        // An expired action reports its full allowed time plus EXPIRY_TIMEOUT.
                        // Otherwise it reports the milliseconds from this action's date to the
                        // next action's date. With no next action this becomes 0 minus the date,
                        // which is negative and hides the completed view.
                        actionNode.timeToComplete + Action.EXPIRY_TIMEOUT
                    } else {
                        (action.measurementSession?.getNextAction(action)
                                ?.date?.time ?: 0) - action.date!!.time
                    }

                    val recordedTitle = actionType.localizedCompletedSubtitle
                    // The completed view needs both a positive duration and a non-empty localized
                    // subtitle.
                    if (timeCompleted > 0 && recordedTitle.isNotEmpty()) {
                        views.add(completedCell.inflate(context, actionNode, timeCompleted))
                    }
                }
            } else {

                // Add Title view
                if (actionType.title.isNotEmpty()) {
                    // When no action has been taken, only the title and record views are built
                    // from the node. No timer or completed view appears.
                    views.add(titleCell.inflate(context, actionNode, false))
                }

                // Add Recorded view
                if (actionType.recordTitle.isNotEmpty()) {
                    views.add(recordCell.inflate(context, actionNode))
                }

            }
        } else {
            // Build correct Measure Cell
            val actionForTimer = measurementSession.actions.last()!!
            if (actionForTimer.isBackgroundTimerAction()) clickable = true

            when (measurementVariable) {
                is MeasurementVariable.NUMBER -> {
                    val measureCell = GenericMeasureCell(isEditable, clickable, enabled, actionCellCallback)
                    cells.add(measureCell)
                    if (action != null) views.add(measureCell.inflate(context, action)) else views.add(measureCell.inflate(context, actionNode))
                }

                // NONE is handled by the outer branch and never reaches this point. It is listed
                // only so the when stays exhaustive.
                MeasurementVariable.NONE -> true
                MeasurementVariable.DURATION,
                MeasurementVariable.TEXT_INPUT,
                MeasurementVariable.EXPIRATION_DATE,
                MeasurementVariable.SANITIZER -> {
                    val measureCell = GenericMeasureCell(isEditable, clickable, enabled, actionCellCallback)
                    cells.add(measureCell)
                    if (action != null) views.add(measureCell.inflate(context, action)) else views.add(measureCell.inflate(context, actionNode))
                }

                MeasurementVariable.TEMPERATURE -> {
                    val measureCell = TempMeasureCell(isEditable, clickable, enabled, actionCellCallback)
                    cells.add(measureCell)
                    if (action != null) views.add(measureCell.inflate(context, action)) else views.add(measureCell.inflate(context, actionNode))
                }

                // Binary results show only the title cell. The timer cell is registered for
                // onDestroy but inflates nothing. A taken action passes true to the title, and a
                // pending node passes false.
                MeasurementVariable.BINARY -> {
                    val timer = ActionTimerCell(actionCellCallback)
                    val title = ActionTitleCell(clickable, enabled, actionCellCallback)
                    cells.add(timer)
                    cells.add(title)
                    if (action != null) views.add(title.inflate(context, action, true)) else views.add(title.inflate(context, actionNode, false))
                }
            }.exhaustive
        }

        // Add ProcessDurationCell
        val processDurationCell = ProcessDurationCell(actionCellCallback)
        // For a taken action, a process duration view is added whenever the session reports a
        // timer stopped by this action's node.
        if (action != null) {
            val actionNode = action.actionNode

            val previousVirtualActionThatTookTimeToCompleteExists = actionNode?.let { it1 -> measurementSession.timerStoppedByActionNode(it1) }
            if (previousVirtualActionThatTookTimeToCompleteExists != null) {
                cells.add(processDurationCell)
                views.add(processDurationCell.inflate(context, previousVirtualActionThatTookTimeToCompleteExists, action))
            }
        } else {
            // Without an action, the duration view appears only when the next node is virtual and
            // stops a timer. The duration is measured against the session's last action.
            val nextActionNode = measurementSession.getNextActionNode()
            if (nextActionNode != null && nextActionNode.isVirtual) {
                val previousVirtualActionThatTookTimeToCompleteExists = measurementSession.timerStoppedByActionNode(nextActionNode)

                if (previousVirtualActionThatTookTimeToCompleteExists != null) {
                    cells.add(processDurationCell)
                    views.add(processDurationCell.inflate(context, previousVirtualActionThatTookTimeToCompleteExists, measurementSession.actions.last()!!))
                }

            }
        }

        return views
    }

    fun isEditable() : Boolean = isEditable

    /**
     * The owner must call this when the views go away, so that timer cells stop their countdowns.
     */
    fun onDestroy() {
        cells.forEach { it.onDestroy() }
    }

}
