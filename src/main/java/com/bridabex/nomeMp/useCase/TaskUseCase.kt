/*
 * Reads and updates stored task definitions for a store, and syncs enable/disable and recurrence
 * edits with the server. For a given day, each task definition becomes TaskDetails rows: one per
 * ingredient container, one per enabled equipment, or one for a regular task. Those rows go either
 * into an anytime list or under the temp session keys named by the recurrences that match that
 * day. Before a recurrence edit is sent, dayOfWeekSchedulingUnavailability gathers three kinds of
 * blocked days, and any chosen day among them stops the edit. In both server-backed edits the
 * request goes out first, and local rows change only from a successful response.
 */
package com.bridabex.nomeMp.useCase

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import com.bridabex.delightUtils.Id
import com.bridabex.localization.localized
import com.bridabex.nomeMp.api.Api
import com.bridabex.nomeMp.api.EnableDisableTaskRequest
import com.bridabex.nomeMp.api.EnableDisableTaskResult
import com.bridabex.nomeMp.api.UpdateTaskRecurrenceRequestJson
import com.bridabex.nomeMp.api.UpdateTaskRecurrencesRequest
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.ChecklistGroupingMethod
import com.bridabex.nomeMp.data.ChecklistRecurrence
import com.bridabex.nomeMp.data.DayOfWeekSchedulingUnavailability
import com.bridabex.nomeMp.data.EquipmentType
import com.bridabex.nomeMp.data.TaskConfiguration
import com.bridabex.nomeMp.data.TaskDetails
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.data.TaskMetaRecurrence
import com.bridabex.nomeMp.data.TaskMetaSchedule
import com.bridabex.nomeMp.data.TaskRecurrenceWithSession
import com.bridabex.nomeMp.data.TaskType
import com.bridabex.nomeMp.data.TasksToPerform
import com.bridabex.nomeMp.data.UnavailabilityReason
import com.bridabex.nomeMp.data.isOverlapping
import com.bridabex.nomeMp.data.toItem
import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.nomeMp.utils.logInfo
import com.bridabex.nomeMp.utils.datetime.DaysOfWeek
import com.bridabex.subtemp.utils.coroutines.useCaseContext
import com.bridabex.utils.Result2
import java.time.DayOfWeek
import kotlinx.coroutines.flow.Flow

object TaskUseCase {

