package com.bridabex.subtemp.model

/**
 * One day log file the server holds for the store (the "files" of a measurements listing):
 * measureStats is the day log's header as JSON text (RemoteMeasurementsHeader).
 */
data class RemoteMeasurementsFile(
    val dayLogKey: String = "",
    val measurementDate: String = "",
    val measureStats: String = "",
    val filePath: String = "",
    val lastUploadedDate: String = "",
    val jsonVersion: String = "",
    val mergeable: Boolean = false,
)
