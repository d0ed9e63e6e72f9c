/*
 * Gathers one store's setup from the local database and sends it as a single configuration to a
 * remote API. `buildNovaConfig` first turns enabled ingredients and equipment types into items and
 * pairs task metas with containers or equipment instances to make workflow items. It then derives
 * task settings from those workflow items, and adds input types and active time intervals. A task
 * meta only yields workflow items when its workflow key is in the caller's
 * `workflowPropertiesByWorkflowKey` map, so that map decides which tasks reach the upload.
 * `uploadConfig` builds the config and hands it to `GoApi`.
 */
package com.bridabex.nomeMp.useCase

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.api.GoApi
import com.bridabex.nomeMp.data.Container
import com.bridabex.nomeMp.data.Ingredient
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.data.TaskType
import com.bridabex.nomeMp.data.TempSession
import com.bridabex.nomeMp.data.timeAlias
import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.nomeMp.data.workflow.VariableType
import com.bridabex.nomeMp.db.database
import com.bridabex.subtemp.utils.coroutines.useCaseContext
import com.bridabex.utils.Result2

object UploadDashboardConfigUseCase {
    /**
     * Schedule type sent for a schedule group that has no linked temp sessions; `scheduleConfigs`
     * uses 1 instead when at least one session is linked.
     */
    private const val unscheduledConfigType = 0
    private const val timeIntervalConfigType = 1

    /**
     * Per-workflow bounds and variable name from the caller; an infinite `min` or `max` is sent as
     * null, meaning no bound.
     */
    data class WorkflowProperties(
        val min: Float?, val max: Float?, val variable: String
    )

    /**
     * Only reads the database and returns the config, so it can be called without uploading
     * anything.
     */
    fun buildNovaConfig(
        storeNumber: String,
        workflowPropertiesByWorkflowKey: Map<String, WorkflowProperties>
    ): NovaConfig {
        val (items, workflowItems) = loadItemsAndWorkflowItems(
            storeNumber,
            workflowPropertiesByWorkflowKey,
        )
        /**
         * Must run after the workflow items exist, because task configs are counted from them and
         * only cover task metas that produced at least one workflow item.
         */
        val taskConfigs = taskConfigs(storeNumber, workflowItems)
        val inputTypes = inputTypes(storeNumber)

        val timeIntervals = activeTimeIntervals(storeNumber)

        return NovaConfig(
            timeIntervals,
            items,
            workflowItems,
            taskConfigs,
            inputTypes,
        )
    }

