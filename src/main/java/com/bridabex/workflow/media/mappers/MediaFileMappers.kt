package com.bridabex.workflow.media.mappers

import app.workflow.store.MediaEntity
import com.bridabex.workflow.media.models.MediaFile
import com.bridabex.workflow.media.storage.toInstantString

/**
 * The row kept in the media table for this file; updatedDate is stored as ISO-8601 text.
 */
internal fun MediaFile.mapToMediaEntity(): MediaEntity = MediaEntity(
    id = id,
    localRelativePath = localRelativePath,
    updatedDate = updatedDate.toInstantString(),
    isDeleted = isDeleted,
    isUploaded = isUploaded,
)
