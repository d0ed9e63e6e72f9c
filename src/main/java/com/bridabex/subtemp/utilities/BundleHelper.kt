package com.bridabex.subtemp.utilities

import android.content.Context
import java.io.File

object BundleHelper {

    /**
     * Writes the text to a file of that name in the app's external files folder (internal files
     * when there is none), so it can be attached to an e-mail. Returns the file's path.
     */
    @JvmStatic
    fun writeExternalFile(context: Context, text: String, fileName: String): String {
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        val file = File(dir, fileName)
        file.writeText(text)
        return file.absolutePath
    }

    /** The text of a file in the app's assets, or "" when it cannot be read. */
    @JvmStatic
    fun openResourceAsString(context: Context, assetPath: String): String = try {
        context.assets.open(assetPath).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        ZYLog.log("Unable to open resource %s", assetPath)
        ""
    }
}
