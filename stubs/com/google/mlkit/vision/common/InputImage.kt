// Stand-in for com.google.mlkit.vision.common.InputImage (ML Kit, not served here): the bitmap a
// recogniser reads, with its rotation in degrees.
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(val bitmap: Bitmap, val rotationDegrees: Int) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage = InputImage(bitmap, rotationDegrees)
    }
}
