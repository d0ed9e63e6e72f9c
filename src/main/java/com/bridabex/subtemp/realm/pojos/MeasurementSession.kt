/*
 * A Realm-persisted measurement session: an ordered list of actions plus session metadata, linked
 * by id to a MeasurementLogEntry. Several setters call updateTimestamp, which stamps
 * lastUpdatedDate and passes the same date argument to the linked log entry, unless
 * doNotTrackUpdates is set. Query helpers sort the actions by their order field and then pick the
 * first or last action, or those whose node's result variable matches the workflow's main
 * measurement variable. Timer helpers compare node keys against stopsOnNode to find whether, and
 * by which action, a background timer is stopped.
 */
package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.interfaces.DeleteRules
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor
import com.bridabex.subtemp.realm.pojos.extentions.nextActionNode
import com.bridabex.subtemp.sync.LastModifiedDateTrigger
import com.bridabex.subtemp.utilities.ZYLog
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Date

open class MeasurementSession : RealmObject(), DeleteRules, LastModifiedDateTrigger {

    /**
     * Not persisted; while true, every setter that stamps and every explicit updateTimestamp call
     * does nothing.
     */
    @Ignore
    override var doNotTrackUpdates = false

    @PrimaryKey
    @Required
    var id = ""

    /**
     * Only assigning a whole new list goes through this setter, so adding to or removing from the
     * existing list does not stamp.
     */
    var actions = RealmList<Action>()
        set(value) {
            field = value
            updateTimestamp(null)
        }

    var date: Date? = null
        set(value) {
            field = value
            updateTimestamp(null)
        }

    var chosenItemName: String? = null
    var lastActionIndex = 0
        set(value) {
            field = value
            updateTimestamp(null)
        }

    var sessionType: SessionType? = null
        set(value) {
            field = value
            updateTimestamp(null)
        }

    var cookedAmount: String? = null
        set(value) {
            field = value
            updateTimestamp(null)
        }
    /**
     * Unlike the fields above, these have no custom setter, so changing them never calls
     * updateTimestamp.
     */
    var nextEventDate: Date? = null
    /**
     * Resolved on each read of measurementLogEntry, which looks the entry up by this id.
     */
    private var measurementLogEntryId: String? = null
    var platen: Platen? = null
    var isOldWorkFlow = false
    var lastUpdatedDate: Date = Date()



    override fun delete(deleteRulesVisitor: DeleteRulesVisitor) {
        deleteRulesVisitor.delete(this)
    }

    /**
     * pass in an action Node && This will return whether or not there is a timer that has been set and not stoppped
     */
    fun actionThatStopsTimerExists(backgroundTimerAction: Action): Boolean {
        // True if any action with a higher order than the timer action ran the stopping node, or
        // if the next node is virtual and is the stopping node. If the timer has no stopsOnNode
        // and there is no virtual next node, both keys are null, so the comparison yields true.
        val stoppedOnNode = backgroundTimerAction.actionNode?.stopsOnNode
        // The next node is kept only when it is virtual; otherwise it is treated as absent.
        var testNode = nextActionNode
        if (testNode?.isVirtual == true) {
            testNode = nextActionNode
        } else {
            testNode = null
        }
        val nextVirtualTimerNode = testNode
        val stopsOnNodeIsNextNode = nextVirtualTimerNode?.key == stoppedOnNode
        val order = backgroundTimerAction.order
        return actions.any { action: Action -> action.order > order && action.actionNode?.key == stoppedOnNode }
                || stopsOnNodeIsNextNode
    }

    /**
     *check if a timer is stopped by the same action node before another instance of that action node is needed
     */

    fun timerStoppedByActionNode(actionNodeToCheck: ActionNode): Action? {
        // Skips the last action and walks the rest newest-first in list order, not by the order
        // field. Example: actions A(stops on Y), B(key X), C. Checking Y scans B then A and
        // returns A. Checking X returns null at B, because an earlier instance of the same node
        // ends the search.
        val l: List<Action> = actions.dropLast(1)
        val l2 = l.reversed()
        for (action in l2) {
            val actionNodeThatStopsTimer = action.actionNode
            if (actionNodeThatStopsTimer?.key == actionNodeToCheck.key) {
                return null
            }

            if (actionNodeThatStopsTimer?.stopsOnNode == actionNodeToCheck.key) {
                return action
            }

        }
        return null
    }

    /**
     * False both when the next node is virtual and when there is no next node.
     */
    val requiresAction: Boolean
        get() {
            return nextActionNode?.isVirtual?.not() ?: false
        }

    val lastMeasurementsToReport: List<Action>
        // gets measurement actions for use as end results
        get() {
            // For each reported variable type, takes the last action by order whose node reports
            // that variable. Types with no matching action are dropped, so the result follows
            // reportedVariableTypes but may be shorter. It is empty without a log entry or
            // program.
            val reportedVariableTypes =
                this.measurementLogEntry?.measurementProgram?.reportedVariableTypes
                    ?: return emptyList()

            return reportedVariableTypes.mapNotNull { s ->
                sortedActions.lastOrNull() {
                    it.actionNode?.resultVariableString == s
                }
            }
        }

