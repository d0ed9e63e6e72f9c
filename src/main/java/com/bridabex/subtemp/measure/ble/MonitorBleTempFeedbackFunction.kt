/*
 * Produces stabilized probe temperatures by polling the latest BLE state on a timer set by the
 * current store's settings. Each tick reads the newest BLE state, and readings pass through
 * selection and filtering and collectData. They are then mapped to pairs and smoothed, and checked
 * in sliding windows of four. The last element of a window that passes the slope check is combined
 * with the latest device values into an event.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.BleManager
import com.bridabex.subtemp.ble.BleState
import com.bridabex.subtemp.ble.ReadingsWithLatestFrom
import com.bridabex.subtemp.rxfeedback.collectData
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.temperature.models.Temperature
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

private object MonitorBleTempFeedbackFunction : (MeasurementVariable) -> Observable<BlePopUpMeasureEvent<Temperature>> {

    /**
     * The scan has no seed, so the first pair passes unchanged. Later firsts weight the new value
     * 0.85 and the previous result 0.15, so old 20 and new 22 give 21.7. buffer(4, 1) then emits
     * each run of four consecutive smoothed pairs, starting from the fourth.
     */
    override fun invoke(measurementVariable:  MeasurementVariable): Observable<BlePopUpMeasureEvent<Temperature>> {
        // With no current store or no settings, the chain starts from Observable.empty() and emits
        // no temperature.
        val storeSettings = EntityManager.currentStore()?.storeSettings
        // Without store settings there are no readings to poll
        return (storeSettings?.let { floatingSettingsTemperatureFrequency ->
            val intervalInMillis = (if (floatingSettingsTemperatureFrequency.isOfflineRecognitionEnabled)
                floatingSettingsTemperatureFrequency.settingsTemperatureFrequency.div(2f)
            else floatingSettingsTemperatureFrequency.settingsTemperatureFrequency.toFloat()).times(1000).toLong()
            // The first tick fires at once. The period is the frequency in seconds, halved when
            // offline recognition is on, so 4 gives 2000 ms with it and 4000 ms without. Ticks
            // arriving before bleStateObservable has emitted are dropped by withLatestFrom.
            Observable.interval(0, intervalInMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .withLatestFrom(
                    BleManager.bleStateObservable,
                    ReadingsWithLatestFrom<Long, BleState, BleState>()
                )
                .map(TempReadingsSelector.Companion::invoke)
                .filter(TempReadingsFilter(intervalInMillis)::invoke)
        } ?: Observable.empty())
            .collectData()
            .map(TempStabilityMapper::invoke)
            // Exponential smoothing of the first value, keeping the newest second value
            .scan ({ old , new ->
                Pair((1 - 0.15f) * new.first + 0.15f * old.first, new.second)
            },)
            .buffer(4 , 1)
            .filter(TempBufferSlope.Companion::invoke)
            .map(TempBufferLast.Companion::invoke)
            .withLatestFrom(
                BleManager.deviceValuesObservable
            ) { averageTemp, deviceValues ->
                TempStabilized.invoke(averageTemp, deviceValues)
            }

    }

}

/**
 * Stabilized temperatures of the connected probe while the pop-up waits for the reading to settle.
 */
internal fun MeasurementVariable.monitorBleTemperature(): Observable<BlePopUpMeasureEvent<Temperature>> =
    MonitorBleTempFeedbackFunction(this)
