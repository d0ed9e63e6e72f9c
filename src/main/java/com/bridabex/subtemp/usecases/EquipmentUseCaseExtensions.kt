/*
 * Adds sensor loading to EquipmentUseCase and picks one of two sensors-service calls depending on
 * the app's module list. Both paths load the store's sensor-capable equipment, index it by iotId,
 * call the service and turn each returned entry into a SensorReading. Entries whose id matches no
 * equipment are dropped. The status path first builds a request that gives each known sensor one
 * range expression. It keeps only sensors that have a last connection date.
 */
package com.bridabex.subtemp.usecases

import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.gotemp360.models.SensorReading
import com.bridabex.subtemp.gotemp360.models.SensorsStatuses
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.getModules
import com.bridabex.subtemp.services.RestClientFactory
import io.reactivex.Observable
import java.util.UUID

/**
 * True only when AppModule.Temp is absent from the module list; loadSensorStatus uses it to choose
 * the full-readings call.
 */
val EquipmentUseCase.showTempReadings: Boolean
    get() = !AppModule.getModules().contains(AppModule.Temp)

/**
 * Readings mode fills battery, temperature, humidity and signal fields. Status mode leaves those
 * null and sets tripped from the first expression's status instead.
 */
fun EquipmentUseCase.loadSensorStatus(storeNumber: String): Observable<List<SensorReading>> {
    return if (showTempReadings) {
        doLoadSensorReadings(this, storeNumber)
    } else {
        doLoadSensorStatus(this, storeNumber)
    }
}

private fun doLoadSensorReadings(
    euc: EquipmentUseCase,
    storeNumber: String
): Observable<List<SensorReading>> {
    val equipment = euc.loadEquipmentSupportingSensors(storeNumber)

    // The service reports this id as machineId, so the lookup below joins on it. If iotIds repeat,
    // the last equipment wins, and statuses with no match vanish through mapNotNull.
    val equipmentById = equipment
        .associateBy { it.iotId }

    return RestClientFactory
        .sensorsService()
        .sensorsReadings(storeNumber)
        .toObservable()
        .map { response ->
            response.sensorsStatuses.mapNotNull { status ->
                status.run { ->
                    equipmentById[machineId]?.let { equipment ->
                        SensorReading(
                            macAddress = macAddress,
                            batteryLevel = batteryLevel,
                            lastConnectionDate = lastConnectionDate,
                            temperature = temperature,
                            humidity = humidity,
                            equipment = equipment,
                            rssi = rssi,
                            snr = snr
                        )
                    }
                }
            }
        }
}

private fun doLoadSensorStatus(
    euc: EquipmentUseCase,
    storeNumber: String
): Observable<List<SensorReading>> {
    // The equipment list and request are built when this function runs, not when the Observable is
    // subscribed.
    val equipment = euc.loadEquipmentSupportingSensors(storeNumber)

    // Built from the same equipment list, so the request only names sensors tied to equipment that
    // can be matched back below.
    val sensorStatusRequest = euc.run { getSensorStatusRequest(euc, storeNumber, equipment) }

    val equipmentByIotId = equipment
        .associateBy { it.iotId }

    // Entries without lastConnectionDate are filtered out before mapping, which is what keeps the
    // !! below from throwing.
    return RestClientFactory
        .sensorsService()
        .sensorsStatuses(storeNumber, sensorStatusRequest)
        .toObservable()
        .map { response ->
            response.sensorsStatuses
                .filter { it.lastConnectionDate != null }
                .mapNotNull { sensor ->
                    sensor.run { ->
                        equipmentByIotId[equipmentId]?.let { equipment ->
                            SensorReading(
                                macAddress = sensorId,
                                batteryLevel = null,
                                lastConnectionDate = lastConnectionDate!!,
                                temperature = null,
                                humidity = null,
                                equipment = equipment,
                                rssi = null,
                                snr = null,
                                tripped = sensor.expressions.firstOrNull()?.status
                            )
                        }
                    }
                }
        }
}

private fun getSensorStatusRequest(
    euc: EquipmentUseCase,
    storeNumber: String,
    equipment: List<EquipmentWithType>
): SensorsStatuses {
    // Keyed by the internal id, because loaded sensors point at equipment by id; the request then
    // sends that equipment's iotId.
    val equipmentById = equipment.associateBy { it.id }

    // Each matched sensor gets one expression with a fresh random key, so keys differ on
    // every call.
    val sensorStatuses = euc
        .loadSensors(storeNumber)
        .mapNotNull { sensor ->
            sensor.run { ->
                equipmentById[equipmentId]?.let { equipment ->
                    SensorsStatuses.SensorStatus(
                        sensorId = EUI,
                        equipmentId = equipment.iotId,
                        expressions = listOf(
                            SensorsStatuses.Expression(
                                key = UUID.randomUUID().toString(),
                                // Infinite bounds are sent as no bound at all
                                min = equipment.min?.takeIf { it != Float.NEGATIVE_INFINITY },
                                max = equipment.max?.takeIf { it != Float.POSITIVE_INFINITY },
                                inclusiveRange = true,
                            )
                        ),
                        lastConnectionDate = null,
                    )
                }
            }
        }

    // For equipment with min of negative infinity and max 8.0, the expression carries min null,
    // max 8.0 and an inclusive range.
    return SensorsStatuses(sensorStatuses)
}
