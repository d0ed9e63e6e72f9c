/*
 * Holds one sync query response decoded with kotlinx.serialization: an optional numeric code plus
 * parallel lists of records covering sessions, equipment, catalog items, workflows, checklists,
 * tasks with their recurrence and assignments, input types, recognition labels and translations.
 * Each list defaults to empty and the code to null, so a response that omits a key still decodes.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Two JSON keys differ from the property names: equipmentUnitSensors is read from
 * "equipmentTypeUnitSensors" and translations from "translationArray", so renaming either property
 * leaves its JSON key unchanged.
 */
@Serializable
data class SyncQueryTempResults(
    val code: Int? = null,

    val sessions: List<SessionJson> = emptyList(),
    val sessionDays: List<SessionDaysJson> = emptyList(),

    val equipmentTypes: List<EquipmentTypeJson> = emptyList(),
    val equipmentTypeUnits: List<EquipmentUnitJson> = emptyList(),
    @SerialName("equipmentTypeUnitSensors")
    val equipmentUnitSensors: List<EquipmentUnitSensorJson> = emptyList(),

    val categories: List<CategoryJson> = emptyList(),
    val items: List<ItemJson> = emptyList(),
    val containers: List<ContainerJson> = emptyList(),

    val workflows: List<WorkflowJson> = emptyList(),
    val workflowSteps: List<WorkflowStepJson> = emptyList(),
    val workflowStepTransitions: List<WorkflowStepTransitionJson> = emptyList(),

    val checklists: List<ChecklistJson> = emptyList(),
    val checklistSections: List<SectionJson> = emptyList(),
    val tasks: List<TasksJson> = emptyList(),
    val checklistSectionTasks: List<ChecklistSectionTaskJson> = emptyList(),

    val taskRecurrence: List<TaskRecurrenceJson> = emptyList(),
    val taskRecurrenceSessions: List<TaskRecurrenceSessionsJson> = emptyList(),

    val taskAssignedEquipmentTypes: List<TaskAssignedEquipmentTypeJson> = emptyList(),
    val taskAssignedItems: List<TaskAssignedItemJson> = emptyList(),

    val inputTypes: List<InputTypeJson> = emptyList(),
    val imageRecognitionLabels: List<RecognitionLabelJson> = emptyList(),

    @SerialName("translationArray")
    val translations: List<TranslationJson> = emptyList()
)