    /**
     * Expands one task definition into the TaskDetails rows shown for a day. It returns an empty
     * list for unsupported types, or when a custom-grouped checklist has no section for this task.
     */
    private fun createTaskDetails(
        taskMeta: TaskMeta,
        checklist: Checklist,
        isMultipleOccurrences: Boolean,
        minimumOccurrences: Int?,
    ): List<TaskDetails> {
        val id = Id(key = taskMeta.key, storeNumber = taskMeta.storeNumber)
        // executeAsOne expects exactly one workflow row for the task.
        val workflow = database.workflowQueries.workflowForTaskMeta(id).executeAsOne()
        val sectionTaskMeta = database.sectionTaskMetaQueries.selectFromTaskMeta(taskMeta.id).executeAsOneOrNull()
        // Both displayOrder and section stay null when the task has no section link. That is
        // allowed unless the checklist uses custom grouping.
        val displayOrder = sectionTaskMeta?.displayOrder
        val section = sectionTaskMeta?.let {
            database.sectionQueries.selectSection(it.checklistSectionId).executeAsOneOrNull()
        }
        if (checklist.groupingMethod == ChecklistGroupingMethod.Custom && section == null) {
            logInfo("No sections found for a customized checklist ${taskMeta.name} ${taskMeta.key}")
            return emptyList()
        }
        val type = taskMeta.type
        return when (type) {
            TaskType.Ingredient -> {
                val ingredients = database.ingredientQueries.selectIngredientForTaskMeta(taskMeta.id).executeAsList()
                val containers = database.containerQueries.selectContainersForStore(taskMeta.storeNumber).executeAsList()
                // Containers are loaded once per store and grouped by ingredient, so each
                // ingredient's containers are a map lookup rather than a query.
                val containerMap = containers.groupBy { it.ingredientId }
                // Builds one row per enabled ingredient and container pair. For example, two
                // enabled ingredients with three and zero containers give three rows; an
                // ingredient with no container adds nothing.
                ingredients.filter { it.isEnabled }.flatMap { ingredient ->
                    val ingredientContainers = containerMap[ingredient.id] ?: emptyList()
                    ingredientContainers.map { container ->
                        val ingredientWithCategory =
                            database.ingredientQueries.ingredientWithCategory(ingredient.id).executeAsOne()
                        TaskDetails(
                            taskMeta,
                            checklist,
                            TaskDetails.Object.Ingredient(ingredientWithCategory, container),
                            section,
                            workflow,
                            isMultipleOccurrences,
                            displayOrder,
                            minimumOccurrences,
                        )
                    }
                }
            }
            TaskType.Equipment -> {
                val equipmentList =
                    database.equipmentWithTypeQueries.selectForTaskMeta(taskMeta.id).executeAsList()
                // Equipment whose type is disabled is left out, so a task whose equipment types
                // are all disabled yields no rows.
                equipmentList.filter { it.equipmentTypeEnabled }.map { equipment ->
                    TaskDetails(
                        taskMeta,
                        checklist,
                        TaskDetails.Object.Equipment(equipment),
                        section,
                        workflow,
                        isMultipleOccurrences,
                        displayOrder,
                        minimumOccurrences,
                    )
                }
            }
            // A regular task has no target object and always yields exactly one row.
            TaskType.Regular -> listOf(
                TaskDetails(
                    taskMeta,
                    checklist,
                    null,
                    section,
                    workflow,
                    isMultipleOccurrences,
                    displayOrder,
                    minimumOccurrences,
                )
            )
            is TaskType.NotSupported -> emptyList()
        }
    }

    /**
     * Only logs. For each of codes 6223 and 6222 it takes the keys of the first failed response
     * with that code, resolves them to task names, and skips keys with no local task.
     */
    private fun logUpdateErrors(
        failedResponses: List<EnableDisableTaskResult.EnableDisableTaskFailedListResponse>,
        storeNumber: String,
    ) {
        val managerUpdatePreferred =
            failedResponses.firstOrNull { it.errorCode == 6223 }?.keys
        val updateRequired = failedResponses.firstOrNull { it.errorCode == 6222 }?.keys
        val managerUpdatedTasks = managerUpdatePreferred?.mapNotNull {
            database.taskMetaQueries.select(Id(key = it, storeNumber = storeNumber)).executeAsOneOrNull()?.name
        } ?: listOf()
        val updateRequiredTasks = updateRequired?.mapNotNull {
            database.taskMetaQueries.select(Id(key = it, storeNumber = storeNumber)).executeAsOneOrNull()?.name
        } ?: listOf()
        // The message stays empty when neither code is present or none of the keys resolve, but
        // the log line is still written.
        var msg = ""
        if (managerUpdatedTasks.isNotEmpty()) {
            msg += "By Manager: ${managerUpdatedTasks.joinToString("\n")}\n"
        }
        if (updateRequiredTasks.isNotEmpty()) {
            msg += "${"Required: ".localized}${updateRequiredTasks.joinToString("\n")}"
        }
        logInfo("Error updating tasks: $msg")
    }

    /**
     * Maps a server error code to the text returned to the caller. Codes 6215 and 6220 map to
     * UnavailabilityReason values; every other code, including 6510 and 6221, maps to the same
     * localized save-failure text.
     */
    private fun errorMessageForCode(code: Int): String {
        return when (code) {
            6215 -> UnavailabilityReason.UnavailableTempSession.value
            6510 -> "Failed to save changes to the server.".localized
            6220 -> UnavailabilityReason.DuplicateRecurrence.value
            6221 -> "Failed to save changes to the server.".localized
            else -> "Failed to save changes to the server.".localized
        }
    }

