package com.bridabex.nomeMp.data

import com.bridabex.nomeMp.utils.datetime.DaysOfWeek
import com.bridabex.nomeMp.utils.datetime.until

import java.time.DayOfWeek

class TaskRecurrenceWithSession(
    val taskMetaRecurrence: TaskMetaRecurrence,
    val sessions: List<TempSession>,
) {
    /**
     * Parsed once, on first access, from the sixth field (index 5) of a seven-field cron
     * expression, which is the day-of-week field.
     */
    val days: List<DayOfWeek> by lazy {
        val cronExpressionParts = taskMetaRecurrence.cronExpression.split(" ")
        // The split is on single spaces, so a doubled space adds an empty field, breaks the count
        // of seven and yields no days.
        if (cronExpressionParts.size != 7) return@lazy emptyList()

        val dayOfWeekPart = cronExpressionParts[5]
        if (dayOfWeekPart == "?") return@lazy emptyList()
        // "*" means every day, so all seven days are returned, starting on Sunday.
        if (dayOfWeekPart == "*") return@lazy DaysOfWeek.valuesStartingSunday()

        // Entries that parseDayOfWeek returns null for are dropped rather than failing the whole
        // list.
        dayOfWeekPart.split(",").flatMap { part ->
            if (part.contains("-")) {
                // It is a range
                val dayRange = part.split("-")
                // A range with more than one dash, such as "MON-TUE-WED", contributes no days.
                if (dayRange.size != 2) return@flatMap emptyList()

                val startDay = parseDayOfWeek(dayRange[0]) ?: return@flatMap emptyList()
                val endDay = parseDayOfWeek(dayRange[1]) ?: return@flatMap emptyList()
                startDay until endDay
            } else {
                // It is a single day
                listOfNotNull(parseDayOfWeek(part))
            }
        }
    }

    /**
     * Generates a new cron expression based on the current expression, replacing the day-of-week
     * field of the expression with the provided [days].
     *
     * If the expression does not have seven fields, or its day-of-week field is `?`, the
     * expression is returned untouched.
     */
    fun cronExpressionFromSelectedDays(days: Set<DayOfWeek>): String {
        val currentExpression = taskMetaRecurrence.cronExpression
        val cronExpressionParts = currentExpression.split(" ")
        if (cronExpressionParts.size != 7) return currentExpression

        // A `?` day-of-week field is left unmodified
        val dayOfWeekPart = cronExpressionParts[5]
        if (dayOfWeekPart == "?") return currentExpression

        // An empty set writes an empty day-of-week field, and the order of the codes follows the
        // set's iteration order.
        val modifiedDayOfWeekPart = days.joinToString(",") { it.toDayCode() }
        val modifiedCronExpressionParts = cronExpressionParts.toMutableList()

        // Replace the day of week
        modifiedCronExpressionParts[5] = modifiedDayOfWeekPart
        return modifiedCronExpressionParts.joinToString(" ")
    }

    /**
     * True exactly when no sessions are attached.
     */
    val isAnytime get() = sessions.isEmpty()

    /**
     * Only the two constructor values are compared; the derived days list is not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskRecurrenceWithSession) return false

        if (taskMetaRecurrence != other.taskMetaRecurrence) return false
        if (sessions != other.sessions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = taskMetaRecurrence.hashCode()
        result = 31 * result + sessions.hashCode()
        return result
    }

    override fun toString(): String {
        return "TaskRecurrenceWithSession(taskMetaRecurrence=$taskMetaRecurrence, sessions=$sessions)"
    }
}
