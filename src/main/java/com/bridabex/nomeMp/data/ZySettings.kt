/*
 * Builds a serializable snapshot of a store's settings from the local database, and writes
 * imported schedule data back into it. buildStoreSettings is the export entry point: it joins
 * ingredient and equipment products, a time schedule built from temp sessions and their per-day
 * rows, disabled regular workflows, and, outside login mode, monitoring configs for equipment that
 * has sensors. importTempSessionConfig replaces the store's temp sessions with the default
 * schedule's intervals and inserts a row for each day in days. The two update methods only change
 * isEnabled on existing day rows, so they act only after those rows exist.
 */
package com.bridabex.nomeMp.data

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.nomeMp.useCase.TempingSessionsUseCase
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.nomeMp.utils.defaultJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

object ZySettings {

    /**
     * Inclusive range of seven day values, used wherever every day of a session has to be written
     * or updated.
     */
    private val days = 0..6

    /**
     * isEnabled is turned into a string here; updateTempSessionDaysFromSettings reads it back with
     * toBoolean, which gives true only for "true" in any letter case.
     */
    private fun loadTempSessionDays(storeNumber: String): List<TempSessionDaysSettings> {
        val tempSessionDays = database.tempSessionDaysQueries.selectTempSessionDays(storeNumber).executeAsList()
        return tempSessionDays.map {
            TempSessionDaysSettings(
                it.tempSessionId.key,
                it.dayOfWeek,
                it.isEnabled.toString()
            )
        }
    }

    /**
     * Sensors are grouped by equipment id and equipment with no sensor is dropped, so the lookup
     * inside map always finds a list and the error branch is never reached.
     */
    private fun loadEquipmentMonitoringConfigs(storeNumber: String): List<EquipmentMonitoringConfig> {
        val tempEquipment = database.equipmentWithTypeQueries.select(storeNumber).executeAsList()
        val sensors = database.sensorQueries.selectSensor(storeNumber).executeAsList().groupBy { it.equipmentId }
        return tempEquipment.filter { sensors.containsKey(it.id) }.map { equipment ->
            EquipmentMonitoringConfig(
                equipment = EquipmentConfig(
                    zyKey = equipment.equipmentTypeId.key,
                    descriptionId = equipment.iotId,
                    zyName = equipment.equipmentTypeName,
                    descriptionName = equipment.name
                ),
                subtemp360 = (sensors[equipment.id] ?: error("Already filtered"))
                    .map {
                        // One entry per sensor: its EUI becomes macAddress, and qrCode and
                        // location are always the fixed values below.
                        MonitoringDeviceAssociationSettings(
                            macAddress = it.EUI,
                            qrCode = "",
                            location = "FoodZone",
                            deviceHardwareType = it.sensorType.name
                        )
                    }
            )
        }
    }

    /**
     * Equipment rows are grouped by type, so each equipment type becomes one product and each
     * piece of equipment one of its containers.
     */
    private fun loadEquipmentProducts(storeNumber: String): List<ProductJSON> {
        val equipmentProducts = database.equipmentWithTypeQueries.select(storeNumber).executeAsList()
            .groupBy { it.equipmentTypeId }
        // Task meta is queried once per equipment type, not once per equipment row.
        val taskMeta = equipmentProducts.mapValues { (typeId, _) ->
            database.taskMetaQueries.selectForEquipmentType(typeId).executeAsList()
        }
        return equipmentProducts.map { (equipmentTypeId, equipmentTypes) ->
            val typeTaskMeta = taskMeta[equipmentTypeId].orEmpty()

            // Splits the type's workflows by isEnabled; a type with no task meta gets two empty
            // lists.
            val (enabled, disabled) = typeTaskMeta.partition { it.isEnabled }
            // groupBy never produces an empty group, so first() always has a row; the type's
            // enabled flag is read from that row.
            val equipmentTypeEnabled = equipmentTypes.first().equipmentTypeEnabled

            // With three equipment rows, nbOfContainers is 3 if the type is enabled and 0 if not,
            // while containersConfig still lists all three.
            ProductJSON(
                key = equipmentTypeId.key,
                nbOfContainers = if (equipmentTypeEnabled) equipmentTypes.size else 0,
                containersConfig = equipmentTypes.map { equipment ->
                    ContainersConfigJSON(equipment.key, equipment.name, equipment.order)
                },
                enabledPrograms = enabled.takeIf(List<*>::isNotEmpty)?.map { it.workflowId.key },
                disabledPrograms = disabled.takeIf(List<*>::isNotEmpty)?.map { it.workflowId.key },
            )
        }
    }

