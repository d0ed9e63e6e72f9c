/*
 * Turns measurement, timer and session changes into ScheduledCall records, each holding a Gson
 * JSON body, and hands them to ScheduledServiceCallsWorker. Timer and action-needed Events are
 * stored in Realm with a localKey and the id of their pending ScheduledCall. Later calls find an
 * Event again by rebuilding that key. They then set the old call's status to 3 and, when
 * isDidUpdateServer is set, queue a cancel body. updateSessionEvents is the single public entry
 * for action-needed events: it runs one Realm update and picks create, update or cancel from the
 * session status. The timer cancel path can only find what the timer start path stored if both
 * build the same local key from the same action.
 */
package com.bridabex.subtemp.realm.manager

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.MeasurementLogDAO
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNeededEventTypeAdapter
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ConditionType
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.extentions.MeasurementLogEntryType
import com.bridabex.subtemp.realm.pojos.extentions.expectedCompletionDate
import com.bridabex.subtemp.realm.pojos.extentions.nextActionNode
import com.bridabex.subtemp.realm.pojos.extentions.sessionStatus
import com.bridabex.subtemp.realm.pojos.extentions.type
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.services.scheduled.ScheduledCall
import com.bridabex.subtemp.services.scheduled.ScheduledServiceCallsWorker
import com.bridabex.subtemp.services.scheduled.requestbody.notifications.InformMeasurementStartedBody
import com.bridabex.subtemp.services.scheduled.requestbody.notifications.event.ActionNeededEvent
import com.bridabex.subtemp.services.scheduled.requestbody.notifications.event.CancelEvent
import com.bridabex.subtemp.services.scheduled.requestbody.notifications.event.Event
import com.bridabex.subtemp.services.scheduled.requestbody.timers.event.TimerEvent
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.days
import com.bridabex.subtemp.utilities.isoString
import io.realm.Realm
import java.util.Calendar
import java.util.Date

/**
 * Holds no state; all work is done by companion functions that read and write Realm through
 * RealmService.
 */
class ScheduledCallsManager {

