/*
 * Polls the latest BLE device reading at a rate set by the current store's settings, smooths its
 * Celsius value, and emits a MeasurementStabilized event whenever the last four smoothed values
 * drift by under 0.2 degrees per second. A second, separate polling stream supplies the latest
 * thermocouple state, which combine uses to choose probe or infrared. Without store settings both
 * streams are empty and nothing is emitted.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.BleManager
import com.bridabex.subtemp.ble.BleState
import com.bridabex.subtemp.ble.DeviceValues
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.rxfeedback.collectData
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.getAsOptional
import com.bridabex.subtemp.utilities.getValueOrNull
import com.bridabex.subtemp.utilities.millisAgo
import com.bridabex.temperature.models.Temperature
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import org.notests.rxfeedback.Optional
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max

object MonitorBlePHFeedbackLambda : (MeasurementVariable) -> Observable<BlePopUpMeasureEvent<Float>> {

    override fun invoke(measurementVariable: MeasurementVariable): Observable<BlePopUpMeasureEvent<Float>> {

        val temperatureObservable = (EntityManager.currentStore()?.storeSettings?.let {
            // Offline recognition halves the interval, so for example a frequency of 4 gives a
            // 2000 ms period.
            val time =
                if (it.isOfflineRecognitionEnabled) it.settingsTemperatureFrequency / 2 else it.settingsTemperatureFrequency
            val periodInMillis = (time * 1000).toLong()
            // Ticks before bleStateObservable first emits are dropped; after that, each tick takes
            // the first DeviceValues or None and discards readings older than one period.
            Observable.interval(0, periodInMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .withLatestFrom(BleManager.Companion.bleStateObservable, bleStateCombineLatestTemp)
                .map { bleState ->
                    bleState.readings.toList().filterIsInstance<DeviceValues>().firstOrNull().getAsOptional()
                }
                .filter { reading ->
                    reading is Optional.None || (reading is Optional.Some && reading.data.date > periodInMillis.toInt().millisAgo())
                }
        } ?: Observable.empty())
            .collectData()

        // Smoothing puts a weight of 0.15 on the previous value, so 20 followed by 30 gives 28.5;
        // buffer(4, 1) then yields a sliding window of four values.
        val tempBuffer = temperatureObservable
            .map { it.activeTemperature.celsiusValue to it.date }
            .scan { a,b -> smoothPair(0.15f, a, b)  }
            .buffer(4, 1)
        // Windows shorter than four are skipped; a change from 25.0 to 25.3 over 3 s is 0.1 per
        // second, so it passes and the newest smoothed value is emitted.
        val tempStability = tempBuffer
            .filter { it.size == 4 && abs(it[3].first-it[0].first)/(max(((it[3].second.time/1000f-it[0].second.time.toFloat()/1000f)), 0.001f)) < 0.2 }
            .map { it.last().first }

        // Unlike the stream above, this one has no collectData step, so None readings reach
        // combine.
        val thermoCoupleObs = EntityManager.currentStore()?.storeSettings?.let {
            val time =
                if (it.isOfflineRecognitionEnabled) it.settingsTemperatureFrequency / 2 else it.settingsTemperatureFrequency
            val periodInMillis = (time * 1000).toLong()
            Observable.interval(0, periodInMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .withLatestFrom(BleManager.Companion.bleStateObservable, bleStateCombineLatestTemp)
                .map { bleState ->
                    bleState.readings.toList().filterIsInstance<DeviceValues>().firstOrNull().getAsOptional()
                }
                .filter { reading ->
                    reading is Optional.None || (reading is Optional.Some && reading.data.date > periodInMillis.toInt().millisAgo())
                }
        } ?: Observable.empty()

        // Stable temperatures that arrive before thermoCoupleObs first emits are dropped.
        return tempStability.withLatestFrom(thermoCoupleObs, combine(measurementVariable))
    }

    // Exponential smoothing: weight k on the previous value, 1 - k on the new one
    private val smoothPair: (Float, Pair<Float, Date>, Pair<Float, Date>) -> Pair<Float, Date> =
        { k, prev, next -> (prev.first * k + next.first * (1 - k)) to next.second }

    private val combine: (MeasurementVariable) -> (Any?, Any?) -> BlePopUpMeasureEvent<Float> = { it ->
        { stateA, stateB ->
            stateB as Optional<DeviceValues>
            (stateA as Float).let {
                // PROBE is chosen only when the latest reading reports a plugged thermocouple;
                // None or false gives INFRARED.
                BlePopUpMeasureEvent.MeasurementStabilized(
                    ActionValue.TEMPERATURE(Temperature(it)),
                    if (stateB.getValueOrNull()?.isThermocouplePlugged == true) Constants.MeasurementMethod.PROBE else Constants.MeasurementMethod.INFRARED
                )
            }
        }
    }

    /**
     * Drops the interval tick and keeps the latest BleState.
     */
    private val bleStateCombineLatestTemp: BiFunction<Any, BleState, BleState> =
        BiFunction { _, t2 -> t2 }
}
