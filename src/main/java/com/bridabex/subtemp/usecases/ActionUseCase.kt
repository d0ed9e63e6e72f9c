/*
 * Records measurement actions against measurement sessions stored in Realm and keeps the related
 * session state, timers and server notices in step. A request enters through takeActionForMle,
 * where getOrCreateMeasurementSession picks, checks or creates the session. dbTakeActionForSession
 * then works out the range and sensor-link flags, dbCreateAction builds the action with
 * dbUpdateActionFields, and dbAddActionToSession appends it and runs any auto-executed follow-up
 * nodes. deleteAction cuts a session back from a given action onward and drops the session once it
 * is empty, and swapAction moves an action to another log entry. Every entry point wraps its work
 * in realm.transaction, and the db helpers are also called from inside those blocks.
 */
package com.bridabex.subtemp.usecases

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.realm.daos.DeletedEntryDao
import com.bridabex.subtemp.realm.daos.PlatenDAO
import com.bridabex.subtemp.realm.manager.ScheduledCallsManager
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.InputMethod
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.Platen
import com.bridabex.subtemp.realm.pojos.toJsonString
import com.bridabex.subtemp.realm.pojos.extentions.getMetadata
import com.bridabex.subtemp.realm.pojos.extentions.getNextActionNode
import com.bridabex.subtemp.realm.pojos.extentions.validRanges
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.utilities.Constants.MeasurementAutoRecognized
import com.bridabex.subtemp.utilities.Constants.MeasurementMethod
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.exhaustive
import com.bridabex.temperature.models.Temperature
import io.realm.Realm
import java.util.Date
import java.util.UUID

/**
 * Every method works through this one realm and realmService pair, so the objects passed in must
 * belong to the same Realm.
 */
class ActionUseCase(internal val realm: Realm = RealmService.getmRealm(), internal val realmService: RealmService = RealmService.getInstance()) {
    fun updateSessionCookAmount(amount: String, measurementSession: MeasurementSession) {
        realm.transaction {
            measurementSession.cookedAmount = amount
        }
    }

    /**
     * ActionInProgress is returned only when the session's last action is still running and is not
     * a background timer action. Every other rejection is reported as InternalError.
     */
    enum class TakeActionError {
        ActionInProgress, InternalError
    }

    /**
     * Lets a caller supply values it has already worked out. preComputedIsInRange takes the place
     * of Action.isValueInRange in dbTakeActionForSession, and preComputedNextActionNode is stored
     * on the action as given.
     */
    data class SensorStatus(
        val preComputedIsInRange : Boolean,
        val preComputedNextActionNode: ActionNode?
    ){}

    /**
     * Tells getOrCreateMeasurementSession how to pick a session: always start a new one, check a
     * given one, or try the entry's latest one and maybe fall back.
     */
    sealed class TakeActionParameter{
        object CreateNewSession : TakeActionParameter()
        data class AttemptOnSession(val session : MeasurementSession): TakeActionParameter()
        object AttemptOnLatestSession: TakeActionParameter()
    }

    /**
     * Records a placeholder action for a cooked amount. It stores a 0 temperature in a fresh
     * session, marks the action notMeasured and puts the amount on that session.
     */
    fun takeCookedAmountAction(
        measurementLogEntry: MeasurementLogEntry,
        amount: String,
        date: Date,
        username: String,
        platen: String?
    ): Result<Action, TakeActionError> {
        return realm.transaction {
            val actionValue = ActionValue.TEMPERATURE(Temperature(0f))
            // The placeholder value is a temperature, so the program's root node must also produce
            // TEMPERATURE. If it does not, the method fails here before it creates anything.
            if(!(measurementLogEntry.measurementProgram.rootActionNode.resultVariable == MeasurementVariable.TEMPERATURE))return@transaction Result.Failure(TakeActionError.InternalError)
            val actionMetadata = Action.Metadata(
                date,
                MeasurementAutoRecognized.DISABLED,
                MeasurementMethod.NONE,
                username,
                "",
                null
            )
            // map runs only on success. On failure the cookedAmount is never written and the error
            // is passed on unchanged.
            takeActionForMle(measurementLogEntry, actionValue, actionMetadata, platen, takeActionParameter = TakeActionParameter.CreateNewSession).map { action ->
                action.measurementSession?.cookedAmount = amount
                action.notMeasured = true
                action
            }
        }
    }

