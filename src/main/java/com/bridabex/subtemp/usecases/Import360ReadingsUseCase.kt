/*
 * Imports sensor readings for measurement log entries. Both public import methods pair entries
 * with sessions and pass them to import360ReadingsForMles. That method checks the Sense licence,
 * loads the store's sensors and keeps only pairs that need a GoTemp360 temperature reading on a
 * container with a sensor. It then sends one batched status request and turns the response into
 * per-entry results. Any early exit or request error produces an Import360Result with an empty
 * list, so callers get an empty result rather than an error.
 */
package com.bridabex.subtemp.usecases

import androidx.compose.runtime.internal.StabilityInferred
import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.gotemp360.models.SensorsStatuses
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.MonitoringDeviceDAO
import com.bridabex.subtemp.realm.daos.ProductDAO
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.Container
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.InputMethod
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.MonitoringDevice
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.extentions.MeasurementLogEntryType
import com.bridabex.subtemp.realm.pojos.extentions.getLicensedModules
import com.bridabex.subtemp.realm.pojos.extentions.getNextActionNode
import com.bridabex.subtemp.realm.pojos.extentions.realMeasurementSessions
import com.bridabex.subtemp.realm.pojos.extentions.type
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.MeasurementVariable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

@StabilityInferred(parameters = 0)
object Import360ReadingsUseCase {
    /**
     * A null session means the entry has no sessions yet, so filtering starts from the program's
     * root action node instead of a session's next node.
     */
    private data class MleSession(val measurementLogEntry: MeasurementLogEntry, val session: MeasurementSession?)

    // region import daily readings
    fun containersMonitoringDevices(store: Store): List<MonitoringDevice> {
        val mRealm = RealmService.getmRealm()
        val monitoringDeviceDAO = MonitoringDeviceDAO(mRealm)
        /**
         * Each container can yield several devices; null entries in the flattened result are
         * dropped.
         */
        return supportedAutoMeasurementContainers(store).flatMap { container ->
            monitoringDeviceDAO.findMonitoringDeviceByContainer(container)
        }.filterNotNull()
    }

    fun import360Readings(mle: MeasurementLogEntry, measurementSession: MeasurementSession?): Observable<Import360Result> {
        // A daily entry holds its day log directly; a measurement-log entry reaches it through its
        // measurement log.
        val dayLog = when (val mleType = mle.type()) {
            is MeasurementLogEntryType.Daily -> {
                mleType.dayLog
            }

            is MeasurementLogEntryType.MeasurementLog -> {
                mleType.measurementLog.dayLog
            }
        }
        // Readings are imported for every daily entry of that day plus every entry of mle's own
        // measurement log, not only for mle.
        val measurementLogEntries = dayLog.dailyMeasurementLogEntries + (mle.measurementLog?.measurementLogEntries ?: listOf())
        val mles = measurementLogEntries.flatMap {
            val sessions = it.measurementSessions
            // One pair per real session; if realMeasurementSessions filters out every session, the
            // entry contributes nothing.
            if (sessions.isNotEmpty()) {
                it.realMeasurementSessions().map { session -> MleSession(it, session) }
            } else {
                listOf(MleSession(it, null))
            }
        }
        return import360ReadingsForMles(mles)
    }

    fun import360ReadingsWhenStartingTempLog(dayLog: DayLog, measurementLog: MeasurementLog?): Observable<Import360Result> {
        // Only entries without any session are kept, each paired with a null session.
        val mles = (dayLog.dailyMeasurementLogEntries + (measurementLog?.measurementLogEntries ?: listOf()))
            .filter { it.measurementSessions.isEmpty() }
            .map { MleSession(it, null) }
        return import360ReadingsForMles(mles)
    }

