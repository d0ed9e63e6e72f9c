/*
 * Download snapshot: a started flag plus total and downloaded sizes, both defaulting to -1.
 */
package com.bridabex.subtemp.recognition

data class DownloadProgress(
    val didStart: Boolean = false,
    val totalSize: Long = -1,
    val downloadedSoFar: Long = -1
)
