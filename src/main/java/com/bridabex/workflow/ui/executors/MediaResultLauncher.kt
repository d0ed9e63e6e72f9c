/*
 * Wraps three AndroidX activity-result launchers (photo capture, video capture and multi-item
 * content picking) and forwards each result into one shared channel. Callers start a request with
 * a launch method, then receive from channel() to get the matching MediaResult. The constructor
 * registers the launchers, so an instance must be created before the activity reaches STARTED, as
 * AndroidX requires.
 */
package com.bridabex.workflow.ui.executors

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.channels.Channel

class MediaResultLauncher(
    activity: AppCompatActivity,
    private val uploadMediaExecutorChannel: Channel<MediaResult>,
) {
    sealed class MediaResult {
        data class GalleryUri(
            val uris: List<Uri>,
        ) : MediaResult()

        data class CameraPicture(
            val taken: Boolean,
        ) : MediaResult()
        data class CameraVideo(
            val taken: Boolean,
        ) : MediaResult()

        object CancelledResult : MediaResult()
    }

    /**
     * Callbacks use trySend, which does not suspend; if the channel cannot take the value at once,
     * the result is not delivered.
     */
    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        activity.registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { isSuccess ->
            uploadMediaExecutorChannel.trySend(MediaResult.CameraPicture(isSuccess))
        }

    private val captureVideoLauncher: ActivityResultLauncher<Uri> =
        activity.registerForActivityResult(
            ActivityResultContracts.CaptureVideo()
        ) { isSuccess ->
            uploadMediaExecutorChannel.trySend(MediaResult.CameraVideo(isSuccess))
        }

    /**
     * The list is empty when the user backs out of the picker.
     */
    private val pickGalleryLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(
            ActivityResultContracts.GetMultipleContents()
        ) { uriList ->
            uploadMediaExecutorChannel.trySend(MediaResult.GalleryUri(uriList))
        }

    fun channel(): Channel<MediaResult> = uploadMediaExecutorChannel

    fun launchCamera(uri: Uri) = takePictureLauncher.launch(uri)

    fun launchGallery() = pickGalleryLauncher.launch("*/*")

    fun launchVideoCamera(uri: Uri) = captureVideoLauncher.launch(uri)
}
