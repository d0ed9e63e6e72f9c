/*
 * Writes one ProgramItem as a TaskMeta and its linked rows for the store given at construction.
 * Each call first removes the task meta's recurrences and picks the task type from the ingredient
 * and equipment lists. It then inserts the TaskMeta, adds a section link under Custom grouping,
 * and writes recurrences with their session links. Last, it assigns the ingredient or equipment
 * type. Every row hangs off the id built from taskMetaKey and the store number, and session links
 * are written right after the recurrence whose id they reference.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.ChecklistGroupingMethod
import com.bridabex.nomeMp.data.Section
import com.bridabex.nomeMp.data.SectionTaskMeta
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.data.TaskMetaAssignedEquipmentType
import com.bridabex.nomeMp.data.TaskMetaAssignedIngredient
import com.bridabex.nomeMp.data.TaskMetaRecurrence
import com.bridabex.nomeMp.data.TaskMetaRecurrenceSession
import com.bridabex.nomeMp.data.TaskType
import com.bridabex.nomeMp.db.database
import com.bridabex.subtemp.database.manager.ProductManager
import com.bridabex.subtemp.realm.pojos.Product
import com.bridabex.subtemp.realm.pojos.ProgramItem
import com.bridabex.subtemp.realm.pojos.ScheduleConfig
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.extentions.taskMetaKey
import java.util.UUID

class TaskMetaSaver(
    private val store: Store,
    private val ingredients: List<Product>,
    private val equipmentTypes: List<Product>,
    private val defaultChecklist: Checklist,
    private val allSections: Map<String, Section>,
    private val allTempSessionKeys: List<String>,
) : (ProgramItem) -> Unit {

    override fun invoke(programItem: ProgramItem) {
        val taskMetaId = Id(programItem.taskMetaKey, store.number)

        // delete recurrence
        database.taskMetaRecurrenceQueries.delete(
            taskMetaId = taskMetaId,
        )

        // create task meta
        val taskType = if (programItem.product in ingredients) {
            TaskType.Ingredient
        } else if (programItem.product in equipmentTypes) {
            TaskType.Equipment
        } else {
            TaskType.Regular
        }

        // Platen names are kept only when the program asks for a platen, sorted
        // case-insensitively, e.g. ["b", "A"] becomes ["A", "b"].
        val specifiedPlatenNames = if (programItem.program.isShouldSpecifyPlaten) {
            programItem.product.platens.map { it.platenName }
                .sortedWith(LowerCaseComparator())
        } else {
            emptyList()
        }

        // Both isEnabled and isEnabledByDefinition take the program item's flag, and the workflow
        // id comes from the program type.
        database.taskMetaQueries.insert(
            TaskMeta(
                id = taskMetaId,
                key = programItem.taskMetaKey,
                storeNumber = store.number,
                name = programItem.program.workflowDescription,
                type = taskType,
                minRequiredIngredientCount = null,
                workflowId = Id(programItem.program.type, store.number),
                checkListId = defaultChecklist.id,
                isRequired = false,
                isEnabled = programItem.isEnabled,
                isRemoved = false,
                unitsNames = specifiedPlatenNames,
                allowPostponingCorrectiveActions = false,
                allowScheduleCustomization = true,
                isEnabledByDefinition = programItem.isEnabled,
            )
        )

        // create section task meta

        if (defaultChecklist.groupingMethod == ChecklistGroupingMethod.Custom) {
            // A Custom checklist needs a section for the item's category key, and a missing one
            // makes error() throw. The random UUID id means each call adds a new link row.
            database.sectionTaskMetaQueries.insert(
                SectionTaskMeta(
                    id = Id(key = UUID.randomUUID().toString(), storeNumber = store.number),
                    displayOrder = 0,
                    checklistSectionId = (allSections[programItem.category.key]?.id ?: error("Section is required for Custom Grouping")),
                    taskMetaId = taskMetaId,
                    checklistId = defaultChecklist.id
                )
            )
        }

        // create recurrences
        val recurrences = programItem.scheduleConfigs.ifEmpty {
            // With no schedule configs, a single default config is used: it has no expression, and
            // anyTimeInterval is true only when repetition is exactly "Daily".
            listOf(
                ScheduleConfig().apply {
                    expression = null
                    anyTimeInterval = programItem.program.repetition == "Daily"
                    timeIntervalsString = ""
                }
            )
        }

        for ((index, recurrence) in recurrences.withIndex()) {
            // Keys append the index directly, e.g. task meta key "abc" with two configs gives
            // "abc0" and "abc1".
            val recurrenceKey = "${programItem.taskMetaKey}$index"
            val recurrenceId = Id(recurrenceKey, store.number)
            // A null or empty expression falls back to a seven-field cron string made of
            // wildcards.
            database.taskMetaRecurrenceQueries.insert(
                TaskMetaRecurrence(
                    id = recurrenceId,
                    key = recurrenceKey,
                    storeNumber = store.number,
                    cronExpression = recurrence.expression?.ifEmpty { null } ?: "* * * ? * * *",
                    taskMetaId = taskMetaId,
                    isMultipleOccurrences = programItem.program.isSimultaneousSessionsAllowed,
                    minimumOccurrences = null,
                )
            )
            // Session links are written only for recurrences not marked anyTimeInterval.
            if (!recurrence.anyTimeInterval) {
                // an empty interval list means all temp sessions
                val sessions = if (recurrence.timeIntervalsString.isEmpty()) {
                    allTempSessionKeys
                } else {
                    // The string is split on commas without trimming. The intersect keeps only
                    // known session keys and drops repeats, e.g. "s1,s9,s1" against [s1, s2]
                    // yields s1 alone.
                    recurrence.timeIntervalsString.split(",")
                }
                for (sessionKey in sessions.intersect(allTempSessionKeys)) {
                    // Each session link gets a fresh random id and points at the recurrence
                    // inserted just above.
                    database.taskMetaRecurrenceSessionQueries.insert(
                        TaskMetaRecurrenceSession(
                            id = Id(key = UUID.randomUUID().toString(), storeNumber = store.number),
                            taskRecurrenceId = recurrenceId,
                            tempSessionId = Id(sessionKey, store.number),
                        )
                    )
                }
            }
        }

        // create taskMetaAssignedIngredient if needed
        if (taskType == TaskType.Ingredient) {
            // The assignment id reuses taskMetaKey, and the ingredient id uses ZYInvKey of the
            // product key, which matches the id IngredientInserter gives that product.
            database.taskMetaAssignedIngredientQueries.insert(
                TaskMetaAssignedIngredient(
                    id = Id(programItem.taskMetaKey, store.number),
                    storeNumber = store.number,
                    ingredientId = Id(ProductManager.ZYInvKey(programItem.product.key), store.number),
                    taskMetaId = taskMetaId,
                )
            )
        } else if (taskType == TaskType.Equipment) {
            // Equipment types are referenced by the raw product key, and Regular tasks get no
            // assignment row.
            database.taskMetaAssignedEquipmentTypeQueries.insert(
                TaskMetaAssignedEquipmentType(
                    id = Id(programItem.taskMetaKey, store.number),
                    storeNumber = store.number,
                    equipmentTypeId = Id(programItem.product.key, store.number),
                    taskMetaId = taskMetaId,
                )
            )
        }
    }
}
