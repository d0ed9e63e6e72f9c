/*
 * Callbacks for a captured image, camera or preview errors, and bullseye taps.
 */
package com.bridabex.subtemp.camera

import java.io.File

interface CameraListener {
    fun onImageReady(file: File)
    fun onCameraPermissionError()
    fun onSetupPreviewError(e: Exception)
    fun onBullseyeClicked()
}
