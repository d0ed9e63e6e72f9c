// Stand-in for androidx.camera.core.ImageProxy (CameraX, not served here): one camera frame.
package androidx.camera.core

import android.graphics.Bitmap

class ImageProxy internal constructor(private val bitmap: Bitmap, rotationDegrees: Int) : AutoCloseable {
    val width: Int get() = bitmap.width
    val height: Int get() = bitmap.height
    val imageInfo: ImageInfo = ImageInfo(rotationDegrees)

    fun toBitmap(): Bitmap = bitmap

    override fun close() {}
}
