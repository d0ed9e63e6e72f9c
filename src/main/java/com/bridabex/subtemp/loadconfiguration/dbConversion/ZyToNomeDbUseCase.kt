/*
 * Copies a store's configuration from the Realm objects into the SQLDelight database, one entity
 * kind at a time, through syncTwoLists. toNomeDB opens one transaction and calls
 * toNomeDBTransaction. That method filters the store's products and hands subsets to three save
 * steps. Each step reads the store's current rows, upserts every source item and deletes the rows
 * whose key has no source match.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.squareup.sqldelight.Query
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.Equipment
import com.bridabex.nomeMp.data.EquipmentType
import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.data.SensorType
import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.utils.toKMPInstant
import com.bridabex.subtemp.database.manager.ProductManager
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.MeasurementProgramDAO
import com.bridabex.subtemp.realm.pojos.Container
import com.bridabex.subtemp.realm.pojos.Product
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.usecases.Import360ReadingsUseCase
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.ZYLog
import kotlinx.datetime.Clock

/**
 * Inserts or replaces every item of [baseList] and deletes the rows of [targetQuery]
 * whose key has no match in [baseList].
 */
fun <Base : Any, Target : Any> syncTwoLists(
    baseList: List<Base>,
    targetQuery: Query<Target>,
    baseKey: (Base) -> String,
    targetKey: (Target) -> String,
    insertOrReplace: (Base) -> Unit,
    delete: (Target) -> Unit
) {
    val targetList = targetQuery.executeAsList()
    // Keys map to target rows. If two rows share a key, only the last one is kept, so the earlier
    // row is neither matched nor deleted.
    val targetItemsMap = targetList.associateBy(targetKey).toMutableMap()

    baseList.forEach { baseItem ->
        val key = baseKey(baseItem)
        val matchedTarget = targetItemsMap[key]

        if (matchedTarget != null) {
            insertOrReplace(baseItem)
            // Removing the key keeps this row out of the delete pass. For example, base keys A and
            // B against rows A and C upsert A and B, then delete only C.
            targetItemsMap.remove(key)
        } else {
            insertOrReplace(baseItem)
        }
    }

    targetItemsMap.forEach {
        delete(it.value)
    }
}

/**
 * Converts the zy DB into the nome DB
 */
object ZyToNomeDbUseCase {

    /**
     * Syncs equipment types and equipment from the given products and their containers, and
     * sensors from the store's monitoring devices.
     */
    private fun saveEquipmentAndSensors(
        store: Store,
        productsIterable: List<Product>
    ) {
        val storeNumber = store.number

        syncTwoLists(
            productsIterable,
            database.equipmentTypeQueries.selectForStores(storeNumber),
            { it.key },
            { it.key },
            InsertEquipmentType(store),
            DeleteEquipmentType(store)
        )

        val storeNumber2 = store.number

        val zyEquipmentAllowedToBeAdded = productsIterable.flatMap { it.containers }
        val nomeEquipment = database.equipmentQueries.selectForStore(storeNumber2)

        syncTwoLists(
            zyEquipmentAllowedToBeAdded,
            nomeEquipment,
            EquipmentContainerKey,
            NomeEquipmentKey,
            InsertEquipment(store),
            DeleteEquipment(store)
        )

        // Get all monitoring devices (sensors) from store containers
        val zySensorsLst = Import360ReadingsUseCase.containersMonitoringDevices(store)


        val sensorsList = database.sensorQueries.selectSensor(store.number)
        // Sensors match by MAC address against each row's EUI. An inserted sensor takes its
        // configuration date, or the current time when none is set. It must have a container key;
        // without one, error() throws IllegalStateException, which ends the whole conversion.
        syncTwoLists(zySensorsLst,
            sensorsList,
            { it.macAddress },
            { it.EUI },
            { zySensor ->
                database.sensorQueries.insert(Sensor(
                    Id(zySensor.macAddress, storeNumber),
                    zySensor.macAddress,
                    storeNumber,
                    zySensor.macAddress,
                    SensorType.Laird,
                    SensorType.Laird.name,
                    zySensor.configurationDate?.toKMPInstant() ?: Clock.System.now(),
                    zySensor.container?.key?.let { Id(it, storeNumber) }
                        ?: error("Not sure how to handle this")
                ))
            },
            { nomeSensor ->
                val id = Id(nomeSensor.key, storeNumber)
                // The delete Id is built from the row's key and the store number.
                database.sensorQueries.deleteSensor(id)
            }
        )
    }

    private fun saveIngredientsAndContainers(
        store: Store,
        productsIterable: List<Product>
    ) {
        val catList = store.categories
        syncTwoLists(
            catList,
            database.categoryQueries.selectForStore(
                store.number
            ),
            RealmCategoryKey,
            NomeCategoryKey,
            InsertCategory(store),
            DeleteCategory
        )


        syncTwoLists(
            productsIterable,
            database.ingredientQueries.selectForStores(store.number),
            ProductInvKey,
            IngredientKey,
            IngredientInserter(store),
            IngredientDeleter
        )

        // --- Containers ---
        val containers = productsIterable.flatMap { it.containers }
        syncTwoLists(
            containers,
            database.containerQueries.selectContainersForStore(store.number),
            RealmContainerKey,
            NomeContainerKey,
            InsertContainer(store),
            DeleteContainer(store)
        )

    }

