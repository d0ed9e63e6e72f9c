/*
 * Builds a MediaResultLauncher for the receiving activity whose result callbacks post into the
 * given channel; call it before the activity starts.
 */
package com.bridabex.workflow.ui.executors

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.channels.Channel

fun AppCompatActivity.mediaActivityResultLauncher(
    uploadMediaExecutorChannel: Channel<MediaResultLauncher.MediaResult>,
) = MediaResultLauncher(
    activity = this,
    uploadMediaExecutorChannel = uploadMediaExecutorChannel
)
