/*
 * Manages a store's equipment types, equipment units and their sensors. Reads come straight from
 * the local database. Each write first checks Dependencies.isNomeLoginMode: when it is false, the
 * change is made locally and saveStoreSettingsNeeded is flagged; when it is true, Api is called
 * first and the database is only updated after the server accepts. Every suspend method runs in
 * useCaseContext and returns Result2 with a String error, returning early on any remote failure so
 * that a rejected change leaves the local rows untouched.
 */
package com.bridabex.nomeMp.useCase

import com.bridabex.delightUtils.Id
import com.bridabex.localization.EntityLocalizer
import com.bridabex.nomeMp.api.Api
import com.bridabex.nomeMp.api.EditEquipmentUnitBody
import com.bridabex.nomeMp.api.EnableDisableEquipmentRequest
import com.bridabex.nomeMp.api.EquipmentTypeResponse
import com.bridabex.nomeMp.api.EquipmentUnitBody
import com.bridabex.nomeMp.api.EquipmentUnitSensorBody
import com.bridabex.nomeMp.api.GoApi
import com.bridabex.nomeMp.data.Equipment
import com.bridabex.nomeMp.data.EquipmentType
import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.data.SensorType
import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.localization.Locale
import com.bridabex.nomeMp.localization.updateEquipmentUnitNameTranslation
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.nomeMp.utils.datetime.ZYClock
import com.bridabex.nomeMp.utils.uuid
import com.bridabex.subtemp.utils.coroutines.useCaseContext
import com.bridabex.utils.Result2
import kotlinx.datetime.Clock

object EquipmentUseCase {
    fun loadEquipmentTypes(storeNumber: String): List<EquipmentType> {
        return database.equipmentTypeQueries.selectForStores(storeNumber).executeAsList()
    }

    fun loadEquipmentType(equipmentTypeId: Id): EquipmentType? {
        return database.equipmentTypeQueries.select(equipmentTypeId).executeAsOneOrNull()
    }

    fun loadEquipmentUnitsForType(equipmentTypeId: Id): List<Equipment> {
        return database.equipmentQueries.selectForEquipmentType(equipmentTypeId).executeAsList()
    }

    fun loadEquipmentSupportingSensors(storeNumber: String): List<EquipmentWithType> {
        // Loads every equipment-with-type row for the store and then drops those without
        // isSenseSupported in memory, so the query itself is not narrowed.
        return database.equipmentWithTypeQueries.select(storeNumber).executeAsList().filter { it.isSenseSupported }
    }

    fun loadSensors(storeNumber: String): List<Sensor> {
        return database.sensorQueries.selectSensor(storeNumber).executeAsList()
    }

    /**
     * The remote list is mapped but never written to the database, so the result reflects the
     * server only for this call. Any non-Success result collapses to one fixed message, which
     * discards the remote error text.
     */
    suspend fun getEquipmentTypesMaster(storeNumber: String): Result2<List<EquipmentType>, String> {
        return useCaseContext {
            if (!Dependencies.isNomeLoginMode.value) {
                return@useCaseContext Result2.Success(loadEquipmentTypes(storeNumber))
            }

            return@useCaseContext when (val result = Api().getEquipmentTypes()) {
                is Result2.Success ->
                    Result2.Success(
                        result.obj.map {
                            // The Id pairs the remote key with the caller's storeNumber. The
                            // remaining positional values that the remote response does not supply
                            // are filled with the fixed literals shown.
                            EquipmentType(
                                Id(it.key, storeNumber),
                                it.key,
                                storeNumber,
                                it.name,
                                "",
                                it.isSenseSupported,
                                it.description,
                                0F,
                                0F,
                                true,
                                it.inactivityPeriodInMins
                            )
                        }
                    )

                else -> Result2.Failure("Failed to load equipment types")
            }
        }
    }

    /**
     * Puts the single id into the enabled list or the disabled list and leaves the other list
     * empty. For example, isEnabled=false with id X gives ([], [X]).
     */
    suspend fun enableDisableEquipmentType(isEnabled: Boolean, equipmentTypeId: Id): Result2<Unit, String> {
        return useCaseContext {
            enableDisableEquipmentTypes(
                if (isEnabled) listOf(equipmentTypeId) else emptyList(),
                if (isEnabled) emptyList() else listOf(equipmentTypeId)
            )
        }
    }

