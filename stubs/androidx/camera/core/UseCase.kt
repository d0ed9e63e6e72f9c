// Stand-in for androidx.camera.core.UseCase (CameraX, not served here): what a camera is bound to.
package androidx.camera.core

abstract class UseCase internal constructor() {
    /** Takes a frame from the bound camera. */
    internal abstract fun onFrame(frame: ImageProxy)
}
