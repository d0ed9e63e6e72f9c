/*
 * Extension members on the KClass of TempSharedDatabase let callers reach the SQLDelight schema
 * and build a database without naming TempSharedDatabaseImpl. The schema is read first, to set up
 * a SqlDriver. The finished driver is then passed to newInstance along with one column adapter per
 * table type. Both members only forward to TempSharedDatabaseImpl, so callers hold just the
 * TempSharedDatabase interface.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlDriver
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
import kotlin.reflect.KClass

/**
 * The schema comes from the companion of TempSharedDatabaseImpl and needs no database instance.
 * That lets it be handed to driver setup, which creates or migrates the tables, before newInstance
 * can be called.
 */
public val KClass<TempSharedDatabase>.schema: SqlDriver.Schema
  get() = TempSharedDatabaseImpl.Schema

/**
 * The arguments go to the TempSharedDatabaseImpl constructor by position, so their order in the
 * call must match its parameter order. A table added to the schema needs a matching adapter
 * parameter here. Each adapter converts the custom column types of one table.
 */
public fun KClass<TempSharedDatabase>.newInstance(
  driver: SqlDriver,
  categoryAdapter: Category.Adapter,
  checklistAdapter: Checklist.Adapter,
  containerAdapter: Container.Adapter,
  equipmentAdapter: Equipment.Adapter,
  equipmentTypeAdapter: EquipmentType.Adapter,
  ingredientAdapter: Ingredient.Adapter,
  inputTypeAdapter: InputType.Adapter,
  legacyWorkflowAdapter: LegacyWorkflow.Adapter,
  recognitionLabelAdapter: RecognitionLabel.Adapter,
  sectionAdapter: Section.Adapter,
  sectionTaskMetaAdapter: SectionTaskMeta.Adapter,
  sensorAdapter: Sensor.Adapter,
  sharedSettingAdapter: SharedSetting.Adapter,
  taskMetaAdapter: TaskMeta.Adapter,
  taskMetaAssignedEquipmentTypeAdapter: TaskMetaAssignedEquipmentType.Adapter,
  taskMetaAssignedIngredientAdapter: TaskMetaAssignedIngredient.Adapter,
  taskMetaRecurrenceAdapter: TaskMetaRecurrence.Adapter,
  taskMetaRecurrenceSessionAdapter: TaskMetaRecurrenceSession.Adapter,
  tempSessionAdapter: TempSession.Adapter,
  tempSessionDaysAdapter: TempSessionDays.Adapter,
  workflowStepAdapter: WorkflowStep.Adapter,
  workflowTransitionAdapter: WorkflowTransition.Adapter,
): TempSharedDatabase = TempSharedDatabaseImpl(driver, categoryAdapter, checklistAdapter,
  containerAdapter, equipmentAdapter, equipmentTypeAdapter, ingredientAdapter, inputTypeAdapter,
  legacyWorkflowAdapter, recognitionLabelAdapter, sectionAdapter, sectionTaskMetaAdapter,
  sensorAdapter, sharedSettingAdapter, taskMetaAdapter, taskMetaAssignedEquipmentTypeAdapter,
  taskMetaAssignedIngredientAdapter, taskMetaRecurrenceAdapter, taskMetaRecurrenceSessionAdapter,
  tempSessionAdapter, tempSessionDaysAdapter, workflowStepAdapter, workflowTransitionAdapter)