    /**
     * Pairs a recurrence with the temp sessions its schedule is linked to. This is one query per
     * recurrence.
     */
    private fun TaskMetaRecurrence.toRecurrenceWithSessions(): TaskRecurrenceWithSession {
        val sessions = database.taskMetaRecurrenceQueries.tempSessionsForSchedules(listOf(id)).executeAsList()
        return TaskRecurrenceWithSession(this, sessions)
    }

    private fun recurrencesForTaskMeta(taskMetaId: Id): List<TaskRecurrenceWithSession> {
        return database.taskMetaRecurrenceQueries.schedulesForTaskMeta(taskMetaId).executeAsList().map {
            it.toRecurrenceWithSessions()
        }
    }

    /**
     * Collects every blocked day for the edited recurrence. A day can appear more than once with
     * different reasons, because the three lists are appended without merging.
     * updateTaskMetaRecurrence uses only the first match.
     */
    fun dayOfWeekSchedulingUnavailability(
        taskRecurrenceWithSession: TaskRecurrenceWithSession,
    ): List<DayOfWeekSchedulingUnavailability> {
        return buildList {
            addAll(
                duplicateRecurrenceDaysOfWeek(
                    taskRecurrenceWithSession.taskMetaRecurrence.taskMetaId,
                    taskRecurrenceWithSession
                )
            )
            addAll(
                daysWithUnavailableTempSessions(
                    taskRecurrenceWithSession.taskMetaRecurrence.storeNumber,
                    taskRecurrenceWithSession
                )
            )
            addAll(
                overlappingDaysOfWeek(
                    taskRecurrenceWithSession.taskMetaRecurrence.storeNumber,
                    taskRecurrenceWithSession
                )
            )
        }
    }

    /**
     * Marks a day unavailable unless every session selected by the recurrence runs on it. With no
     * selected sessions, nothing is blocked.
     */
    fun daysWithUnavailableTempSessions(
        storeNumber: String,
        taskRecurrenceWithSession: TaskRecurrenceWithSession,
    ): List<DayOfWeekSchedulingUnavailability> {
        val days = DaysOfWeek.valuesStartingSunday()
        if (taskRecurrenceWithSession.sessions.isEmpty()) {
            return emptyList()
        }
        val sessionIds = taskRecurrenceWithSession.sessions.map { it.id }.toSet()
        // les temps session days qui n'ont pas d'autres temps session dispo dans la journée
        val tempSessions = TempingSessionsUseCase.getTempSessionsDays(storeNumber)
        val candidateSessionDays = tempSessions.filter { sessionIds.contains(it.tempSessionId) }
        // Each group holds the day entries of one selected session, so the reduce below keeps only
        // days shared by all sessions.
        val groupedSessionDays = candidateSessionDays.groupBy { it.tempSessionId }.map { it.value }
        // Example: session A runs Monday and Tuesday, and session B runs Tuesday and Wednesday.
        // The intersection is Tuesday, so the other six days come back unavailable. Each dayOfWeek
        // value is used as an index into the Sunday-first list.
        val intersectDays = groupedSessionDays.map { sessions ->
            sessions.map { days[it.dayOfWeek] }
        }.reduceOrNull { acc, ints ->
            acc.intersect(ints.toSet()).toList()
        } ?: emptyList()
        return days.minus(intersectDays.toSet()).map {
            DayOfWeekSchedulingUnavailability(dayOfWeek = it, UnavailabilityReason.UnavailableTempSession)
        }
    }

