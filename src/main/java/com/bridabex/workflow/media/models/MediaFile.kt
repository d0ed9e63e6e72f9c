/*
 * Holds a serializable record of a locally stored media file, with flags for deletion and upload.
 */
package com.bridabex.workflow.media.models

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
internal data class MediaFile(
    val id: String,
    val localRelativePath: String,
    val updatedDate: Instant,
    internal val isDeleted: Boolean = false,
    internal val isUploaded: Boolean = false,
) {
    companion object {
        /**
         * Sets isDeleted and isUploaded to their false defaults and sets updatedDate from the
         * system clock at the moment of the call.
         */
        fun create(
            id: String,
            localRelativePath: String
        ) = MediaFile(
            id = id,
            localRelativePath = localRelativePath,
            updatedDate = Clock.System.now()
        )
    }
}
