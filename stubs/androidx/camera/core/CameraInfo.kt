// Stand-in for androidx.camera.core.CameraInfo (CameraX, not served here).
package androidx.camera.core

class CameraInfo internal constructor(private val lensFacing: Int) {
    /** The plain camera's back lens has a torch; its front lens has none. */
    fun hasFlashUnit(): Boolean = lensFacing == CameraSelector.LENS_FACING_BACK
}
