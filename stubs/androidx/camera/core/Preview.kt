// Stand-in for androidx.camera.core.Preview (CameraX, not served here): shows the camera's frames
// on the surface given to it.
package androidx.camera.core

import android.graphics.Bitmap
import android.util.Size

class Preview private constructor(internal val targetResolution: Size?) : UseCase() {
    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    override fun onFrame(frame: ImageProxy) {
        surfaceProvider?.onFrame(frame.toBitmap())
    }

    /** Where the frames are shown. */
    fun interface SurfaceProvider {
        fun onFrame(frame: Bitmap)
    }

    class Builder {
        private var targetResolution: Size? = null

        fun setTargetResolution(resolution: Size): Builder {
            targetResolution = resolution
            return this
        }

        fun build(): Preview = Preview(targetResolution)
    }
}
