/*
 * Builds the SQLite-backed database object for these tables from a SqlDriver, a set of per-table
 * column adapters, and one query object per table or view, and carries the schema that creates or
 * upgrades the database to version 25. The database extends TransacterImpl over the same driver it
 * hands to every query object, so queries and transactions share one connection source. Each query
 * object is constructed with this database and the driver, which gives it access to the adapters
 * stored here. The nested Schema object follows the SqlDriver.Schema contract: create builds the
 * current tables in one pass on an empty database, while migrate replays numbered upgrade steps in
 * ascending order. A schema change therefore needs both a new migrate step and the matching edit
 * in create, as with container.updatedDate, which appears in create and in step 7.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.TransacterImpl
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

/**
 * The adapters are constructor properties, so they are assigned before any of the query-object
 * initializers below run, and each query object can reach them through the database reference it
 * receives.
 */
internal class TempSharedDatabaseImpl(
  driver: SqlDriver,
  internal val categoryAdapter: Category.Adapter,
  internal val checklistAdapter: Checklist.Adapter,
  internal val containerAdapter: Container.Adapter,
  internal val equipmentAdapter: Equipment.Adapter,
  internal val equipmentTypeAdapter: EquipmentType.Adapter,
  internal val ingredientAdapter: Ingredient.Adapter,
  internal val inputTypeAdapter: InputType.Adapter,
  internal val legacyWorkflowAdapter: LegacyWorkflow.Adapter,
  internal val recognitionLabelAdapter: RecognitionLabel.Adapter,
  internal val sectionAdapter: Section.Adapter,
  internal val sectionTaskMetaAdapter: SectionTaskMeta.Adapter,
  internal val sensorAdapter: Sensor.Adapter,
  internal val sharedSettingAdapter: SharedSetting.Adapter,
  internal val taskMetaAdapter: TaskMeta.Adapter,
  internal val taskMetaAssignedEquipmentTypeAdapter: TaskMetaAssignedEquipmentType.Adapter,
  internal val taskMetaAssignedIngredientAdapter: TaskMetaAssignedIngredient.Adapter,
  internal val taskMetaRecurrenceAdapter: TaskMetaRecurrence.Adapter,
  internal val taskMetaRecurrenceSessionAdapter: TaskMetaRecurrenceSession.Adapter,
  internal val tempSessionAdapter: TempSession.Adapter,
  internal val tempSessionDaysAdapter: TempSessionDays.Adapter,
  internal val workflowStepAdapter: WorkflowStep.Adapter,
  internal val workflowTransitionAdapter: WorkflowTransition.Adapter,
) : TransacterImpl(driver), TempSharedDatabase {
  /**
   * Kotlin runs these initializers in declaration order while the database is still being
   * constructed, so each query object receives a partly built `this`: the adapters are set, but
   * query properties declared further down are still null at that point, so a query object's
   * constructor must not reach into its siblings.
   */
  public override val categoryQueries: CategoryQueriesImpl = CategoryQueriesImpl(this, driver)

  public override val checklistQueries: ChecklistQueriesImpl = ChecklistQueriesImpl(this, driver)

  public override val containerQueries: ContainerQueriesImpl = ContainerQueriesImpl(this, driver)

  public override val defaultConfigurationQueries: DefaultConfigurationQueriesImpl =
      DefaultConfigurationQueriesImpl(this, driver)

  public override val equipmentQueries: EquipmentQueriesImpl = EquipmentQueriesImpl(this, driver)

  public override val equipmentTypeQueries: EquipmentTypeQueriesImpl =
      EquipmentTypeQueriesImpl(this, driver)

  /**
   * Reads go through the equipmentWithType view, which create and steps 6 and 20 define as a join
   * of equipment with equipmentType.
   */
  public override val equipmentWithTypeQueries: EquipmentWithTypeQueriesImpl =
      EquipmentWithTypeQueriesImpl(this, driver)

  public override val ingredientQueries: IngredientQueriesImpl = IngredientQueriesImpl(this, driver)

  public override val inputTypeQueries: InputTypeQueriesImpl = InputTypeQueriesImpl(this, driver)

  public override val recognitionLabelQueries: RecognitionLabelQueriesImpl =
      RecognitionLabelQueriesImpl(this, driver)

  public override val reportThemeQueries: ReportThemeQueriesImpl =
      ReportThemeQueriesImpl(this, driver)

  public override val sectionQueries: SectionQueriesImpl = SectionQueriesImpl(this, driver)

  public override val sectionTaskMetaQueries: SectionTaskMetaQueriesImpl =
      SectionTaskMetaQueriesImpl(this, driver)

  public override val sensorQueries: SensorQueriesImpl = SensorQueriesImpl(this, driver)

  public override val sharedSettingQueries: SharedSettingQueriesImpl =
      SharedSettingQueriesImpl(this, driver)

  public override val taskMetaQueries: TaskMetaQueriesImpl = TaskMetaQueriesImpl(this, driver)

  public override val taskMetaAssignedEquipmentTypeQueries: TaskMetaAssignedEquipmentTypeQueriesImpl
      =
      TaskMetaAssignedEquipmentTypeQueriesImpl(this, driver)

  public override val taskMetaAssignedIngredientQueries: TaskMetaAssignedIngredientQueriesImpl =
      TaskMetaAssignedIngredientQueriesImpl(this, driver)

  public override val taskMetaRecurrenceQueries: TaskMetaRecurrenceQueriesImpl =
      TaskMetaRecurrenceQueriesImpl(this, driver)

  public override val taskMetaRecurrenceSessionQueries: TaskMetaRecurrenceSessionQueriesImpl =
      TaskMetaRecurrenceSessionQueriesImpl(this, driver)

  public override val tempSessionQueries: TempSessionQueriesImpl =
      TempSessionQueriesImpl(this, driver)

  public override val tempSessionDaysQueries: TempSessionDaysQueriesImpl =
      TempSessionDaysQueriesImpl(this, driver)

  public override val workflowQueries: WorkflowQueriesImpl = WorkflowQueriesImpl(this, driver)

  public override val workflowStepQueries: WorkflowStepQueriesImpl =
      WorkflowStepQueriesImpl(this, driver)

  public override val workflowTransitionQueries: WorkflowTransitionQueriesImpl =
      WorkflowTransitionQueriesImpl(this, driver)

  /**
   * Has no state of its own; it only issues SQL through whatever driver is passed in, so create
   * and migrate can be called with any SqlDriver.
   */
  public object Schema : SqlDriver.Schema {
    // The last migrate block is guarded by oldVersion <= 24, so migrating to 25 runs through that
    // block; raising this number needs a new block guarded by the previous version and the same
    // change applied in create.
    public override val version: Int
      get() = 25

    // Creates the schema at version 25 directly, without replaying migrate. Some REFERENCES
    // clauses name tables created later in this method, such as taskMetaAssignedEquipmentType
    // pointing at equipmentType and taskMeta; SQLite accepts this because it checks foreign keys
    // when rows are written, not when a table is created. The view goes last, after both of its
    // tables exist.
    public override fun create(driver: SqlDriver) {
      // Every statement in this file passes a null identifier and zero parameters, so it runs as
      // plain SQL with no bound arguments; trimMargin strips each line up to and including its
      // leading '|', removing Kotlin indentation from the SQL. Here the composite key makes each
      // equipment-type and task pair unique, while id is just a column.
      driver.execute(null, """
          |CREATE TABLE taskMetaAssignedEquipmentType(
          |    id TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    equipmentTypeId TEXT NOT NULL REFERENCES equipmentType(id) ON DELETE CASCADE,
          |    taskMetaId TEXT NOT NULL REFERENCES taskMeta(id) ON DELETE CASCADE,
          |    PRIMARY KEY(equipmentTypeId, taskMetaId)
          |)
          """.trimMargin(), 0)
      // Named legacyWorkflow from the start here; an upgraded database reaches the same name
      // through step 23, which renames workflow, and gets inputType from step 18.
      driver.execute(null, """
          |CREATE TABLE legacyWorkflow(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    key TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    min REAL,
          |    max REAL,
          |    metaJson TEXT,
          |    isUnitsSupported INTEGER NOT NULL,
          |    rangeType TEXT,
          |    isRemoved INTEGER NOT NULL DEFAULT FALSE,
          |    rootStepId TEXT, -- No foreign key constaint is added here because of cyclic constaints
          |    inputType TEXT DEFAULT NULL
          |)
          """.trimMargin(), 0)
      // isMultipleOccurrences and minimumOccurrences are the columns steps 12 and 19 add; the
      // remaining columns match step 6.
      driver.execute(null, """
          |CREATE TABLE taskMetaRecurrence(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    key TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    cronExpression TEXT NOT NULL,
          |    taskMetaId TEXT NOT NULL REFERENCES taskMeta(id) ON DELETE CASCADE,
          |    isMultipleOccurrences INTEGER NOT NULL DEFAULT FALSE,
          |    minimumOccurrences Integer
          |)
          """.trimMargin(), 0)
      // Both step columns reference workflowStep, so deleting either end step, or the owning
      // workflow, removes the transition when foreign-key enforcement is on.
      driver.execute(null, """
          |CREATE TABLE workflowTransition(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    key TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    min REAL,
          |    max REAL,
          |    expressionType TEXT,
          |    value TEXT,
          |    expectedEvaluation INTEGER NOT NULL,
          |    workflowId TEXT NOT NULL REFERENCES legacyWorkflow(id) ON DELETE CASCADE,
          |    fromWorkflowStepId TEXT NOT NULL REFERENCES workflowStep(id) ON DELETE CASCADE,
          |    toWorkflowStepId TEXT NOT NULL REFERENCES workflowStep(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // The key spans all three columns, so each row is a distinct configurationType, recordKey
      // and storeNumber triple, and inserting the same triple twice violates the primary key.
      driver.execute(null, """
          |CREATE TABLE defaultConfiguration(
          | configurationType TEXT NOT NULL,
          | recordKey TEXT NOT NULL,
          | storeNumber TEXT NOT NULL,
          | PRIMARY KEY (configurationType, recordKey, storeNumber)
          |)
          """.trimMargin(), 0)
      // tempSessionDays and taskMetaRecurrenceSession both reference this table with ON DELETE
      // CASCADE, so removing a session also removes its day rows and recurrence links when
      // enforcement is on.
      driver.execute(null, """
          |CREATE TABLE tempSession (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    storeNumber TEXT NOT NULL,
          |    key TEXT NOT NULL,
          |    startTime TEXT NOT NULL,
          |    endTime TEXT NOT NULL,
          |    title TEXT NOT NULL DEFAULT "" -- JSON name
          |)
          """.trimMargin(), 0)
      // categoryId is nullable, so an ingredient may have no category; a non-null value must match
      // a category row when enforcement is on. recognitionLabelId carries no REFERENCES clause, so
      // it is not checked against recognitionLabel.
      driver.execute(null, """
          |CREATE TABLE ingredient(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    key TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    imageName TEXT NOT NULL,
          |    ZyIngKey TEXT,
          |    categoryId TEXT REFERENCES category(id) ON DELETE CASCADE,
          |    isEnabled INTEGER NOT NULL DEFAULT FALSE,
          |    recognitionLabelId TEXT DEFAULT NULL
          |)
          """.trimMargin(), 0)
      // The composite key lets a task appear at most once in a given section; checklistId is
      // nullable here, whereas section.checklistId is NOT NULL.
      driver.execute(null, """
          |CREATE TABLE sectionTaskMeta(
          |    id TEXT NOT NULL,
          |    displayOrder INTEGER,
          |    checklistSectionId TEXT NOT NULL REFERENCES section(id) ON DELETE CASCADE,
          |    taskMetaId TEXT NOT NULL REFERENCES taskMeta(id) ON DELETE CASCADE,
          |    checklistId TEXT REFERENCES checklist(id) ON DELETE CASCADE,
          |    PRIMARY KEY (checklistSectionId, taskMetaId)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE section(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    key TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    displayOrder INTEGER,
          |    checklistId TEXT NOT NULL REFERENCES checklist(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // unitsNames, allowPostponingCorrectiveActions, allowScheduleCustomization and
      // isEnabledByDefinition come from steps 8, 15, 22 and 24; flags are stored as INTEGER.
      // Deleting the referenced workflow or checklist removes the task, which then cascades to its
      // section entries, recurrences and assigned ingredients and equipment types.
      driver.execute(null, """
          |CREATE TABLE taskMeta(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    key TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    minRequiredIngredientCount INTEGER, -- if null then include all selected items for this task
          |    workflowId TEXT NOT NULL REFERENCES legacyWorkflow(id) ON DELETE CASCADE,
          |    checkListId TEXT NOT NULL REFERENCES checklist(id) ON DELETE CASCADE,
          |    isRequired INTEGER NOT NULL,
          |    isEnabled INTEGER NOT NULL,
          |    isRemoved INTEGER NOT NULL DEFAULT FALSE,
          |    unitsNames TEXT NOT NULL DEFAULT "",
          |    allowPostponingCorrectiveActions INTEGER NOT NULL DEFAULT TRUE,
          |    allowScheduleCustomization INTEGER NOT NULL DEFAULT FALSE,
          |    isEnabledByDefinition INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // `order` is written in backticks because ORDER is an SQL keyword; rows inserted without it
      // get 1000.
      driver.execute(null, """
          |CREATE TABLE equipment(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    key TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    iotId TEXT NOT NULL, -- This id is being sent to the IoT server. Id is different between nome and Acme.
          |    equipmentTypeId TEXT NOT NULL REFERENCES equipmentType(id) ON DELETE CASCADE,
          |    `order` INTEGER NOT NULL DEFAULT 1000
          |)
          """.trimMargin(), 0)
      // Dates are stored as REAL, and endDate may be null while startDate may not.
      driver.execute(null, """
          |CREATE TABLE checklist(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    key TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    groupingMethod TEXT NOT NULL,
          |    sortItemsAlphabetically INTEGER NOT NULL DEFAULT FALSE,
          |    recurrence TEXT NOT NULL,
          |    checklistType TEXT,
          |    recurEvery INTEGER NOT NULL,
          |    startDate REAL NOT NULL,
          |    endDate REAL,
          |    typeId INTEGER NOT NULL, -- OPS checklist & temp checklist
          |    isRemoved INTEGER NOT NULL DEFAULT FALSE
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE inputType (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    key TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    primitiveType TEXT NOT NULL,
          |    uom TEXT NOT NULL,
          |    minValue REAL,
          |    maxValue REAL,
          |    decimalPlaces INTEGER
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE workflowStep(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    key TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    title TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |    workflowId TEXT NOT NULL REFERENCES legacyWorkflow(id) ON DELETE CASCADE,
          |    inputType TEXT NOT NULL,
          |    inputMethod TEXT NOT NULL,
          |    isRemoved INTEGER NOT NULL,
          |
          |    -- inRange properties
          |    min REAL,
          |    max REAL,
          |    expectedValue TEXT
          |)
          """.trimMargin(), 0)
      // key alone is the primary key, so there is one row per key regardless of storeNumber; value
      // is nullable, matching the table step 11 rebuilds.
      driver.execute(null, """
          |CREATE TABLE sharedSetting (
          |    key TEXT PRIMARY KEY NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    value TEXT,
          |    createdDate REAL NOT NULL,
          |    updatedDate REAL NOT NULL
          |)
          """.trimMargin(), 0)
      // Deletion chains through equipment: removing an equipmentType deletes its equipment, and
      // that in turn deletes their sensors, when enforcement is on.
      driver.execute(null, """
          |CREATE TABLE sensor(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    key TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    EUI TEXT NOT NULL,
          |    sensorType TEXT NOT NULL,
          |    sensorTypeDescription TEXT,
          |    configurationDate REAL NOT NULL,
          |    equipmentId TEXT NOT NULL REFERENCES equipment(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // updatedDate defaults to 0 and `order` to 1000, the same defaults steps 7 and 9 give
      // existing rows.
      driver.execute(null, """
          |CREATE TABLE container(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    key TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    ingredientId TEXT NOT NULL REFERENCES ingredient(id) ON DELETE CASCADE,
          |    updatedDate REAL NOT NULL DEFAULT 0,
          |    `order` INTEGER NOT NULL DEFAULT 1000
          |)
          """.trimMargin(), 0)
      // storeNumber is the primary key, so the table holds at most one theme row per store.
      driver.execute(null, """
          |CREATE TABLE reportTheme (
          |    storeNumber TEXT NOT NULL PRIMARY KEY, -- save the storeNumber as primary, in case we have theme per location and not brand
          |    logoFilePath TEXT,
          |    tableHeaderBackgroundColor TEXT NOT NULL,
          |    tableHeaderTextColor TEXT NOT NULL,
          |    pageHeaderBackgroundColor TEXT NOT NULL,
          |    pageHeaderTextColor TEXT NOT NULL,
          |    tableSectionBackgroundColor TEXT NOT NULL,
          |    tableSectionTextColor TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The key (tempSessionId, dayOfWeek) allows one row per weekday per session; the foreign key
      // is declared as a named table constraint instead of inline, with the same cascade as the
      // inline ones.
      driver.execute(null, """
          |CREATE TABLE tempSessionDays (
          |    tempSessionId TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    dayOfWeek INTEGER NOT NULL,
          |    isEnabled INTEGER NOT NULL DEFAULT TRUE,
          |
          |    PRIMARY KEY (tempSessionId, dayOfWeek),
          |
          |    CONSTRAINT fk_SESSIONS
          |        FOREIGN KEY (tempSessionId)
          |        REFERENCES tempSession(id)
          |        ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Link rows are unique per recurrence and session pair, and disappear when either side is
      // deleted.
      driver.execute(null, """
          |CREATE TABLE taskMetaRecurrenceSession(
          |    id TEXT NOT NULL,
          |    taskRecurrenceId TEXT NOT NULL REFERENCES taskMetaRecurrence(id) ON DELETE CASCADE,
          |    tempSessionId TEXT NOT NULL REFERENCES tempSession(id) ON DELETE CASCADE,
          |    PRIMARY KEY(taskRecurrenceId, tempSessionId)
          |)
          """.trimMargin(), 0)
      // parentId has no REFERENCES clause, so the parent link is not checked by SQLite and
      // deleting a parent leaves its children in place.
      driver.execute(null, """
          |CREATE TABLE category (
          |    id TEXT PRIMARY KEY NOT NULL,
          |    key TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    parentId TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE taskMetaAssignedIngredient(
          |    id TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    ingredientId TEXT NOT NULL REFERENCES ingredient(id) ON DELETE CASCADE,
          |    taskMetaId TEXT NOT NULL REFERENCES taskMeta(id) ON DELETE CASCADE,
          |    PRIMARY KEY(ingredientId, taskMetaId)
          |)
          """.trimMargin(), 0)
      // The rangeType line is an SQL comment, so the table has no such column;
      // inactivityPeriodInMins is the column step 20 adds.
      driver.execute(null, """
          |CREATE TABLE equipmentType(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    key TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    imageName TEXT NOT NULL,
          |    isSenseSupported INTEGER NOT NULL DEFAULT FALSE,
          |    --rangeType TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |    min REAL,
          |    max REAL,
          |    isEnabled INTEGER NOT NULL DEFAULT FALSE,
          |    inactivityPeriodInMins INTEGER
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE recognitionLabel (
          |    id TEXT PRIMARY KEY NOT NULL,
          |    key TEXT NOT NULL,
          |    storeNumber TEXT NOT NULL,
          |    recognitionGroup TEXT,
          |    description TEXT NOT NULL,
          |    labelKey TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // An inner JOIN, so equipment whose equipmentTypeId has no matching type row does not
      // appear. description, min and max come from equipmentType without aliases, while the type's
      // name, isEnabled and imageName are aliased so they don't clash with equipment's own
      // columns.
      driver.execute(null, """
          |CREATE VIEW  equipmentWithType AS
          |SELECT
          |    equipment.*,
          |    equipmentType.name AS equipmentTypeName,
          |    equipmentType.isSenseSupported,
          |    equipmentType.isEnabled AS equipmentTypeEnabled,
          |    equipmentType.imageName AS equipmentTypeImageName,
          |    equipmentType.description,
          |    equipmentType.min,
          |    equipmentType.max,
          |    equipmentType.inactivityPeriodInMins
          |FROM equipment
          |JOIN equipmentType
          |ON equipment.equipmentTypeId = equipmentType.id
          """.trimMargin(), 0)
    }

    // Each block is guarded by oldVersion <= N && newVersion > N and blocks run in ascending N, so
    // every step from oldVersion up to newVersion - 1 runs exactly once. Example: oldVersion 20
    // and newVersion 25 run steps 20 to 24; 25 to 25 runs none. Steps build on earlier ones: step
    // 18 alters the workflow table that step 6 creates and step 23 later renames.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int,
    ) {
      // Step 1 creates userSession with a userId column referencing the user table; step 16
      // recreates it and step 21 drops it.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """CREATE TABLE userSession(
            |      key TEXT PRIMARY KEY NOT NULL,
            |      creationDate REAL NOT NULL,
            |      expiryDate REAL NOT NULL,
            |      userName TEXT NOT NULL,
            |      userId TEXT  REFERENCES user(id)
            |  )""".trimMargin(), 0)
      }
      // SQLite only allows ADD COLUMN with NOT NULL when a non-null default is given; existing
      // rows get the empty-string default.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, "ALTER TABLE user ADD COLUMN pin TEXT NOT NULL DEFAULT \"\"", 0)
      }
      // Step 3 creates sharedSetting with value NOT NULL; step 11 later rebuilds the table to make
      // value nullable.
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null, """
            |CREATE TABLE sharedSetting (
            |    key TEXT PRIMARY KEY NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    value TEXT NOT NULL,
            |    createdDate REAL NOT NULL,
            |    updatedDate REAL NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // Both statements use IF NOT EXISTS, so where a table is already present they do nothing and
      // leave its existing definition in place.
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS  tempSession (
            |    id TEXT NOT NULL PRIMARY KEY,
            |    storeNumber TEXT NOT NULL,
            |    key TEXT NOT NULL,
            |    startTime TEXT NOT NULL,
            |    endTime TEXT NOT NULL,
            |    title TEXT NOT NULL DEFAULT ""
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS tempSessionDays (
            |    tempSessionId TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    dayOfWeek INTEGER NOT NULL,
            |
            |    isEnabled INTEGER NOT NULL DEFAULT TRUE,
            |
            |    PRIMARY KEY (tempSessionId, dayOfWeek),
            |
            |    CONSTRAINT fk_SESSIONS
            |        FOREIGN KEY (tempSessionId)
            |        REFERENCES tempSession(id)
            |        ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
      }
      // Step 5 adds nomeRole to user and creates the role and permission tables; step 21 drops all
      // of them again.
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null, "ALTER TABLE user ADD COLUMN nomeRole TEXT NOT NULL DEFAULT \"\"", 0)
        driver.execute(null, """CREATE TABLE Role (
            |    id TEXT NOT NULL PRIMARY KEY,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    tenantId TEXT,
            |    name TEXT NOT NULL,
            |    description TEXT NOT NULL DEFAULT "",
            |    isDefault INTEGER NOT NULL DEFAULT FALSE,
            |    createdBy TEXT,
            |    createdAt REAL NOT NULL,
            |    lastUpdatedBy TEXT,
            |    lastUpdatedAt REAL NOT NULL,
            |    isRemoved INTEGER NOT NULL DEFAULT FALSE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE Module (
            |    id INTEGER NOT NULL PRIMARY KEY,
            |    name TEXT NOT NULL,
            |    description TEXT NOT NULL DEFAULT "",
            |    createdBy TEXT,
            |    createdAt REAL NOT NULL,
            |    lastUpdatedBy TEXT,
            |    lastUpdatedAt REAL NOT NULL,
            |    isRemoved INTEGER NOT NULL DEFAULT FALSE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE Permission (
            |    id INTEGER NOT NULL PRIMARY KEY,
            |    name TEXT NOT NULL,
            |    createdBy TEXT,
            |    createdAt REAL NOT NULL,
            |    lastUpdatedBy TEXT,
            |    lastUpdatedAt REAL NOT NULL,
            |    isRemoved INTEGER NOT NULL DEFAULT FALSE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE RolePermission (
            |    id TEXT NOT NULL PRIMARY KEY,
            |    storeNumber TEXT NOT NULL,
            |    tenantId TEXT,
            |    roleId TEXT NOT NULL REFERENCES Role(id) ON DELETE CASCADE,
            |    permissionId INTEGER NOT NULL REFERENCES Permission(id) ON DELETE CASCADE,
            |    moduleId INTEGER NOT NULL REFERENCES Module(id) ON DELETE CASCADE,
            |    createdBy TEXT,
            |    createdAt REAL NOT NULL,
            |    lastUpdatedBy TEXT,
            |    lastUpdatedAt REAL NOT NULL,
            |    isRemoved INTEGER NOT NULL DEFAULT FALSE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE UserRole (
            |    id TEXT NOT NULL PRIMARY KEY,
            |    storeNumber TEXT NOT NULL,
            |    tenantId TEXT NOT NULL,
            |    roleId TEXT NOT NULL REFERENCES Role(id) ON DELETE CASCADE,
            |    userId TEXT NOT NULL REFERENCES user(id) ON DELETE CASCADE,
            |    createdAt REAL NOT NULL,
            |    createdBy TEXT NOT NULL,
            |    lastUpdatedAt REAL NOT NULL,
            |    lastUpdatedBy TEXT,
            |    isRemoved INTEGER NOT NULL DEFAULT FALSE
            |)
            """.trimMargin(), 0)
      }
      // Step 6 creates the core tables in their first form, parents before the tables that
      // reference them, and the first version of the equipmentWithType view without
      // inactivityPeriodInMins; later steps add the remaining columns.
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null, """CREATE TABLE category (
            |    id TEXT PRIMARY KEY NOT NULL,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    parentId TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE ingredient(
            |    id TEXT PRIMARY KEY NOT NULL,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    imageName TEXT NOT NULL,
            |    ZyIngKey TEXT,
            |    categoryId TEXT REFERENCES category(id) ON DELETE CASCADE,
            |    isEnabled INTEGER NOT NULL DEFAULT FALSE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE container(
            |    id TEXT PRIMARY KEY NOT NULL,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    ingredientId TEXT NOT NULL REFERENCES ingredient(id) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE equipmentType(
            |    id TEXT PRIMARY KEY NOT NULL,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    imageName TEXT NOT NULL,
            |    isSenseSupported INTEGER NOT NULL DEFAULT FALSE,
            |    description TEXT NOT NULL,
            |    min REAL,
            |    max REAL,
            |    isEnabled INTEGER NOT NULL DEFAULT FALSE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE equipment(
            |    id TEXT PRIMARY KEY NOT NULL,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    iotId TEXT NOT NULL, -- This id is being sent to the IoT server. Id is different between nome and Acme.
            |    equipmentTypeId TEXT NOT NULL REFERENCES equipmentType(id) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE sensor(
            |    id TEXT PRIMARY KEY NOT NULL,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    EUI TEXT NOT NULL,
            |    sensorType TEXT NOT NULL,
            |    sensorTypeDescription TEXT,
            |    configurationDate REAL NOT NULL,
            |    equipmentId TEXT NOT NULL REFERENCES equipment(id) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE VIEW  equipmentWithType AS
            |SELECT
            |    equipment.*,
            |    equipmentType.name AS equipmentTypeName,
            |    equipmentType.isSenseSupported,
            |    equipmentType.isEnabled AS equipmentTypeEnabled,
            |    equipmentType.imageName AS equipmentTypeImageName,
            |    equipmentType.description,
            |    equipmentType.min,
            |    equipmentType.max
            |FROM equipment
            |JOIN equipmentType
            |ON equipment.equipmentTypeId = equipmentType.id
            """.trimMargin(), 0)
        // Created under the name workflow and without inputType; step 18 adds that column and step
        // 23 renames the table to legacyWorkflow.
        driver.execute(null, """CREATE TABLE workflow(
            |    id TEXT PRIMARY KEY NOT NULL,
            |    key TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    min REAL,
            |    max REAL,
            |    metaJson TEXT,
            |    isUnitsSupported INTEGER NOT NULL,
            |    rangeType TEXT,
            |    isRemoved INTEGER NOT NULL DEFAULT FALSE,
            |    rootStepId TEXT -- No foreign key constaint is added here because of cyclic constaints
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE workflowStep(
            |    id TEXT PRIMARY KEY NOT NULL,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    title TEXT NOT NULL,
            |    description TEXT NOT NULL,
            |    workflowId TEXT NOT NULL REFERENCES workflow(id) ON DELETE CASCADE,
            |    inputType TEXT NOT NULL,
            |    inputMethod TEXT NOT NULL,
            |    isRemoved INTEGER NOT NULL,
            |
            |    -- inRange properties
            |    min REAL,
            |    max REAL,
            |    expectedValue TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE workflowTransition(
            |    id TEXT PRIMARY KEY NOT NULL,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    min REAL,
            |    max REAL,
            |    expressionType TEXT,
            |    value TEXT,
            |    expectedEvaluation INTEGER NOT NULL,
            |    workflowId TEXT NOT NULL REFERENCES workflow(id) ON DELETE CASCADE,
            |    fromWorkflowStepId TEXT NOT NULL REFERENCES workflowStep(id) ON DELETE CASCADE,
            |    toWorkflowStepId TEXT NOT NULL REFERENCES workflowStep(id) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE checklist(
            |    id TEXT PRIMARY KEY NOT NULL,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    groupingMethod TEXT NOT NULL,
            |    sortItemsAlphabetically INTEGER NOT NULL DEFAULT FALSE,
            |    recurrence TEXT NOT NULL,
            |    checklistType TEXT,
            |    recurEvery INTEGER NOT NULL,
            |    startDate REAL NOT NULL,
            |    endDate REAL,
            |    typeId INTEGER NOT NULL, -- OPS checklist & temp checklist
            |    isRemoved INTEGER NOT NULL DEFAULT FALSE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE taskMeta(
            |    id TEXT PRIMARY KEY NOT NULL,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    type TEXT NOT NULL,
            |    minRequiredIngredientCount INTEGER, -- if null then include all selected items for this task
            |    workflowId TEXT NOT NULL REFERENCES workflow(id) ON DELETE CASCADE,
            |    checkListId TEXT NOT NULL REFERENCES checklist(id) ON DELETE CASCADE,
            |    isRequired INTEGER NOT NULL,
            |    isEnabled INTEGER NOT NULL,
            |    isRemoved INTEGER NOT NULL DEFAULT FALSE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE section(
            |    id TEXT PRIMARY KEY NOT NULL,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    displayOrder INTEGER,
            |    checklistId TEXT NOT NULL REFERENCES checklist(id) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE sectionTaskMeta(
            |    id TEXT NOT NULL,
            |    displayOrder INTEGER,
            |    checklistSectionId TEXT NOT NULL REFERENCES section(id) ON DELETE CASCADE,
            |    taskMetaId TEXT NOT NULL REFERENCES taskMeta(id) ON DELETE CASCADE,
            |    checklistId TEXT REFERENCES checklist(id) ON DELETE CASCADE,
            |    PRIMARY KEY (checklistSectionId, taskMetaId)
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE taskMetaAssignedEquipmentType(
            |    id TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    equipmentTypeId TEXT NOT NULL REFERENCES equipmentType(id) ON DELETE CASCADE,
            |    taskMetaId TEXT NOT NULL REFERENCES taskMeta(id) ON DELETE CASCADE,
            |    PRIMARY KEY(equipmentTypeId, taskMetaId)
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE taskMetaAssignedIngredient(
            |    id TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    ingredientId TEXT NOT NULL REFERENCES ingredient(id) ON DELETE CASCADE,
            |    taskMetaId TEXT NOT NULL REFERENCES taskMeta(id) ON DELETE CASCADE,
            |    PRIMARY KEY(ingredientId, taskMetaId)
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE taskMetaRecurrence(
            |    id TEXT PRIMARY KEY NOT NULL,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    cronExpression TEXT NOT NULL,
            |    taskMetaId TEXT NOT NULL REFERENCES taskMeta(id) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE TABLE taskMetaRecurrenceSession(
            |    id TEXT NOT NULL,
            |    taskRecurrenceId TEXT NOT NULL REFERENCES taskMetaRecurrence(id) ON DELETE CASCADE,
            |    tempSessionId TEXT NOT NULL REFERENCES tempSession(id) ON DELETE CASCADE,
            |    PRIMARY KEY(taskRecurrenceId, tempSessionId)
            |)
            """.trimMargin(), 0)
      }
      // Step 7 adds updatedDate, giving every existing container 0, then removes each container
      // whose id equals its own ingredientId: a row with id x and ingredientId x is deleted, while
      // a row with id y and ingredientId x stays.
      if (oldVersion <= 7 && newVersion > 7) {
        driver.execute(null, "ALTER TABLE container ADD COLUMN updatedDate REAL NOT NULL DEFAULT 0",
            0)
        driver.execute(null, """DELETE FROM container
            |WHERE id == ingredientId""".trimMargin(), 0)
      }
      // Step 8: existing tasks get an empty unitsNames.
      if (oldVersion <= 8 && newVersion > 8) {
        driver.execute(null, "ALTER TABLE taskMeta ADD COLUMN unitsNames TEXT NOT NULL DEFAULT \"\"",
            0)
      }
      // Step 9: every existing container and equipment row gets `order` 1000, so they tie on that
      // column until it is set.
      if (oldVersion <= 9 && newVersion > 9) {
        driver.execute(null, "ALTER TABLE container ADD COLUMN `order` INTEGER NOT NULL DEFAULT 1000",
            0)
        driver.execute(null, "ALTER TABLE equipment ADD COLUMN `order` INTEGER NOT NULL DEFAULT 1000",
            0)
      }
      // Step 10 uses IF NOT EXISTS, so it is a no-op where defaultConfiguration already exists.
      if (oldVersion <= 10 && newVersion > 10) {
        driver.execute(null, """CREATE TABLE IF NOT EXISTS defaultConfiguration (
            | configurationType TEXT NOT NULL,
            | recordKey TEXT NOT NULL,
            | storeNumber TEXT NOT NULL,
            | PRIMARY KEY (configurationType, recordKey, storeNumber)
            |)
            """.trimMargin(), 0)
      }
      // SQLite's ALTER TABLE cannot drop a NOT NULL constraint, so step 11 rebuilds sharedSetting.
      // It first renames the old table to free the name, then creates the new table with value
      // nullable, copies the rows, and drops the old table only after the copy.
      if (oldVersion <= 11 && newVersion > 11) {
        driver.execute(null, "ALTER TABLE sharedSetting RENAME TO sharedSettingTemp", 0)
        driver.execute(null, """
            |CREATE TABLE sharedSetting (
            |    key TEXT PRIMARY KEY NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    value TEXT,
            |    createdDate REAL NOT NULL,
            |    updatedDate REAL NOT NULL
            |)
            """.trimMargin(), 0)
        // The copy names its columns on both sides, so it does not depend on the two definitions
        // listing columns in the same order.
        driver.execute(null, """INSERT INTO sharedSetting(
            |    key,
            |    storeNumber,
            |    name,
            |    value,
            |    createdDate,
            |    updatedDate
            |) SELECT key,
            |       storeNumber,
            |       name,
            |       value,
            |       createdDate,
            |       updatedDate
            |FROM sharedSettingTemp
            """.trimMargin(), 0)
        // Dropped only after the INSERT above has copied every row, so no setting is lost during
        // the rebuild.
        driver.execute(null, "DROP TABLE sharedSettingTemp", 0)
      }
      // Step 12: existing recurrences get FALSE.
      if (oldVersion <= 12 && newVersion > 12) {
        driver.execute(null,
            "ALTER TABLE taskMetaRecurrence ADD COLUMN isMultipleOccurrences INTEGER NOT NULL DEFAULT FALSE",
            0)
      }
      // Step 13 creates inputType with the same columns create defines.
      if (oldVersion <= 13 && newVersion > 13) {
        driver.execute(null, """CREATE TABLE inputType (
            |    id TEXT NOT NULL PRIMARY KEY,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    primitiveType TEXT NOT NULL,
            |    uom TEXT NOT NULL,
            |    minValue REAL,
            |    maxValue REAL,
            |    decimalPlaces Integer
            |)
            """.trimMargin(), 0)
      }
      // Step 14 creates reportTheme with the same columns create defines.
      if (oldVersion <= 14 && newVersion > 14) {
        driver.execute(null, """CREATE TABLE reportTheme (
            |    storeNumber TEXT NOT NULL PRIMARY KEY,
            |    logoFilePath TEXT,
            |    tableHeaderBackgroundColor TEXT NOT NULL,
            |    tableHeaderTextColor TEXT NOT NULL,
            |    pageHeaderBackgroundColor TEXT NOT NULL,
            |    pageHeaderTextColor TEXT NOT NULL,
            |    tableSectionBackgroundColor TEXT NOT NULL,
            |    tableSectionTextColor TEXT NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // Step 15: existing tasks get TRUE, so they allow postponing corrective actions.
      if (oldVersion <= 15 && newVersion > 15) {
        driver.execute(null,
            "ALTER TABLE taskMeta ADD COLUMN allowPostponingCorrectiveActions INTEGER NOT NULL DEFAULT TRUE",
            0)
      }
      // Step 16 replaces userSession to add ON DELETE CASCADE on userId; SQLite cannot change a
      // column's constraint in place, and unlike step 11 no rows are copied, so the recreated
      // table starts empty.
      if (oldVersion <= 16 && newVersion > 16) {
        driver.execute(null, "DROP TABLE userSession", 0)
        driver.execute(null, """CREATE TABLE userSession(
            |    key TEXT PRIMARY KEY NOT NULL,
            |    creationDate REAL NOT NULL,
            |    expiryDate REAL NOT NULL,
            |    userName TEXT NOT NULL,
            |    userId TEXT REFERENCES user(id) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
      }
      // Step 17 adds recognitionLabel and a nullable ingredient.recognitionLabelId, which has no
      // REFERENCES clause, so existing ingredients get null.
      if (oldVersion <= 17 && newVersion > 17) {
        driver.execute(null, """CREATE TABLE recognitionLabel (
            |    id TEXT PRIMARY KEY NOT NULL,
            |    key TEXT NOT NULL,
            |    storeNumber TEXT NOT NULL,
            |    recognitionGroup TEXT,
            |    description TEXT NOT NULL,
            |    labelKey TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, "ALTER TABLE ingredient ADD COLUMN recognitionLabelId TEXT DEFAULT NULL",
            0)
      }
      // Step 18 alters the table still named workflow; it must run before step 23 renames the
      // table.
      if (oldVersion <= 18 && newVersion > 18) {
        driver.execute(null, "ALTER TABLE workflow ADD COLUMN inputType TEXT DEFAULT NULL", 0)
      }
      // Step 19: the column is nullable with no default, so existing recurrences get null.
      if (oldVersion <= 19 && newVersion > 19) {
        driver.execute(null, "ALTER TABLE taskMetaRecurrence ADD COLUMN minimumOccurrences INTEGER",
            0)
      }
      // Step 20: SQLite has no ALTER VIEW, and the view lists equipmentType columns by name, so it
      // is dropped and recreated; the column is added first so the new definition can select it.
      if (oldVersion <= 20 && newVersion > 20) {
        driver.execute(null, "ALTER TABLE equipmentType ADD COLUMN inactivityPeriodInMins INTEGER",
            0)
        driver.execute(null, "DROP VIEW equipmentWithType", 0)
        driver.execute(null, """CREATE VIEW  equipmentWithType AS
            |SELECT
            |    equipment.*,
            |    equipmentType.name AS equipmentTypeName,
            |    equipmentType.isSenseSupported,
            |    equipmentType.isEnabled AS equipmentTypeEnabled,
            |    equipmentType.imageName AS equipmentTypeImageName,
            |    equipmentType.description,
            |    equipmentType.min,
            |    equipmentType.max,
            |    equipmentType.inactivityPeriodInMins
            |FROM equipment
            |JOIN equipmentType
            |ON equipment.equipmentTypeId = equipmentType.id
            """.trimMargin(), 0)
      }
      // Step 21 drops tables that reference others before the tables they reference: UserRole and
      // RolePermission before Role, Permission and Module, and userSession before user. After it,
      // nothing created in steps 1, 2, 5 or 16 remains.
      if (oldVersion <= 21 && newVersion > 21) {
        driver.execute(null, "DROP TABLE UserRole", 0)
        driver.execute(null, "DROP TABLE RolePermission", 0)
        driver.execute(null, "DROP TABLE Permission", 0)
        driver.execute(null, "DROP TABLE Module", 0)
        driver.execute(null, "DROP TABLE Role", 0)
        driver.execute(null, "DROP TABLE userSession", 0)
        driver.execute(null, "DROP TABLE user", 0)
      }
      // Step 22: existing tasks get FALSE.
      if (oldVersion <= 22 && newVersion > 22) {
        driver.execute(null,
            "ALTER TABLE taskMeta ADD COLUMN allowScheduleCustomization INTEGER NOT NULL DEFAULT FALSE",
            0)
      }
      // Step 23 turns foreign keys on before the rename, because under SQLite's documented ALTER
      // TABLE RENAME behavior with foreign keys enabled, REFERENCES clauses naming workflow in
      // workflowStep, workflowTransition and taskMeta are rewritten to legacyWorkflow, which
      // matches the definitions in create.
      if (oldVersion <= 23 && newVersion > 23) {
        driver.execute(null, "PRAGMA foreign_keys=on", 0)
        driver.execute(null, "ALTER TABLE workflow RENAME TO legacyWorkflow", 0)
      }
      // Step 24: existing tasks get TRUE.
      if (oldVersion <= 24 && newVersion > 24) {
        driver.execute(null,
            "ALTER TABLE taskMeta ADD COLUMN isEnabledByDefinition INTEGER NOT NULL DEFAULT TRUE", 0)
      }
    }
  }
}
