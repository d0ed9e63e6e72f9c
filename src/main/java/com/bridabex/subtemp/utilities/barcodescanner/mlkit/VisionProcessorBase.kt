/*
 * Gets a bitmap from each kind of input, starts the subclass's detector on it and passes the Task
 * to detect. Byte buffers are decoded and rotated into an upright bitmap and then take the bitmap
 * path. Image proxies keep their bitmap unrotated and give the rotation to the detector instead.
 * detect moves to the main-thread executor, then reports the error or repaints the overlay with
 * the camera bitmap beneath whatever onSuccess adds. stop shuts the executor, and later image
 * proxies are closed without being processed.
 */
package com.bridabex.subtemp.utilities.barcodescanner.mlkit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.common.InputImage
import com.bridabex.subtemp.utilities.barcodescanner.FrameMetadata
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Runs a detector on camera frames, one at a time, and hands each result with the frame's image to
 * onSuccess (after drawing the image on the overlay) or the error to onFailure. Results arrive on
 * the main thread; after stop no more are delivered.
 */
abstract class VisionProcessorBase<T>(context: Context) : VisionImageProcessor {

    /**
     * Completion listeners run their work through this executor, which wraps the context's
     * main-thread executor; stop shuts it down.
     */
    private val executor = ScopedExecutor(ContextCompat.getMainExecutor(context))
    /**
     * Set by stop, and checked only by processImageProxy.
     */
    private var isShutdown = false

    /**
     * processBitmap and processImageProxy call this overload and pass the Task it returns to
     * detect.
     */
    protected abstract fun detectInImage(image: InputImage?): Task<T>

    protected abstract fun detectInImage(image: MlImage?): Task<T>

    protected abstract fun onSuccess(originalCameraImage: Bitmap?, results: T, graphicOverlay: GraphicOverlay)

    protected abstract fun onFailure(e: Exception)

    /** An NV21 frame is turned into a bitmap, upright by its rotation, then processed. */
    override fun processByteBuffer(data: ByteBuffer?, frameMetadata: FrameMetadata?, graphicOverlay: GraphicOverlay?) {
        if (data == null || frameMetadata == null || graphicOverlay == null) return
        // Copies the remaining bytes through a duplicate, so the caller's buffer keeps its own
        // position.
        val bytes = ByteArray(data.remaining()).also { data.duplicate().get(it) }
        val jpeg = ByteArrayOutputStream()
        // The NV21 bytes are compressed to JPEG at quality 90 over the whole frame and then
        // decoded, which gives a Bitmap; if decoding returns null, the call ends without a result.
        YuvImage(bytes, ImageFormat.NV21, frameMetadata.width, frameMetadata.height, null)
            .compressToJpeg(Rect(0, 0, frameMetadata.width, frameMetadata.height), 90, jpeg)
        val decoded = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()) ?: return
        // Rotating by the frame's rotation makes the bitmap upright. For example, a 640x480 frame
        // with rotation 90 becomes a 480x640 bitmap, which is why processBitmap can pass rotation
        // 0.
        val upright = Bitmap.createBitmap(
            decoded, 0, 0, decoded.width, decoded.height,
            Matrix().apply { postRotate(frameMetadata.rotation.toFloat()) }, true
        )
        processBitmap(upright, graphicOverlay)
    }

    override fun processBitmap(bitmap: Bitmap?, graphicOverlay: GraphicOverlay?) {
        if (bitmap == null || graphicOverlay == null) return
        detect(detectInImage(InputImage.fromBitmap(bitmap, 0)), bitmap, graphicOverlay)
    }

    override fun processImageProxy(image: ImageProxy?, graphicOverlay: GraphicOverlay?) {
        if (image == null || graphicOverlay == null) return
        // A frame that arrives after stop is closed at once, so the camera does not stay blocked
        // on it.
        if (isShutdown) {
            image.close()
            return
        }
        // The bitmap is made before close, so the proxy is released while detection runs on the
        // copy; the pixels stay unrotated and the rotation goes to the InputImage.
        val bitmap = image.toBitmap()
        val task = detectInImage(InputImage.fromBitmap(bitmap, image.imageInfo.rotationDegrees))
        image.close()
        detect(task, bitmap, graphicOverlay)
    }

    private fun detect(task: Task<T>, originalCameraImage: Bitmap, graphicOverlay: GraphicOverlay) {
        task.addOnCompleteListener { done ->
            executor.execute {
                // The exception is checked first, so result is read only for a task that
                // succeeded.
                val error = done.exception
                if (error != null) {
                    onFailure(error)
                } else {
                    // The camera image is added right after the clear so it sits at the bottom,
                    // because the overlay draws its graphics in the order they were added and
                    // onSuccess adds its own afterwards.
                    graphicOverlay.clear()
                    graphicOverlay.add(CameraImageGraphic(graphicOverlay, originalCameraImage))
                    @Suppress("UNCHECKED_CAST")
                    onSuccess(originalCameraImage, done.result as T, graphicOverlay)
                    graphicOverlay.postInvalidate()
                }
            }
        }
    }

    override fun stop() {
        executor.shutdown()
        isShutdown = true
    }
}