    /**
     * Finds days already claimed by another recurrence of the same task that would duplicate this
     * one. The result is de-duplicated so each day is reported once.
     */
    fun duplicateRecurrenceDaysOfWeek(
        taskMetaId: Id,
        taskRecurrenceWithSession: TaskRecurrenceWithSession,
    ): List<DayOfWeekSchedulingUnavailability> {
        val allRecurrences = recurrencesForTaskMeta(taskMetaId)
        // Removes the recurrence being edited, matched by equality, so it is not compared with
        // itself.
        val allOtherRecurrences = allRecurrences.minus(taskRecurrenceWithSession)
        return buildList {
            allOtherRecurrences.forEach { recurrence ->
                // Conflit sur tous les jours si les deux récurrences sont « à tout moment »
                if (recurrence.isAnytime && taskRecurrenceWithSession.isAnytime) {
                    recurrence.days.forEach { day ->
                        add(DayOfWeekSchedulingUnavailability(day, UnavailabilityReason.DuplicateRecurrence))
                    }
                }
                else {
                    // If both are not anytime, a conflict needs a shared session. Each session of
                    // the other recurrence is paired with all of that recurrence's days.
                    val recurrenceDays = recurrence.sessions.associateWith { recurrence.days }
                    // Example: the other recurrence uses sessions S1 and S2 on Monday and Friday,
                    // and the edited one uses S2. Monday and Friday are reported once per shared
                    // session; distinct() removes the repeats.
                    recurrenceDays.forEach { (recSession, recDays) ->
                        if (taskRecurrenceWithSession.sessions.contains(recSession)) {
                            recDays.forEach {
                                add(DayOfWeekSchedulingUnavailability(it, UnavailabilityReason.DuplicateRecurrence))
                            }
                        }
                    }
                }
            }
        }.distinct()
    }

    /**
     * Updates the local enabled flag by id and returns a copy carrying the new value. The caller's
     * TaskMeta object is left as it was.
     */
    fun enableDisableTaskMeta(taskMeta: TaskMeta, isEnabled: Boolean): TaskMeta {
        val newTaskMeta = taskMeta.copy(isEnabled = isEnabled)
        database.taskMetaQueries.updateEnableDisable(isEnabled = isEnabled, id = newTaskMeta.id)
        // The store-settings save is requested only when the flag's value is exactly false. A true
        // or null value skips it.
        if (Dependencies.isNomeLoginMode.value == false) {
            Dependencies.saveStoreSettingsNeeded("Enable/Disabled Task")
        }
        return newTaskMeta
    }

    /**
     * SomeTasksNotEditable means the server answered but rejected some keys. Others covers a
     * failed request.
     */
    enum class EnableDisableTasksError {
        SomeTasksNotEditable, Others
    }

    /**
     * Sends all edits in one request, then applies locally only the keys the server reports as
     * updated. Accepted changes stay applied even when the overall result is a failure because
     * other keys were rejected.
     */
    suspend fun enableDisableTasks(
        editedTasks: Map<Id, Boolean>,
        storeNumber: String
    ): Result2<Unit, EnableDisableTasksError> {
        // Only the key part of each Id is sent. The store number is added back from the parameter
        // when the response is read.
        val requestParams = editedTasks.map {
            EnableDisableTaskRequest.EnableDisableTaskBody(
                key = it.key.key, enabled = it.value
            )
        }
        return when (val requestResult = Api().enableDisableTask(EnableDisableTaskRequest(requestParams))) {
            is Result2.Success -> {
                // map is used only for its side effects here; its result is discarded.
                requestResult.obj.updatedTasks.map {
                    // The rebuilt Id must equal a key of editedTasks, because getValue has no
                    // default. The map's Ids must therefore carry this storeNumber.
                    val taskMetaId = Id(key = it, storeNumber = storeNumber)
                    val enabled = editedTasks.getValue(taskMetaId)
                    val taskMeta = database.taskMetaQueries.select(taskMetaId).executeAsOneOrNull()
                    if (taskMeta != null) {
                        enableDisableTaskMeta(taskMeta, enabled)
                    }
                    else {
                        logInfo("Something went wrong, task does not exist locally anymore")
                    }
                }
                if (requestResult.obj.failedTasks.isEmpty()) {
                    Result2.Success(Unit)
                }
                else {
                    logUpdateErrors(requestResult.obj.failedTasks, storeNumber)
                    Result2.Failure(EnableDisableTasksError.SomeTasksNotEditable)
                }
            }
            is Result2.Failure -> Result2.Failure(EnableDisableTasksError.Others)
        }
    }

    /**
     * Returns every checklist of the store. The overload at the end of the object loads by id
     * instead.
     */
    fun loadChecklists(storeNumber: String): List<Checklist> {
        return database.checklistQueries.selectForStore(storeNumber).executeAsList()
    }

