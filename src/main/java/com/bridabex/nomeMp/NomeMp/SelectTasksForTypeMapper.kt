/*
 * Turns the fifteen column values of one selected task row into a TaskMeta, passing each argument
 * straight to the constructor in the order received.
 */
package com.bridabex.nomeMp.NomeMp

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.data.TaskType

/**
 * Its function type has the same fifteen parameters as the mapper that
 * TasksForChecklistsCursorMapper accepts, so the object can be handed there to build one TaskMeta
 * per row.
 */
internal object SelectTasksForTypeMapper : (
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
    override fun invoke(
        id: Id,
        key: String,
        storeNumber_: String,
        name: String,
        type_: TaskType,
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
    ): TaskMeta = TaskMeta(id, key, storeNumber_, name, type_, minRequiredIngredientCount,
        workflowId, checkListId, isRequired, isEnabled, hasEnabledOnCreationParam, unitsNames,
        isRemoved, allowPostponingCorrectiveActions, allowRepeatedCorrectiveActions)
}
