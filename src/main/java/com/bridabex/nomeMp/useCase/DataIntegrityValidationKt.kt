/*
 * Checks a batch of synced store data for broken references and duplicate assignments before it is
 * used, and reports every problem it finds. verifyDataIntegrity is the entry point and runs two
 * passes over the same SyncQueryTempResults and store number. The first pass builds an
 * EntityDescriptor for each entity kind and calls validateForeignKey once per reference column.
 * Each call gets the synced rows on both sides plus the referenced table's keys already stored for
 * that store. The second pass looks for task keys that are tied to more than one section-task row.
 * Neither pass writes to the database; they only read it through the shared database object.
 */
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
 * Returns foreign key errors from every reference check below, in the order the checks run. An
 * empty list means none of the calls reported a problem.
 */
private fun verifyForeignKeyConstraints(
    storeNumber: String,
    syncResults: SyncQueryTempResults
): List<ForeignKeyError<*, *>> {
    // Collects the results of all checks, so one bad reference does not stop the checks that
    // follow.
    val foreignKeyErrors = mutableListOf<ForeignKeyError<*, *>>()

    // Describes ItemJson rows under the table name "Ingredient". It is used both as the source
    // side (an item's category) and, through ingredientRefDescriptor, as the target side for
    // containers and task assignments.
    val categoryDescriptor = EntityDescriptor<ItemJson>(
        "Ingredient",
        { it.key },
        { it.isRemoved },
        ItemJson::displayName
    )
    // Describes the target side of an item's category reference. Removal and display name come
    // from the category's own fields.
    val categoryRefDescriptor = EntityDescriptor<CategoryJson>(
        "Category", { it.key }, { it.isRemoved }, CategoryJson::name
    )
    // Keys of categories already stored for this store. These are passed to validateForeignKey
    // together with the synced categories, so a reference can point at either stored or newly
    // synced rows.
    val categoryKeys = database.categoryQueries.selectForStore(storeNumber).executeAsList().map { it.key }
    foreignKeyErrors.addAll(
        categoryDescriptor.validateForeignKey(
            toEntityDescriptor = categoryRefDescriptor,
            foreignKey = ItemJson::categoryKey,
            fromEntities = syncResults.items,
            toEntities = syncResults.categories,
            toEntityDbKeys = categoryKeys.toSet()
        )
    )

    // Describes containers, whose itemKey column is checked against stored and synced items.
    val itemContainerDescriptor = EntityDescriptor<ContainerJson>(
        "Container",
        { it.key },
        { it.isRemoved },
        ContainerJson::name
    )
    // Names the same ItemJson descriptor for its role as a reference target; it is the same
    // object, not a new descriptor.
    val ingredientRefDescriptor = categoryDescriptor
    val ingredientKeys = database.ingredientQueries.selectForStores(storeNumber).executeAsList().map { it.key }
    foreignKeyErrors.addAll(
        itemContainerDescriptor.validateForeignKey(
            toEntityDescriptor = ingredientRefDescriptor,
            foreignKey = ContainerJson::itemKey,
            fromEntities = syncResults.containers,
            toEntities = syncResults.items,
            toEntityDbKeys = ingredientKeys.toSet()
        )
    )

    val equipmentDescriptor = EntityDescriptor<EquipmentUnitJson>(
        "EquipmentUnit",
        { it.key },
        { it.isRemoved },
        EquipmentUnitJson::name
    )
    val equipmentTypeDescriptor = EntityDescriptor<EquipmentTypeJson>(
        "EquipmentType",
        { it.key },
        { it.isRemoved },
        EquipmentTypeJson::name
    )
    // Each check builds its own key set from its own query. Sets built from the same query and
    // store number hold the same keys, because nothing in this function writes to the database
    // between them.
    val equipmentTypeKeys = database.equipmentTypeQueries.selectForStores(storeNumber).executeAsList()
        .map { it.key }.toSet()
    foreignKeyErrors.addAll(
        equipmentDescriptor.validateForeignKey(
            toEntityDescriptor = equipmentTypeDescriptor,
            foreignKey = EquipmentUnitJson::equipmentTypeKey,
            fromEntities = syncResults.equipmentTypeUnits,
            toEntities = syncResults.equipmentTypes,
            toEntityDbKeys = equipmentTypeKeys,
        )
    )

    val sectionDescriptor = EntityDescriptor<SectionJson>(
        "Section",
        { it.key },
        { it.isRemoved },
        SectionJson::name
    )
    val checklistDescriptor = EntityDescriptor<ChecklistJson>(
        "Checklist",
        { it.key },
        { it.isRemoved },
        ChecklistJson::name
    )
    val checklistKeys = database.checklistQueries.selectForStore(storeNumber).executeAsList()
        .map { it.key }.toSet()
    foreignKeyErrors.addAll(
        sectionDescriptor.validateForeignKey(
            toEntityDescriptor = checklistDescriptor,
            foreignKey = SectionJson::checklistKey,
            fromEntities = syncResults.checklistSections,
            toEntities = syncResults.checklists,
            toEntityDbKeys = checklistKeys,
        )
    )

    // Section-task rows have no display name, so entityNameKProperty is null. This descriptor is
    // the source side of three checks: section, task, and checklist.
    val sectionTaskMetaDescriptor = EntityDescriptor<ChecklistSectionTaskJson>(
        tableName = "SectionTaskMeta",
        key = { it.key },
        isRemoved = { it.isRemoved },
        entityNameKProperty = null
    )
    val sectionKeys = database.sectionQueries.selectSectionForStore(storeNumber).executeAsList()
        .map { it.key }.toSet()
    foreignKeyErrors.addAll(
        sectionTaskMetaDescriptor.validateForeignKey(
            toEntityDescriptor = sectionDescriptor,
            foreignKey = ChecklistSectionTaskJson::checklistSectionKey,
            fromEntities = syncResults.checklistSectionTasks,
            toEntities = syncResults.checklistSections,
            toEntityDbKeys = sectionKeys
        )
    )

    val taskMetaDescriptor = EntityDescriptor<TasksJson>(
        "TaskMeta",
        { it.key },
        { it.isRemoved },
        TasksJson::name,
    )
    // Stored task keys. These and the synced tasks are the targets for every taskKey column
    // checked further down.
    val taskMetaKeys = database.taskMetaQueries.selectTaskMetasForStore(storeNumber).executeAsList()
        .map { it.key }.toSet()

    // Validates the task a section-task row points at, while the check above validates its
    // section.
    foreignKeyErrors.addAll(
        sectionTaskMetaDescriptor.validateForeignKey(
            toEntityDescriptor = taskMetaDescriptor,
            foreignKey = ChecklistSectionTaskJson::taskKey,
            fromEntities = syncResults.checklistSectionTasks,
            toEntities = syncResults.tasks,
            toEntityDbKeys = taskMetaKeys
        )
    )

    // Third reference from a section-task row, this time to its checklist. It uses the same
    // checklist descriptor as the section check.
    val checklistKeys2 = database.checklistQueries.selectForStore(storeNumber).executeAsList().map { it.key }
    foreignKeyErrors.addAll(
        sectionTaskMetaDescriptor.validateForeignKey(
            toEntityDescriptor = checklistDescriptor,
            foreignKey = ChecklistSectionTaskJson::checklistKey,
            fromEntities = syncResults.checklistSectionTasks,
            toEntities = syncResults.checklists,
            toEntityDbKeys = checklistKeys2.toSet()
        )
    )

    // Sensors have no name property, so entityNameKProperty is null, and their
    // equipmentTypeUnitKey is checked against equipment units.
    val sensorDescriptor = EntityDescriptor<EquipmentUnitSensorJson>(
        "Sensor",
        { it.key },
        { it.isRemoved },
        null,
    )
    // Keys of stored equipment rows for the store. They are paired with the synced
    // equipmentTypeUnits as the targets of the sensor reference.
    val equipmentTypes = database.equipmentQueries.selectForStore(storeNumber).executeAsList().map { it.key }
    foreignKeyErrors.addAll(
        sensorDescriptor.validateForeignKey(
            toEntityDescriptor = equipmentDescriptor,
            foreignKey = EquipmentUnitSensorJson::equipmentTypeUnitKey,
            fromEntities = syncResults.equipmentUnitSensors,
            toEntities = syncResults.equipmentTypeUnits,
            toEntityDbKeys = equipmentTypes.toSet(),
        )
    )

    // Workflow target descriptor. It is shared by the task-to-workflow check and the workflow-step
    // check further down.
    val workflowRefDescriptor = EntityDescriptor<WorkflowJson>(
        "Workflow",
        { it.key },
        { it.isRemoved },
        WorkflowJson::name,
    )
    val workflowKeys = database.workflowQueries.selectWorkflowsForStore(storeNumber).executeAsList().map { it.key }
    foreignKeyErrors.addAll(
        taskMetaDescriptor.validateForeignKey(
            toEntityDescriptor = workflowRefDescriptor,
            foreignKey = TasksJson::workflowKey,
            fromEntities = syncResults.tasks,
            toEntities = syncResults.workflows,
            toEntityDbKeys = workflowKeys.toSet()
        )

    )
    val checklistKeys3 = database.checklistQueries.selectForStore(storeNumber).executeAsList().map { it.key }
    foreignKeyErrors.addAll(
        taskMetaDescriptor.validateForeignKey(
            toEntityDescriptor = checklistDescriptor,
            foreignKey = TasksJson::checklistKey,
            fromEntities = syncResults.tasks,
            toEntities = syncResults.checklists,
            toEntityDbKeys = checklistKeys3.toSet()
        )

    )

    // Task-to-equipment-type assignments are checked in two directions, against equipment types
    // and against tasks. Each direction is a separate validateForeignKey call.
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
            toEntityDescriptor = equipmentTypeDescriptor,
            foreignKey = TaskAssignedEquipmentTypeJson::equipmentTypeKey,
            fromEntities = syncResults.taskAssignedEquipmentTypes,
            toEntities = syncResults.equipmentTypes,
            toEntityDbKeys = equipmentTypeKeys2
        )

    )
    val taskMetaKeys1 = database.taskMetaQueries.selectTaskMetasForStore(storeNumber).executeAsList().map { it.key }
    foreignKeyErrors.addAll(
        taskMetaAssignedEquipmentTypeDescriptor.validateForeignKey(
            toEntityDescriptor = taskMetaDescriptor,
            foreignKey = TaskAssignedEquipmentTypeJson::taskKey,
            fromEntities = syncResults.taskAssignedEquipmentTypes,
            toEntities = syncResults.tasks,
            toEntityDbKeys = taskMetaKeys1.toSet()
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
            toEntityDescriptor = ingredientRefDescriptor,
            foreignKey = TaskAssignedItemJson::itemKey,
            fromEntities = syncResults.taskAssignedItems,
            toEntities = syncResults.items,
            toEntityDbKeys = ingredientKeys1
        )
    )
    val taskMetaKeys2 = database.taskMetaQueries.selectTaskMetasForStore(storeNumber).executeAsList().map { it.key }.toSet()
    foreignKeyErrors.addAll(
        taskMetaAssignedIngredientDescriptor.validateForeignKey(
            toEntityDescriptor = taskMetaDescriptor,
            foreignKey = TaskAssignedItemJson::taskKey,
            fromEntities = syncResults.taskAssignedItems,
            toEntities = syncResults.tasks,
            toEntityDbKeys = taskMetaKeys2
        )
    )
    val taskMetaRecurrenceDescriptor = EntityDescriptor<TaskRecurrenceJson>(
        tableName = "TaskMetaRecurrence",
        key = { it.key },
        isRemoved = { it.isRemoved },
        entityNameKProperty = null
    )

    // Recurrence rules point at tasks. The stored task keys are queried inline instead of reusing
    // an earlier set.
    foreignKeyErrors.addAll(
        taskMetaRecurrenceDescriptor.validateForeignKey(
            toEntityDescriptor = taskMetaDescriptor,
            foreignKey = TaskRecurrenceJson::taskKey,
            fromEntities = syncResults.taskRecurrence,
            toEntities = syncResults.tasks,
            toEntityDbKeys = database.taskMetaQueries.selectTaskMetasForStore(storeNumber).executeAsList().map { it.key }.toSet()
        )
    )
    // Recurrence-session rows carry two references, one to their recurrence rule and one to a
    // session. The two are validated by separate calls.
    val taskMetaRecurrenceSessionDescriptor = EntityDescriptor<TaskRecurrenceSessionsJson>(
        tableName = "TaskMetaRecurrenceSession",
        key = { it.key },
        isRemoved = { it.isRemoved },
        entityNameKProperty = null
    )
    foreignKeyErrors.addAll(
        taskMetaRecurrenceSessionDescriptor.validateForeignKey(
            toEntityDescriptor = taskMetaRecurrenceDescriptor,
            foreignKey = TaskRecurrenceSessionsJson::taskRecurrenceKey,
            fromEntities = syncResults.taskRecurrenceSessions,
            toEntities = syncResults.taskRecurrence,
            toEntityDbKeys = database.taskMetaRecurrenceQueries.selectForStore(storeNumber).executeAsList().map { it.key }.toSet()
        )
    )
    // Sessions are described under the table name "TempSession", and their stored keys come from
    // the tempSession query. They are the target for recurrence sessions and for session days.
    val taskMetaRecurrenceSessionRefDescriptor = EntityDescriptor<SessionJson>(
        tableName = "TempSession",
        key = { it.key },
        isRemoved = { it.isRemoved },
        entityNameKProperty = SessionJson::name
    )

    foreignKeyErrors.addAll(
        taskMetaRecurrenceSessionDescriptor.validateForeignKey(
            toEntityDescriptor = taskMetaRecurrenceSessionRefDescriptor,
            foreignKey = TaskRecurrenceSessionsJson::sessionKey,
            fromEntities = syncResults.taskRecurrenceSessions,
            toEntities = syncResults.sessions,
            toEntityDbKeys = database.tempSessionQueries.selectTempSessions(storeNumber).executeAsList().map { it.key }.toSet()
        )
    )
    // A session-day row's key is the string form of its day field. Two rows for the same day
    // therefore share a key, whichever session they belong to.
    val taskMetaRecurrenceSessionDaysDescriptor: EntityDescriptor<SessionDaysJson> = EntityDescriptor<SessionDaysJson>(
        tableName = "TempSessionDays",
        key = { it.day.toString() },
        isRemoved = { it.isRemoved },
        entityNameKProperty = null
    )
    foreignKeyErrors.addAll(
        taskMetaRecurrenceSessionDaysDescriptor.validateForeignKey(
            toEntityDescriptor = taskMetaRecurrenceSessionRefDescriptor,
            foreignKey = SessionDaysJson::sessionKey,
            fromEntities = syncResults.sessionDays,
            toEntities = syncResults.sessions,
            toEntityDbKeys = database.tempSessionQueries.selectTempSessions(storeNumber).executeAsList().map { it.key }.toSet()
        )
    )
    // Workflow steps have no name property. They are checked against workflows here and serve as
    // the target for both ends of a transition.
    val workflowStepDescriptor = EntityDescriptor<WorkflowStepJson>(
        tableName = "WorkflowStep",
        key = { it.key },
        isRemoved = { it.isRemoved },
        entityNameKProperty = null
    )

    foreignKeyErrors.addAll(
        workflowStepDescriptor.validateForeignKey(
            toEntityDescriptor = workflowRefDescriptor,
            foreignKey = WorkflowStepJson::workflowKey,
            fromEntities = syncResults.workflowSteps,
            toEntities = syncResults.workflows,
            toEntityDbKeys = database.workflowQueries.selectWorkflowsForStore(storeNumber).executeAsList().map { it.key }.toSet()
        )
    )
    // A transition has two step references, fromStepKey and toStepKey. Both are checked against
    // the same synced and stored step keys.
    val workflowTransitionDescriptor = EntityDescriptor<WorkflowStepTransitionJson>(
        tableName = "WorkflowTransition",
        key = { it.key },
        isRemoved = { it.isRemoved },
        entityNameKProperty = null
    )
    // Checks the step a transition starts from.
    foreignKeyErrors.addAll(
        workflowTransitionDescriptor.validateForeignKey(
            toEntityDescriptor = workflowStepDescriptor,
            foreignKey = WorkflowStepTransitionJson::fromStepKey,
            fromEntities = syncResults.workflowStepTransitions,
            toEntities = syncResults.workflowSteps,
            toEntityDbKeys = database.workflowStepQueries.select(storeNumber).executeAsList().map { it.key }.toSet()
        )
    )
    // Checks the step a transition leads to. If both ends of one transition are missing, each call
    // reports its own error.
    foreignKeyErrors.addAll(
        workflowTransitionDescriptor.validateForeignKey(
            toEntityDescriptor = workflowStepDescriptor,
            foreignKey = WorkflowStepTransitionJson::toStepKey,
            fromEntities = syncResults.workflowStepTransitions,
            toEntities = syncResults.workflowSteps,
            toEntityDbKeys = database.workflowStepQueries.select(storeNumber).executeAsList().map { it.key }.toSet()
        )
    )
    // Returned as a read-only List even though it was built mutably.
    return foreignKeyErrors
}

