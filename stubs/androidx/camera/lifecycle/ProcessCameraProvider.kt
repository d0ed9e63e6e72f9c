// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (CameraX, not served here). There
// is no camera on this host: the plain camera shows a plain grey image until a test or the start
// driver hands it a frame with deliverFrame; each frame goes to every use case bound while its
// lifecycle owner is started. Use cases are unbound when their owner is destroyed.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ProcessCameraProvider private constructor() {
    private val bound = LinkedHashMap<UseCase, LifecycleOwner>()
    private var lastFrame: ImageProxy? = null

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase?): Camera {
        val added = useCases.filterNotNull()
        added.forEach { bound[it] = lifecycleOwner }
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    unbind(*added.toTypedArray())
                }
            }
        })
        added.forEach { useCase -> (lastFrame ?: plainFrame(useCase))?.let { useCase.onFrame(it) } }
        return Camera(cameraSelector)
    }

    fun unbind(vararg useCases: UseCase?) {
        useCases.forEach { bound.remove(it) }
    }

    fun unbindAll() {
        bound.clear()
    }

    private fun deliver(frame: ImageProxy) {
        lastFrame = frame
        bound.filterValues { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
            .keys.forEach { it.onFrame(frame) }
    }

    /** A preview with no frame yet shows plain grey at its resolution; nothing else is analysed. */
    private fun plainFrame(useCase: UseCase): ImageProxy? {
        if (useCase !is Preview) return null
        val size = useCase.targetResolution
        val bitmap = Bitmap.createBitmap(size?.width ?: 640, size?.height ?: 480, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.GRAY)
        return ImageProxy(bitmap, 0)
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ProcessCameraProvider = instance

        /** Hands the camera a frame, as a test or the start driver sees it through the lens. */
        @JvmStatic
        fun deliverFrame(frame: Bitmap, rotationDegrees: Int = 0) {
            instance.deliver(ImageProxy(frame, rotationDegrees))
        }
    }
}