    /**
     * Returns the items list and all workflow items, ordered ingredient items first, then
     * equipment, then regular tasks.
     */
    private fun loadItemsAndWorkflowItems(
        storeNumber: String,
        workflowPropertiesByWorkflowKey: Map<String, WorkflowProperties>
    ): Pair<List<Item>, List<ContainerWorkflowItem>> {
        val categories = database.categoryQueries.selectForStore(storeNumber)
            .executeAsList()
            .associateBy { it.id }
        val ingredients = database.ingredientQueries.selectForStores(storeNumber).executeAsList()
            .filter { it.isEnabled }
        val equipmentTypes =
            database.equipmentTypeQueries.selectForStores(storeNumber).executeAsList()
                .filter { it.isEnabled }

        val items =
            (ingredients.map {
                Item(
                    name = it.name,
                    category = (categories[it.categoryId]?.name ?: ""),
                    key = it.key,
                    imageName = it.imageName,
                    ingKey = it.ZyIngKey,
                )
            }) + (equipmentTypes.map {
                // Equipment types share the fixed "Miscellaneous" category and have no ingredient
                // key.
                Item(
                    name = it.name,
                    category = "Miscellaneous",
                    key = it.key,
                    imageName = it.imageName,
                    ingKey = null,
                )
            })

        val ingredientContainers =
            database.containerQueries.selectContainersForStore(storeNumber).executeAsList()
                .groupBy { it.ingredientId }

        val ingredientTaskMetas = ingredients.flatMap {
            // Task metas are loaded with one call per enabled ingredient, so the work grows with
            // the ingredient count.
            val taskMetas = TaskUseCase.loadTaskMetas(it.id)
            // An ingredient with no containers produces no workflow items at all, because items
            // are made one per container.
            val containers = ingredientContainers[it.id] ?: listOf()
            return@flatMap ingredientWorkflowItems(
                ingredient = it,
                taskMetas = taskMetas,
                containers = containers,
                workflowPropertiesByWorkflowKey = workflowPropertiesByWorkflowKey
            )
        }

        // Equipment instances are grouped by type so each enabled type gets only its own
        // instances.
        val equipmentInstanceWithTypes =
            database.equipmentWithTypeQueries.select(storeNumber = storeNumber)
                .executeAsList()
                .groupBy { it.equipmentTypeId }
        val equipmentItemTaskMetas = equipmentTypes.flatMap {
            val equipmentWithTypes = equipmentInstanceWithTypes[it.id] ?: listOf()
            return@flatMap equipmentWorkflowItems(
                equipmentWithTypes = equipmentWithTypes,
                taskMetas = TaskUseCase.loadTaskMetas(it),
                workflowPropertiesByWorkflowKey = workflowPropertiesByWorkflowKey,
            )
        }

        val regularItemTaskMetas = regularWorkflowItems(storeNumber, workflowPropertiesByWorkflowKey)
        return items to (ingredientTaskMetas + equipmentItemTaskMetas + regularItemTaskMetas)
    }

    private fun regularWorkflowItems(storeNumber: String, workflowPropertiesByWorkflowKey: Map<String, WorkflowProperties>): List<ContainerWorkflowItem> {
        // Only enabled task metas of the regular type are used; ingredient and equipment task
        // metas come from the loops above.
        val regularTaskMetas = database.taskMetaQueries.selectTaskMetasForStore(storeNumber).executeAsList().filter { it.isEnabled && it.type == TaskType.Regular }

        return regularTaskMetas.mapNotNull { regular ->
            val key = regular.workflowId.key
            val workflowProperties = workflowPropertiesByWorkflowKey[key]
            // A regular task whose workflow key has no properties in the map is skipped.
            val (min, max, variableName) = workflowProperties ?: return@mapNotNull null
            // Regular tasks are not tied to an item or container, so those keys and the container
            // name are sent as empty strings.
            return@mapNotNull ContainerWorkflowItem(
                itemKey = "",
                taskMetaKey = regular.key,
                taskMetaName = regular.name,
                containerKey = "",
                containerName = "",
                min = min.takeIf { it != Float.NEGATIVE_INFINITY },
                max = max.takeIf { it != Float.POSITIVE_INFINITY },
                workflowType = key,
                workflowVariable = variableName,
                scheduleConfigs = scheduleConfigs(regular),
            )
        }
    }

    /**
     * Builds the cross product of matching task metas and containers. For example, 2 enabled
     * ingredient task metas with known workflow keys and 3 containers give 6 items; a task meta
     * with an unknown key gives none.
     */
    private fun ingredientWorkflowItems(
        ingredient: Ingredient,
        taskMetas: List<TaskMeta>,
        containers: List<Container>,
        workflowPropertiesByWorkflowKey: Map<String, WorkflowProperties>
    ) = taskMetas.filter { it.isEnabled && it.type == TaskType.Ingredient }.flatMap { taskMeta ->
        val key = taskMeta.workflowId.key
        val workflowProperties = workflowPropertiesByWorkflowKey[key]
        return@flatMap workflowProperties?.let { (min, max, variableName) ->
            val schedule = scheduleConfigs(taskMeta)
            containers.map {
                ContainerWorkflowItem(
                    itemKey = ingredient.key,
                    taskMetaKey = taskMeta.key,
                    taskMetaName = taskMeta.name,
                    containerKey = it.key,
                    containerName = it.name,
                    workflowType = key,
                    workflowVariable = variableName,
                    scheduleConfigs = schedule,
                    min = min.takeIf { min != Float.NEGATIVE_INFINITY },
                    max = max.takeIf { max != Float.POSITIVE_INFINITY },
                )
            }
        } ?: listOf()
    }