    /**
     * Expects the caller to have already checked the session, for example through
     * getOrCreateMeasurementSession, and does not check in-progress state itself.
     */
    internal fun dbTakeActionForSession(
        measurementSession: MeasurementSession,
        actionNode: ActionNode,
        actionValue: ActionValue,
        actionMetadata: Action.Metadata,
        sensorStatus: SensorStatus?,
    ): Result<Action, TakeActionError> {
        val measurementLogEntry = measurementSession.measurementLogEntry
        // An action needs the entry for its workflow and for range data, so a session without one
        // fails as InternalError.
        if(measurementLogEntry == null){
            ZYLog.logNoFormat("Unable to create action for session ${measurementSession.id}, Measurement Log Entry was null")
            return Result.Failure(TakeActionError.InternalError)
        }

        // isSensorLinked has three states. It is true when the method is SUBTEMP360. It is the
        // result of the equipment sensor lookup, keyed by container key and store number, when the
        // node accepts GoTemp360 and the container key is not empty. Otherwise it stays null,
        // meaning not known.
        val isSensorLinked : Boolean? = if(actionMetadata.method == MeasurementMethod.SUBTEMP360) true else if(actionNode.actionType?.inputMethods()?.any{
            it == InputMethod.GoTemp360
        } == true && measurementLogEntry.containerKey.isNotEmpty()) {
            EquipmentUseCase.equipmentUnitSensors(Id(measurementLogEntry.containerKey, measurementLogEntry.rootDaylog.store.number)).isNotEmpty()
        } else null
        // If the caller gave no SensorStatus, the range check runs now against the node, the value
        // and the metadata date.
        val action = this.dbCreateAction(
            measurementLogEntry,
            measurementSession,
            actionMetadata,
            actionValue,
            actionNode,
            sensorStatus?.preComputedIsInRange ?: Action.isValueInRange(
                actionNode,
                actionValue,
                actionMetadata.date
            ),
            sensorStatus?.preComputedNextActionNode,
            isSensorLinked
        )
        // dbCreateAction returns null only when the value's variable does not match the node's
        // result variable.
        if (action == null) return Result.Failure(TakeActionError.InternalError)
        // Adding the action also schedules timers, informs the server and may add auto-executed
        // follow-up actions.
        dbAddActionToSession(action, measurementSession)
        return Result.Success(action)
    }

    fun takeActionForMle(
        measurementLogEntry: MeasurementLogEntry,
        actionValue: ActionValue,
        actionMetadata: Action.Metadata,
        platen: String? = null,
        chosenItemName: String? = null,
        sensorStatus: SensorStatus? = null,
        takeActionParameter: TakeActionParameter,
    ): Result<Action, TakeActionError> {
        return realm.transaction {
            // flatMap passes a failure from session selection straight through. The throw can only
            // be reached for a session without a next node, such as a new session whose program
            // yields none, because AttemptOnSession already rejects that case.
            getOrCreateMeasurementSession(measurementLogEntry, actionValue, platen, chosenItemName, takeActionParameter).flatMap{ measurementSession ->
                val nextActionNode = measurementSession.getNextActionNode()
                    ?: throw IllegalStateException("Measurement session has no nextActionNode")
                dbTakeActionForSession(measurementSession, nextActionNode, actionValue, actionMetadata, sensorStatus)
            }
        }

    }

