package com.bridabex.nomeMp.useCase

import com.bridabex.nomeMp.api.CategoryJson
import com.bridabex.nomeMp.api.ChecklistJson
import com.bridabex.nomeMp.api.ChecklistSectionTaskJson
import com.bridabex.nomeMp.api.ContainerJson
import com.bridabex.nomeMp.api.EquipmentTypeJson
import com.bridabex.nomeMp.api.EquipmentUnitJson
import com.bridabex.nomeMp.api.EquipmentUnitSensorJson
import com.bridabex.nomeMp.api.ItemJson
import com.bridabex.nomeMp.api.SectionJson
import com.bridabex.nomeMp.api.SessionDaysJson
import com.bridabex.nomeMp.api.SessionJson
import com.bridabex.nomeMp.api.SyncQueryTempResults
import com.bridabex.nomeMp.api.TaskAssignedEquipmentTypeJson
import com.bridabex.nomeMp.api.TaskAssignedItemJson
import com.bridabex.nomeMp.api.TaskRecurrenceJson
import com.bridabex.nomeMp.api.TaskRecurrenceSessionsJson
import com.bridabex.nomeMp.api.TasksJson
import com.bridabex.nomeMp.api.WorkflowJson
import com.bridabex.nomeMp.api.WorkflowStepJson
import com.bridabex.nomeMp.api.WorkflowStepTransitionJson
import com.bridabex.nomeMp.db.database
import integrity.EntityDescriptor
import integrity.ErrorSource
import integrity.ForeignKeyError
import integrity.UniqueConstraintError

/**
 * Checks each synced child list against its parent entities, one relationship per
 * validateForeignKey call. Every lookup is scoped to storeNumber.
 */
