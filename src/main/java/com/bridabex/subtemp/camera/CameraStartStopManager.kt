/*
 * Opens and releases the camera on its own background thread, then reports the outcome through the
 * caller's main-thread handler. Both calls post to the same looper, so they run one at a time in
 * the order they were posted. The camera field is only read or written on that thread. A close
 * posted after an open releases whatever that open stored.
 */
package com.bridabex.subtemp.camera

import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.bridabex.subtemp.utilities.ZYLog

class CameraStartStopManager {
    private var camera: Camera? = null

    // Camera open/release run on this background thread; callbacks go back to the main thread handler
    private val handlerThread = HandlerThread("Camera start thread").apply {
        start()
    }
    private val cameraThreadHandler = Handler(handlerThread.looper)

    fun openCamera(
        mainThreadHandler: Handler,
        onSuccess: (Camera) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        cameraThreadHandler.post {
            ZYLog.logNoFormat("Camera: Starting camera on thread ID = ${Thread.currentThread().id}...")
            try {
                // Any exception here, such as the camera already being in use, is caught and sent
                // to onFailure on the main thread.
                val camera = Camera.open()
                this.camera = camera
                // Rotates the preview output 90 degrees clockwise.
                camera?.setDisplayOrientation(90)
                Log.d(CroppedCameraPreview.TAG, "Started camera!")
                mainThreadHandler.post {
                    onSuccess(camera)
                }
            } catch (e: Exception) {
                mainThreadHandler.post {
                    onFailure(e)
                }
            }
        }
    }

    fun closeCamera(
        mainThreadHandler: Handler,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        cameraThreadHandler.post {
            ZYLog.logNoFormat("Camera: Stopping camera on thread ID = ${Thread.currentThread().id}...")
            try {
                // With no open camera, `?.` skips the release and success is still reported;
                // clearing the field lets a later open store a fresh instance.
                camera?.release()
                camera = null
                ZYLog.logNoFormat("Camera: Stopped camera!")
                mainThreadHandler.post {
                    onSuccess.invoke()
                }
            } catch (e: Exception) {
                mainThreadHandler.post {
                    onFailure.invoke(e)
                }
            }
        }
    }

    companion object {
        const val TAG = "Camera"
    }
}
