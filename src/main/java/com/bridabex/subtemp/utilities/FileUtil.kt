package com.bridabex.subtemp.utilities

import android.content.Context
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Action
import java.io.File

/**
 * The app's working folders: a cache folder for generated files (reports, exports) and a folder
 * for captured images.
 */
class FileUtil(private val context: Context = SubWayApplication.getAppContext()) {

    val cacheDir: File
        get() = (context.externalCacheDir ?: context.cacheDir).also { if (!it.exists()) it.mkdirs() }

    fun imagesDir(): String = File(context.filesDir, "images").also { if (!it.exists()) it.mkdirs() }.absolutePath

    fun getFile(fileName: String): File = File(cacheDir, fileName)

    /**
     * Deletes the full-size camera pictures in the images folder that no stored measurement action
     * refers to (pictures of measurements that were never saved); pictures of saved actions stay.
     */
    fun deleteFullResMeasurementImages(context: Context) {
        val referenced = RealmService.getInstance().findAll(Action::class.java).map { it.pictureUrl }.toSet()
        File(FileUtil(context).imagesDir()).listFiles()
            ?.filter { it.isFile && it.absolutePath !in referenced }
            ?.forEach { it.delete() }
    }

    /** Deletes the generated files (reports, exports) kept in the cache folder. */
    fun clearCache() {
        cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