    private fun getOrCreateMeasurementSession(
        measurementLogEntry: MeasurementLogEntry,
        actionValue: ActionValue,
        platen: String?,
        chosenItemName: String?,
        takeActionParameter: TakeActionParameter
    ): Result<MeasurementSession, TakeActionError> {
        val rootActionNode = measurementLogEntry.measurementProgram.rootActionNode
        when(takeActionParameter){
            // Tries the latest session first. If that fails, only a TEMPERATURE value falls back
            // to a new session. For example, a temperature taken while the last action is still in
            // progress opens a new session, but a binary value fails with ActionInProgress.
            TakeActionParameter.AttemptOnLatestSession -> {
                val lastMeasurementSession = measurementLogEntry.lastMeasurementSession
                if (lastMeasurementSession != null) {

                    return getOrCreateMeasurementSession(measurementLogEntry, actionValue, platen, chosenItemName, TakeActionParameter.AttemptOnSession(lastMeasurementSession)).recoverFailure {
                        if (actionValue.variable == MeasurementVariable.TEMPERATURE) {
                            getOrCreateMeasurementSession(measurementLogEntry, actionValue, platen, chosenItemName, TakeActionParameter.CreateNewSession)
                        }else Result.Failure(it)
                    }
                } else {
                    // The entry has no session yet, so one is always created.
                    return getOrCreateMeasurementSession(measurementLogEntry, actionValue, platen, chosenItemName, TakeActionParameter.CreateNewSession)
                }
            }
            is TakeActionParameter.AttemptOnSession -> {
                val measurementSession = takeActionParameter.session
                val lastAction = measurementSession.lastAction
                // Background timer actions do not block new input; any other action still in
                // progress does.
                if(lastAction?.isInProgress == true && !lastAction.isBackgroundTimerAction()) return Result.Failure(TakeActionError.ActionInProgress)
                // A session with no next node, or whose next node is virtual, cannot take a
                // recorded value.
                val nextActionNode = measurementSession.getNextActionNode() ?: run {
                    ZYLog.log("Taking Action on a null or virtual action node")
                    return Result.Failure(TakeActionError.InternalError) }
                if(nextActionNode.isVirtual) {
                    ZYLog.log("Taking Action on a null or virtual action node")
                    return Result.Failure(TakeActionError.InternalError) }
                val resultVariable  = nextActionNode.resultVariable
                // The value has to match what the next node produces. Without this check, a
                // mismatch would only show up later as a null from dbCreateAction.
                if(actionValue.variable != resultVariable) {
                    ZYLog.log("Attempting to save an action value on an incompatible type")
                    return Result.Failure(TakeActionError.InternalError)
                }
                return Result.Success(measurementSession)
            }
            TakeActionParameter.CreateNewSession -> {
                // A new session starts at the root node, so the value must match the root's result
                // variable. Only then is a session written to the database.
                val measurementSession = when(rootActionNode.resultVariable == actionValue.variable){
                    true -> { this.dbCreateMeasurementSession(measurementLogEntry, platen, chosenItemName) }
                    else -> return Result.Failure(TakeActionError.InternalError)
                }
                return Result.Success(measurementSession)
            }
        }
    }

    /**
     * Rewrites an existing action with a new value and new metadata. The range is checked again
     * against the new date, and the stored next node and sensor link are reset to null.
     */
    fun updateAction(
        action: Action,
        value: ActionValue,
        metadata: Action.Metadata
    ) {
        realm.transaction {
            // The action must already have an actionNode, because the range check needs it.
            val actionNode = action.actionNode!!
            val valueInRange = Action.isValueInRange(
                actionNode,
                value,
                metadata.date
            )

            dbUpdateActionFields(action, value, metadata, valueInRange, preComputedNextActionNode = null, isSensorLinked = null)
            // A manual update turns a placeholder, such as one from takeCookedAmountAction, into a
            // measured action.
            action.notMeasured = false
            action.measurementSession?.updateTimestamp()
        }

    }
//- Mark: DB methods
    private fun dbCreateMeasurementSession(
        measurementLogEntry: MeasurementLogEntry,
        platenName: String? = null,
        chosenItemName: String? = null
    ): MeasurementSession {

        return realm.transaction {
            // A platen is created only when a name is given. Each call makes a new platen record
            // for the current store through PlatenDAO.
            val platen = platenName?.let { dbCreatePlaten(platenName) }
            val session : MeasurementSession =
                this.realmService.createObject(MeasurementSession::class.java)
            session.platen = platen
            session.chosenItemName = chosenItemName
            // A new session has no actions yet, so lastActionIndex starts at -1.
            session.lastActionIndex = -1
            session.measurementLogEntry = measurementLogEntry
            session
        }

    }