    suspend fun enableDisableEquipmentTypes(
        enabledEquipmentIds: List<Id>,
        disabledEquipmentIds: List<Id>
    ): Result2<Unit, String> {
        return useCaseContext {
            // The remote request carries only each Id's key, not its store part. A Failure returns
            // before any local flag changes.
            if (Dependencies.isNomeLoginMode.value) {
                val request = EnableDisableEquipmentRequest(
                    enabledEquipmentIds.map { it.key },
                    disabledEquipmentIds.map { it.key }
                )
                if (Api().enableDisableEquipment(request) is Result2.Failure) {
                    return@useCaseContext Result2.Failure("Failed to enable/disable equipment")
                }
            }

            // Flags are updated in both modes. Settings are marked for saving only in the
            // non-login mode, because in login mode the server already holds the change.
            enabledEquipmentIds.forEach { database.equipmentTypeQueries.updateEnableDisable(true, it) }
            disabledEquipmentIds.forEach { database.equipmentTypeQueries.updateEnableDisable(false, it) }
            if (!Dependencies.isNomeLoginMode.value) {
                Dependencies.saveStoreSettingsNeeded("Equipment enable/disable changed")
            }
            // Collects the sensors of every unit of each disabled type into one list and deletes
            // them locally, in either mode, with no remote sensor call. For example, two disabled
            // types with 2 and 1 sensors give 3 deletes.
            disabledEquipmentIds.map { equipmentTypeSensors(it) }
                .fold(mutableListOf<Sensor>()) { acc, element -> acc.also { it += element } }
                .forEach { database.sensorQueries.deleteSensor(it.id) }
            Result2.Success(Unit)
        }
    }

    /**
     * Runs one sensor query per unit of the type and concatenates the results into one mutable
     * list. A type with no units gives an empty list.
     */
    fun equipmentTypeSensors(equipmentTypeId: Id): List<Sensor> {
        return database.equipmentQueries.selectForEquipmentType(equipmentTypeId).executeAsList()
            .map { database.sensorQueries.selectWithEquipmentId(it.id).executeAsList() }
            .fold(mutableListOf<Sensor>()) { acc, element ->
                acc.also { it.addAll(element) }
            }
    }

    fun equipmentUnitSensors(equipmentUnitId: Id): List<Sensor> {
        return database.sensorQueries.selectWithEquipmentId(equipmentUnitId).executeAsList()
    }

    suspend fun addEquipmentUnit(
        storeNumber: String,
        name: String,
        equipmentTypeId: Id
    ): Result2<Equipment, String> {
        return useCaseContext {
            // Off login mode, the key is a fresh uuid. In login mode, the server issues the key: a
            // null response gives a generic failure, and a null key gives the server's own
            // message. No row is inserted in either failure case.
            val key: String = if (!Dependencies.isNomeLoginMode.value) {
                uuid()
            } else {
                val response =
                    Api().postEquipmentUnit(EquipmentUnitBody(equipmentTypeId.key, name))
                        ?: return@useCaseContext Result2.Failure("Failed to add unit.")
                response.results.key ?: return@useCaseContext Result2.Failure(response.message)
            }

            // The fifth field is the bare key in login mode and "typeKey@key" otherwise. For
            // example, type key "FRZ" and key "abc" give "FRZ@abc".
            val equipment =
                Equipment(Id(key, storeNumber), key, storeNumber, name, if (Dependencies.isNomeLoginMode.value) key else "${equipmentTypeId.key}@$key", equipmentTypeId, 1000)
            database.equipmentQueries.insert(equipment)
            if (!Dependencies.isNomeLoginMode.value) {
                Dependencies.saveStoreSettingsNeeded("Equipment unit ${equipmentTypeId.key} added")
            }

            Result2.Success(equipment)
        }
    }

    suspend fun updateEquipmentUnitName(
        equipment: Equipment,
        newName: String
    ): Result2<Equipment, String> {
        return useCaseContext {
            // In login mode, isOffline takes the return value of the translation update. When it
            // is true, the database is left unchanged and the original equipment is returned, even
            // though the server accepted the edit.
            var isOffline = false
            if (!Dependencies.isNomeLoginMode.value) {
                Dependencies.saveStoreSettingsNeeded("Equipment name $newName updated")
            } else {
                val result = Api().editEquipmentUnit(
                    EditEquipmentUnitBody(newName, ZYClock.now(), Locale.default.language),
                    equipment.key
                )
                if (result is Result2.Failure) {
                    return@useCaseContext Result2.Failure(result.error)
                }
                isOffline = EntityLocalizer.default.updateEquipmentUnitNameTranslation(equipment.key, newName)
            }

            if (!isOffline) {
                // The local row is renamed by id, and the returned copy differs from the input
                // only in name.
                val updatedEquipment = equipment.copy(name = newName)
                database.equipmentQueries.updateName(newName, updatedEquipment.id)
                Result2.Success(updatedEquipment)
            } else {
                Result2.Success(equipment)
            }
        }
    }