    companion object {
        private const val TAG = "ScheduledServiceCalls"

        /**
         * Queues at most one "measurement started" call per store for each time interval of the
         * current day. It returns early if no measurement log can be resolved or if a matching
         * callType 0 call was already created today inside the interval's hours.
         */
        fun checkAndInformServerOfMeasurement(measurementLogEntry: MeasurementLogEntry) {
            val store = measurementLogEntry.rootDaylog.store
            val realm = RealmService.getmRealm()
            val measurementLogDAO = MeasurementLogDAO(realm)

            // The measurement log comes from the entry itself or, for a daily entry, from the
            // latest log of that day log; if both give null the function returns without queuing
            // anything.
            ZYLog.log("ScheduledServiceCalls Checking to see if informing server of measurement is needed")
            // 1.Check to see if server has been informed about this time interval
            val measurementLog =
                measurementLogEntry.type()?.let { measurementLogEntryType ->
                    when(measurementLogEntryType) {
                        is MeasurementLogEntryType.MeasurementLog -> measurementLogEntryType.measurementLog
                        is MeasurementLogEntryType.Daily -> measurementLogDAO.findLatestMeasurementLog(
                            measurementLogEntryType.dayLog.id
                        )
                    }
                } ?: return

            // Only the hour fields of the interval's start and end are used below, so minutes and
            // the interval's own date play no part in the match.
            val timeInterval = measurementLog.timeInterval
            val startCal = Calendar.getInstance()
            val endCal = Calendar.getInstance()
            startCal.time = timeInterval.startTime
            endCal.time = timeInterval.endTime

            // Only calls of the same store with callType 0 are checked, so other call kinds never
            // block this one.
            val scheduledCalls = realm.where(ScheduledCall::class.java)
                .equalTo("callType", 0)
                .equalTo("storeNumber", store.number)
                .findAll()

            val now = Calendar.getInstance()
            for (call in scheduledCalls) {
                val date = call.createdAt
                val cal = Calendar.getInstance()
                cal.time = date
                val calHour = cal.get(Calendar.HOUR_OF_DAY)
                // A call matches when it was created on today's calendar day and its hour lies
                // inclusively between the start and end hours. Example: for an interval of
                // 08:00–11:30, a call created today at 11:50 has hour 11, which is within 8..11,
                // so it matches and nothing new is queued.
                if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR) //
                    && cal.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) //
                    && calHour >= startCal.get(Calendar.HOUR_OF_DAY) //
                    && calHour <= endCal.get(Calendar.HOUR_OF_DAY) //
                ) {
                    Log.d(TAG, "Found a call to inform, aborting ...")
                    return
                }
            }
            // Add this measurement to the list of calls for that day
            Log.d(TAG, "Adding call to inform server of measurement")
            // The body identifies the measurement by store number, root day log id and time
            // interval key.
            val storeNumber = store.number
            val dailyLogKey = measurementLogEntry.rootDaylog.id
            val timeIntervalKey = measurementLog.timeInterval.key
            val informMeasurementStarted =
                InformMeasurementStartedBody(storeNumber, dailyLogKey, timeIntervalKey)
            // The 0 passed here is the same value the callType query above filters on. The date is
            // set one day after now.
            val serverCall =
                ScheduledCall(
                    getGson().toJson(informMeasurementStarted),
                    2,
                    0,
                    Calendar.getInstance().apply { add(Calendar.DATE, 1) }.time,
                    store.number
                )
            ScheduledServiceCallsWorker.addScheduledServiceCall(serverCall)
        }

        /**
         * Builds a "Timer" Event plus its TimerEvent data inside one Realm update and schedules a
         * call dated at the action's expected completion. The `!!` on the session and its log
         * entry throws before any write if either is null.
         */
        fun scheduleTimerStartEvent(action: Action) {
            val realmService = RealmService.getInstance()
            val storeNumber =
                action.measurementSession!!.measurementLogEntry!!.rootDaylog.store.number
            // 1. Create the event object
            realmService.update { realm ->
                val event = realmService.createObject<Event>(Event::class.java).apply {
                    date = action.date.isoString()
                    eventType = "Timer"
                }

                val timerEvent = TimerEvent(event)
                // 2. Fill
                val node = action.actionNode
                // Without an action node there are no template, workflow or branch data, so the
                // update block is left at this point.
                if (node == null) {
                    ZYLog.logNoFormat("ScheduledServiceCalls: could not schedule timer event, action node is null!")
                    return@update
                }
                val endDate = action.expectedCompletionDate()
                // Takes the time limit of the first TimeLimitExceeded branch. The value is null
                // when the node has no such branch.
                val timeLimit = node.branches.firstOrNull {
                    it.conditionType == ConditionType.TimeLimitExceeded
                }?.timeLimit

                // Fill Timer Event properties
                timerEvent.apply {
                    timerTemplateKey = node.timerTemplateKey
                    actionKey = action.id
                    workflowKey = node.workflow?.type ?: ""
                    actionNodeKey = node.key
                    zyKey = action.measurementSession?.measurementLogEntry?.itemKey ?: ""
                    zyContainerKey = action.measurementSession?.measurementLogEntry?.containerKey ?: ""
                    zyIngKey = action.measurementSession?.measurementLogEntry?.ingKey
                    productName = action.measurementSession?.measurementLogEntry?.itemName ?: ""
                    productFullName =
                        action.measurementSession?.measurementLogEntry?.fullName ?: ""
                    productImageName =
                        action.measurementSession?.measurementLogEntry?.itemImageName ?: ""
                    startedDate = DateHelper.dateToISO8601String(action.date)
                    this.endDate = DateHelper.dateToISO8601String(endDate)
                    isCanceled = false
                    this.nextActionTimeLimit = timeLimit
                    // An empty user name is replaced with the localized n_a string so the server
                    // never receives a blank employee name.
                    employeeName = when {
                        action.userName.isEmpty() -> getString(R.string.n_a)
                        else -> action.userName
                    }
                }

                // Convert event object to JSON string
                val json = getGson().toJson(timerEvent)
                // The JSON is built after all TimerEvent fields are filled, so eventDataString and
                // the scheduled body hold the same data. scheduleTimerCancelEvent later rebuilds
                // the TimerEvent from eventDataString.
                event.apply {
                    this.storeNumber = storeNumber
                    eventData = timerEvent
                    eventDataString = json
                    // This key is what scheduleTimerCancelEvent looks up with
                    // TimerEvent.makeLocalKey(action.id, startDate, endDate). The lookup only
                    // succeeds if both produce the same string for the same action.
                    localKey = timerEvent.makeLocalKey()
                }

                // Schedule a call to the server to add the event
                val scheduledCall = ScheduledCall(
                    json, 2,
                    4, endDate, storeNumber
                )
                // Storing the call id on the Event lets a later cancel find and supersede this
                // exact call.
                event.scheduledCallId = scheduledCall.id
                ScheduledServiceCallsWorker.addScheduledServiceCall(scheduledCall)
            }
        }

        /**
         * Cancels a timer scheduled for the same action. The action's id, date and expected
         * completion are used to rebuild the Event's local key within the store. If no Event
         * matches, nothing changes.
         */
        fun scheduleTimerCancelEvent(action: Action) {
            val realmService = RealmService.getInstance()
            val storeNumber =
                action.measurementSession!!.measurementLogEntry!!.rootDaylog.store.number
            val ingKey = action.measurementSession!!.measurementLogEntry!!.ingKey
            val startDate = action.date.isoString()
            // Both dates are formatted with isoString() here. The key only matches if the start
            // side produced the same text.
            val endDate = action.expectedCompletionDate().isoString()

            realmService.update { realm ->
                realm.where(Event::class.java)
                    .equalTo("storeNumber", storeNumber)
                    .equalTo(
                        "localKey",
                        TimerEvent.makeLocalKey(action.id, startDate, endDate)
                    ).findFirst()?.let { event ->
                        // Cancel the old call to the server
                        realm.where(ScheduledCall::class.java).equalTo("id", event.scheduledCallId).findFirst()?.status =
                            3
                        // If event was already sent, cancel by sending a cancel request
                        if (event.isDidUpdateServer) {
                            // When isDidUpdateServer is set, the stored JSON is decoded back into
                            // a TimerEvent and only the cancel fields are added. The server
                            // therefore gets the original timer data flagged as cancelled.
                            val oldTimerEvent = getGson().fromJson(event.eventDataString, TimerEvent::class.java)
                            oldTimerEvent.isCanceled = true
                            oldTimerEvent.cancelledDate = Date().isoString()
                            // Schedule a call to the server to cancel the timer event
                            val scheduledCall =
                                ScheduledCall(
                                    getGson().toJson(oldTimerEvent),
                                    2,
                                    4,
                                    1.days(), storeNumber
                                )
                            // The Event now points at the cancel call, so a later lookup finds
                            // this call rather than the superseded start call.
                            event.scheduledCallId = scheduledCall.id
                            ScheduledServiceCallsWorker.addScheduledServiceCall(
                                scheduledCall
                            )
                        }
                    }
            }
        }

        /**
         * Runs in a single Realm update. WAITING_FOR_ACTION and ACTION_IN_PROGRESS create or
         * refresh the session's action-needed event; every other status cancels it.
         */
        fun updateSessionEvents(measurementSession: MeasurementSession) {
            RealmService.getInstance().update { realm ->
                when (measurementSession.sessionStatus) {
                    Constants.MeasurementSessionStatus.WAITING_FOR_ACTION, Constants.MeasurementSessionStatus.ACTION_IN_PROGRESS -> {
                        createOrUpdateActionNeededEvent(
                            realm,
                            measurementSession
                        )
                    }
                    else -> cancelActionNeededEvent(realm, measurementSession)
                }
            }
        }

        /**
         * Creates a new Action needed event if not exists or updates the last
         * @param realm Realm instance
         * @param measurementSession Measurement object instance
         */
        private fun createOrUpdateActionNeededEvent(
            realm: Realm,
            measurementSession: MeasurementSession
        ) {
            // The let block yields Unit, which is non-null, so the run block executes only when no
            // existing event was found.
            findActionNeededEvent(realm, measurementSession)?.let { event ->
                updateActionNeededEvent(realm, event, measurementSession)
            } ?: run {
                createAndScheduleActionNeededEvent(realm, measurementSession)
            }
        }

        /**
         * Finds the action needed event for the measurement session argument
         * @param realm Realm instance
         * @param measurementSession Measurement object instance
         */
        private fun findActionNeededEvent(
            realm: Realm,
            measurementSession: MeasurementSession
        ): Event? {
            // Without a store no key can be built, so null is returned and callers treat the
            // session as having no event.
            val store = measurementSession.measurementLogEntry?.rootDaylog?.store
                ?: return null
            // Missing parts fall back to an empty string, so sessions that share store, item,
            // container, program type and time interval get the same key. Example: two sessions
            // for item "A" in one container and interval both resolve to one Event.
            val itemKey = measurementSession.measurementLogEntry?.itemKey ?: ""
            val containerKey = measurementSession.measurementLogEntry?.containerKey ?: ""
            val measurementVariableType =
                measurementSession.measurementLogEntry?.measurementProgram?.type ?: ""
            val timeIntervalKey =
                measurementSession.measurementLogEntry?.measurementLog?.timeInterval?.key ?: ""

            val existingEventLocalKey = ActionNeededEvent.makeLocalKey(
                store.number, itemKey, containerKey,
                measurementVariableType, timeIntervalKey
            )
            return realm.where(Event::class.java).equalTo("localKey", existingEventLocalKey)
                .findFirst()
        }

        /**
         * Creates and schedules a new instance of Action needed event
         * @param realm Realm instance
         * @param measurementSession Measurement object instance
         */
        private fun createAndScheduleActionNeededEvent(
            realm: Realm,
            measurementSession: MeasurementSession
        ) {
            // No event is created when the session has no last action or no next action node,
            // since the event describes the step after the last action.
            val lastAction = measurementSession.lastAction
                ?: return
            // The cast throws if the last action has no action node.
            val lastActionNode = lastAction.actionNode as ActionNode
            // Check if there is another node and create an action
            // Create a new event of ST_CorrectiveAction type
            val nextActionNode: ActionNode = measurementSession.nextActionNode
                ?: return

            val nextActionDescriptionKey = nextActionNode.actionType?.key
            // Epoch milliseconds of the last action's expected completion. This value becomes the
            // event date, and the scheduled call date adds Action.EXPIRY_TIMEOUT to it.
            val nextActionDate = lastAction.expectedCompletionDate().time

            // The Event is created through RealmService rather than the realm passed in.
            val event = RealmService.getInstance().createObject<Event>(Event::class.java).apply {
                eventType = "ST_CorrectiveAction"
            }
            val measurementLogEntry = measurementSession.measurementLogEntry as MeasurementLogEntry
            event.storeNumber = measurementLogEntry.rootDaylog.store.number
            event.date = DateHelper.dateToISO8601String(Date(nextActionDate))
            val actionNeededEvent =
                event.createActionNeededEvent(
                    measurementLogEntry,
                    lastActionNode,
                    nextActionNode,
                    nextActionDescriptionKey,
                    measurementSession,
                    lastAction
                )
            // The local key comes from the filled ActionNeededEvent. findActionNeededEvent must
            // later produce the same key from the session for updates and cancels to find it.
            event.localKey = actionNeededEvent.makeLocalKey()
            event.eventData = actionNeededEvent

            // Save the Actionevent needed
            val copyEventForLater = realm.copyFromRealm(event)
            // copyFromRealm gives a detached copy. eventData is set again on the copy before
            // serializing so the JSON carries the event data.
            copyEventForLater.eventData = actionNeededEvent
            val copyEventData = getGson().toJson(copyEventForLater)

            // The call is dated at the expected completion plus Action.EXPIRY_TIMEOUT.
            ScheduledCall(
                copyEventData,
                2,
                1,
                Date(nextActionDate + Action.EXPIRY_TIMEOUT),
                measurementLogEntry.rootDaylog.store.number
            ).let {
                event.scheduledCallId = it.id
                ScheduledServiceCallsWorker.addScheduledServiceCall(it)
            }
        }

        /**
         * Updates the existing action needed event object
         * @param realm Realm instance
         * @param event Existing measurement event from last
         * @param measurementSession Measurement object instance
         */
        private fun updateActionNeededEvent(
            realm: Realm,
            event: Event,
            measurementSession: MeasurementSession
        ) {
            // Step 1. Cancel previous call to the server
            realm.where(ScheduledCall::class.java).equalTo("id", event.scheduledCallId).findFirst()
                ?.let { scheduledCall ->
                    if (scheduledCall.status != 1) {
                        // A call with status 1 is left untouched, while any other existing call is
                        // given status 3 before the new one is queued.
                        scheduledCall.status = 3
                    }
                }
            // Step 2. Schedule a new call
            val measurementLogEntry = measurementSession.measurementLogEntry as MeasurementLogEntry
            // If the session has no last action, the function returns after the old call was
            // already marked.
            val lastAction = measurementSession.lastAction
                ?: return
            val lastActionNode = lastAction.actionNode as ActionNode
            // Check if there is another node and create an action
            val nextActionNode = measurementSession.nextActionNode

            val nextActionDescriptionKey = nextActionNode?.actionType?.key
            val nextActionDate = lastAction.expectedCompletionDate().time
            // The event date is moved to the new expected completion even when no next node
            // exists. In that case the function returns with no new call queued.
            event.date = DateHelper.iso8601UTCStringFromDate(Date(nextActionDate))
            if (nextActionNode == null) {
                return
            }
            // isDidUpdateServer is cleared with the current time, because the event data is about
            // to change and must be sent again.
            val now = Date()
            // Step 3. Mark the event was not updated on the server
            event.setDidUpdateServer(false, now.time)

            // The same Event row is reused, so its localKey stays as first set and later lookups
            // still reach it.
            val actionNeededEvent =
                event.createActionNeededEvent(
                    measurementLogEntry,
                    lastActionNode,
                    nextActionNode,
                    nextActionDescriptionKey,
                    measurementSession,
                    lastAction
                )
            // Update the event object
            event.eventData = actionNeededEvent
            // Save the Actionevent needed
            val copyEventForLater = realm.copyFromRealm(event)
            // As in createAndScheduleActionNeededEvent, the detached copy gets eventData again
            // before it is serialized.
            copyEventForLater.eventData = actionNeededEvent
            val copyEventData = getGson().toJson(copyEventForLater)

            ScheduledCall(
                copyEventData,
                2,
                1,
                Date(nextActionDate + Action.EXPIRY_TIMEOUT),
                measurementLogEntry.rootDaylog.store.number
            ).let {
                // The Event is repointed to the new call so the next update or cancel marks this
                // one.
                event.scheduledCallId = it.id
                ScheduledServiceCallsWorker.addScheduledServiceCall(it)
            }
        }

        /**
         * Removes Action needed event that was in the list of scheduled events
         * @param realm Realm instance
         * @param measurementSession Measurement object instance
         */
        private fun cancelActionNeededEvent(
            realm: Realm,
            measurementSession: MeasurementSession
        ) {
            // A session with no matching event leaves everything unchanged.
            val event = findActionNeededEvent(realm, measurementSession)
                ?: return
            // Cancel the old call to the server
            realm.where(ScheduledCall::class.java).equalTo("id", event.scheduledCallId).findFirst()
                ?.let { scheduledCall ->
                    scheduledCall.status = 3
                }
            // Any pending call was marked with status 3 above, whatever its status. A server-side
            // event additionally needs an explicit CancelEvent keyed by the same localKey.
            if (event.isDidUpdateServer) { // Already saved on the server, cancel it
                val cancelEvent = CancelEvent(event.localKey)
                // The cancel call is dated one day after now.
                val now = Calendar.getInstance().apply {
                    add(Calendar.DATE, 1) // Try and cancel it after 1 day
                }
                val copyEventData = getGson().toJson(cancelEvent)

                // If the store cannot be reached from the session, an empty string is used as the
                // store number.
                ScheduledCall(
                    copyEventData,
                    2,
                    2,
                    now.time,
                    measurementSession.measurementLogEntry?.rootDaylog?.store?.number ?: ""
                ).let {
                    // The Event now references the cancel call instead of the superseded one.
                    event.scheduledCallId = it.id
                    ScheduledServiceCallsWorker.addScheduledServiceCall(it)
                }
            }
        }

        private fun getGson(): Gson {
            return GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(
                    ActionNeededEvent::class.java,
                    ActionNeededEventTypeAdapter()
                ).create()
        }


        /**
         * Creates the action needed event data for this event
         */
        private fun Event.createActionNeededEvent(
            measurementLogEntry: MeasurementLogEntry,
            lastActionNode: ActionNode,
            nextActionNode: ActionNode,
            nextActionDescriptionKey: String?,
            measurementSession: MeasurementSession,
            lastAction: Action
        ): ActionNeededEvent {
            // 2. Fill
            val actionNeededEvent = ActionNeededEvent(this)
            // Fill Event Action Needed Event properties
            actionNeededEvent.apply {
                // Item, container and interval data come from the log entry.
                itemKey = measurementLogEntry.itemKey
                itemName = measurementLogEntry.itemName
                // The measured variable and workflow come from the last node, while the action
                // node key and description come from the next node.
                measurementVariable = lastActionNode.resultVariable.toString()
                actionNodeKey = nextActionNode.key
                workflowKey = lastActionNode.workflow?.key ?: ""
                // A missing description key becomes an empty string instead of null.
                actionDescriptionKey = nextActionDescriptionKey ?: ""
                containerKey = measurementLogEntry.containerKey
                timeIntervalKey =
                    measurementLogEntry.measurementLog?.timeInterval?.key ?: ""
                sessionId = measurementSession.id
                // The last action's value is reported as the latest measurement.
                lastMeasurementValue = lastAction.value
            }

            return actionNeededEvent
        }
    }
}