    /**
     * Returns true only when an auto-executed follow-up action was created and added. It returns
     * false in all other cases.
     */
    internal fun dbAddActionToSession(action : Action, measurementSession: MeasurementSession): Boolean {
        return realm.transaction {
            measurementSession.actions.add(action)
            measurementSession.updateTimestamp(Date())

            // The timer start is scheduled only for nodes that have a non-empty timerTemplateKey.
            if (action.actionNode?.timerTemplateKey?.let { it.length > 0 } == true) {
                ScheduledCallsManager.scheduleTimerStartEvent(action)
            }
            // The server is told only about actions whose node yields a value. It needs both the
            // session and its log entry to be set.
            if (action.actionNode!!.resultVariable != MeasurementVariable.NONE) {
                ScheduledCallsManager.checkAndInformServerOfMeasurement(action.measurementSession?.measurementLogEntry!!)
            }

            // This runs after the add, so the next node is the one that follows the action just
            // added.
            val nextActionNode = measurementSession.getNextActionNode()
            if(nextActionNode?.actionType?.autoExecuted == true) {
                //Take the action
                val nextActionMetadata = Action.Metadata(
                    action.date,
                    MeasurementAutoRecognized.NA,
                    MeasurementMethod.NONE,
                    action.userName,
                    "",
                    null
                )
                // The follow-up gets ActionValue.NONE and is marked in range. If that node's
                // result variable is not NONE, dbCreateAction returns null and the code falls
                // through to updateSessionEvents.
                val actionOrNull = this.dbCreateAction(
                    measurementSession.measurementLogEntry!!,
                    measurementSession,
                    nextActionMetadata,
                    ActionValue.NONE,
                    nextActionNode,
                    true,
                    null,
                    null
                )
                if (actionOrNull != null) {
                    // The recursion works through a chain of auto-executed nodes one at a time.
                    // Because of this early return, only the innermost call, whose next node is
                    // not auto-executed, runs updateSessionEvents.
                    dbAddActionToSession(actionOrNull, measurementSession)
                    return@transaction true
                }
            }
            ScheduledCallsManager.updateSessionEvents(action.measurementSession!!)
            return@transaction false
        }
    }

    //Add actionValue, action node and measurement session..
    fun dbCreateAction(
        measurementLogEntry: MeasurementLogEntry,
        measurementSession: MeasurementSession,
        actionMetadata: Action.Metadata,
        actionValue: ActionValue,
        actionNode: ActionNode,
        isInRange : Boolean,
        preComputedNextActionNode: ActionNode?,
        isSensorLinked : Boolean?
    ): Action?{

        // A mismatched value is logged and dropped, and no object is created.
        if(actionValue.variable != actionNode.resultVariable){
            ZYLog.logNoFormat("Create action error for ${measurementLogEntry.fullName}: Action node result variable was different than the action's value. Dropping action...")
            return null
        }
        // Each action gets a new random UUID as its primary key.
        val action: Action =
            this.realmService.createObject(Action::class.java, UUID.randomUUID().toString())
        action.actionNode = actionNode
        action.workflow= measurementLogEntry.measurementProgram
        action.measurementSession = measurementSession
        // The order is the session's size before the add, so the first action gets 0 and a session
        // holding 3 actions gives the next one 3. deleteAction depends on this ordering.
        action.order = measurementSession.actions.size
        this.dbUpdateActionFields(action, actionValue, actionMetadata, isInRange, preComputedNextActionNode, isSensorLinked)
        return action
    }

