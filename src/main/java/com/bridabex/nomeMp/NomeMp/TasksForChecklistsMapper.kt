/*
 * Builds a TaskMeta from the fifteen values decoded for one checklist task row, taking them in the
 * order TasksForChecklistsCursorMapper passes them.
 */
package com.bridabex.nomeMp.NomeMp

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.data.TaskType

/**
 * Its function type matches the mapper parameter of TasksForChecklistsCursorMapper, so the object
 * can be passed there as the row-to-TaskMeta step.
 */
internal object TasksForChecklistsMapper : (
    Id,
    String,
    String,
    String,
    TaskType,
    Int?,
    Id,
    Id,
    Boolean,
    Boolean,
    Boolean,
    List<String>,
    Boolean,
    Boolean,
    Boolean,
) -> TaskMeta {
    /**
     * Each argument goes to TaskMeta unchanged, so a null minimum ingredient count stays null.
     */
    override fun invoke(
        id: Id,
        key: String,
        storeNumber: String,
        name: String,
        type: TaskType,
        minRequiredIngredientCount: Int?,
        workflowId: Id,
        checkListId: Id,
        isRequired: Boolean,
        isEnabled: Boolean,
        hasEnabledOnCreationParam: Boolean,
        unitsNames: List<String>,
        isRemoved: Boolean,
        allowPostponingCorrectiveActions: Boolean,
        allowRepeatedCorrectiveActions: Boolean,
    ): TaskMeta = TaskMeta(id, key, storeNumber, name, type, minRequiredIngredientCount,
        workflowId, checkListId, isRequired, isEnabled,hasEnabledOnCreationParam, unitsNames,
        isRemoved, allowPostponingCorrectiveActions, allowRepeatedCorrectiveActions)
}