    fun updateTimestamp() {
        updateTimestamp(null)
    }

    /**
     * A null date means the current time. The original argument, possibly null, is forwarded, so
     * the log entry resolves its own date.
     */
    fun updateTimestamp(date: Date?) {
        if (!doNotTrackUpdates) {
            ZYLog.log("$TAG: updateTimestamp")
            this.lastUpdatedDate = date ?: Date()
            measurementLogEntry?.updateTimestamp(date)
        }
    }

    var measurementLogEntry: MeasurementLogEntry?
        get() = measurementLogEntryId?.let {
            RealmService.getInstance()
                .findNoCopy("id", it, MeasurementLogEntry::class.java)
        }
        set(value) {
            // Stores only the id, appends this session to the new entry's measurementSessions,
            // then stamps.
            measurementLogEntryId = value?.id
            value?.measurementSessions?.add(this)
            updateTimestamp(null)
        }
    //MeasurementSession phase specific methods
    //TODO does this need to be here or can we just use measurementLog methods
    /**
     * Returns whether the latest result value is in range.
     *
     * @return If the latest result value is in range or null if we don't have one.
     */
    val isInRange: Boolean?
        get() = this.lastAction?.isInRange
    /**
     * Null when there are no actions, which also makes isInRange null.
     */
    val lastAction: Action?
        get() = sortedActions.lastOrNull()
    val firstAction: Action?
        get() = sortedActions.firstOrNull()

    // get first measurement action
    val firstMeasurementAction: Action?
        get() {
            // An action with no node has both sides null, which compare equal, so it also counts
            // as a measurement action here and in the two helpers below.
            return sortedActions.firstOrNull {
                (it.actionNode?.resultVariable == it.actionNode?.workflow?.mainMeasurementVariable)
            }
        }

    val lastMeasurementAction: Action?
        get() {
            return sortedActions.lastOrNull {
                (it.actionNode?.resultVariable == it.actionNode?.workflow?.mainMeasurementVariable)
            }
        }

    val sortedActions: List<Action>
        get(){
            // Re-sorted on every access, so each helper above sorts the actions afresh by
            // ascending order.
            return this.actions.sort("order", Sort.ASCENDING)
        }

    val measurementActions: List<Action>
        get(){
            return sortedActions.filter {
                it.actionNode?.resultVariable == it.actionNode?.workflow?.mainMeasurementVariable
            }
        }

    companion object {
        private val TAG = MeasurementSession::class.java.getSimpleName()
        @JvmStatic
        fun getMeasurementSessionById(id: String): MeasurementSession? {
            return RealmService.getInstance()
                .findNoCopy("id", id, MeasurementSession::class.java) as MeasurementSession?
        }


    }


    // Field accessors that the generated proxy overrides.
    open fun `realmGet$id`(): String = id
    open fun `realmSet$id`(value: String) { id = value }
    open fun `realmGet$isOldWorkFlow`(): Boolean = isOldWorkFlow
    open fun `realmSet$isOldWorkFlow`(value: Boolean) { isOldWorkFlow = value }
    open fun `realmGet$date`(): Date? = date
    /**
     * These delegate to the properties, so the realmSet$ methods for actions, date,
     * lastActionIndex, sessionType and cookedAmount also run updateTimestamp.
     */
    open fun `realmSet$date`(value: Date?) { date = value }
    open fun `realmGet$actions`(): RealmList<Action> = actions
    open fun `realmSet$actions`(value: RealmList<Action>) { actions = value }
    open fun `realmGet$lastUpdatedDate`(): Date = lastUpdatedDate
    open fun `realmSet$lastUpdatedDate`(value: Date) { lastUpdatedDate = value }
    open fun `realmGet$measurementLogEntryId`(): String? = measurementLogEntryId
    open fun `realmSet$measurementLogEntryId`(value: String?) { measurementLogEntryId = value }
    open fun `realmGet$nextEventDate`(): Date? = nextEventDate
    open fun `realmSet$nextEventDate`(value: Date?) { nextEventDate = value }
    open fun `realmGet$lastActionIndex`(): Int = lastActionIndex
    open fun `realmSet$lastActionIndex`(value: Int) { lastActionIndex = value }
    open fun `realmGet$sessionType`(): SessionType? = sessionType
    open fun `realmSet$sessionType`(value: SessionType?) { sessionType = value }
    open fun `realmGet$cookedAmount`(): String? = cookedAmount
    open fun `realmSet$cookedAmount`(value: String?) { cookedAmount = value }
    open fun `realmGet$platen`(): Platen? = platen
    open fun `realmSet$platen`(value: Platen?) { platen = value }
    open fun `realmGet$chosenItemName`(): String? = chosenItemName
    open fun `realmSet$chosenItemName`(value: String?) { chosenItemName = value }
}