    fun loadTaskMetas(storeNumber: String, taskMetaKeys: Set<String>): List<TaskMeta> {
        return database.taskMetaQueries.selectTaskMetas(storeNumber, taskMetaKeys).executeAsList()
    }

    /**
     * Builds the configuration list for a store from each task definition, with its checklist and
     * the ingredients and equipment types assigned to it.
     */
    fun loadTasksConfiguration(storeNumber: String): List<TaskConfiguration> {
        val tasks = database.taskMetaQueries.selectTaskMetasForStore(
            storeNumber = storeNumber
        ).executeAsList().filter {
            /**
             * Ici, on veut garder les tâches disponibles dans la page de configuration des tâches.
             * Il faut donc filtrer sur la définition.
             * */
            it.isEnabledByDefinition
        }

        // Checklists are fetched once for all task ids and indexed by id. The !! below requires
        // every task's checklist to be present.
        val checklistMap = loadChecklists(
            checklistIds = tasks.map { it.checkListId }.toSet()
        ).associateBy { it.id }

        return tasks.map { task ->
            TaskConfiguration(
                id = task.id,
                name = task.localizedName,
                isEnabled = task.isEnabled,
                isRequired = task.isRequired,
                checklist = checklistMap[task.checkListId]!!,
                assignedItems = database.ingredientQueries.selectIngredientForTaskMeta(task.id).executeAsList().map {
                        it.toItem()
                    } +
                    database.equipmentTypeQueries.selectForTaskMeta(task.id).executeAsList().map {
                        it.toItem()
                    },
                type = task.type,
            )
        }
    }

    /**
     * Builds the task lists for one day. A task is included when it is enabled and at least one of
     * its recurrences' cron expressions matches the day under the supplied evaluator.
     */
    fun loadTasksToPerform(
        day: kotlinx.datetime.Instant,
        tempSessionKeys: List<String>,
        checklists: List<Checklist>,
        evaluateCronExpression: (String, kotlinx.datetime.Instant) -> Boolean,
    ): TasksToPerform {
        // Returns early without any query when there are no checklists.
        if (checklists.isEmpty()) {
            return TasksToPerform(
                anyTimeTasks = emptyList(),
                tasksByTempSessionKey = emptyMap(),
            )
        }
        val checkListMap = checklists.associateBy { it.id }
        val dayTasksMetas =
            database.taskMetaQueries.tasksForChecklists(checklists.map { it.id }).executeAsList()
        // Every requested session key gets an empty list up front. The map therefore has exactly
        // these keys, and only these sessions can receive tasks.
        val tasksBySession = tempSessionKeys.associateWith { mutableListOf<TaskDetails>() }
        val tasks = mutableListOf<TaskDetails>()
        dayTasksMetas.forEach { taskMeta ->
            if (taskMeta.isEnabled) {
                val allMetaSchedules =
                    database.taskMetaRecurrenceQueries.schedulesForTaskMeta(taskMeta.id).executeAsList()
                // Récurrences qui s'appliquent à cette journée
                val metaSchedules = allMetaSchedules.filter {
                    evaluateCronExpression(it.cronExpression, day)
                }
                if (metaSchedules.isNotEmpty()) {
                    val metaScheduleTempSessions =
                        database.taskMetaRecurrenceQueries.tempSessionsForSchedules(
                            metaSchedules.map { it.id }
                        ).executeAsList().map { it.key }

                    // A task counts as multiple-occurrence only when its matching recurrences name
                    // no temp session and at least one of them allows multiple occurrences.
                    val isMultipleOccurrences = !metaScheduleTempSessions.isNotEmpty() &&
                            metaSchedules.isNotEmpty() &&
                            metaSchedules.any { it.isMultipleOccurrences }
                    val minimumOccurrences =
                        if (isMultipleOccurrences) {
                            // The minimum comes from the first matching recurrence that allows
                            // multiple occurrences; others are ignored.
                            metaSchedules.firstOrNull { it.isMultipleOccurrences }?.minimumOccurrences
                        } else {
                            null
                        }
                    val tasksDetails = createTaskDetails(
                        taskMeta,
                        checkListMap[taskMeta.checkListId]!!,
                        isMultipleOccurrences,
                        minimumOccurrences,
                    )
                    // Tasks tied to sessions go under each of their keys that was requested. If
                    // none of their sessions was requested, they appear nowhere, not even in the
                    // anytime list.
                    if (metaScheduleTempSessions.isNotEmpty()) {
                        metaScheduleTempSessions.filter {
                            tempSessionKeys.contains(it)
                        }.forEach {
                            tasksBySession[it]?.addAll(tasksDetails)
                        }
                    }
                    else {
                        // Only tasks whose matching recurrences name no session become anytime
                        // tasks.
                        tasks.addAll(tasksDetails)
                    }
                }
            }
        }
        return TasksToPerform(
            anyTimeTasks = tasks,
            tasksByTempSessionKey = tasksBySession
        )
    }

