// Stand-in for androidx.camera.core.CameraSelector (CameraX, not served here): which camera, by
// the side it faces.
package androidx.camera.core

class CameraSelector private constructor(val lensFacing: Int) {
    class Builder {
        private var lensFacing = LENS_FACING_BACK

        fun requireLensFacing(lensFacing: Int): Builder {
            this.lensFacing = lensFacing
            return this
        }

        fun build(): CameraSelector = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
    }
}
