/*
 * Holds the one SQLDelight driver and database for the shared store, and offers a way to wipe its
 * tables. The driver is created as soon as the object is first touched. The database is built
 * lazily on first use and wraps that same driver with one column adapter per table. Those adapters
 * reuse a few shared converters: idAdapter for id columns, instantAdapter for dates and
 * commaSeparatedStringsAdapter for unit names.
 */
package com.bridabex.nomeMp.db

import com.squareup.sqldelight.db.SqlDriver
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
import com.bridabex.nomeMp.data.ChecklistGroupingMethodAdapter
import com.bridabex.nomeMp.data.ChecklistRecurrenceAdapter
import com.bridabex.nomeMp.data.SensorTypeAdapter
import com.bridabex.nomeMp.data.StepInputMethodAdapter
import com.bridabex.nomeMp.data.TaskTypeAdapter

/**
 * Being an object, it gives every caller the same driver and database instance, so all reads and
 * writes go through one driver.
 */
object DatabaseConfig {
    /**
     * Created eagerly on first access to DatabaseConfig by passing the database file name and the
     * generated TempSharedDatabase schema to platformSqlDriver. The lazy database below relies on
     * this value already existing.
     */
    val driver: SqlDriver = platformSqlDriver(
        databaseName = "TempShared.db",
        schema = TempSharedDatabase.Schema
    )

    /**
     * Built on first read, which with Kotlin's default lazy mode happens only once even if several
     * threads race. Being internal, it is visible only inside this module, whereas driver is
     * public.
     */
    internal val database: TempSharedDatabase by lazy {
        // Each table's generated Adapter receives one converter per custom-typed column, and
        // SQLDelight requires an argument for each of them. The same idAdapter covers every id and
        // foreign-key column, date columns such as startDate or updatedDate use instantAdapter,
        // and TaskMeta's unitsNames uses commaSeparatedStringsAdapter. Enum-like columns get
        // dedicated adapters from the data package. SharedSetting and TempSessionDays take no
        // idAdapter for an id of their own.
        TempSharedDatabase(
            driver = driver,
            categoryAdapter = Category.Adapter(
                idAdapter = idAdapter,
                parentIdAdapter = idAdapter
            ),
            checklistAdapter = Checklist.Adapter(
                idAdapter = idAdapter,
                groupingMethodAdapter = ChecklistGroupingMethodAdapter,
                recurrenceAdapter = ChecklistRecurrenceAdapter,
                startDateAdapter = instantAdapter,
                endDateAdapter = instantAdapter
            ),
            containerAdapter = Container.Adapter(
                idAdapter = idAdapter,
                ingredientIdAdapter = idAdapter,
                updatedDateAdapter = instantAdapter
            ),
            equipmentAdapter = Equipment.Adapter(
                idAdapter = idAdapter,
                equipmentTypeIdAdapter = idAdapter
            ),
            equipmentTypeAdapter = EquipmentType.Adapter(
                idAdapter = idAdapter
            ),
            ingredientAdapter = Ingredient.Adapter(
                idAdapter = idAdapter,
                categoryIdAdapter = idAdapter,
                recognitionLabelIdAdapter = idAdapter
            ),
            inputTypeAdapter = InputType.Adapter(
                idAdapter = idAdapter
            ),
            legacyWorkflowAdapter = LegacyWorkflow.Adapter(
                idAdapter = idAdapter,
                rootStepIdAdapter = idAdapter
            ),
            recognitionLabelAdapter = RecognitionLabel.Adapter(
                idAdapter = idAdapter
            ),
            sectionAdapter = Section.Adapter(
                idAdapter = idAdapter,
                checklistIdAdapter = idAdapter
            ),
            sectionTaskMetaAdapter = SectionTaskMeta.Adapter(
                idAdapter = idAdapter,
                checklistSectionIdAdapter = idAdapter,
                taskMetaIdAdapter = idAdapter,
                checklistIdAdapter = idAdapter
            ),
            sensorAdapter = Sensor.Adapter(
                idAdapter = idAdapter,
                sensorTypeAdapter = SensorTypeAdapter,
                configurationDateAdapter = instantAdapter,
                equipmentIdAdapter = idAdapter
            ),
            sharedSettingAdapter = SharedSetting.Adapter(
                createdDateAdapter = instantAdapter,
                updatedDateAdapter = instantAdapter
            ),
            taskMetaAdapter = TaskMeta.Adapter(
                idAdapter = idAdapter,
                typeAdapter = TaskTypeAdapter,
                workflowIdAdapter = idAdapter,
                checkListIdAdapter = idAdapter,
                unitsNamesAdapter = commaSeparatedStringsAdapter
            ),
            taskMetaAssignedEquipmentTypeAdapter = TaskMetaAssignedEquipmentType.Adapter(
                idAdapter = idAdapter,
                equipmentTypeIdAdapter = idAdapter,
                taskMetaIdAdapter = idAdapter
            ),
            taskMetaAssignedIngredientAdapter = TaskMetaAssignedIngredient.Adapter(
                idAdapter = idAdapter,
                ingredientIdAdapter = idAdapter,
                taskMetaIdAdapter = idAdapter
            ),
            taskMetaRecurrenceAdapter = TaskMetaRecurrence.Adapter(
                idAdapter = idAdapter,
                taskMetaIdAdapter = idAdapter
            ),
            taskMetaRecurrenceSessionAdapter = TaskMetaRecurrenceSession.Adapter(
                idAdapter = idAdapter,
                taskRecurrenceIdAdapter = idAdapter,
                tempSessionIdAdapter = idAdapter
            ),
            tempSessionAdapter = TempSession.Adapter(
                idAdapter = idAdapter
            ),
            tempSessionDaysAdapter = TempSessionDays.Adapter(
                tempSessionIdAdapter = idAdapter
            ),
            workflowStepAdapter = WorkflowStep.Adapter(
                idAdapter = idAdapter,
                workflowIdAdapter = idAdapter,
                inputMethodAdapter = StepInputMethodAdapter
            ),
            workflowTransitionAdapter = WorkflowTransition.Adapter(
                idAdapter = idAdapter,
                workflowIdAdapter = idAdapter,
                fromWorkflowStepIdAdapter = idAdapter,
                toWorkflowStepIdAdapter = idAdapter
            )
        )
    }

    /**
     * Passes both driver and database to removeDataFromAllTables. Reading database here builds it
     * if nothing has used it yet, so this can run before any query has.
     */
    fun removeDataAndCloseDriver() {
        removeDataFromAllTables(driver, database)
    }
}