    private fun import360ReadingsForMles(mles: List<MleSession>): Observable<Import360Result> {
        // No current store or no Sense module returns an empty result without any network call.
        val store = EntityManager.currentStore() ?: return Observable.just(Import360Result(emptyList()))
        // Check for Sense license
        if (!store.getLicensedModules().contains(AppModule.Sense)) return Observable.just(Import360Result(emptyList()))
        // Load the store's sensors
        val sensors = EquipmentUseCase.loadSensors(store.number)
        // Keep only MLEs whose containers have sensors
        val mlesWithSensors = filterMlesWithSensors(mles, sensors)
        // Create sensor update operations
        val updateOperations = mlesWithSensors.mapNotNull {
            // Pairs for which create returns null are dropped.
            MeasurementSessionSensorStatusUpdateOperation.create(it.measurementLogEntry, it.session)
        }
        // Skips the request when nothing would be updated.
        if (updateOperations.isEmpty()) return Observable.just(Import360Result(emptyList()))
        // Build sensor status request
        val data = buildSensorStatusRequest(sensors, updateOperations)
        // Send request to import readings from 360
        val operation = RestClientFactory.sensorsService()
            .sensorsStatuses(EntityManager.currentStore().number, data)
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
        // Process readings
        return operation
            .map {
                // Statuses without a connection date are discarded. Sorting ascending before
                // associateBy makes the latest status win for a duplicate equipmentId, because
                // associateBy keeps the last element per key: statuses at 10:00 and 11:00 for one
                // equipment leave the 11:00 one.
                val sensorsStatusesByKey = it.sensorsStatuses.filter { sensorStatus ->
                    sensorStatus.lastConnectionDate != null
                }.sortedBy { sensorStatus -> sensorStatus.lastConnectionDate }.associateBy { sensorStatus -> sensorStatus.equipmentId }
                // One result per operation, in the same order as updateOperations.
                Import360Result(updateOperations.map { updateOperation ->
                    updateOperation.process(sensorsStatusesByKey)
                })
            }
            .onErrorReturn {
                // Any request or processing error becomes an empty result.
                Import360Result(emptyList())
            }
    }
    // endregion

    private fun buildSensorStatusRequest(allSensors: List<Sensor>, allUpdateOperations: List<MeasurementSessionSensorStatusUpdateOperation>): SensorsStatuses {
        // Groups operations by equipment key so that each sensor sends all expressions for its
        // equipment in a single status.
        val allUpdateOperationsByEquipmentId = mutableMapOf<String, MutableList<MeasurementSessionSensorStatusUpdateOperation>>()
        allUpdateOperations.forEach {
            allUpdateOperationsByEquipmentId.getOrPut(it.equipmentUnitKey) { mutableListOf() }.add(it)
        }

        // Sensors with no matching operations are omitted from the request. Two sensors sharing an
        // equipment key both carry the same expressions.
        val sensorsStatuses = allSensors.mapNotNull {
            val sensorUpdateOperations = allUpdateOperationsByEquipmentId[it.equipmentId.key]
            if (sensorUpdateOperations.isNullOrEmpty()) {
                return@mapNotNull null
            }

            SensorsStatuses.SensorStatus(
                sensorId = it.EUI,
                equipmentId = it.equipmentId.key,
                expressions = sensorUpdateOperations.flatMap { updateOperation ->
                    updateOperation.expressions.map { expression ->
                        SensorsStatuses.Expression(
                            key = expression.key,
                            min = expression.min.takeIf { expression.min != Float.NEGATIVE_INFINITY },
                            max = expression.max.takeIf { expression.max != Float.POSITIVE_INFINITY },
                            inclusiveRange = expression.inclusiveRange,
                        )
                    }
                },
                lastConnectionDate = null
            )
        }

        return SensorsStatuses(sensorsStatuses)
    }

    // region filter MLES by Sense sensors
    private fun filterMlesWithSensors(mleSessions: List<MleSession>, sensors: List<Sensor>): List<MleSession> {
        val mleSessionsAssociatedWithSensors: MutableList<MleSession> = mutableListOf()

        // Set of sensor equipment keys, matched against each entry's containerKey.
        val uuids = sensors.map { it.equipmentId.key }.toSet()

        // filterMleSessionsFromGoTemp360
        mleSessions.forEach {
            // getNextActionNode
            val measurementLogEntry = it.measurementLogEntry
            val session = it.session
            // With a session the check uses the session's next pending action; without one it uses
            // the program's first action.
            val nextNode = if (session != null) {
                session.getNextActionNode()
            } else {
                measurementLogEntry.measurementProgram.rootActionNode
            }

            // A null next node fails this check, so the pair is skipped.
            val isTemperatureAction = nextNode?.resultVariable == MeasurementVariable.TEMPERATURE
            if (isTemperatureAction && uuids.contains(measurementLogEntry.containerKey)) {
                val inputMethods = nextNode?.actionType?.inputMethods()
                val requiresGoTemp360 = inputMethods?.contains(InputMethod.GoTemp360) ?: false
                // The pair is kept only if the action type lists GoTemp360 among its input
                // methods; a null list counts as not supported.
                if (requiresGoTemp360) {
                    mleSessionsAssociatedWithSensors.add(it)
                }
            }
        }
        return mleSessionsAssociatedWithSensors
    }
    // endregion filter MLES by

    // region containers supporting auto measurement with measurement enabled
    fun supportedAutoMeasurementContainers(store: Store): List<Container> {
        val realm = RealmService.getmRealm()
        val productDAO = ProductDAO(realm)

        // Only containers whose product has measurement enabled are returned.
        return productDAO.supportedAutoMeasurementContainers(store).filter {
            it.product.measurementEnabled
        }
    }
    // endregion

}
