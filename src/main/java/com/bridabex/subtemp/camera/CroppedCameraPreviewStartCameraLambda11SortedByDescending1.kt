/*
 * Orders Camera.Size values by pixel area, largest first, because b's area is compared before a's.
 */
package com.bridabex.subtemp.camera

import android.hardware.Camera
import java.util.Comparator

internal class CroppedCameraPreviewStartCameraLambda11SortedByDescending1<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as Camera.Size).width * b.height, (a as Camera.Size).width * a.height)
    }
}
