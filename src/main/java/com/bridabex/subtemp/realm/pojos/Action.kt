/*
 * Persists one recorded step of a measurement session as a Realm object and interprets its raw
 * fields. The stored columns floatValue, dateValue, boolValue and textInputValue are turned into a
 * typed ActionValue according to the linked action node's resultVariable. That value feeds
 * isValueInRange, which first asks the node's matching branch and only then falls back to the
 * workflow's min and max. isInRange returns a stored answer when one is set and otherwise
 * recomputes on each read, while the timing properties combine the node's timeToComplete, the
 * session's elapsed time and the action date.
 */
package com.bridabex.subtemp.realm.pojos

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.bridabex.subtemp.realm.interfaces.DeleteRules
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor
import com.bridabex.subtemp.realm.pojos.extentions.expectedCompletionDate
import com.bridabex.subtemp.realm.pojos.extentions.nextActionValueBranch
import com.bridabex.subtemp.realm.pojos.extentions.timeElapsedSinceEndOfPreviousTimer
import com.bridabex.subtemp.realm.pojos.extentions.validRanges
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.DI
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.temperature.models.Temperature
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Ignore
import java.util.Calendar
import java.util.Date

open class Action : RealmObject(), DeleteRules {
    @PrimaryKey var id: String = ""
    var date: Date = Date()

    var measurementSession: MeasurementSession? = null
    var actionNode: ActionNode? = null

    var notMeasured: Boolean = false

    /**
     * Kept as a string column; the autoRecognitionStatus getter parses it on every read.
     */
    var autoRecognized: String = "NA"
    var methodString: String = ""

    var userKey: String = ""
    var userName: String = ""
    var pictureUrl: String = ""
    var remotePictureUrl: String? = null
    /**
     * One column shared by temperature, number, sanitizer and duration results; which meaning
     * applies is decided by the action node's resultVariable.
     */
    var floatValue: Float? = null
    var dateValue: Date? = null
    var boolValue: Boolean = false
    var textInputValue: String = ""

    var isSensorLinked: Boolean? = null
    var order: Int = 0
    /**
     * Null means no cached answer, so isInRange computes one from the value; a set value overrides
     * that computation.
     */
    private var preComputedIsInRange: Boolean? = null
    var validRanges: String? = null
    var preComputedNextActionNode: ActionNode? = null

    /**
     * Reads always parse autoRecognized, so writing this property does not change what is read
     * back; write autoRecognized instead.
     */
    @Ignore
    var autoRecognitionStatus: Constants.MeasurementAutoRecognized = Constants.MeasurementAutoRecognized.NA
        get() = Constants.MeasurementAutoRecognized.fromString(this.autoRecognized)

    /**
     * Like autoRecognitionStatus, reads are derived from methodString on every access.
     */
    @Ignore
    var method: Constants.MeasurementMethod = Constants.MeasurementMethod.NONE
        get() = Constants.MeasurementMethod.fromString(methodString)

    // Stored workflow; reads always resolve through the action node
    var workflow: MeasurementProgram? = actionNode?.workflow
        get() = actionNode?.workflow

    @Ignore
    var value: ActionValue = ActionValue.TEMPERATURE(null)
        get() {
            // A missing action node or missing resultVariable falls through to the null branch and
            // is read as a temperature.
            val resultVariableType = this.actionNode?.resultVariable
            val value = when (resultVariableType) {
                MeasurementVariable.TEMPERATURE ->
                    ActionValue.TEMPERATURE(
                        floatValue?.let { it1 ->
                            Temperature(it1)
                        }
                    )
                // With no stored dateValue the expiration defaults to the moment of the read, so
                // it changes between reads.
                MeasurementVariable.EXPIRATION_DATE -> ActionValue.EXPIRATION(date = dateValue ?: Date() )
                MeasurementVariable.NONE -> ActionValue.NONE
                MeasurementVariable.TEXT_INPUT -> ActionValue.TEXT_INPUT(
                    textInput = textInputValue
                )
                is MeasurementVariable.NUMBER ->
                    ActionValue.NUMBER(
                    floatValue ?: 0f,
                    resultVariableType
                )
                MeasurementVariable.SANITIZER -> ActionValue.SANITIZER(floatValue ?: 0f)
                MeasurementVariable.BINARY -> ActionValue.BINARY(boolValue)
                // The stored float is truncated toward zero, e.g. 12.7f becomes a duration of 12.
                MeasurementVariable.DURATION -> ActionValue.DURATION(floatValue?.toLong() ?: 0)
                null -> ActionValue.TEMPERATURE(
                    floatValue?.let { it ->
                        Temperature(it)
                    }
                )
            }
            return value
        }

