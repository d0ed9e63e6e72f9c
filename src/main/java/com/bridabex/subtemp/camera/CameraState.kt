/*
 * Holds mutable flags for camera and preview-surface status, plus event types that describe
 * changes to them. A preview is possible only when the camera is open and a texture exists.
 */
package com.bridabex.subtemp.camera

import android.graphics.SurfaceTexture

class CameraState(
    var isCameraOpen: Boolean = false,
    var isTakingPicture: Boolean = false,
    var surfaceTexture: SurfaceTexture? = null
) {
    sealed class CameraEvent {
        class CameraOpened : CameraEvent()
        class CameraClosed : CameraEvent()
        class TextureReady(val surfaceTexture: SurfaceTexture) : CameraEvent()
        class TextureDestroyed : CameraEvent()
        class StartTakingPicture : CameraEvent()
        class StopTakingPicture : CameraEvent()
    }

    val isReadyToPreview: Boolean get() = isCameraOpen && surfaceTexture != null
}
