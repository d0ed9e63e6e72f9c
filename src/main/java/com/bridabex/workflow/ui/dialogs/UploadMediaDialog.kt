/*
 * Turns a list-style AlertDialog into a suspend call. open shows one item per MediaSource, and the
 * coroutine resumes once with the picked source or with null. A shared flag keeps the item, Cancel
 * and dismiss paths from resuming more than once.
 */
package com.bridabex.workflow.ui.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.resources.StringResources
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Asks where new media comes from: a photo, a video or the gallery.
 */
class UploadMediaDialog(
    private val title: String,
    private val description: String
) {
    enum class MediaSource {
        Photo,
        Video,
        Gallery
    }

    /**
     * Suspends until a source is picked; Cancel, Back or an outside tap gives null.
     */
    suspend fun open(context: Context): MediaSource? = suspendCancellableCoroutine { continuation ->
        val sources = MediaSource.values()
        // Labels keep the order of values(), so the clicked index which maps straight back to
        // sources[which].
        val labels = sources.map {
            context.getString(
                when (it) {
                    MediaSource.Photo -> StringResources.photo
                    MediaSource.Video -> StringResources.video
                    MediaSource.Gallery -> StringResources.gallery
                }
            )
        }.toTypedArray()
        // Picking an item also dismisses the dialog and fires the dismiss listener. The flag
        // ensures only the first finish call resumes the continuation.
        var resumed = false
        fun finish(source: MediaSource?) {
            if (!resumed) {
                resumed = true
                continuation.resume(source)
            }
        }
        val dialog = AlertDialog.Builder(context)
            .setTitle(if (description.isNotEmpty()) "$title\n$description" else title)
            .setItems(labels) { _, which -> finish(sources[which]) }
            .setNegativeButton(context.getString(StringResources.cancel)) { _, _ -> finish(null) }
            .setOnDismissListener { finish(null) }
            .create()
        // If the calling coroutine is cancelled, the dialog is dismissed rather than left on
        // screen.
        continuation.invokeOnCancellation { dialog.dismiss() }
        dialog.show()
    }
}
