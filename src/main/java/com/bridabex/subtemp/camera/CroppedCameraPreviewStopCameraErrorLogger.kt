/*
 * Prints the stack trace of an exception raised while stopping the camera.
 */
package com.bridabex.subtemp.camera

internal object CroppedCameraPreviewStopCameraErrorLogger : (Exception) -> Unit {
    override fun invoke(it: Exception) = it.printStackTrace()
}