private fun verifyForeignKeyConstraints(
    storeNumber: String,
    syncResults: SyncQueryTempResults
): List<ForeignKeyError<*, *>> {
    // Every relationship is checked and every error is collected. Nothing stops at the first
    // failure.
    val foreignKeyErrors = mutableListOf<ForeignKeyError<*, *>>()

    val categoryDescriptor = EntityDescriptor<ItemJson>(
        "Ingredient",
        { it.key },
        { it.isRemoved },
        { it.name }
    )
    val categoryRefDescriptor = EntityDescriptor<CategoryJson>(
        "Category", { it.key }, { it.isRemoved }, { it.name }
    )
    // Each check gets the synced referenced list plus the keys already stored for this store, so a
    // reference may point at either.
    val categoryKeys = database.categoryQueries.selectForStore(storeNumber).executeAsList().map { it.key }
    foreignKeyErrors.addAll(
        categoryDescriptor.validateForeignKey(
            referencedEntity = categoryRefDescriptor,
            keyExtractor1 = { it.categoryKey },
            sourceList = syncResults.items,
            referencedList = syncResults.categories,
            localReferencedEntityKeys = categoryKeys.toSet()
        )
    )

    val itemContainerDescriptor = EntityDescriptor<ContainerJson>(
        "Container",
        { it.key },
        { it.isRemoved },
        { it.name }
    )
    // The ItemJson descriptor is reused as the referenced side for containers and task-assigned
    // items. It is also the source side for the category check above.
    val ingredientRefDescriptor = categoryDescriptor
    val ingredientKeys = database.ingredientQueries.selectForStores(storeNumber).executeAsList().map { it.key }
    foreignKeyErrors.addAll(
        itemContainerDescriptor.validateForeignKey(
            referencedEntity = ingredientRefDescriptor,
            keyExtractor1 = { it.itemKey },
            sourceList = syncResults.containers,
            referencedList = syncResults.items,
            localReferencedEntityKeys = ingredientKeys.toSet()
        )
    )

    val equipmentDescriptor = EntityDescriptor<EquipmentUnitJson>(
        "EquipmentUnit",
        { it.key },
        { it.isRemoved },
        { it.name }
    )
    val equipmentTypeDescriptor = EntityDescriptor<EquipmentTypeJson>(
        "EquipmentType",
        { it.key },
        { it.isRemoved },
        { it.name }
    )
    val equipmentTypeKeys = database.equipmentTypeQueries.selectForStores(storeNumber).executeAsList()
        .map { it.key }.toSet()
    foreignKeyErrors.addAll(
        equipmentDescriptor.validateForeignKey(
            referencedEntity = equipmentTypeDescriptor,
            keyExtractor1 = { it.equipmentTypeKey },
            sourceList = syncResults.equipmentTypeUnits,
            referencedList = syncResults.equipmentTypes,
            localReferencedEntityKeys = equipmentTypeKeys,
        )
    )

    val sectionDescriptor = EntityDescriptor<SectionJson>(
        "Section",
        { it.key },
        { it.isRemoved },
        { it.name }
    )
    val checklistDescriptor = EntityDescriptor<ChecklistJson>(
        "Checklist",
        { it.key },
        { it.isRemoved },
        { it.name }
    )
    val checklistKeys = database.checklistQueries.selectForStore(storeNumber).executeAsList()
        .map { it.key }.toSet()
    foreignKeyErrors.addAll(
        sectionDescriptor.validateForeignKey(
            referencedEntity = checklistDescriptor,
            keyExtractor1 = { it.checklistKey },
            sourceList = syncResults.checklistSections,
            referencedList = syncResults.checklists,
            localReferencedEntityKeys = checklistKeys,
        )
    )

    // No name extractor is given (null), unlike the named entities above.
    val sectionTaskMetaDescriptor = EntityDescriptor<ChecklistSectionTaskJson>(
        entityName = "SectionTaskMeta",
        table1 = { it.key },
        table2 = { it.isRemoved },
        table3 = null
    )
    val sectionKeys = database.sectionQueries.selectSectionForStore(storeNumber).executeAsList()
        .map { it.key }.toSet()
    // Section-task rows are checked against three parents: section, task meta and checklist. One
    // row can therefore produce up to three errors.
    foreignKeyErrors.addAll(
        sectionTaskMetaDescriptor.validateForeignKey(
            referencedEntity = sectionDescriptor,
            keyExtractor1 = { it.sectionKey },
            sourceList = syncResults.checklistSectionTasks,
            referencedList = syncResults.checklistSections,
            localReferencedEntityKeys = sectionKeys
        )
    )

    // Tasks are the source for the workflow and checklist checks, and the parent for section-task,
    // assigned-equipment-type, assigned-item and recurrence rows.
    val taskMetaDescriptor = EntityDescriptor<TasksJson>(
        "TaskMeta",
        { it.key },
        { it.isRemoved },
        { it.name },
    )
    val taskMetaKeys = database.taskMetaQueries.selectTaskMetasForStore(storeNumber).executeAsList()
        .map { it.key }.toSet()

    foreignKeyErrors.addAll(
        sectionTaskMetaDescriptor.validateForeignKey(
            referencedEntity = taskMetaDescriptor,
            keyExtractor1 = { it.taskKey },
            sourceList = syncResults.checklistSectionTasks,
            referencedList = syncResults.tasks,
            localReferencedEntityKeys = taskMetaKeys
        )
    )

    val checklistKeys2 = database.checklistQueries.selectForStore(storeNumber).executeAsList().map { it.key }
    foreignKeyErrors.addAll(
        sectionTaskMetaDescriptor.validateForeignKey(
            referencedEntity = checklistDescriptor,
            keyExtractor1 = { it.checklistKey },
            sourceList = syncResults.checklistSectionTasks,
            referencedList = syncResults.checklists,
            localReferencedEntityKeys = checklistKeys2.toSet()
        )
    )

    val sensorDescriptor = EntityDescriptor<EquipmentUnitSensorJson>(
        "Sensor",
        { it.key },
        { it.isRemoved },
        null,
    )
    // These keys come from equipmentQueries, the stored equipment units, which equipmentUnitKey
    // refers to.
    val equipmentTypes = database.equipmentQueries.selectForStore(storeNumber).executeAsList().map { it.key }
    foreignKeyErrors.addAll(
        sensorDescriptor.validateForeignKey(
            referencedEntity = equipmentDescriptor,
            keyExtractor1 = { it.equipmentUnitKey },
            sourceList = syncResults.equipmentUnitSensors,
            referencedList = syncResults.equipmentTypeUnits,
            localReferencedEntityKeys = equipmentTypes.toSet(),
        )
    )

    val workflowRefDescriptor = EntityDescriptor<WorkflowJson>(
        "Workflow",
        { it.key },
        { it.isRemoved },
        { it.name },
    )
    val workflowKeys = database.workflowQueries.selectWorkflowsForStore(storeNumber).executeAsList().map { it.key }
    foreignKeyErrors.addAll(
        taskMetaDescriptor.validateForeignKey(
            referencedEntity = workflowRefDescriptor,
            keyExtractor1 = { it.workflowKey },
            sourceList = syncResults.tasks,
            referencedList = syncResults.workflows,
            localReferencedEntityKeys = workflowKeys.toSet()
        )

    )
    val checklistKeys3 = database.checklistQueries.selectForStore(storeNumber).executeAsList().map { it.key }
    foreignKeyErrors.addAll(
        taskMetaDescriptor.validateForeignKey(
            referencedEntity = checklistDescriptor,
            keyExtractor1 = { it.checklistKey },
            sourceList = syncResults.tasks,
            referencedList = syncResults.checklists,
            localReferencedEntityKeys = checklistKeys3.toSet()
        )

    )

    val taskMetaAssignedEquipmentTypeDescriptor = EntityDescriptor<TaskAssignedEquipmentTypeJson>(
        "TaskMetaAssignedEquipmentType",
        { it.key },
        { it.isRemoved },
        null
    )
    val equipmentTypeKeys2 = database.equipmentTypeQueries.selectForStores(storeNumber).executeAsList()
        .map { it.key }.toSet()
    foreignKeyErrors.addAll(
        taskMetaAssignedEquipmentTypeDescriptor.validateForeignKey(
            referencedEntity = equipmentTypeDescriptor,
            keyExtractor1 = { it.equipmentTypeKey },
            sourceList = syncResults.taskAssignedEquipmentTypes,
            referencedList = syncResults.equipmentTypes,
            localReferencedEntityKeys = equipmentTypeKeys2
        )

    )
    val taskMetaKeys1 = database.taskMetaQueries.selectTaskMetasForStore(storeNumber).executeAsList().map { it.key }
    foreignKeyErrors.addAll(
        taskMetaAssignedEquipmentTypeDescriptor.validateForeignKey(
            referencedEntity = taskMetaDescriptor,
            keyExtractor1 = { it.taskKey },
            sourceList = syncResults.taskAssignedEquipmentTypes,
            referencedList = syncResults.tasks,
            localReferencedEntityKeys = taskMetaKeys1.toSet()
        )
    )
    val taskMetaAssignedIngredientDescriptor = EntityDescriptor<TaskAssignedItemJson>(
        "TaskMetaAssignedIngredient",
        { it.key },
        { it.isRemoved },
        null
    )
    val ingredientKeys1 = database.ingredientQueries.selectForStores(storeNumber).executeAsList().map { it.key }.toSet()
    foreignKeyErrors.addAll(
        taskMetaAssignedIngredientDescriptor.validateForeignKey(
            referencedEntity = ingredientRefDescriptor,
            keyExtractor1 = { it.itemKey },
            sourceList = syncResults.taskAssignedItems,
            referencedList = syncResults.items,
            localReferencedEntityKeys = ingredientKeys1
        )
    )
    val taskMetaKeys2 = database.taskMetaQueries.selectTaskMetasForStore(storeNumber).executeAsList().map { it.key }.toSet()
    foreignKeyErrors.addAll(
        taskMetaAssignedIngredientDescriptor.validateForeignKey(
            referencedEntity = taskMetaDescriptor,
            keyExtractor1 = { it.taskKey },
            sourceList = syncResults.taskAssignedItems,
            referencedList = syncResults.tasks,
            localReferencedEntityKeys = taskMetaKeys2
        )
    )
    val taskMetaRecurrenceDescriptor = EntityDescriptor<TaskRecurrenceJson>(
        entityName = "TaskMetaRecurrence",
        table1 = { it.key },
        table2 = { it.isRemoved },
        table3 = null
    )

    // The stored key set is queried inline here and in the checks below, instead of being held in
    // a local variable.
    foreignKeyErrors.addAll(
        taskMetaRecurrenceDescriptor.validateForeignKey(
            referencedEntity = taskMetaDescriptor,
            keyExtractor1 = { it.taskKey },
            sourceList = syncResults.taskRecurrence,
            referencedList = syncResults.tasks,
            localReferencedEntityKeys = database.taskMetaQueries.selectTaskMetasForStore(storeNumber).executeAsList().map { it.key }.toSet()
        )
    )
    val taskMetaRecurrenceSessionDescriptor = EntityDescriptor<TaskRecurrenceSessionsJson>(
        entityName = "TaskMetaRecurrenceSession",
        table1 = { it.key },
        table2 = { it.isRemoved },
        table3 = null
    )
    // Recurrence sessions point both at a recurrence and at a session. Both links are checked.
    foreignKeyErrors.addAll(
        taskMetaRecurrenceSessionDescriptor.validateForeignKey(
            referencedEntity = taskMetaRecurrenceDescriptor,
            keyExtractor1 = { it.taskRecurrenceKey },
            sourceList = syncResults.taskRecurrenceSessions,
            referencedList = syncResults.taskRecurrence,
            localReferencedEntityKeys = database.taskMetaRecurrenceQueries.selectForStore(storeNumber).executeAsList().map { it.key }.toSet()
        )
    )
    val taskMetaRecurrenceSessionRefDescriptor = EntityDescriptor<SessionJson>(
        entityName = "TempSession",
        table1 = { it.key },
        table2 = { it.isRemoved },
        table3 = { it.name }
    )

    foreignKeyErrors.addAll(
        taskMetaRecurrenceSessionDescriptor.validateForeignKey(
            referencedEntity = taskMetaRecurrenceSessionRefDescriptor,
            keyExtractor1 = { it.sessionKey },
            sourceList = syncResults.taskRecurrenceSessions,
            referencedList = syncResults.sessions,
            localReferencedEntityKeys = database.tempSessionQueries.selectTempSessions(storeNumber).executeAsList().map { it.key }.toSet()
        )
    )
    // Session days are keyed here by their day value converted to a string, because the key slot
    // needs a String.
    val taskMetaRecurrenceSessionDaysDescriptor: EntityDescriptor<SessionDaysJson> = EntityDescriptor(
        entityName = "TempSessionDays",
        table1 = { it.day.toString() },
        table2 = { it.isRemoved },
        table3 = null
    )
    // Days reference the same session descriptor and stored temp sessions as the
    // recurrence-session check above.
    foreignKeyErrors.addAll(
        taskMetaRecurrenceSessionDaysDescriptor.validateForeignKey(
            referencedEntity = taskMetaRecurrenceSessionRefDescriptor,
            keyExtractor1 = { it.sessionKey },
            sourceList = syncResults.sessionDays,
            referencedList = syncResults.sessions,
            localReferencedEntityKeys = database.tempSessionQueries.selectTempSessions(storeNumber).executeAsList().map { it.key }.toSet()
        )
    )
    val workflowStepDescriptor = EntityDescriptor<WorkflowStepJson>(
        entityName = "WorkflowStep",
        table1 = { it.key },
        table2 = { it.isRemoved },
        table3 = null
    )

    foreignKeyErrors.addAll(
        workflowStepDescriptor.validateForeignKey(
            referencedEntity = workflowRefDescriptor,
            keyExtractor1 = { it.workflowKey },
            sourceList = syncResults.workflowSteps,
            referencedList = syncResults.workflows,
            localReferencedEntityKeys = database.workflowQueries.selectWorkflowsForStore(storeNumber).executeAsList().map { it.key }.toSet()
        )
    )
    val workflowTransitionDescriptor = EntityDescriptor<WorkflowStepTransitionJson>(
        entityName = "WorkflowTransition",
        table1 = { it.key },
        table2 = { it.isRemoved },
        table3 = null
    )
    // A transition names two steps. The from-step and the to-step are checked separately, so each
    // unresolved end gives its own error.
    foreignKeyErrors.addAll(
        workflowTransitionDescriptor.validateForeignKey(
            referencedEntity = workflowStepDescriptor,
            keyExtractor1 = { it.fromStepKey },
            sourceList = syncResults.workflowStepTransitions,
            referencedList = syncResults.workflowSteps,
            localReferencedEntityKeys = database.workflowStepQueries.select(storeNumber).executeAsList().map { it.key }.toSet()
        )
    )
    foreignKeyErrors.addAll(
        workflowTransitionDescriptor.validateForeignKey(
            referencedEntity = workflowStepDescriptor,
            keyExtractor1 = { it.toStepKey },
            sourceList = syncResults.workflowStepTransitions,
            referencedList = syncResults.workflowSteps,
            localReferencedEntityKeys = database.workflowStepQueries.select(storeNumber).executeAsList().map { it.key }.toSet()
        )
    )
    return foreignKeyErrors
}