/**
 * Finds task keys that end up linked to more than one distinct section-task key once stored and
 * synced rows are merged, and returns one UniqueConstraintError per such task key.
 */
private fun findSectionTaskMetaConflicts(
    storeNumber: String,
    syncResults: SyncQueryTempResults,
): List<UniqueConstraintError> {
    val errors = mutableListOf<UniqueConstraintError>()
    // Keys of section-task rows this sync marks as removed. Stored rows with these keys are
    // dropped before the comparison, so a removal cannot cause a conflict.
    val removedTasks = syncResults.checklistSectionTasks
        .filter { it.isRemoved }
        .map { it.key }.toSet()
    // Stored rows become (task key, section-task key) pairs, read from the taskMetaId and id key
    // fields.
    val dbSectionTaskPairs = database.sectionTaskMetaQueries.selectForStore(storeNumber).executeAsList()
        .filter {
            it.id.key !in removedTasks
        }
        .map { Pair(it.taskMetaId.key, it.id.key) }
    // Synced rows that are not removed are added as pairs in the same (task key, section-task key)
    // order, so both lists can be grouped by task key.
    val newSectionTaskPairs = syncResults.checklistSectionTasks
        .filter {
            !it.isRemoved
        } .map { Pair(it.taskKey, it.key) }
    // A row that is both stored and re-sent unchanged appears twice with the same pair. That
    // duplicate is collapsed by the toSet below rather than counted as a conflict.
    val allPairs = dbSectionTaskPairs + newSectionTaskPairs
    // Groups by task key. Example: stored (T1, S1) plus synced (T1, S2) gives T1 → [(T1,S1),
    // (T1,S2)].
    val grouped = allPairs.groupBy { it.first }
    // Converting the group to a set removes exact duplicate pairs. Stored (T1,S1) plus re-sent
    // (T1,S1) leaves size 1, so no error. (T1,S1) plus (T1,S2) leaves size 2, so one error is
    // added with columnValue T1.
    grouped.forEach { (taskMetaKey, sectionTaskKeys) ->
        if (sectionTaskKeys.toSet().size > 1) {
            errors.add(
                UniqueConstraintError(
                    tableName = "SectionTaskMeta",
                    columnName = "taskMetaId.key",
                    columnValue = taskMetaKey
                )
            )
        }
    }
    // Empty when every task key maps to a single section-task key, or when there are no
    // section-task rows at all.
    return errors
}

/**
 * Public entry point. It runs the foreign key checks first and the section-task uniqueness check
 * second, both for the same store and sync batch.
 */
fun verifyDataIntegrity(
    storeNumber: String,
    syncResults: SyncQueryTempResults,
): List<ErrorSource> {
    val foreignKeyErrors = verifyForeignKeyConstraints(storeNumber, syncResults)
    val uniqueConstraintErrors = findSectionTaskMetaConflicts(storeNumber, syncResults)
    // Foreign key errors come before uniqueness errors in the combined list. An empty list means
    // neither pass reported anything.
    return foreignKeyErrors + uniqueConstraintErrors
}