    /**
     * These two overloads list the task definitions linked to an equipment type or to an
     * ingredient.
     */
    fun loadTaskMetas(equipmentType: EquipmentType): List<TaskMeta> {
        return database.taskMetaQueries.selectForEquipmentType(
            equipmentTypeId = equipmentType.id,
        ).executeAsList()
    }

    fun loadTaskMetas(ingredientId: Id): List<TaskMeta> {
        return database.taskMetaQueries.selectForIngredient(
            ingredientId = ingredientId,
        ).executeAsList()
    }

    fun loadTasksWithType(storeNumber: String, taskType: TaskType): List<TaskMeta> {
        return database.taskMetaQueries.selectTasksForType(storeNumber, taskType).executeAsList()
    }

    /**
     * Returns schedules only for tasks on the store's weekly checklists that allow schedule
     * customization, each with its recurrences and linked sessions.
     */
    fun loadWeeklyTaskMetasSchedules(storeNumber: String): List<TaskMetaSchedule> {
        val checklists = loadChecklists(storeNumber).filter {
            it.recurrence == ChecklistRecurrence.Weekly
        }
        val checklistMap = checklists.associateBy { it.id }
        val taskMetas = database.taskMetaQueries.tasksForChecklists(
            checklistIds = checklists.map { it.id }
        ).executeAsList()
            .filter { it.allowScheduleCustomization }
        return taskMetas.map { taskMeta ->
            val taskMetaRecurrences = recurrencesForTaskMeta(taskMeta.id)
            TaskMetaSchedule(
                taskMeta,
                checklist = checklistMap[taskMeta.checkListId]!!,
                recurrences = taskMetaRecurrences,
            )
        }
    }

    /**
     * Marks a day unavailable when a selected session and an overlapping session of the store both
     * run that day.
     */
    fun overlappingDaysOfWeek(
        storeNumber: String,
        taskRecurrenceWithSession: TaskRecurrenceWithSession,
    ): List<DayOfWeekSchedulingUnavailability> {
        val days = DaysOfWeek.valuesStartingSunday()
        val selectedSessions = taskRecurrenceWithSession.sessions
        // The store's sessions minus the selected ones, so a selected session is never compared
        // with itself or with another selected session.
        val notTargetSessions =
            TempingSessionsUseCase.loadTempSessionsWithTasks(storeNumber)
                .subtract(selectedSessions.toSet())

        val overlappingSessionPairs = buildList {
            selectedSessions.forEach { selectedSession ->
                addAll(
                    notTargetSessions.mapNotNull { session ->
                        if (selectedSession.isOverlapping(session)) {
                            selectedSession to session
                        }
                        else {
                            null
                        }
                    }
                )
            }
        }

        val tempSessionsDays = TempingSessionsUseCase.getTempSessionsDays(storeNumber)
        // Builds, for each day, the ids of the sessions that run on it, using the same
        // Sunday-first indexing as daysWithUnavailableTempSessions.
        val daysMap = tempSessionsDays.groupBy { days[it.dayOfWeek] }.mapValues { entry ->
            entry.value.map { it.tempSessionId }
        }

        // Example: selected S1 overlaps S3, S1 runs Monday and Thursday, and S3 runs Thursday
        // only. Only Thursday is reported.
        val unavailableDaysOfWeek = days.filter { day ->
            val dayIds = daysMap[day] ?: emptyList()
            overlappingSessionPairs.any { (session1, session2) ->
                // Jour indisponible si les deux sessions qui se chevauchent y ont lieu
                dayIds.contains(session1.id) && dayIds.contains(session2.id)
            }
        }
        return unavailableDaysOfWeek.map { dayOfWeek ->
            DayOfWeekSchedulingUnavailability(dayOfWeek, UnavailabilityReason.OverlappingTimeFrames)
        }
    }