    /**
     * Ingredient products come first in the list, followed by equipment products.
     */
    private fun loadAllProducts(storeNumber: String): List<ProductJSON> {
        return loadIngredientProducts(storeNumber) + loadEquipmentProducts(storeNumber)
    }

    private fun loadIngredientProducts(storeNumber: String): List<ProductJSON> {
        // Ingredients are indexed by id for lookup; only ingredients that have at least one
        // container become products, because the result is built from the container groups.
        val ingredients = database.ingredientQueries.selectForStores(storeNumber).executeAsList().associate { it.id to it }
        val containersByIngredient = database.containerQueries.selectContainersForStore(storeNumber).executeAsList()
            .groupBy { it.ingredientId }
        val taskMeta = containersByIngredient.mapValues { (ingredientId, _) ->
            database.taskMetaQueries.selectForIngredient(ingredientId).executeAsList()
        }
        return containersByIngredient.map { (ingredientId, containers) ->
            val (enabled, disabled) = taskMeta[ingredientId].orEmpty().partition { it.isEnabled }
            // If the ingredient is not in the store's list, the lookup is null, isEnabled == true
            // fails, and nbOfContainers is 0.
            val ingredient = ingredients[ingredientId]
            ProductJSON(
                key = ingredientId.key,
                nbOfContainers = if (ingredient?.isEnabled == true) containers.size else 0,
                containersConfig = containers.map { container ->
                    ContainersConfigJSON(container.key, container.name, container.order)
                },
                enabledPrograms = enabled.map { it.workflowId.key },
                disabledPrograms = disabled.map { it.workflowId.key }
            )
        }
    }

    /**
     * Plain row-to-DTO mapping, used as the tempSessions part of the exported schedule.
     */
    private fun loadTempSessions(storeNumber: String): List<TempSessionSettings> {
        val tempSessions = database.tempSessionQueries.selectTempSessions(storeNumber).executeAsList()
        return tempSessions.map {
            TempSessionSettings(
                it.key,
                it.startTime,
                it.endTime,
                it.title,
                it.timeAlias
            )
        }
    }

    /**
     * intervals come from TempingSessionsUseCase, while tempSessions and tempSessionDays come
     * straight from the database. order is the 1-based list position, so the third session gets
     * order 3. Each interval runs one extra query for its enabled days.
     */
    private fun buildTimeSchedule(storeNumber: String, timeScheduleKey: String?): TimeScheduleJSON {
        val tempSessions = TempingSessionsUseCase.getTempSessions(storeNumber)
        return TimeScheduleJSON(
            key = timeScheduleKey,
            intervals = tempSessions.mapIndexed { index, session ->
                TimeIntervalJSON(
                    key = session.key,
                    startTime = session.startTime,
                    endTime = session.endTime,
                    timeAlias = session.timeAlias,
                    title = session.title,
                    order = index + 1,
                    // at least one day selected
                    enabled = !database.tempSessionDaysQueries.selectEnabledSessionDaysForSession(session.id).executeAsList().isEmpty()
                )
            },
            tempSessions = loadTempSessions(storeNumber),
            tempSessionDays = loadTempSessionDays(storeNumber)
        )
    }

    /**
     * disabledRegularWorkflows holds the workflow keys of regular tasks whose isEnabled is false.
     * Monitoring settings are loaded only when Dependencies.isNomeLoginMode is false.
     */
    fun buildStoreSettings(storeNumber: String, timeScheduleKey: String?, generalSettings: GeneralSettingsJSON): StoreSettingsJSON {
        return StoreSettingsJSON(
            settingsVersion = 4,
            products = loadAllProducts(storeNumber),
            timeSchedule = buildTimeSchedule(storeNumber, timeScheduleKey),
            generalSettings = generalSettings,
            disabledRegularWorkflows = TaskUseCase.loadTasksWithType(storeNumber, TaskType.Regular)
                .filter { !it.isEnabled }
                .map { it.workflowId.key },
            equipmentMonitoringSettings = if (Dependencies.isNomeLoginMode.value.not()) {
                loadEquipmentMonitoringConfigs(storeNumber)
            } else {
                // In login mode the monitoring list is null rather than empty.
                null
            }
        )
    }

