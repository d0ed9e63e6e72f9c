/*
 * Builds or removes a test checklist called "AllWorkflowTemplates" for one store, using the shared
 * DatabaseConfig.database. The checklist and a single section are saved first. Then each entry of
 * the allWorkflowTemplates JSON array is parsed into a LegacyWorkflow and upserted, and a task
 * meta with its recurrence is written for it. Finally each task meta is linked into the section,
 * with the entry's array index as its display order. The child ids are built by concatenating
 * keys, so the delete steps and insert steps must build the same concatenation. Because each
 * record is deleted by id before it is inserted, running this again for the same store replaces
 * the rows instead of duplicating them.
 */
package com.bridabex.nomeMp.data.workflow

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.ChecklistGroupingMethod
import com.bridabex.nomeMp.data.ChecklistRecurrence
import com.bridabex.nomeMp.data.LegacyWorkflow
import com.bridabex.nomeMp.data.Section
import com.bridabex.nomeMp.data.SectionTaskMeta
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.data.TaskMetaRecurrence
import com.bridabex.nomeMp.data.TaskType
import com.bridabex.nomeMp.db.DatabaseConfig
import com.bridabex.nomeMp.utils.defaultJson
import com.bridabex.nomeMp.utils.uuid

import kotlinx.datetime.Instant

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

object AllWorkflowTemplatesTestCase {
    private const val defaultChecklistKey = "AllWorkflowTemplates"

    private fun createChecklist(storeNumber: String): Checklist {
        val groupingMethod by lazy { ChecklistGroupingMethod.Custom }

        // The id comes from a fixed key plus the store number, so every run for a store targets
        // the same checklist row. The checklist recurs daily starting at epoch 0 and has no end
        // date.
        return Checklist(
            id = Id(defaultChecklistKey, storeNumber),
            key = defaultChecklistKey,
            storeNumber = storeNumber,
            name = "All Workflow Templates",
            groupingMethod = groupingMethod,
            sortItemsAlphabetically = false,
            recurrence = ChecklistRecurrence.Daily,
            checklistType = "",
            recurEvery = 1,
            startDate = Instant.fromEpochMilliseconds(0),
            endDate = null,
            typeId = 1,
            isRemoved = false,
        )
    }

    private fun createSection(
        storeNumber: String,
        checklist: Checklist,
    ): Section {
        // The checklistId is rebuilt from the checklist's key and store number, the same inputs
        // createChecklist uses for its id.
        return Section(
            id = Id("section1Key", storeNumber),
            key = "section1Key",
            storeNumber = storeNumber,
            name = "Section 1",
            displayOrder = null,
            checklistId = Id(checklist.key, storeNumber),
        )
    }

    private fun createSectionTaskMeta(
        storeNumber: String,
        section: Section,
        taskMeta: TaskMeta,
        checklist: Checklist,
        displayOrder: Int,
    ): SectionTaskMeta {
        // The id joins the section key and the task meta key. For example, "section1Key" +
        // "Cook2AllWorkflowTemplates" gives "section1KeyCook2AllWorkflowTemplates".
        return SectionTaskMeta(
            id = Id(section.key + taskMeta.id.key, storeNumber),
            displayOrder = displayOrder,
            checklistSectionId = section.id,
            taskMetaId = taskMeta.id,
            checklistId = checklist.id,
        )
    }

    private fun createTaskMeta(
        storeNumber: String,
        workflowDescription: String,
        workflowId: Id,
        checklistId: Id,
    ): TaskMeta {
        // The id key joins the workflow key and the checklist key. For example, "Cook2" +
        // "AllWorkflowTemplates" gives "Cook2AllWorkflowTemplates", which is the same id that
        // saveTaskMeta deletes before inserting. Only the workflow keyed "Cook2" gets unit names,
        // two platens; every other workflow gets an empty list.
        return TaskMeta(
            id = Id(workflowId.key + checklistId.key, storeNumber),
            key = Id(workflowId.key + checklistId.key, storeNumber).key,
            storeNumber = storeNumber,
            name = workflowDescription,
            type = TaskType.Regular,
            minRequiredIngredientCount = null,
            workflowId = workflowId,
            checkListId = checklistId,
            isRequired = true,
            isEnabled = true,
            allowPostponingCorrectiveActions = false,
            unitsNames =
                when (workflowId.key) {
                    "Cook2" -> listOf("Platen 1", "Platen 2")
                    else -> emptyList()
                },
            allowScheduleCustomization = true,
            isEnabledByDefinition = false,
            isRemoved = false,
        )
    }

