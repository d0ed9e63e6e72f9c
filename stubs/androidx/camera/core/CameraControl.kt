// Stand-in for androidx.camera.core.CameraControl (CameraX, not served here).
package androidx.camera.core

class CameraControl internal constructor(private val cameraInfo: CameraInfo) {
    private var torchOn = false

    fun enableTorch(torch: Boolean) {
        torchOn = torch && cameraInfo.hasFlashUnit()
    }
}