    /**
     * Decoding fails on malformed JSON, and first throws NoSuchElementException when no schedule
     * has default set. Both happen before the delete below, so a failure leaves existing sessions
     * untouched.
     */
    fun importTempSessionConfig(schedulesJsonString: String, storeNumber: String) {
        val schedules = defaultJson.decodeFromString(ListSerializer(Schedule.serializer()), schedulesJsonString)
        val schedule =
            schedules.first { it.default }

        // Removes every temp session of the store before the default schedule's intervals are
        // inserted.
        database.tempSessionQueries
            .apply {
                deleteAllTempSessions(storeNumber)
            }

        // Each interval inserts one session and one day row per value in days, all set to
        // enabledByDefault; two intervals give 2 sessions and 14 day rows.
        schedule.intervals.forEach { interval ->
            database.tempSessionQueries.insertTempSession(interval.toTempSession(storeNumber))
            days.forEach { day ->
                val entityDay = TempSessionDays(
                    tempSessionId = Id(interval.key, storeNumber),
                    storeNumber = storeNumber,
                    dayOfWeek = day,
                    isEnabled = interval.enabledByDefault
                )
                // tempSessionId uses the same interval key and store number as toTempSession, so
                // each day row refers to the session just inserted.
                database.tempSessionDaysQueries.insertDay(entityDay)
            }
        }
    }

    /**
     * The older format holds one enabled flag per interval, and that flag is written to all seven
     * days of that session.
     */
    fun updateSessionDaysUsingOldSavedSettings(intervalsJsonString: String, storeNumber: String) {
        val oldIntervals = defaultJson.decodeFromString(ListSerializer(IntervalSettings.serializer()), intervalsJsonString)
        oldIntervals.forEach { interval ->
            days.forEach { day ->
                database.tempSessionDaysQueries.updateDay(
                    interval.enabled,
                    Id(interval.key, storeNumber),
                    day
                )
            }
        }
    }

    /**
     * Each entry updates a single day of a single session; the string isEnabled is parsed with
     * toBoolean, so any value other than "true" in any case disables the day.
     */
    fun updateTempSessionDaysFromSettings(tempSessionDaysJsonString: String, storeNumber: String) {
        val tempSessionDays = defaultJson.decodeFromString(ListSerializer(TempSessionDaysSettings.serializer()), tempSessionDaysJsonString)
        tempSessionDays.forEach { tempSessionDay ->
            database.tempSessionDaysQueries.updateDay(
                tempSessionDay.isEnabled.toBoolean(),
                Id(tempSessionDay.sessionKey, storeNumber),
                tempSessionDay.day
            )
        }
    }

    /**
     * Only id, key, times and title are copied into TempSession; timeAlias, labels, order and
     * enabledByDefault are not.
     */
    private fun Interval.toTempSession(storeNumber: String): TempSession {
        return TempSession(
            id = Id(key, storeNumber),
            storeNumber = storeNumber,
            key = key,
            startTime = startTime,
            endTime = endTime,
            title = title
        )
    }

    /**
     * Every field is nullable with a default, so a schedule can be serialized with any part left
     * out.
     */
    @Serializable
    data class TimeScheduleJSON(
        private val key: String? = null,
        private val intervals: List<TimeIntervalJSON>? = null,
        private val tempSessions: List<TempSessionSettings>? = null,
        private val tempSessionDays: List<TempSessionDaysSettings>? = null
    )

    @Serializable
    data class TempSessionSettings(
        private val key: String,
        private val startTime: String,
        private val endTime: String,
        private val title: String,
        private val timeAlias: String
    )

    @Serializable
    data class TimeIntervalJSON(
        private val key: String,
        private val startTime: String? = null,
        private val endTime: String? = null,
        private val timeAlias: String? = null,
        private val title: String? = null,
        private val order: Int? = null,
        private val enabled: Boolean? = null
    )

