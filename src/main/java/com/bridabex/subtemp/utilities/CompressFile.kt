/*
 * Writes the listed files into one zip archive and times the work through logMeasureTimeMillis.
 * Each input is copied in 2048-byte chunks into its own entry, named after the part of the path
 * after the last slash. Any exception ends the loop and is printed, not thrown. The finally block
 * then closes whichever streams were opened.
 */
package com.bridabex.subtemp.utilities

import com.bridabex.subtemp.realm.manager.logMeasureTimeMillis
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class CompressFile(private val _files: Array<String>, private val _zipFile: String) {

    fun zip() {
        logMeasureTimeMillis("zipping") {
            var origin: BufferedInputStream? = null
            var out: ZipOutputStream? = null
            var fi: FileInputStream? = null
            var dest: FileOutputStream? = null
            try {
                dest = FileOutputStream(_zipFile)
                out = ZipOutputStream(BufferedOutputStream(dest))
                val data = ByteArray(BUFFER)
                for (i in _files.indices) {
                    fi = FileInputStream(_files[i])
                    origin = BufferedInputStream(fi, BUFFER)
                    // Entry name is the file name without its directory
                    val entry = ZipEntry(_files[i].substring(_files[i].lastIndexOf("/") + 1))
                    out.putNextEntry(entry)
                    var count: Int
                    // read returns -1 at end of stream; count is the bytes actually read, which
                    // can be fewer than BUFFER on the last chunk.
                    while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                        out.write(data, 0, count)
                    }
                    origin.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    // The zip stream is closed first, so the archive is finished before the
                    // underlying file stream is closed.
                    out?.close()
                    origin?.close()
                    fi?.close()
                    dest?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        private const val BUFFER = 2048
    }
}
