/*
 * Turns each RecognitionEvent into a new RecognitionState, logging the event first. Constructor
 * fields are changed on a copy. Assignments to the tenant's path and check-date properties go
 * straight to preferences, so those effects persist even if the returned state is discarded. The
 * offline-recognition toggle is also saved to the current store's StoreSettings inside a Realm
 * transaction, using a Realm instance cached for each thread.
 */
package com.bridabex.subtemp.recognition

import android.util.Log
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.pojos.StoreSettings
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.addDays
import com.bridabex.subtemp.utilities.addHours
import io.realm.Realm
import java.util.Date

object RecognitionStateReducer {

    val TAG = "ImageRecognition"

    private fun executeRealmTransaction(block: (realm: Realm) -> Unit) {
        // One Realm instance is cached per thread
        var realm = SubWayApplication.threadedRealms[Thread.currentThread().id]
        // On the first call from a thread, open the default instance and cache it under that
        // thread id, so later calls on the same thread reuse it.
        if (realm == null) {
            realm = Realm.getDefaultInstance()
            SubWayApplication.threadedRealms[Thread.currentThread().id] = realm
        }
        val threadRealm = realm
        // executeTransaction commits when the block returns and cancels the write if the block
        // throws.
        threadRealm.executeTransaction {
            block(threadRealm)
        }
    }

    private fun updateOfflineRecognitionSetting(isEnabled: Boolean) {
        executeRealmTransaction {
            // With no current store nothing is written; if the store has no StoreSettings row,
            // findFirst()!! throws and the transaction is cancelled.
            EntityManager.currentStore()?.let { store ->
                val settings = it.where(StoreSettings::class.java)
                    .equalTo("store.id", store.id)
                    .findFirst()!!

                settings.isOfflineRecognitionEnabled = isEnabled
            }
        }
    }

    fun reduce(oldState: RecognitionState, event: RecognitionEvent): RecognitionState {
        Log.d(TAG, event.toString())
        return when (event) {
            is RecognitionEvent.EnableOrDisableOfflineRecognition -> {
                // Disabling drops the loaded classifier, while enabling keeps whatever classifier
                // was already loaded.
                oldState.copy(
                    isOfflineRecognitionEnabled = event.enable,
                    imageClassifier = if (event.enable) oldState.imageClassifier else null
                ).also {
                    // The Realm write happens after the new state is built, on the calling thread.
                    updateOfflineRecognitionSetting(event.enable)
                }
            }
            RecognitionEvent.RequestedCheckForNeuralNetworkUpdates -> {
                oldState.copy().apply {
                    // Date(0) is the epoch and already in the past, so the stored next check
                    // becomes due at once.
                    this.nextCheckForNeuralNetworkUpdatesPerTenant = Date(0)
                }
            }
            is RecognitionEvent.ReceivedNeuralNetworkTenantInfo -> {
                oldState.copy().apply {
                    this.latestNeuralNetworkPath = event.path
                    this.nextCheckForNeuralNetworkUpdatesPerTenant =
                        Date().addDays(1)
                }
            }
            is RecognitionEvent.FailedToRetrieveTheLatestNeuralNetworkTenantInfo -> {
                oldState.copy().apply {
                    // A failed fetch schedules the next check one hour ahead, instead of the one
                    // day used after a success.
                    nextCheckForNeuralNetworkUpdatesPerTenant = Date().addHours(1)
                }
            }
            is RecognitionEvent.StartedDownloadingModel -> {
                oldState.copy().apply {
                    isDownloading = true
                    downloadId = event.downloadId
                }
            }
            is RecognitionEvent.DownloadProgressed -> {
                oldState.copy().apply {
                    // A null progress leaves the previous progress unchanged.
                    event.downloadProgress?.let {
                        downloadProgress = it
                    }
                }
            }
            is RecognitionEvent.FinishedDownloadingModel -> {
                oldState.copy().apply {
                    // downloadId keeps its value here; only CanceledDownload resets it to -1.
                    downloadProgress = DownloadProgress()
                    isDownloading = false
                    // This writes to preferences, so hasModelFiles now reports on this path's
                    // files in the working dir.
                    currentNeuralNetworkPath = event.path
                }
            }
            is RecognitionEvent.CanceledDownload -> {
                oldState.copy().apply {
                    downloadProgress = DownloadProgress()
                    isDownloading = false
                    downloadId = (-1).toLong()
                }
            }
            is RecognitionEvent.LoadedModel -> {
                oldState.copy().apply {
                    imageClassifier = event.imageClassifier
                }
            }
            is RecognitionEvent.Empty -> {
                // Returns an equal copy; the preference-backed values stay as stored.
                oldState.copy()
            }
        }
    }
}
