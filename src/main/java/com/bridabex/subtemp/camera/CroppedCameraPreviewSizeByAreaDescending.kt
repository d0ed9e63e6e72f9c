/*
 * Orders Camera.Size items by width times height, largest first, by comparing b's area before a's.
 */
package com.bridabex.subtemp.camera

import android.hardware.Camera
import java.util.Comparator

internal class CroppedCameraPreviewSizeByAreaDescending<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as Camera.Size).width * b.height, (a as Camera.Size).width * a.height)
    }
}
