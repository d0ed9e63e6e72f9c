/*
 * Adapts the camera's listener callbacks to events on one emitter. Bullseye taps, permission
 * errors, captured image files and preview setup failures each become an onNext call with the
 * matching event.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.camera.CameraListener
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event.BullseyeClicked
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event.CameraPermissionError
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event.CameraPreviewException
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event.ImageCaptured
import io.reactivex.ObservableEmitter
import java.io.File

class TakePictureCameraListener(
    private val emitter: ObservableEmitter<Event>
) : CameraListener {
    override fun onBullseyeClicked() = emitter.onNext(BullseyeClicked)
    override fun onCameraPermissionError() =
        emitter.onNext(CameraPermissionError)

    override fun onImageReady(file: File) =
        emitter.onNext(ImageCaptured(file))

    /**
     * Preview failures are sent as an ordinary event carrying the exception rather than through
     * onError, so a setup error does not terminate the stream.
     */
    override fun onSetupPreviewError(exception: Exception) =
        emitter.onNext(CameraPreviewException(exception))
}
