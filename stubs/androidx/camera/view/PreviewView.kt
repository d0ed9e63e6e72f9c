// Stand-in for androidx.camera.view.PreviewView (CameraX, not served here): a view that shows the
// latest camera frame, scaled to fill it and centred.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import androidx.camera.core.Preview

/**
 * This stub draws frames as bitmaps on its own canvas, unlike CameraX's PreviewView, which shows
 * them through a SurfaceView or TextureView child.
 */
class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private var frame: Bitmap? = null

    val surfaceProvider: Preview.SurfaceProvider = Preview.SurfaceProvider { bitmap ->
        post {
            frame = bitmap
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = frame ?: return
        if (width == 0 || height == 0) return
        val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val matrix = Matrix().apply {
            postScale(scale, scale)
            postTranslate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
        }
        canvas.drawBitmap(bitmap, matrix, null)
    }
}
