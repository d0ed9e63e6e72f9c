/*
 * Extension functions that read and fill a MeasurementLogEntry: they pick measured sessions, load
 * task metadata and its checklist through TaskUseCase, decide whether corrective actions may be
 * postponed, and build workflow executions. Checklist lookup chains through getChecklistId and
 * taskMeta, so a missing task meta yields null at each step. Which workflow source is used depends
 * on the global NomeMpSettings.useNewWorkflowEngine flag. With the flag on, new-engine instances
 * are loaded by this entry's id; with it off, measurement sessions are wrapped.
 */
package com.bridabex.subtemp.realm.pojos.extentions

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.data.workflow.NewWorkflowUseCase
import com.bridabex.nomeMp.data.workflow.toWorkflow
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.subtemp.realm.pojos.Category
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.utilities.EntityManager

import java.util.Date

/**
 * A null action counts as unmeasured, because null == false is false. With multiple occurrences,
 * it keeps every session whose first action is measured. Otherwise it returns at most one session:
 * the last, and only if its last action is measured.
 */
fun MeasurementLogEntry.realMeasurementSessions(): List<MeasurementSession> =
    if (multipleOccurrences) {
        measurementSessions.filter {
            it.firstMeasurementAction?.notMeasured == false
        }
    } else {
        listOfNotNull(lastMeasurementSession?.takeIf {
            it.lastMeasurementAction?.notMeasured == false
        })
    }

fun MeasurementLogEntry.taskMeta(): TaskMeta? =
    TaskUseCase.loadTaskMetas(rootDaylog.store.number, setOf(taskMetaKey))
        .firstOrNull()

/**
 * With no task meta, the task level allows postponing. If the store setting is false, the result
 * is always false. If the setting is true and the program does not auto-navigate to the actions
 * screen, the result follows the task level.
 */
fun MeasurementLogEntry.allowPostponingCorrectiveActions(): Boolean {
    val isTaskLevelAllow = taskMeta()?.allowPostponingCorrectiveActions ?: true

    val isActionsConfigured = measurementProgram.isAutomaticallyNavigateToActionsScreen
    val isCorrectiveActionsCanBeTakenLater = !EntityManager.currentStore().storeSettings.isCorrectiveActionsCanBeTakenLater

    val isStoreLevelAllow = isCorrectiveActionsCanBeTakenLater || isActionsConfigured

    return !isStoreLevelAllow && isTaskLevelAllow
}

/**
 * Copies the task's item, category name, keys and program onto this entry, overwriting any earlier
 * values.
 */
fun MeasurementLogEntry.fillMleFromTask(
    itemName: String?,
    itemImageName: String?,
    category: Category?,
    taskItemKey: String?,
    taskIngKey: String?,
    taskMeasurementProgram: MeasurementProgram
) {
    this.itemName = itemName
    this.itemImageName = itemImageName
    itemCategory = category?.name
    itemKey = taskItemKey
    ingKey = taskIngKey
    measurementProgram = taskMeasurementProgram
    // Stamps the current time so that the copy counts as an update.
    lastUpdatedDate = Date()
}

fun MeasurementLogEntry.hasActions(): Boolean =
    measurementSessions.size > 0 &&
            measurementSessions.any { it.hasActions() }
/**
 * Null when there is no task meta, no checklist id on it, or no checklist loads for that id.
 */
// getChecklist() in property form, as some callers read it.
val MeasurementLogEntry.checklist: Checklist?
    @JvmName("checklistOf") get() = getChecklist()

/**
 * Makes a single checklist lookup per call and keeps the first result, if any.
 */
fun MeasurementLogEntry.getChecklist(): Checklist? {
    val checklistId = getChecklistId()
    return if (checklistId != null) {
        TaskUseCase.loadChecklists(setOf(checklistId)).firstOrNull()
    } else {
        null
    }
}

fun MeasurementLogEntry.getChecklistId(): Id? {
    return taskMeta()?.checkListId
}

/**
 * New engine: takes the instance with the latest createdDate, or null when none exist. Old engine:
 * wraps latestMeasurementSession instead.
 */
fun MeasurementLogEntry.getLatestWorkflowExecution(): WorkflowExecution? {
    if (NomeMpSettings.useNewWorkflowEngine) {
        return NewWorkflowUseCase.instanceStore.loadInstancesWithCorrelationId(id)
            .sortedBy { it.createdDate }.lastOrNull()?.toWorkflow()?.let {
                WorkflowExecution.New(it, id)
            }
    } else {
        return latestMeasurementSession?.let {
            WorkflowExecution.Old(it)
        }
    }
}

/**
 * A non-null measurementLog takes precedence; every other entry is treated as daily.
 */
fun MeasurementLogEntry.type(): MeasurementLogEntryType =
    when {
        measurementLog != null -> MeasurementLogEntryType.MeasurementLog(measurementLog)
        else -> MeasurementLogEntryType.Daily(dayLog)
    }

/**
 * Both branches keep the requested order: by createdDate for the new engine, and through
 * getSortedMeasurementSessions otherwise.
 */
fun MeasurementLogEntry.getSortedWorkflowExecutions(descending: Boolean = false): List<WorkflowExecution> {

    if (NomeMpSettings.useNewWorkflowEngine) {
        val instances =
            NewWorkflowUseCase.instanceStore.loadInstancesWithCorrelationId(id).let {
                if (descending) {
                    it.sortedByDescending { it.createdDate }
                } else {
                    it.sortedBy { it.createdDate }
                }
            }
        return instances.map {
            val newWorkflowInstance = it.toWorkflow()
            WorkflowExecution.New(newWorkflowInstance, id)
        }

    } else {
        val measurementSessions = getSortedMeasurementSessions(descending)
        val oldWorkflowExecutions = measurementSessions.map {
            WorkflowExecution.Old(it)
        }
        return oldWorkflowExecutions
    }

}

/**
 * Sessions with no first action have a null key, which Kotlin orders before any date. They come
 * first when sorting ascending and last when sorting descending.
 */
fun sortSessions(
    measurementSessions: List<MeasurementSession>,
    descending: Boolean
): List<MeasurementSession> {
    return if (descending) {
        measurementSessions.sortedByDescending { it.firstAction?.date }
    } else {
        measurementSessions.sortedBy { it.firstAction?.date }
    }
}