    /**
     * isEnabled is a string, not a Boolean; loadTempSessionDays and
     * updateTempSessionDaysFromSettings convert it in each direction.
     */
    @Serializable
    data class TempSessionDaysSettings(
        val sessionKey: String,
        val day: Int,
        val isEnabled: String
    )

    /**
     * settingsVersion defaults to 4, and buildStoreSettings also passes 4 explicitly.
     */
    @Serializable
    data class StoreSettingsJSON(
        private val settingsVersion: Int = 4,
        private val products: List<ProductJSON>,
        private val timeSchedule: TimeScheduleJSON? = null,
        private val generalSettings: GeneralSettingsJSON,
        private val disabledRegularWorkflows: List<String>? = null,
        private val equipmentMonitoringSettings: List<EquipmentMonitoringConfig>? = null
    )

    /**
     * The loaders set nbOfContainers to 0 for disabled ingredients or equipment types, but they
     * still fill containersConfig.
     */
    @Serializable
    data class ProductJSON(
        private val key: String,
        private val nbOfContainers: Int?,
        private val containersConfig: List<ContainersConfigJSON>,
        private val enabledPrograms: List<String>? = null,
        private val disabledPrograms: List<String>? = null
    )

    /**
     * containerOrder falls back to 1000 only when no order is given at construction; both product
     * loaders always pass one.
     */
    @Serializable
    data class ContainersConfigJSON(
        private val containerKey: String,
        private val containerName: String,
        private val containerOrder: Int? = 1000
    )

    /**
     * offlineImageRecognition is read and written under the JSON name offlineImageRecognitionV2.
     */
    @Serializable
    data class GeneralSettingsJSON(
        @SerialName("offlineImageRecognitionV2")
        private val offlineImageRecognition: Boolean? = null,
        private val imageRecognitionAccuracyThreshold: Float? = null,
        private val temperatureSampleSize: Int? = null,
        private val measurementMode: String? = null,
        private val correctiveActionsCanBeTakenLater: Boolean? = null,
        private val showValidRangesBanner: Boolean? = null,
        private val automaticallyPromptPopupForNextTask: Boolean? = null
    )

    /**
     * subtemp360: the sensors attached to the equipment
     * */
    @Serializable
    data class EquipmentMonitoringConfig(
        val equipment: EquipmentConfig? = null,
        val subtemp360: List<MonitoringDeviceAssociationSettings> = emptyList()
    )

    /**
     * descriptionId holds the equipment's iotId, and zyKey holds the key of its equipment type.
     */
    @Serializable
    data class EquipmentConfig(
        private val zyKey: String = "",
        val descriptionId: String = "",
        private val zyName: String = "",
        private val descriptionName: String = ""
    )

    @Serializable
    data class MonitoringDeviceAssociationSettings(
        val macAddress: String,
        private val qrCode: String = "",
        val location: String = "",
        val deviceHardwareType: String? = null
    )

    /**
     * Only default and intervals are read; importTempSessionConfig uses the first schedule whose
     * default is true.
     */
    @Serializable
    private data class Schedule(
        private val key: String,
        val default: Boolean,
        val intervals: List<Interval>
    )

    /**
     * Fields without a default, including timeAlias, firstNotificationTime and order, must be
     * present in the imported JSON for decoding to succeed, even though the import never reads
     * them.
     */
    @Serializable
    private data class Interval(
        val key: String,
        val startTime: String,
        val endTime: String,
        private val labelStartTime: String? = null,
        private val labelEndTime: String? = null,
        val title: String,
        // not needed
        private val timeAlias: String,
        // not needed
        private val firstNotificationTime: String,
        val enabledByDefault: Boolean,
        private val order: Int
    )

    /**
     * Only key and enabled are used, by updateSessionDaysUsingOldSavedSettings; the other fields
     * must still be present in the JSON for decoding to succeed.
     */
    @Serializable
    private data class IntervalSettings(
        val key: String,
        private val startTime: String,
        private val endTime: String,
        private val timeAlias: String,
        private val title: String,
        val enabled: Boolean,
        private val order: Int
    )
}