    /**
     * Like the ingredient case, but each equipment instance plays the container role, and the item
     * key comes from the instance's equipment type.
     */
    private fun equipmentWorkflowItems(
        equipmentWithTypes: List<EquipmentWithType>,
        taskMetas: List<TaskMeta>,
        workflowPropertiesByWorkflowKey: Map<String, WorkflowProperties>
    ) = taskMetas.filter { it.isEnabled && it.type == TaskType.Equipment }.flatMap { taskMeta ->
        val key = taskMeta.workflowId.key
        val workflowProperties = workflowPropertiesByWorkflowKey[key]

        return@flatMap workflowProperties?.let { (min, max, variableName) ->
            val schedule = scheduleConfigs(taskMeta)
            equipmentWithTypes.map {
                ContainerWorkflowItem(
                    itemKey = it.equipmentTypeId.key,
                    taskMetaKey = taskMeta.key,
                    taskMetaName = taskMeta.name,
                    containerKey = it.key,
                    containerName = it.name,
                    min = min.takeIf { min != Float.NEGATIVE_INFINITY },
                    max = max.takeIf { max != Float.POSITIVE_INFINITY },
                    workflowType = key,
                    workflowVariable = variableName,
                    scheduleConfigs = schedule,
                )
            }
        } ?: listOf()
    }

    /**
     * Each input type is sent with its key and a display value.
     */
    private fun inputTypes(storeNumber: String) =
        database.inputTypeQueries.selectByStore(storeNumber).executeAsList().map { inputType ->
            val variableType = VariableType.create(inputType.key, storeNumber)

            // Number types use the stored input type name, other types use their own text, and an
            // unresolvable key or missing text gives an empty string.
            val value = when (variableType) {
                is VariableType.Number -> inputType.name
                null -> ""
                else -> variableType.text ?: ""
            }

            InputTypes(
                id = inputType.key,
                name = value
            )
        }

    /**
     * Recurrences with the same cron expression collapse into one schedule config. For example,
     * two recurrences with one cron, where only one is linked to a temp session, give a single
     * time-interval config carrying that session's key.
     */
    private fun scheduleConfigs(taskMeta: TaskMeta) =
        database.taskMetaRecurrenceQueries.schedulesForTaskMeta(taskMeta.id)
            .executeAsList()
            .groupBy { it.cronExpression }
            .values.map { sessionSchedules ->
                val schedule = sessionSchedules.first()
                // Temp sessions are looked up for all recurrence ids in the group, so one linked
                // recurrence is enough to make the whole group a time-interval schedule.
                val tempSessionKeys =
                    database.taskMetaRecurrenceQueries.tempSessionsForSchedules(sessionSchedules.map { it.id })
                        .executeAsList().map { it.key }
                ScheduleConfig(
                    scheduleType = if (tempSessionKeys.isNotEmpty()) timeIntervalConfigType else unscheduledConfigType,
                    cronExpression = schedule.cronExpression,
                    timeIntervalKeys = tempSessionKeys
                )
            }