    data class Metadata(
        val date: Date,
        val autoRecognitionStatus: Constants.MeasurementAutoRecognized,
        val method: Constants.MeasurementMethod,
        val username: String,
        val pictureUrl: String,
        val remotePictureUrl: String?
    )

    companion object {

        val EXPIRY_TIMEOUT: Long = 6 * 60 * 60 * 1000L

        /**
         * The branch chosen by nextActionValueBranch decides first; its inRange flag, when not
         * null, is returned as is. Only when no branch or no flag exists does the type-specific
         * check below run.
         */
        fun isValueInRange(actionNode: ActionNode, value: ActionValue, actionDate: Date) : Boolean {
            // FIRST: Check in range options

            val branch = Action.nextActionValueBranch(actionNode, value, actionDate)

            val branchInRange = branch?.inRange

            val workflow = actionNode.workflow
            if (value is ActionValue.TEMPERATURE) {
                Log.d("actionInRange", "Logging get inRange for temperature type action ...")
                Log.d("actionInRange", "value ,value")
                Log.d("actionInRange", "action node: ${actionNode.key}")
                Log.d("actionInRange", "next branch,${branch?.toString()}")
                Log.d("actionInRange", "next node,${branch?.nextActionNodeKey}")
            }

            // Returning here skips the min/max fallback entirely, even when the workflow defines
            // bounds.
            branchInRange?.let { return it }

            // FALLBACK: Check actual Value

            when (value) {
                is ActionValue.TEMPERATURE -> {
                    val temp = value.temperature!!.celsiusValue
                    // Bounds are inclusive and a missing workflow or bound leaves that side open;
                    // with min 0 and max 5, 5.0 °C is in range and 5.1 °C is not.
                    return (temp <= (workflow?.max ?: Float.POSITIVE_INFINITY) && temp >= (workflow?.min ?: Float.NEGATIVE_INFINITY))
                }
                is ActionValue.EXPIRATION -> {

                    // In range while the expiration date, with its time cleared, is after the action date

                    val calendar = Calendar.getInstance()
                    calendar.time = value.date
                    // Clearing the time of day compares whole expiry days against the action time,
                    // using the device's default time zone. An expiry of 10 June 15:00 becomes 10
                    // June 00:00, so an action on 9 June 18:00 is in range and one on 10 June
                    // 08:00 is not.
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    val date = calendar.time

                    return date > actionDate
                }
                is ActionValue.NONE -> {
                    return true
                }
                is ActionValue.SANITIZER -> {
                    val sanitzerValue = value.ppm
                    return (sanitzerValue <= (workflow?.max ?: Float.POSITIVE_INFINITY) && sanitzerValue >= (workflow?.min ?: Float.NEGATIVE_INFINITY))
                }
                is ActionValue.BINARY -> {
                    // A binary result counts as in range only when it is true.
                    return value.bool
                }
                is ActionValue.DURATION -> {
                    val time = value.duration
                    return (time <= (workflow?.max ?: Float.POSITIVE_INFINITY) && time >= (workflow?.min ?: Float.NEGATIVE_INFINITY))
                }
                is ActionValue.TEXT_INPUT -> {
                    return true
                }
                is ActionValue.NUMBER -> {
                    val number = value.number
                    return number <= (workflow?.max ?: Float.POSITIVE_INFINITY) && number >= (workflow?.min ?: Float.NEGATIVE_INFINITY)
                }
            }
        }
    }


    val isInProgress: Boolean
        get() {
            // The remaining time is multiplied by 1000 and added to the millisecond timestamp of
            // date, so it is treated as seconds. With timeToComplete 300 and 60 already elapsed,
            // the action stays in progress until 240000 ms after date.
            val stopsOnNode: Long = (this.actionNode!!.timeToComplete - measurementSession!!.timeElapsedSinceEndOfPreviousTimer(this)) * 1000

            // A remaining time of exactly zero means nothing is left to wait for.
            if (stopsOnNode == 0L) {
                return false
            }

            return (DI.dateFactory.now().time < date.time + stopsOnNode)
        }

    /**
     * Expired once the current time reaches the expected completion date plus EXPIRY_TIMEOUT,
     * which is six hours, or 21600000 ms.
     */
    val isExpired: Boolean
        get() = (Date().time >= expectedCompletionDate().time + EXPIRY_TIMEOUT)

    var isInRange: Boolean
        get() {
            // The computed result is not written back, so without a precomputed value each read
            // re-evaluates the branch and bounds.
            return preComputedIsInRange ?: isValueInRange(this.actionNode!!, this.value, this.date)
        }
        set(value) {
            preComputedIsInRange = value
        }

