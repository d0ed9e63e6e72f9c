/*
 * Helpers for media files: the MIME type is looked up from the path's extension, a file is saved
 * in a MediaStore by name and absolute path, and thumbnail names get a "-small" suffix.
 */
package com.bridabex.workflow.sync.media

import android.webkit.MimeTypeMap

import com.bridabex.workflow.media.storage.MediaStore

import java.io.File

fun File.mimeType(): String {
    val url = this.path
    val mime = MimeTypeMap.getSingleton()
    val ext = MimeTypeMap.getFileExtensionFromUrl(url)
    // An unknown or missing extension gives an empty string instead of null.
    return mime.getMimeTypeFromExtension(ext) ?: ""
}

fun File.saveMediaInStore(mediaStore: MediaStore) {
    mediaStore.saveMedia(name, absolutePath)
}

/**
 * For example, "photo" and "jpg" give "photo-small.jpg".
 */
fun workflowMediaThumbnailFileName(fileName: String, extension: String): String {
    return "$fileName-small.$extension"
}
