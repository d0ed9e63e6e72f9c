/*
 * Caches downloaded files in the app's external files directory, under a subfolder named after the
 * last selected tenant's id. loadFile first looks for a cached file named after the URL's last
 * path segment. Only when none exists does it download through the REST client and stream the body
 * to disk. The cache key is the file name alone, so URLs that share a final segment map to the
 * same file.
 */
package com.bridabex.subtemp.services

import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getLastSelectedTenant
import io.reactivex.Single
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.buffer
import okio.sink
import retrofit2.Response
import java.io.File
import java.io.IOException

object FileRepository {
    internal fun extractFileName(url: String): String {
        return url.split("/").last()
    }

    internal fun saveFile(response: Response<ResponseBody>, fileName: String): Single<File> {
        return Single.create { emitter ->
            val body = response.body()
            if (body != null) {
                try {
                    val dest = File(SubWayApplication.appContext.getExternalFilesDir(UserDefaults().getLastSelectedTenant()?.tenantId ?: "someTenant")!!, fileName)
                    val bufferedSink: BufferedSink = dest.sink().buffer()
                    try {
                        bufferedSink.writeAll(body.source())
                        bufferedSink.close()
                    } catch (e: IOException) {
                        // Closes quietly and deletes the partial file, so a failed write leaves no
                        // truncated file for loadCachedFile to serve later.
                        runCatching { bufferedSink.close() }
                        dest.delete()
                        throw e
                    }
                    emitter.onSuccess(dest)
                } catch (e: IOException) {
                    e.printStackTrace()
                    emitter.onError(e)
                }
            } else {
                // Thrown inside Single.create, this reaches subscribers as an error.
                throw IllegalStateException("Body is null")
            }
        }
    }

    fun loadCachedFile(url: String) : File? {
        val fileName = extractFileName(url)

        File(SubWayApplication.appContext.getExternalFilesDir(UserDefaults().getLastSelectedTenant()?.tenantId ?: "someTenant"), fileName).apply {
            if (!exists()) return null
            return this
        }
    }

    fun loadFile(url: String) : Single<File> {
        return loadCachedFile(url)?.let { Single.just(it) } ?: run {
            RestClientFactory.downloadFileService().downloadFile(url).flatMap { saveFile(it, extractFileName(url)) }
        }

    }

}
