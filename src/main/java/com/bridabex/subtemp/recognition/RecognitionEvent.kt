/*
 * Represents, as a closed set of event types, each step of offline recognition: switching it on or
 * off, checking for neural network updates, downloading a model, and loading the classifier. Each
 * subtype carries only the data its own step produces.
 */
package com.bridabex.subtemp.recognition

import com.bridabex.subtemp.utilities.ImageClassifier

sealed class RecognitionEvent {
    data class EnableOrDisableOfflineRecognition(val enable: Boolean) : RecognitionEvent()
    object RequestedCheckForNeuralNetworkUpdates : RecognitionEvent()
    /**
     * The path is nullable, so tenant info can arrive without a network path.
     */
    data class ReceivedNeuralNetworkTenantInfo(val path: NeuralNetworkPath?) : RecognitionEvent()
    data class FailedToRetrieveTheLatestNeuralNetworkTenantInfo(val error: String) : RecognitionEvent()
    data class StartedDownloadingModel(val downloadId: Long) : RecognitionEvent()
    data class FinishedDownloadingModel(val path: NeuralNetworkPath) : RecognitionEvent()
    /**
     * The progress is nullable, so a progress event can carry no figures.
     */
    data class DownloadProgressed(val downloadProgress: DownloadProgress?) : RecognitionEvent()
    object CanceledDownload : RecognitionEvent()
    data class LoadedModel(val imageClassifier: ImageClassifier) : RecognitionEvent()
    object Empty : RecognitionEvent()
}
