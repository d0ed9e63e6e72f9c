package com.bridabex.workflow.media.mediafiles

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.bridabex.utils.uuid
import com.bridabex.workflow.sync.media.workflowMediaThumbnailFileName
import java.io.File
import java.io.FileNotFoundException

/**
 * Where captured media files are kept, and what happens to each new file: a local thumbnail and
 * an immediate upload are both optional.
 */
data class MediaSettings(
    val parentFile: File,
    val createLocalThumbnail: Boolean,
    val directUpload: Boolean,
)

/**
 * Creates an empty file "<uuid>.<extension>" in parentFile and returns its content uri (the
 * app's "<package>.provider" FileProvider), for a camera app to write into.
 */
fun generateUri(parentFile: File, context: Context, extension: String): Uri {
    parentFile.mkdirs()
    val file = File(parentFile, "${uuid()}.$extension")
    file.createNewFile()
    return FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
}

/**
 * The file in settings.parentFile that holds the content of uri. A uri naming a non-empty file
 * already there (as generateUri's do) gives that file; any other content is copied into a new
 * "<uuid>.<extension>" file, the extension taken from its mime type.
 */
fun createFileWithProperties(uri: Uri, context: Context, settings: MediaSettings): File {
    val existing = uri.lastPathSegment?.substringAfterLast('/')?.let { File(settings.parentFile, it) }
    if (existing != null && existing.isFile && existing.length() > 0) {
        return existing
    }
    val extension = context.contentResolver.getType(uri)
        ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "bin"
    settings.parentFile.mkdirs()
    val target = File(settings.parentFile, "${uuid()}.$extension")
    val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
    input.use { source -> target.outputStream().use { source.copyTo(it) } }
    return target
}

/**
 * Writes a copy of the image file scaled to at most 256 pixels on its longer side, named as
 * workflowMediaThumbnailFileName gives, into parentFile. Files that are not images get none.
 */
fun createLocalThumbnail(file: File, parentFile: File) {
    val bitmap = BitmapFactory.decodeFile(file.path) ?: return
    val scale = 256f / maxOf(bitmap.width, bitmap.height)
    val thumbnail = if (scale < 1f) {
        Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    } else {
        bitmap
    }
    val format = if (file.extension.equals("png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    parentFile.mkdirs()
    File(parentFile, workflowMediaThumbnailFileName(file.nameWithoutExtension, file.extension)).outputStream().use {
        thumbnail.compress(format, 85, it)
    }
}
