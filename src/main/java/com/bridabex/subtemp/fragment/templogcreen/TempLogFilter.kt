/*
 * Lists the filters for the temp log list, each with a fixed index so the choice can be saved as
 * an int. description() takes each label from string resources. allFilters leaves out Required
 * when getIdentifyRequiredTasks returns false for UserDefaults(), and fromIndex turns a saved
 * index back into a filter.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getIdentifyRequiredTasks

enum class TempLogFilter(val index: Int) {
    All(index = 0),
    InProgress(index = 1),
    Completed(index = 2),
    Remaining(index = 3),
    OutOfRange(index = 4),
    Required(index = 5);

    fun description(): String {
        return when (this) {
            All -> getString(R.string.all_filter)
            InProgress -> getString(R.string.in_progress)
            Completed -> getString(R.string.completed_filter)
            Remaining -> getString(R.string.remaining_filter)
            OutOfRange -> getString(R.string.outofrange_filter)
            Required -> getString(R.string.required)
        }
    }

    companion object {
        /**
         * This is computed once, when the companion is first used, so a later change to the
         * setting does not update the list.
         */
        val allFilters: List<TempLogFilter> = if (getIdentifyRequiredTasks(UserDefaults())) {
            listOf(All, InProgress, Completed, Remaining, OutOfRange, Required)
        } else {
            listOf(All, InProgress, Completed, Remaining, OutOfRange)
        }

        /**
         * Any unknown index, such as 7 or -1, falls back to All instead of throwing.
         */
        fun fromIndex(index: Int): TempLogFilter = when (index) {
            0 -> All
            1 -> InProgress
            2 -> Completed
            3 -> Remaining
            4 -> OutOfRange
            5 -> Required
            else -> All
        }
    }
}