    suspend fun deleteEquipmentUnit(equipment: Equipment): Result2<Unit, String> {
        return useCaseContext {
            if (!Dependencies.isNomeLoginMode.value) {
                Dependencies.saveStoreSettingsNeeded("Equipment ${equipment.key} deleted")
            } else {
                // A remote Failure is returned as is, so its error text reaches the caller and the
                // local row stays.
                when (val result = Api().deleteEquipmentUnit(equipment.key)) {
                    is Result2.Failure -> {
                        return@useCaseContext result
                    }
                    is Result2.Success -> {

                    }
                }
            }

            database.equipmentQueries.deleteEquipment(equipment.id)
            Result2.Success(Unit)
        }
    }

    suspend fun linkSensor(
        storeNumber: String,
        eui: String,
        equipmentWithType: EquipmentWithType
    ): Result2<Unit, String> {
        return useCaseContext {
            // The local EUI lookup runs in both modes before any remote call. Its message
            // distinguishes a sensor already on this same equipment from one on another equipment
            // in the store.
            val existingSensor = database.sensorQueries.selectSensorWithEUI(storeNumber, eui).executeAsOneOrNull()

            if (existingSensor != null) {
                return@useCaseContext if (existingSensor.equipmentId == equipmentWithType.id) {
                    Result2.Failure("This sensor is already linked to this equipment.")
                } else {
                    Result2.Failure("This sensor is already linked to an equipment in your store.")
                }
            }

            if (!Dependencies.isNomeLoginMode.value) {
                // In the non-login mode, GoApi is asked whether the EUI is linked anywhere. A null
                // status gives a generic failure.
                val status = GoApi().sensorLinkingStatus(storeNumber, eui)
                    ?: return@useCaseContext Result2.Failure("Error linking sensor")

                if (status.alreadyLinked) {
                    val equipmentName = status.equipmentName ?: "an equipment"
                    // This storeNumber is the store reported by the status and shadows the
                    // parameter only inside this block. The insert below uses the caller's
                    // storeNumber again.
                    val storeNumber = status.storeNumber

                    return@useCaseContext if (storeNumber != null) {
                        Result2.Failure("This sensor is already linked to $equipmentName in store $storeNumber.")
                    } else {
                        Result2.Failure("This sensor is already linked to $equipmentName in another store.")
                    }
                }

                // Off login mode, the EUI serves as the sensor's key, its Id key and its EUI field
                // alike. The type is always Laird.
                database.sensorQueries.insert(
                    Sensor(
                        Id(eui, storeNumber),
                        eui,
                        storeNumber,
                        eui,
                        SensorType.Laird,
                        SensorType.Laird.name,
                        Clock.System.now(),
                        equipmentWithType.id
                    )
                )
                Dependencies.saveStoreSettingsNeeded("New sensor linked: $eui")

                return@useCaseContext Result2.Success(Unit)
            }

            // In login mode, the server is sent the equipment key, the EUI and the Laird id as an
            // Int. A null response gives a generic failure.
            val response = Api().postEquipmentUnitSensor(
                EquipmentUnitSensorBody(
                    equipmentWithType.key,
                    eui,
                    SensorType.Laird.id.toInt()
                )
            ) ?: return@useCaseContext Result2.Failure("Failed to link sensor.")

            // The server key, not the EUI, becomes the sensor's Id and key, and the EUI is stored
            // separately. A null key returns the server's message and inserts nothing. No
            // saveStoreSettingsNeeded call is made on this path.
            val key = response.results.key
            return@useCaseContext if (key != null) {
                database.sensorQueries.insert(
                    Sensor(
                        Id(key, storeNumber),
                        key,
                        storeNumber,
                        eui,
                        SensorType.Laird,
                        SensorType.Laird.name,
                        Clock.System.now(),
                        equipmentWithType.id
                    )
                )
                Result2.Success(Unit)
            } else {
                Result2.Failure(response.message)
            }
        }
    }

    suspend fun unlinkSensor(
        storeNumber: String,
        eui: String
    ): Result2<Unit, String> {
        return useCaseContext {
            // An EUI with no local sensor counts as success with nothing to do, so repeated unlink
            // calls do not fail.
            val sensor = database.sensorQueries.selectSensorWithEUI(storeNumber, eui)
                .executeAsOneOrNull() ?: return@useCaseContext Result2.Success(Unit)


            if (!Dependencies.isNomeLoginMode.value) {
                Dependencies.saveStoreSettingsNeeded("Unlinked sensor: $eui ")
            } else {
                // The remote delete uses sensor.key, which on the login-mode link path is the
                // server-issued key rather than the EUI.
                when (val result = Api().deleteEquipmentUnitSensor(sensor.key)) {
                    is Result2.Failure -> {
                        return@useCaseContext result
                    }
                    is Result2.Success -> {

                    }
                }
            }

            // The local row is removed only after the remote delete succeeds, or straight away in
            // the non-login mode.
            database.sensorQueries.deleteSensor(sensor.id)
            Result2.Success(Unit)
        }
    }
}
