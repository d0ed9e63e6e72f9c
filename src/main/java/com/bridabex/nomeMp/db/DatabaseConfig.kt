package com.bridabex.nomeMp.db

import app.db.schema.SqlDriver
import com.bridabex.delightUtils.idAdapter
import com.bridabex.delightUtils.platformSqlDriver
import com.bridabex.delightUtils.removeDataFromAllTables
import com.bridabex.nomeMp.TempSharedDatabase
import com.bridabex.nomeMp.data.Category
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.Container
import com.bridabex.nomeMp.data.Equipment
import com.bridabex.nomeMp.data.EquipmentType
import com.bridabex.nomeMp.data.Ingredient
import com.bridabex.nomeMp.data.InputType
import com.bridabex.nomeMp.data.LegacyWorkflow
import com.bridabex.nomeMp.data.RecognitionLabel
import com.bridabex.nomeMp.data.Section
import com.bridabex.nomeMp.data.SectionTaskMeta
import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.data.SharedSetting
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.data.TaskMetaAssignedEquipmentType
import com.bridabex.nomeMp.data.TaskMetaAssignedIngredient
import com.bridabex.nomeMp.data.TaskMetaRecurrence
import com.bridabex.nomeMp.data.TaskMetaRecurrenceSession
import com.bridabex.nomeMp.data.TempSession
import com.bridabex.nomeMp.data.TempSessionDays
import com.bridabex.nomeMp.data.WorkflowStep
import com.bridabex.nomeMp.data.WorkflowTransition
import com.bridabex.nomeMp.data.checklistGroupingMethodAdapter
import com.bridabex.nomeMp.data.checklistRecurrenceAdapter
import com.bridabex.nomeMp.data.sensorTypeAdapter
import com.bridabex.nomeMp.data.stepInputMethodAdapter
import com.bridabex.nomeMp.data.taskTypeAdapter

/**
 * Process-wide holder for the shared database, so every caller uses one driver and one database
 * instance.
 */
object DatabaseConfig {
    /**
     * Built when DatabaseConfig is first accessed, even if only `database` or
     * `removeDataAndCloseDriver` is used. The database file and its schema are fixed here, so the
     * schema must match the generated TempSharedDatabase.
     */
    val driver: SqlDriver = platformSqlDriver(
        name = "TempShared.db",
        schema = TempSharedDatabase.Schema,
        debug = true,
        useMultiLineLogging = false
    )

    /**
     * Built on first read and then reused. Kotlin's default lazy is synchronized, so concurrent
     * first reads still produce a single instance over the same driver.
     */
    internal val database: TempSharedDatabase by lazy {
        // Each generated Adapter takes one argument per custom-typed column, and a missing
        // argument fails to compile. Id columns go through idAdapter, timestamp columns through
        // instantAdapter (epoch milliseconds stored as a REAL), and the platter column through
        // commaSeparatedStringsAdapter. If the schema changes a column type, the adapter chosen
        // here must change with it.
        TempSharedDatabase(
            driver = driver,
            categoryAdapter = Category.Adapter(
                idAdapter = idAdapter,
                parentCategoryIdAdapter = idAdapter
            ),
            checklistAdapter = Checklist.Adapter(
                idAdapter = idAdapter,
                groupingMethodAdapter = checklistGroupingMethodAdapter,
                repeatIntervalAdapter = checklistRecurrenceAdapter,
                repeatEveryXAdapter = instantAdapter,
                lastCompletedAdapter = instantAdapter
            ),
            containerAdapter = Container.Adapter(
                idAdapter = idAdapter,
                heightStringsAdapter = idAdapter,
                sizeMlAdapter = instantAdapter
            ),
            equipmentAdapter = Equipment.Adapter(
                idAdapter = idAdapter,
                typeAdapter = idAdapter
            ),
            equipmentTypeAdapter = EquipmentType.Adapter(
                idAdapter = idAdapter
            ),
            ingredientAdapter = Ingredient.Adapter(
                idAdapter = idAdapter,
                categoryIdAdapter = idAdapter,
                recognitionLabelAdapter = idAdapter
            ),
            inputTypeAdapter = InputType.Adapter(
                idAdapter = idAdapter
            ),
            legacyWorkflowAdapter = LegacyWorkflow.Adapter(
                idAdapter = idAdapter,
                stepIdAdapter = idAdapter
            ),
            recognitionLabelAdapter = RecognitionLabel.Adapter(
                idAdapter = idAdapter
            ),
            sectionAdapter = Section.Adapter(
                checklistIdAdapter = idAdapter,
                sectionIdAdapter = idAdapter
            ),
            sectionTaskMetaAdapter = SectionTaskMeta.Adapter(
                taskMetaIdAdapter = idAdapter,
                sectionIdAdapter = idAdapter,
                positionAdapter = idAdapter,
                checklistIdAdapter = idAdapter
            ),
            sensorAdapter = Sensor.Adapter(
                workflowStepIdAdapter = idAdapter,
                sensorTypeAdapter = sensorTypeAdapter,
                timestampAdapter = instantAdapter,
                workflowIdAdapter = idAdapter
            ),
            sharedSettingAdapter = SharedSetting.Adapter(
                updatedTimestampAdapter = instantAdapter,
                deviceUserUpdatedTimestampAdapter = instantAdapter
            ),
            taskMetaAdapter = TaskMeta.Adapter(
                idAdapter = idAdapter,
                typeAdapter = taskTypeAdapter,
                categoryIdAdapter = idAdapter,
                parentChecklistIdAdapter = idAdapter,
                platterAdapter = commaSeparatedStringsAdapter
            ),
            taskMetaAssignedEquipmentTypeAdapter = TaskMetaAssignedEquipmentType.Adapter(
                taskMetaIdAdapter = idAdapter,
                equipmentTypeIdAdapter = idAdapter,
                pivotIdAdapter = idAdapter
            ),
            taskMetaAssignedIngredientAdapter = TaskMetaAssignedIngredient.Adapter(
                taskMetaIdAdapter = idAdapter,
                ingredientIdAdapter = idAdapter,
                pivotIdAdapter = idAdapter
            ),
            taskMetaRecurrenceAdapter = TaskMetaRecurrence.Adapter(
                taskMetaIdAdapter = idAdapter,
                secondsBetweenRecurrencesAdapter = idAdapter
            ),
            taskMetaRecurrenceSessionAdapter = TaskMetaRecurrenceSession.Adapter(
                taskMetaIdAdapter = idAdapter,
                startDateTimeAdapter = idAdapter,
                endDateTimeAdapter = idAdapter
            ),
            tempSessionAdapter = TempSession.Adapter(
                idAdapter = idAdapter
            ),
            tempSessionDaysAdapter = TempSessionDays.Adapter(
                idAdapter = idAdapter
            ),
            workflowStepAdapter = WorkflowStep.Adapter(
                idAdapter = idAdapter,
                workflowIdAdapter = idAdapter,
                workflowInputTypeAdapter = stepInputMethodAdapter
            ),
            workflowTransitionAdapter = WorkflowTransition.Adapter(
                id1Adapter = idAdapter,
                id2Adapter = idAdapter,
                workflowIdAdapter = idAdapter,
                sensorIdAdapter = idAdapter,
            )
        )
    }

    /**
     * This reads `database`, so if the database has not been built yet, this call builds it before
     * clearing the tables.
     */
    fun removeDataAndCloseDriver() {
        // Rows are removed through the same driver the database uses, so other holders of
        // `database` see the tables empty afterwards.
        removeDataFromAllTables(driver, database)
    }
}