    private fun createTaskMetaRecurrence(
        storeNumber: String,
        taskMetaId: Id,
    ): TaskMetaRecurrence {
        // The recurrence reuses the task meta id as its own id and key, so there is one recurrence
        // per task meta. That is also why saveTaskMeta can delete both rows with a single id.
        return TaskMetaRecurrence(
            id = taskMetaId,
            key = taskMetaId.key,
            storeNumber = storeNumber,
            cronExpression = "0 0 1 1/1 * ? *",
            taskMetaId = taskMetaId,
            isMultipleOccurrences = true,
            minimumOccurrences = 0,
        )
    }

    private fun parseLegacyWorkflow(
        storeNumber: String,
        jsonElement: JsonElement,
    ): LegacyWorkflow {
        // Each array element is a JSON string holding a whole workflow object, so it is decoded a
        // second time here. If "parameters" is missing or is not an array, the cast throws.
        val workflowString = jsonElement.jsonPrimitive.content
        val parsedWorkflow = defaultJson.decodeFromString<JsonObject>(workflowString)
        val params = parsedWorkflow["parameters"] as JsonArray

        // The min and max come from the defaultValue of the parameters keyed "workflowMin" and
        // "workflowMax". toString gives the JSON text, so an unquoted number such as 5.5 becomes
        // 5.5f. A quoted value keeps its quotes and turns into null, and so does a missing
        // parameter.
        val min =
            (params.find { (it as JsonObject)["key"]?.jsonPrimitive?.content == "workflowMin" } as JsonObject?)
                ?.get("defaultValue")?.toString()?.toFloatOrNull()
        val max =
            (params.find { (it as JsonObject)["key"]?.jsonPrimitive?.content == "workflowMax" } as JsonObject?)
                ?.get("defaultValue")?.toString()?.toFloatOrNull()
        val key = parsedWorkflow["key"]?.jsonPrimitive?.content
        // The name is read from the same "key" field as the key, so the workflow's name equals its
        // key.
        val name = parsedWorkflow["key"]?.jsonPrimitive?.content
        // The !! operators throw if the object has no "key" field. metaJson stores the parsed
        // object serialized back to JSON text.
        return LegacyWorkflow(
            id = Id(key!!, storeNumber),
            key = key,
            name = name!!,
            storeNumber = storeNumber,
            min = min,
            max = max,
            metaJson = parsedWorkflow.toString(),
            isUnitsSupported = false,
            inputType = null,
            isRemoved = false,
            rootStepId = null,
            rangeType = null,
        )
    }

    /**
     * Deleting by id and then inserting acts as a replace, so repeated runs leave one checklist
     * row; the next two save functions do the same for sections and section task metas.
     */
    private fun saveChecklist(checklist: Checklist) {
        val db = DatabaseConfig.database

        db.checklistQueries.delete(checklist.id)
        db.checklistQueries.insert(checklist)
    }

    private fun saveSection(section: Section) {
        val db = DatabaseConfig.database

        db.sectionQueries.delete(section.id)
        db.sectionQueries.insert(section)
    }

    private fun saveSectionTaskMeta(sectionTaskMeta: SectionTaskMeta) {
        val db = DatabaseConfig.database

        db.sectionTaskMetaQueries.delete(sectionTaskMeta.id)
        db.sectionTaskMetaQueries.insert(sectionTaskMeta)
    }

