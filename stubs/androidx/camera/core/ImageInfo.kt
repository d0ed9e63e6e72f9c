// Stand-in for androidx.camera.core.ImageInfo (CameraX, not served here).
package androidx.camera.core

class ImageInfo internal constructor(val rotationDegrees: Int)
