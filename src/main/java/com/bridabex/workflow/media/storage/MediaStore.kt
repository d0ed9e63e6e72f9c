/*
 * Writes media records to the injected WorkflowDatabase2. The public saveMedia builds a MediaFile
 * from an id and relative path, maps it to an entity and inserts it, and setMediaAsUploaded flags
 * a stored record by its id.
 */
package com.bridabex.workflow.media.storage

import com.bridabex.workflow.media.models.MediaFile
import app.workflow.store.WorkflowDatabase2
import com.bridabex.workflow.media.mappers.mapToMediaEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MediaStore: KoinComponent {
    /**
     * Koin resolves this lazily on first use, so a binding must exist before any method is called.
     */
    private val db: WorkflowDatabase2 by inject()

    fun saveMedia(id: String, localRelativePath: String) {
        val mediaFile = MediaFile.create(id, localRelativePath = localRelativePath)
        saveMedia(mediaFile)
    }

    fun setMediaAsUploaded(id: String) {
        db.mediaEntityQueries.setMediaUploaded(id)
    }

    internal fun saveMedia(mediaFile: MediaFile) {
        db.mediaEntityQueries.insert(mediaFile.mapToMediaEntity())
    }
}