    /**
     * Runs its steps in order: default checklist, sections from categories, workflows from the
     * store's measurement programs, then task metas from every program item.
     */
    private fun saveTasks(
        store: Store,
        productsIterable: List<Product>,
        productsWithKey: List<Product>,
        productsWithoutKey: List<Product>
    ) {
        // --- Measurement Programs ---
        val realm = RealmService.getmRealm()
        val measurementProgramDAO = MeasurementProgramDAO(realm)
        val defaultChecklist: Checklist = createDefaultChecklist(store, productsIterable)
        // Inserted before the section sync, which writes this checklist's id into every section
        // row.
        database.checklistQueries.insert(defaultChecklist)

        // Sections (or categories),
        val catList = store.categories
        syncTwoLists(
            catList,
            database.sectionQueries.selectSectionForStore(
                store.number
            ),
            CategoryKeySelector,
            SectionKeySelector,
            SaveCategorySection(store, defaultChecklist),
            DeleteSection
        )

        // Workflows / Programs
        val programs = measurementProgramDAO.getProgramsByStoreId(store.id)
        // Workflows are keyed by program type. Rows with no matching program stay, because the
        // delete action does nothing.
        syncTwoLists(
            programs,
            database.workflowQueries.selectWorkflowsForStore(
                store.number
            ),
            ProgramType,
            WorkflowKey,
            InsertWorkflow(store),
            IgnoreWorkflow
        )

        val sessionsLst =
            database.tempSessionQueries
                .selectTempSessions(store.number)
                .executeAsList()
                .map { it.key }
        // Sections are re-read after their sync, so the map given to the task meta saver holds
        // this run's sections by key.
        val sections = database.sectionQueries.selectSectionForStore(store.number).executeAsList()
        val sectionsMap = sections.associateBy { it.key }
        val programItems = productsIterable.flatMap { it.supportedProgramItems }
        // Program items come from every eligible product, including item-less ones, and the saver
        // also gets both ingredient-key subsets.
        syncTwoLists(
            programItems,
            database.taskMetaQueries.selectTaskMetasForStore(
                store.number
            ),
            ProgramItemTaskMetaKey,
            TaskMetaKeySelector,
            TaskMetaSaver(
                store,
                productsWithKey,
                productsWithoutKey,
                defaultChecklist,
                sectionsMap,
                sessionsLst
            ),
            TaskMetaDeleter
        )
    }

    internal fun toNomeDBTransaction(
        store: Store,
    ) {
        // Get all products from the store.
        val zyProducts = store.products

        // Only products eligible for measurement
        val zyProductsWithPrograms =
            zyProducts.filter { ProductManager.isEligibleForMeasurement(it).isEligible }

        // Remove products that are item less
        val (_, onlyRealProducts) = zyProductsWithPrograms.partition {
            // partition puts the products with any item-less program item in the first half. That
            // half is discarded here.
            it.supportedProgramItems.any { item -> item.program.isItemLess }
        }

        // Split the products by whether they have an ingredient key
        val (productsWithoutKey, productsWithKey) = onlyRealProducts.partition {
            // A null or empty ingredient key sends a product to productsWithoutKey. For example,
            // keys "A", "" and null give one product with a key and two without.
            it.zyIngKey.isNullOrEmpty()
        }

        // Products with a key become ingredients and containers, and those without one become
        // equipment and sensors. saveTasks gets every eligible product plus both subsets.
        saveIngredientsAndContainers(store, productsWithKey)
        saveEquipmentAndSensors(store, productsWithoutKey)
        saveTasks(store, zyProductsWithPrograms, productsWithKey, productsWithoutKey)
    }

    /**
     * Maps each measurement variable to a fixed code string, and NUMBER to null. The when is an
     * expression without else, so any added variant needs a branch here.
     */
    internal fun zyToNomeMeasurementVariable(
        measurementVariable: MeasurementVariable,
    ): String? {
        return when (measurementVariable) {
            MeasurementVariable.TEMPERATURE -> "1"
            MeasurementVariable.EXPIRATION_DATE -> "7"
            MeasurementVariable.SANITIZER -> "2"
            MeasurementVariable.BINARY -> "3"
            is MeasurementVariable.NUMBER -> null
            MeasurementVariable.NONE -> "5"
            MeasurementVariable.DURATION -> "6"
            MeasurementVariable.TEXT_INPUT -> "4"
        }
    }

    /**
     * Main function to convert zy DB into nome DB
     */
    fun toNomeDB(store: Store) {
        // In Nome login mode, the method returns before timing or writing anything.
        if(Preferences.isNomeLoginMode){
            ZYLog.log("Nomelogin mode will not insert from zy sheets")
            return
        }
        val startTime = System.currentTimeMillis()
        // All steps share one transaction, so an exception rolls back every write of this run. The
        // log line shows the elapsed milliseconds.
        database.transaction { toNomeDBTransaction(store) }
        ZYLog.log("toNomeDB ${System.currentTimeMillis() - startTime}")
    }
}
