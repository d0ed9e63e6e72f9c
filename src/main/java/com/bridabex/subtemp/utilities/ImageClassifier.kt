package com.bridabex.subtemp.utilities

import android.graphics.Bitmap
import java.io.File

/**
 * The offline image classifier: a downloaded neural network (model file) and its labels file (one
 * label per line). Classifying needs the on-device inference engine, which this build does not
 * have, so classifyFrame answers null ("not classified") and recognition falls back to online.
 */
class ImageClassifier(private val modelFile: File, labelsFile: File) {

    /** One recognised label and its probability (0..1). */
    data class Recognition(val name: String, val probability: Float)

    val labels: List<String> =
        if (labelsFile.exists()) labelsFile.readLines().map { it.trim() }.filter { it.isNotEmpty() } else emptyList()

    /** The labels found in the picture, most probable first; null when the picture cannot be classified. */
    fun classifyFrame(bitmap: Bitmap?): List<Recognition>? {
        if (bitmap == null || !modelFile.exists() || labels.isEmpty()) return null
        ZYLog.log("ImageClassifier: no inference engine for %s", modelFile.name)
        return null
    }
}
