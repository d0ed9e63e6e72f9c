/*
 * Prints the stack trace of an exception raised while starting the camera.
 */
package com.bridabex.subtemp.camera

internal object CroppedCameraPreviewStartCameraErrorLogger : (Exception) -> Unit {
    override fun invoke(it: Exception) = it.printStackTrace()
}
