/*
 * Connects the measure-camera flow's state machine to the thermometer connection, image
 * recognition and measurement saving. Each public function returns a feedback that takes an
 * ObservableSchedulerContext of MeasureCameraFlow.State and emits MeasureCameraFlow.Event values.
 * The connection feedback ignores state and turns BLE state and device readings into events. The
 * other two pass a query and an effects function to reactNullable. The query derives a request
 * from state, or null when that phase is not active: a Recognizing product-detection state for
 * classification, a Saving state for persistence.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.ble.BleEvent
import com.bridabex.subtemp.ble.BleManager
import com.bridabex.subtemp.ble.DeviceValues
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.recognition.ImageRecognitionHelper
import com.bridabex.subtemp.recognition.ImageRecognitionManager
import com.bridabex.subtemp.recognition.RecognitionState
import com.bridabex.subtemp.rxfeedback.collectData
import com.bridabex.subtemp.rxfeedback.reactNullable
import com.bridabex.subtemp.usecases.ActionUseCase
import java.io.FileInputStream
import io.reactivex.Observable
import org.notests.rxfeedback.ObservableSchedulerContext

/**
 * Device-value reading is switched on as soon as the feedback function is called, and switched off
 * only when the merged stream is disposed. The merged stream carries three event kinds:
 * temperature-device connection, each collected device reading, and any-device connection.
 * distinctUntilChanged on both connection streams means an event fires only when the flag flips.
 * For example, true, true, false gives two events.
 */
internal fun bleConnectionStatusFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
    { _ ->
        // Enable device values read
        BleManager.pushNewEvent(BleEvent.EnableOrDisableRead(DeviceValues::class, true))
        BleManager.bleStateObservable.map { it.isConnectedToAnyDevice }
            .distinctUntilChanged()
            .map { bleConnected: Boolean -> MeasureCameraFlow.Event.BleDeviceConnected(bleConnected) }
            .let {
                // combine with ble temp connection status
                BleManager.bleStateObservable
                    .map { it.isConnected(DeviceValues::class) }
                    .distinctUntilChanged()
                    .map { MeasureCameraFlow.Event.BleTempConnected(it) }
                    .let { bleTempObservable ->
                        BleManager.deviceValuesObservable.collectData()
                            .map { deviceValues -> MeasureCameraFlow.Event.ReadDeviceValue(deviceValues) }
                            .let { bleReadObservable ->
                                Observable.merge(bleTempObservable, bleReadObservable, it)
                                    .doOnDispose {
                                        // Disable device values read
                                        BleManager.pushNewEvent(BleEvent.EnableOrDisableRead(DeviceValues::class, false))
                                    }
                            }
                    }
            }

    }

internal fun recognitionFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> {
    // Query for reactNullable: the state maps to a RecognizeImage, or to null when no recognition
    // is wanted.
    val request = { recognizer: MeasureCameraFlow.State ->
        recognizeImage(recognizer)
    }

    // The effect reads the current recognition state once through take(1). It uses that state and
    // the store number to choose a classifier, then reads the image file into memory and passes
    // its bytes to the classifier.
    return reactNullable(
        query = request,
        effects = { request: RecognizeImage ->
            val storeNumber = request.store.number
            val storeId = request.store.id
            ImageRecognitionManager.stateObservable
                .take(1)
                .map { recognitionState: RecognitionState ->
                    ImageRecognitionHelper
                        .sourceDecider(recognitionState, storeNumber)
                }
                .flatMap { classifyImage ->
                    val bytes = FileInputStream(request.imageFile).let { stream ->
                        val bytes = ByteArray(request.imageFile.length().toInt())
                        stream.read(bytes)
                        stream.close()
                        bytes
                    }
                    // classifyImage returns an Observable, which is why flatMap is used rather
                    // than map.
                    classifyImage(bytes)
                }
                .map { MeasureCameraFlow.Event.GotRecognitionResult(it) as MeasureCameraFlow.Event }
        }
    )
}

/**
 * Returns a request only when the measurement is InProgress and its product detection is
 * Recognizing. InProgress with any other detection state gives null, and so does any other
 * measurement state.
 */
internal fun recognizeImage(state: MeasureCameraFlow.State): RecognizeImage? {
    return when (val measurementState = state.measurementState) {
        is MeasureCameraFlow.MeasureRecognizeState.InProgress -> {
            when (val productDetectionState = measurementState.productDetectionState) {
                is MeasureCameraFlow.ProductDetectionState.Recognizing -> {
                    RecognizeImage(
                        imageFile = productDetectionState.imageFile,
                        store = state.store
                    )
                }
                else -> {
                    null
                }
            }
        }
        else -> {
            null
        }
    }
}

fun saveMeasurementFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> {
    // The Saving state itself serves as the query, so its fields reach the effect unchanged.
    val request = { state: MeasureCameraFlow.State ->
        val measurementState = state.measurementState
        if (measurementState is MeasureCameraFlow.MeasureRecognizeState.Saving) {
            measurementState
        } else null
    }

    return reactNullable(
        query = request,
        effects = { result: MeasureCameraFlow.MeasureRecognizeState.Saving ->
            val auc = ActionUseCase()
            val actionResult = if (result.previousAction == null) {
                auc.takeActionForMle(
                    result.mle,
                    ActionValue.TEMPERATURE(result.temp),
                    result.actionMetadata,
                    null,
                    null,
                    takeActionParameter = ActionUseCase.TakeActionParameter.AttemptOnLatestSession
                )
            } else {
                auc.swapAction(
                    action = result.previousAction,
                    otherMle = result.mle,
                    takeActionParameter = ActionUseCase.TakeActionParameter.CreateNewSession
                )
            }
            Observable.just(
                MeasureCameraFlow.Event.MeasurementSaved(
                    actionResult
                )
            )
        }
    )
}
