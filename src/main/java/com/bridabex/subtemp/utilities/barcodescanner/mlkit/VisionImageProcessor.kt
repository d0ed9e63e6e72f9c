package com.bridabex.subtemp.utilities.barcodescanner.mlkit

import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.camera.core.ImageProxy
import com.google.mlkit.common.MlKitException
import com.bridabex.subtemp.utilities.barcodescanner.FrameMetadata
import java.nio.ByteBuffer

/**
 * Common entry for three frame sources: a byte buffer with its FrameMetadata, a Bitmap, or a
 * CameraX ImageProxy. The byte-buffer and ImageProxy paths may throw MlKitException.
 */
interface VisionImageProcessor {

    /** Processes the `data` byte buffer.  */
    @Throws(MlKitException::class)
    fun processByteBuffer(data: ByteBuffer?, frameMetadata: FrameMetadata?, graphicOverlay: GraphicOverlay?)

    /** Processes the input frame with a [Bitmap]. */
    fun processBitmap(bitmap: Bitmap?, graphicOverlay: GraphicOverlay?)

    /** Processes the input frame using CameraX Image API. */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @Throws(MlKitException::class)
    fun processImageProxy(image: ImageProxy?, graphicOverlay: GraphicOverlay?)

    /** Stops the underlying machine learning model and release resources.  */
    fun stop()
}