    private fun taskConfigs(
        storeNumber: String,
        containerWorkflowItems: List<ContainerWorkflowItem>
    ): List<Task> {
        // Counts workflow items per task meta. For example, an ingredient task over 3 containers
        // counts 3.
        val itemCounts = containerWorkflowItems.groupingBy { it.taskMetaKey }.eachCount()

        val taskMetas =
            database.taskMetaQueries.selectTaskMetas(storeNumber, itemCounts.keys).executeAsList()
        val workflows = WorkflowUseCase.workflows(storeNumber)
        return taskMetas.map { taskMeta ->
            val requiredItemCount = with(taskMeta.type) {
                // Regular and unsupported tasks need one item. Ingredient and equipment tasks use
                // the stored minimum if set, else the workflow item count, and throw if neither is
                // available.
                when (this) {
                    is TaskType.NotSupported, is TaskType.Regular -> 1
                    is TaskType.Ingredient, is TaskType.Equipment ->
                        taskMeta.minRequiredIngredientCount ?: itemCounts[taskMeta.key]
                        ?: throw IllegalStateException("")
                }
            }

            // Here schedules are read ungrouped, so every recurrence of the task meta is checked,
            // not one per cron expression.
            val schedules =
                database.taskMetaRecurrenceQueries.schedulesForTaskMeta(taskMeta.id).executeAsList()
            val tempSession =
                database.taskMetaRecurrenceQueries.tempSessionsForSchedules(schedules.map { it.id })
                    .executeAsList()
                    .map { it.key }

            // A task counts as repeating only when it has schedules, none of them are linked to a
            // temp session, and at least one is flagged for multiple occurrences.
            val isScheduledMultipleTimes = tempSession.isEmpty() && schedules.isNotEmpty() &&
                    schedules.any { it.isMultipleOccurrences }
            val minimumOccurrence = if (isScheduledMultipleTimes) {
                // The minimum is taken from the first flagged schedule only; other flagged
                // schedules' values are ignored.
                schedules.firstOrNull { it.isMultipleOccurrences }?.minimumOccurrences
            } else {
                null
            }

            // Workflows are matched by building a store-scoped `Id` from each workflow key and
            // comparing it with the task meta's workflow id.
            val workflow = workflows.firstOrNull { Id(it.key, storeNumber) == taskMeta.workflowId }

            // Falls back to the root step's variable when the workflow has no expected input
            // types; an unmatched workflow gives an empty list.
            val responseTypes =
                workflow?.expectedInputTypes ?: listOfNotNull(workflow?.rootStep?.variableString)
            Task(
                taskMetaKey = taskMeta.key,
                minCount = requiredItemCount,
                required = taskMeta.isRequired,
                taskType = taskMeta.type,
                isMultipleOccurrences = isScheduledMultipleTimes,
                minOccurrences = minimumOccurrence,
                expectedInputTypes = responseTypes.map { VariableType.id(it) },
            )
        }
    }

    /**
     * `order` is the 1-based position in the given list. For example, the third session gets order
     * 3.
     */
    private fun toTimeIntervals(tempSession: List<TempSession>) =
        tempSession.mapIndexed { index, session ->
            val sessionDays =
                database.tempSessionDaysQueries.selectEnabledSessionDaysForSession(session.id)
                    .executeAsList().map { it.dayOfWeek }
            // A session with no enabled days is still sent, but marked disabled with an empty day
            // list; otherwise the days are joined with commas.
            return@mapIndexed TimeInterval(
                key = session.key,
                startTime = session.startTime,
                endTime = session.endTime,
                title = session.title,
                order = index + 1,
                shortTitle = session.timeAlias,
                isEnabled = sessionDays.isNotEmpty(),
                enabledDays = sessionDays.joinToString(","),
            )
        }

    private fun activeTimeIntervals(storeNumber: String): List<TimeInterval> {
        // Only sessions returned as active by `TempingSessionsUseCase` become time intervals.
        return toTimeIntervals(TempingSessionsUseCase.getAllActiveTempSessions(storeNumber))
    }

    /**
     * Builds the config and uploads it inside `useCaseContext`, returning the API call's result
     * unchanged.
     */
    suspend fun uploadConfig(
        storeNumber: String,
        workflowPropertiesByWorkflowKey: Map<String, WorkflowProperties>
    ): Result2<Unit, String> = useCaseContext {
        val novaConfig = buildNovaConfig(
            storeNumber = storeNumber,
            workflowPropertiesByWorkflowKey = workflowPropertiesByWorkflowKey
        )
        return@useCaseContext GoApi().uploadNovaConfig(storeNumber, novaConfig)
    }
}
