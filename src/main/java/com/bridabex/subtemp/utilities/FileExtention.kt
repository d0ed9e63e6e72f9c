package com.bridabex.subtemp.utilities

import java.io.File

/** The whole file as text, or null when it cannot be read. */
fun File.readAllFile(): String? = try {
    readText()
} catch (e: Exception) {
    null
}

/** The last path segment of a path or URL ("a/b/model.tflite" -> "model.tflite"). */
fun String.fileName(): String = substringAfterLast('/')
