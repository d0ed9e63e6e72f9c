// Stand-in for androidx.camera.core.Camera (CameraX, not served here): a bound camera.
package androidx.camera.core

class Camera internal constructor(selector: CameraSelector) {
    val cameraInfo: CameraInfo = CameraInfo(selector.lensFacing)
    val cameraControl: CameraControl = CameraControl(cameraInfo)
}