    fun validRanges(): List<ActionValidRange>? {
        return if(validRanges != null) {
            val gson = GsonBuilder().create()
            // A stored JSON list overrides the node's ranges; a parse that yields null falls back
            // to them, while malformed JSON makes Gson throw instead.
            val listParsed = gson.fromJson<List<ActionValidRange>>(validRanges, object : TypeToken<List<ActionValidRange>>() {}.type) ?: actionNode?.validRanges()
            listParsed
        } else {
            actionNode?.validRanges()
        }
    }

    fun isManualMeasurementWhenDeviceRequired(): Boolean {
        // Comparing with true turns any null in the chain (no node, type or input methods) into
        // false.
        val result = this.method == Constants.MeasurementMethod.MANUAL && actionNode?.actionType?.inputMethods()?.contains(InputMethod.Device) == true
        return result
    }

    fun isBackgroundTimerAction(): Boolean {
        // Any non-null stopsOnNode on the node marks a background timer; a missing node gives
        // false.
        val stopsOnNode = actionNode?.stopsOnNode

        stopsOnNode?.let {
            return true
        }

        return false
    }

    override fun delete(visitor: DeleteRulesVisitor?) {
        // Deletion is delegated to the visitor; a null visitor makes this a no-op.
        visitor?.delete(this)
    }

    // Field accessors that the generated proxy overrides.
    open fun `realmGet$id`(): String = id
    open fun `realmSet$id`(value: String) { id = value }
    open fun `realmGet$actionNode`(): ActionNode? = actionNode
    open fun `realmSet$actionNode`(value: ActionNode?) { actionNode = value }
    open fun `realmGet$measurementSession`(): MeasurementSession? = measurementSession
    open fun `realmSet$measurementSession`(value: MeasurementSession?) { measurementSession = value }
    open fun `realmGet$date`(): Date = date
    open fun `realmSet$date`(value: Date) { date = value }
    open fun `realmGet$preComputedNextActionNode`(): ActionNode? = preComputedNextActionNode
    open fun `realmSet$preComputedNextActionNode`(value: ActionNode?) { preComputedNextActionNode = value }
    open fun `realmGet$autoRecognized`(): String = autoRecognized
    open fun `realmSet$autoRecognized`(value: String) { autoRecognized = value }
    open fun `realmGet$methodString`(): String = methodString
    open fun `realmSet$methodString`(value: String) { methodString = value }
    open fun `realmGet$userKey`(): String = userKey
    open fun `realmSet$userKey`(value: String) { userKey = value }
    open fun `realmGet$userName`(): String = userName
    open fun `realmSet$userName`(value: String) { userName = value }
    open fun `realmGet$pictureUrl`(): String = pictureUrl
    open fun `realmSet$pictureUrl`(value: String) { pictureUrl = value }
    open fun `realmGet$order`(): Int = order
    open fun `realmSet$order`(value: Int) { order = value }
    open fun `realmGet$remotePictureUrl`(): String? = remotePictureUrl
    open fun `realmSet$remotePictureUrl`(value: String?) { remotePictureUrl = value }
    /**
     * The setter writes the backing field, but the getter it calls always answers from actionNode,
     * so a value set here is not what reads return.
     */
    open fun `realmGet$workflow`(): MeasurementProgram? = workflow
    open fun `realmSet$workflow`(value: MeasurementProgram?) { workflow = value }
    open fun `realmGet$floatValue`(): Float? = floatValue
    open fun `realmSet$floatValue`(value: Float?) { floatValue = value }
    open fun `realmGet$dateValue`(): Date? = dateValue
    open fun `realmSet$dateValue`(value: Date?) { dateValue = value }
    open fun `realmGet$boolValue`(): Boolean = boolValue
    open fun `realmSet$boolValue`(value: Boolean) { boolValue = value }
    open fun `realmGet$textInputValue`(): String = textInputValue
    open fun `realmSet$textInputValue`(value: String) { textInputValue = value }
    open fun `realmGet$validRanges`(): String? = validRanges
    open fun `realmSet$validRanges`(value: String?) { validRanges = value }
    open fun `realmGet$isSensorLinked`(): Boolean? = isSensorLinked
    open fun `realmSet$isSensorLinked`(value: Boolean?) { isSensorLinked = value }
    /**
     * Exposes the private cache column to the proxy, letting it read and write the precomputed
     * range answer.
     */
    open fun `realmGet$preComputedIsInRange`(): Boolean? = preComputedIsInRange
    open fun `realmSet$preComputedIsInRange`(value: Boolean?) { preComputedIsInRange = value }
    open fun `realmGet$notMeasured`(): Boolean = notMeasured
    open fun `realmSet$notMeasured`(value: Boolean) { notMeasured = value }
}
