/*
 * Derives the model's local file paths from its download URL and checks whether those files exist
 * in a working directory.
 */
package com.bridabex.subtemp.recognition

import com.bridabex.subtemp.utilities.fileName
import com.bridabex.subtemp.utilities.fileWithPath
import java.io.File

data class NeuralNetworkPath(
    val url: String,
) {
    init {
        require(url.length > 0)
    }

    /**
     * If zipFileName is "net.zip", the directory is "net" and modelPath is "net/model.tflite".
     */
    val modelDirPath: String
        get() = zipFileName.removeSuffix(".zip")

    val modelPath: String
        get() = "$modelDirPath/model.tflite"

    val labelsPath: String
        get() = "$modelDirPath/labels.txt"

    val zipFileName: String
        get() = url.fileName()

    /**
     * True only when both the model file and the labels file exist.
     */
    fun isAvailableInWorkingDir(workingDir: File): Boolean {
        return workingDir.fileWithPath(modelPath).exists()
                && workingDir.fileWithPath(labelsPath).exists()
    }

    override fun toString(): String {
        return url
    }

    companion object {
        const val downloadsDir = "/downloads"
    }
}
