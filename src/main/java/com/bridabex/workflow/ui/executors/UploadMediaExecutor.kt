/*
 * Runs an upload-media checklist node. It shows a dialog to choose photo, video or gallery, starts
 * the matching capture or picker through the shared MediaResultLauncher, and then suspends on its
 * channel for the result. Each returned file is stored, optionally thumbnailed and pushed for
 * upload, then described as a MediaNodeFile. The node completes with its existing files plus the
 * new ones, or is cancelled when the dialog is dismissed or nothing new arrives.
 */
package com.bridabex.workflow.ui.executors

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bridabex.workflow.checklistNodes.UploadMediaNode
import com.bridabex.workflow.checklistNodes.UploadMediaNode.MediaNodeFile
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.media.storage.MediaStore
import com.bridabex.workflow.sync.media.MediaLoaderAndSyncer
import com.bridabex.workflow.sync.media.mimeType
import com.bridabex.workflow.sync.media.saveMediaInStore
import com.bridabex.workflow.ui.core.executors.NodeExecutor.NodeOutcome
import com.bridabex.workflow.ui.dialogs.UploadMediaDialog
import com.bridabex.workflow.ui.executors.MediaResultLauncher.MediaResult
import com.bridabex.workflow.media.mediafiles.MediaSettings
import com.bridabex.workflow.media.mediafiles.createFileWithProperties
import com.bridabex.workflow.media.mediafiles.createLocalThumbnail
import com.bridabex.workflow.media.mediafiles.generateUri
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File

class UploadMediaExecutor(
    private val node: UploadMediaNode,
    private val mediaActivityResultLauncher: MediaResultLauncher,
    workflowUserProvider: suspend (Activity) -> WorkflowUser?
) : ChecklistNodeExecutor(workflowUserProvider), KoinComponent {
    override suspend fun execute(
        activity: Activity,
        workflowUser: WorkflowUser
    ): NodeOutcome {
        val dialog = UploadMediaDialog(
            title = node.title,
            description = node.description
        )
        // A null choice means the dialog was dismissed; the casts below throw if the activity is
        // not an AppCompatActivity.
        return when (dialog.open(activity)) {
            UploadMediaDialog.MediaSource.Photo -> {
                val target = generateUri(mediaSettings.parentFile, activity, "png")
                mediaActivityResultLauncher.launchCamera(target)
                // The launch must come before the await, because receive suspends until a launcher
                // callback posts a result.
                awaitMediaFiles(activity as AppCompatActivity, target)
            }

            UploadMediaDialog.MediaSource.Video -> {
                val target = generateUri(mediaSettings.parentFile, activity, "mp4")
                mediaActivityResultLauncher.launchVideoCamera(target)
                awaitMediaFiles(activity as AppCompatActivity, target)
            }

            UploadMediaDialog.MediaSource.Gallery -> {
                mediaActivityResultLauncher.launchGallery()
                awaitMediaFiles(activity as AppCompatActivity, null)
            }

            null -> NodeOutcome.Cancelled()
        }
    }

    /**
     * Reads exactly one result from the channel; new files are appended to a copy of node.files,
     * so earlier attachments stay in the output.
     */
    private suspend fun awaitMediaFiles(
        activity: AppCompatActivity,
        target: Uri?
    ): NodeOutcome {
        val collected = node.files.toMutableList()
        var hasMedia = false

        when (val result = mediaActivityResultLauncher.channel().receive()) {
            MediaResult.CancelledResult -> Unit

            is MediaResult.CameraPicture -> {
                // A false flag, meaning the capture was abandoned, leaves hasMedia false, so the
                // outcome is Cancelled.
                if (result.taken && target != null) {
                    hasMedia = true
                    val uri = createFileWithProperties(target, activity, get<MediaSettings>())
                    collected.add(createMediaNodeFile(uri, activity))
                }
            }

            is MediaResult.CameraVideo -> {
                if (result.taken && target != null) {
                    hasMedia = true
                    val uri = createFileWithProperties(target, activity, get<MediaSettings>())
                    collected.add(createMediaNodeFile(uri, activity))
                }
            }

            is MediaResult.GalleryUri -> {
                // Each picked uri becomes one file; an empty list adds nothing and yields
                // Cancelled.
                for (uri in result.uris) {
                    hasMedia = true
                    val file = createFileWithProperties(uri, activity, get<MediaSettings>())
                    collected.add(createMediaNodeFile(file, activity))
                }
            }

        }

        // Example: the node already holds two files and the user takes one photo, so Executed
        // carries three; if no photo is taken, Cancelled is returned and the two existing files
        // are not re-emitted.
        return if (hasMedia) {
            NodeOutcome.Executed(UploadMediaNode.input(collected.toList()))
        } else {
            NodeOutcome.Cancelled()
        }
    }

    /**
     * Saves the file through the injected MediaStore, applies the thumbnail and direct-upload
     * settings, and then builds the file's metadata.
     */
    private fun createMediaNodeFile(it: File, activity: AppCompatActivity): MediaNodeFile {
        val mediaManager = get<MediaStore>()
        it.saveMediaInStore(mediaManager)
        if (mediaSettings.createLocalThumbnail)
            createLocalThumbnail(file = it, parentFile = mediaSettings.parentFile)

        if (mediaSettings.directUpload)
            // The upload runs in the activity's lifecycleScope, so it is cancelled if the activity
            // is destroyed first, and this method does not wait for it.
            activity.lifecycleScope.launch {
                MediaLoaderAndSyncer.default().push(it)
            }


        // decodeFile returns null for files it cannot decode as images, such as videos, so width
        // and height fall back to -1.
        val bitmap = BitmapFactory.decodeFile(it.path)

        return MediaNodeFile.invoke(
            name = it.name,
            properties = UploadMediaNode.createPropertiesForImage(
                bitmap?.width ?: -1,
                bitmap?.height ?: -1
            ),
            sizeInBytes = it.length(),
            mimeType = it.mimeType()
        )
    }

    // Resolved from Koin on every access.
    private val mediaSettings: MediaSettings
        get() = get()
}
