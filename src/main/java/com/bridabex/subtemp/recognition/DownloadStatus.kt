/*
 * Maps Android DownloadManager status codes to enum constants. fromValue turns each of the five
 * known codes into its matching constant, and any other integer falls back to Failed.
 */
package com.bridabex.subtemp.recognition

import android.app.DownloadManager

enum class DownloadStatus {
    Failed,
    Paused,
    Pending,
    Running,
    Successful,
    ;

    companion object {
        fun fromValue(value: Int): DownloadStatus {
            return when (value) {
                DownloadManager.STATUS_FAILED -> Failed
                DownloadManager.STATUS_PAUSED -> Paused
                DownloadManager.STATUS_PENDING -> Pending
                DownloadManager.STATUS_RUNNING -> Running
                DownloadManager.STATUS_SUCCESSFUL -> Successful
                else -> Failed
            }
        }
    }
}