    private fun saveTaskMeta(
        workflow: LegacyWorkflow,
        taskMeta: TaskMeta,
        checklist: Checklist,
        storeNumber: String,
    ) {
        val db = DatabaseConfig.database

        // The id is recomputed the way createTaskMeta builds it, which removes the old task meta
        // and recurrence before the new pair is inserted.
        db.taskMetaQueries.deleteTaskMeta(Id(workflow.id.key + checklist.key, storeNumber))
        db.taskMetaRecurrenceQueries.delete(Id(workflow.id.key + checklist.key, storeNumber))
        db.taskMetaQueries.insert(taskMeta)
        db.taskMetaRecurrenceQueries.insert(
            createTaskMetaRecurrence(
                storeNumber = storeNumber,
                taskMetaId = taskMeta.id,
            ),
        )
    }

    /**
     * Unlike the other save functions, this one updates an existing workflow row in place instead
     * of deleting it. Only a workflow id that is not present yet leads to an insert.
     */
    private fun saveWorkflow(workflow: LegacyWorkflow) {
        val db = DatabaseConfig.database

        // Update the workflow if it already exists, otherwise insert it
        if (db.workflowQueries.selectWorkflowForId(
                workflow.id,
            ).executeAsOneOrNull() != null
        ) {
            db.workflowQueries.update(
                id = workflow.id,
                name = workflow.name,
                min = workflow.min,
                max = workflow.max,
                inputType = workflow.inputType,
                metaJson = workflow.metaJson,
                isUnitsSupported = workflow.isUnitsSupported,
                isRemoved = workflow.isRemoved,
                rootStepId = workflow.rootStepId,
                rangeType = workflow.rangeType,
            )
        } else {
            db.workflowQueries.insert(workflow)
        }
    }

    /**
     * Deletes only the checklist row, by its fixed id. This function does not touch the section or
     * task rows written by earlier runs.
     */
    private fun deleteChecklist(storeNumber: String) {
        val db = DatabaseConfig.database

        db.checklistQueries.delete(Id("AllWorkflowTemplates", storeNumber))
    }

    /**
     * Parses the allWorkflowTemplates string again on every call. Each element is a JSON string
     * that parseLegacyWorkflow decodes a second time.
     */
    private fun loadAllWorkflowTemplates(): JsonArray {
        return defaultJson.decodeFromString<JsonArray>(allWorkflowTemplates)
    }

    /**
     * When createTestCases is false, this only removes the checklist. Otherwise it saves the
     * checklist and section before the loop, because every task meta and link row refers to their
     * ids.
     */
    fun generateChecklistAndWorkflows(
        storeNumber: String,
        createTestCases: Boolean,
    ) {
        if (!createTestCases) {
            deleteChecklist(storeNumber)
            return
        }

        // Legacy Workflows
        val checklist =
            createChecklist(
                storeNumber = storeNumber,
            ).apply { saveChecklist(this) }

        val section =
            createSection(
                storeNumber = storeNumber,
                checklist = checklist,
            ).apply { saveSection(this) }

        val parsedWorkflows = loadAllWorkflowTemplates()

        // Each workflow is saved before its task meta, and the task meta before its section link.
        // The index i starts at 0, so display order follows the array order.
        parsedWorkflows.forEachIndexed { i, workflow ->
            parseLegacyWorkflow(storeNumber, workflow)
                .apply { saveWorkflow(this) }
                .let { workflow ->
                    createTaskMeta(
                        storeNumber = storeNumber,
                        workflowDescription = workflow.name,
                        workflowId = workflow.id,
                        checklistId = checklist.id,
                    ).apply { saveTaskMeta(workflow, this, checklist, storeNumber) }
                        .let { taskMeta ->
                            // Set section task meta
                            createSectionTaskMeta(
                                storeNumber = storeNumber,
                                section = section,
                                taskMeta = taskMeta,
                                checklist = checklist,
                                displayOrder = i,
                            ).apply { saveSectionTaskMeta(this) }
                        }
                }
        }
    }
}
