/*
 * Turns the camera preview's calibration callback into a flow event: each onCalibrationDone call
 * pushes DoneCalibrating into the emitter given at construction.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.camera.CroppedCameraPreview
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event.DoneCalibrating
import io.reactivex.ObservableEmitter

class CalibrationDoneEmitterListener(
    private val emitter: ObservableEmitter<Event>
) : CroppedCameraPreview.OnCalibrationDoneListener {
    override fun onCalibrationDone() =
        emitter.onNext(DoneCalibrating)
}