/**
 * Finds task meta keys that would end up shared by more than one section-task row once the synced
 * rows are merged with the stored ones.
 */
private fun findSectionTaskMetaConflicts(
    storeNumber: String,
    syncResults: SyncQueryTempResults,
): List<UniqueConstraintError> {
    val errors = mutableListOf<UniqueConstraintError>()
    val removedTasks = syncResults.checklistSectionTasks
        .filter { it.isRemoved }
        .map { it.key }.toSet()
    // Stored rows that this sync marks as removed are dropped first, so a row being removed does
    // not count against its replacement.
    val dbSectionTaskPairs = database.sectionTaskMetaQueries.selectForStore(storeNumber).executeAsList()
        .filter {
            it.id.key !in removedTasks
        }
        .map { Pair(it.taskMetaId.key, it.id.key) }
    // Removed synced rows are left out. Only rows that will still exist after the sync can
    // collide.
    val newSectionTaskPairs = syncResults.checklistSectionTasks
        .filter {
            !it.isRemoved
        } .map { Pair(it.taskKey, it.key) }
    // With no stored and no synced rows this is empty, and no errors are reported.
    val allPairs = dbSectionTaskPairs + newSectionTaskPairs
    val grouped = allPairs.groupBy { it.first }
    // A task meta may belong to at most one section-task row. Grouping by task key and counting
    // distinct section-task keys means a row sent again unchanged is not a conflict. For example,
    // stored (T1, S1) plus synced (T1, S1) gives {S1}, so no error. Stored (T1, S1) plus a new
    // synced (T1, S2) gives {S1, S2}, which is one error for T1, however many rows collide.
    grouped.forEach { (taskMetaKey, sectionTaskKeys) ->
        if (sectionTaskKeys.toSet().size > 1) {
            errors.add(
                UniqueConstraintError(
                    entity = "SectionTaskMeta",
                    field = "taskMetaId.key",
                    duplicateValue = taskMetaKey
                )
            )
        }
    }
    return errors
}

/**
 * Runs both checks against the same store and sync batch. Foreign key errors come first, then
 * unique constraint errors. An empty list means neither check found anything.
 */
fun verifyDataIntegrity(
    storeNumber: String,
    syncResults: SyncQueryTempResults,
): List<ErrorSource> {
    val foreignKeyErrors = verifyForeignKeyConstraints(storeNumber, syncResults)
    val uniqueConstraintErrors = findSectionTaskMetaConflicts(storeNumber, syncResults)
    return foreignKeyErrors + uniqueConstraintErrors
}
