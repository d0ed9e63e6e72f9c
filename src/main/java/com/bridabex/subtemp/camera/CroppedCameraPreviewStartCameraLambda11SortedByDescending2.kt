/*
 * Sorts Camera.Size values largest area first, for example 1920x1080 ahead of 1280x720, by
 * comparing b before a.
 */
package com.bridabex.subtemp.camera

import android.hardware.Camera
import java.util.Comparator

internal class CroppedCameraPreviewStartCameraLambda11SortedByDescending2<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as Camera.Size).width * b.height, (a as Camera.Size).width * a.height)
    }
}
