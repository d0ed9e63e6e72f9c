/*
 * Records a date or time answer for a checklist workflow node. doTrigger reads a LocalDateTime
 * stored under "RecordDateTimeAction", and the companion's input function builds that entry. It
 * converts the value with the injected TimeZone and compares it with the injected Clock's current
 * time. It then fills the outputs, with a format and day-or-second arithmetic chosen by inputType.
 * The registered outputs can then be read through the node's dynamic type.
 */
package com.bridabex.workflow.checklistNodes

import workflow.actions.Done
import workflow.actions.Halt
import workflow.actions.NodeAction
import com.soywiz.korte.dynamic.DynamicType
import com.bridabex.workflow.checklistNodes.models.CheckListNode
import com.bridabex.workflow.checklistNodes.models.CheckListWorkflowInput
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.checklistNodes.models.checkListNodeDynamicType
import com.bridabex.workflow.core.runtime.NodeType
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.WorkflowInput
import com.bridabex.workflow.core.runtime.outputOrNull
import com.bridabex.workflow.core.runtime.state
import com.bridabex.workflow.core.runtime.stateOrNull
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RecordDateTimeNode(override val nodeProperties: NodeProperties) : CheckListNode(nodeProperties),
    DynamicType<RecordDateTimeNode> by checkListNodeDynamicType<RecordDateTimeNode>({
        register(RecordDateTimeNode::value)
        register(RecordDateTimeNode::isOldDate)
        register(RecordDateTimeNode::secondSinceExecutionDate)
        register(RecordDateTimeNode::timeZoneId)
        register(RecordDateTimeNode::dateValue)
    }), KoinComponent {

    @Serializable
    enum class DateTimeInputMethod{
        Date,
        Time,
        DateTime
    }

    var value by outputOrNull<String>()

    var dateValue by outputOrNull<Instant>()

    var isOldDate by outputOrNull<Boolean>()

    var secondSinceExecutionDate by outputOrNull<Long>()

    var timeZoneId by outputOrNull<String>()

    // A null inputType falls to the else branch, so it is handled the same way as DateTime.
    var inputType by stateOrNull<DateTimeInputMethod>()

    var promptMessage by state<String>()


    override suspend fun doTrigger(executionContext: WorkflowExecutionContext): NodeAction {
        // A missing entry returns Halt so the node waits; a value of any other type makes the cast
        // throw ClassCastException.
        val input = executionContext.getInput("RecordDateTimeAction") as LocalDateTime?
            ?: return Halt()


        val timeZoneInfo = get<TimeZone>()
        timeZoneId = timeZoneInfo.id
        dateValue = input.toInstant(timeZoneInfo)

        // current local time, truncated to whole seconds
        val now = get<Clock>().now().toLocalDateTime(timeZoneInfo).let {
            // Nanoseconds are zeroed so the comparisons and second differences below work on whole
            // seconds.
            LocalDateTime(it.year, it.month, it.dayOfMonth, it.hour, it.minute, it.second, 0)
        }
        when(inputType) {
            DateTimeInputMethod.Date -> {
                isOldDate = now.date > input.date
                value = input.date.toString()

                // daysUntil counts whole calendar days, so an input two days before today gives -2
                // * 86400 = -172800, and a time of day never changes the result.
                secondSinceExecutionDate = now.date.daysUntil(input.date) * 60L * 60L * 24L
            }
            DateTimeInputMethod.Time -> {
                // The whole date-time is compared, not only the clock time, so the input's date
                // still decides isOldDate.
                isOldDate = now > input
                secondSinceExecutionDate = (input.toInstant(timeZoneInfo) - now.toInstant(timeZoneInfo)).inWholeSeconds
                // drop the date part up to and including "T", keeping only the time
                value = input.toString().let { it.replace(it.substring(0, it.indexOf("T")+1), "") }
            }
            else -> {
                isOldDate = now > input
                // The difference is input minus now, so an input 90 seconds in the past gives -90.
                secondSinceExecutionDate = (input.toInstant(timeZoneInfo) - now.toInstant(timeZoneInfo)).inWholeSeconds
                value = input.toString()
            }
        }


        return Done()
    }


    companion object: NodeType by NodeType.create("RecordDateTime", ::RecordDateTimeNode) {
       /**
        * The map key must match the one doTrigger reads, or the node halts.
        */
       fun input(workflowUser: WorkflowUser?, value: LocalDateTime): WorkflowInput{
            return CheckListWorkflowInput(workflowUser, mapOf("RecordDateTimeAction" to value))
        }
    }
}
