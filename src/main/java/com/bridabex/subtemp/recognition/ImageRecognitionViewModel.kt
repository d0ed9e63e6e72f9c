/*
 * Derives the download bar's progress, visibility and indeterminate mode from RecognitionState.
 */
package com.bridabex.subtemp.recognition

import android.view.View

/**
 * A downloadedSoFar of -1 means no data yet and shows 0. Otherwise 250 of 1000 gives 25.
 */
fun RecognitionState.downloadBarValue(): Int =
    if (downloadProgress.downloadedSoFar == -1L) 0 else {
        ((downloadProgress.downloadedSoFar.toFloat() / downloadProgress.totalSize.toFloat()) * 100f).toInt()
    }

fun RecognitionState.downloadBarVisibility(): Int =
    if (isDownloading) View.VISIBLE else View.GONE

fun RecognitionState.isDownloadBarInderterminate(): Boolean =
    !downloadProgress.didStart