    internal fun dbUpdateActionFields(
        action: Action,
        actionValue: ActionValue,
        metadata: Action.Metadata,
        isInRange : Boolean,
        preComputedNextActionNode: ActionNode?,
        isSensorLinked : Boolean?

    ){

        action.date = metadata.date
        action.autoRecognitionStatus = metadata.autoRecognitionStatus
        // The status is stored twice: once as the enum and once as its string form.
        action.autoRecognized = metadata.autoRecognitionStatus.toString()
        action.methodString = metadata.method.toString()

        action.userName = metadata.username
        action.pictureUrl = metadata.pictureUrl
        action.remotePictureUrl = metadata.remotePictureUrl

        // Each value type writes exactly one storage field, and temperatures are stored in
        // Celsius. NONE writes nothing, so any values already on the action stay as they were.
        when (actionValue) {
            is ActionValue.BINARY -> {
                action.boolValue = actionValue.bool
            }
            ActionValue.NONE -> {}
            is ActionValue.TEMPERATURE -> {
                action.floatValue = actionValue.temperature?.celsiusValue
            }
            is ActionValue.DURATION -> action.floatValue = actionValue.duration.toFloat()
            is ActionValue.EXPIRATION-> {
                action.dateValue= actionValue.date
            }
            is ActionValue.TEXT_INPUT -> {
                action.textInputValue = actionValue.textInput
            }
            is ActionValue.NUMBER -> {
                action.floatValue = actionValue.number
            }

            is ActionValue.SANITIZER-> action.floatValue = actionValue.ppm
        }.exhaustive


        // Saves the node's valid ranges as JSON at the time of writing, so later changes to the
        // node do not change what the action recorded.
        action.validRanges = action.actionNode?.validRanges()?.toJsonString()
        action.isInRange = isInRange
        action.preComputedNextActionNode = preComputedNextActionNode
        action.isSensorLinked = isSensorLinked
    }

    internal fun dbCreatePlaten(platenName: String): Platen {
        // The platen belongs to whatever store EntityManager reports as current.
        return PlatenDAO(realm).createPlatenForStore(EntityManager.currentStore().id, platenName)
    }

    internal fun dbDeleteSessionIfEmpty(measurementSession : MeasurementSession)  {
        realm.transaction {
            if(measurementSession.actions.isEmpty()){
                // The session is recorded in the deleted-entry log before it is removed from
                // Realm.
                DeletedEntryDao(realm).markDeleted(measurementSession)
                this.realmService.delete(measurementSession)
            }

        }
    }

    /**
     * Removes the given action and every later one in its session. For example, with orders 0 to
     * 4, deleting order 2 removes 2, 3 and 4 and keeps 0 and 1.
     */
    fun deleteAction(action: Action) {
        realm.transaction {
            val measurementSession = action.measurementSession

            measurementSession?.let { it ->
                val actionsToDelete = it.actions.filter { it.order >= action.order }
                actionsToDelete.forEach {

                    // Timer actions get a cancel event before they are deleted.
                    if (it?.actionNode?.timerTemplateKey?.let { it.length > 0 } ==  true) {
                        ScheduledCallsManager.scheduleTimerCancelEvent(it)
                    }
                    this.realmService.delete(it)
                }
                // Session events are refreshed before the empty check. Deleting order 0 leaves no
                // actions, so the session itself is then deleted.
                it.updateTimestamp(Date())
                ScheduledCallsManager.updateSessionEvents(it)
                dbDeleteSessionIfEmpty(it)
            }
        }
    }


    fun swapAction(action: Action, otherMle: MeasurementLogEntry,takeActionParameter: TakeActionParameter): Result<Action, TakeActionError> {
        return realm.transaction {
            // An action that already belongs to the target entry is returned as it is.
            if(action.measurementSession?.measurementLogEntry == otherMle) return@transaction  Result.Success(action)
            //Adds the action to the next unfilled action node on the next equipment
            val actionResult = takeActionForMle(otherMle, action.value, action.getMetadata(), takeActionParameter = takeActionParameter)
            // The original is deleted only after the new action succeeds. Its later actions in the
            // old session are removed along with it.
            if (actionResult is Result.Success) {
                deleteAction(action)

            }
            actionResult
        }
    }

}
