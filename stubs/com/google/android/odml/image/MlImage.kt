// Stand-in for com.google.android.odml.image.MlImage (ML Kit's image container, not served
// here): holds the bitmap a recogniser reads, with its rotation.
package com.google.android.odml.image

import android.graphics.Bitmap
import java.io.Closeable

class MlImage(val bitmap: Bitmap, val rotation: Int = 0) : Closeable {
    override fun close() {}
}
