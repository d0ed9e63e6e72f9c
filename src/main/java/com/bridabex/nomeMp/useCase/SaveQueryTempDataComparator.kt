/*
 * Compares checklist task JSON on the isRemoved flag alone.
 */
package com.bridabex.nomeMp.useCase

import com.bridabex.nomeMp.api.ChecklistSectionTaskJson

// Sorts removed tasks before the others.
class SaveQueryTempDataComparator: Comparator<ChecklistSectionTaskJson> {
    /**
     * The arguments are swapped, so true sorts first: task1 removed and task2 not gives
     * compareValues(false, true), a negative result.
     */
    override fun compare(task1: ChecklistSectionTaskJson, task2: ChecklistSectionTaskJson): Int  = compareValues(task2.isRemoved, task1.isRemoved)

}