    /**
     * SQLDelight's asFlow re-runs the count query when its table changes, so the Flow emits a new
     * count after each change.
     */
    fun tasksCountForType(storeNumber: String, taskType: TaskType): Flow<Long> {
        return database.taskMetaQueries.selectTasksCountForType(storeNumber, taskType)
            .asFlow()
            .mapToOne()
    }

    /**
     * Runs inside useCaseContext. Returns the first blocked reason among the chosen days, or the
     * mapped server error; a failed request gives an empty message.
     */
    suspend fun updateTaskMetaRecurrence(
        taskMetaRecurrenceWithSession: TaskRecurrenceWithSession,
        daysOfWeek: Set<DayOfWeek>,
    ): Result2<Unit, String> {
        return useCaseContext {
            val unavailableDaysOfWeek =
                dayOfWeekSchedulingUnavailability(taskMetaRecurrenceWithSession)
            // Only the first match is reported, in the order the checks were appended: duplicates,
            // then sessions, then overlaps.
            val pb = unavailableDaysOfWeek.firstOrNull { daysOfWeek.contains(it.dayOfWeek) }
            if (pb != null) {
                return@useCaseContext Result2.Failure(pb.reason.value)
            }
            val taskMetaRecurrence = taskMetaRecurrenceWithSession.taskMetaRecurrence
            // The new cron expression is derived from the chosen days and the recurrence itself;
            // the local row does not change until the server accepts it.
            val newCronExpression = taskMetaRecurrenceWithSession.cronExpressionFromSelectedDays(daysOfWeek)
            val taskMeta = database.taskMetaQueries.select(taskMetaRecurrence.taskMetaId).executeAsOneOrNull()
                ?: error("not")
            val checklistKey = database.checklistQueries.selectById(taskMeta.checkListId).executeAsOne().key
            val requestObj = UpdateTaskRecurrenceRequestJson(
                recurrenceKey = taskMetaRecurrence.key,
                taskKey = taskMetaRecurrence.taskMetaId.key,
                checklistKey = checklistKey,
                cronExpression = newCronExpression,
            )
            val requestResult = Api().updateTaskRecurrences(UpdateTaskRecurrencesRequest(listOf(requestObj)))
            when (requestResult) {
                is Result2.Success -> {
                    if (requestResult.obj.failedTaskRecurrences.isEmpty()) {
                        // The local update is skipped if the recurrence row disappeared while the
                        // request was in flight. The occurrence settings are written back
                        // unchanged.
                        if (database.taskMetaRecurrenceQueries.select(taskMetaRecurrence.id).executeAsOneOrNull() != null) {
                            database.taskMetaRecurrenceQueries.update(
                                cronExpression = newCronExpression,
                                isMultipleOccurrences = taskMetaRecurrence.isMultipleOccurrences,
                                minimumOccurrences = taskMetaRecurrence.minimumOccurrences,
                                id = taskMetaRecurrence.id,
                            )
                        }
                        return@useCaseContext Result2.Success(Unit)
                    }
                    // When the server rejects the recurrence, only the first failure's code
                    // decides the message.
                    Result2.Failure(errorMessageForCode(requestResult.obj.failedTaskRecurrences.first().errorCode))
                }
                is Result2.Failure -> Result2.Failure("")
            }
        }
    }

    /**
     * Loads checklists by id; ids with no row are simply absent from the result.
     */
    fun loadChecklists(checklistIds: Set<Id>): List<Checklist> {
        return database.checklistQueries.selectByIds(checklistIds).executeAsList()
    }

}
