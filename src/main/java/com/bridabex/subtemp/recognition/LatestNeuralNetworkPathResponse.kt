/*
 * Holds the neuralNetworkPath string parsed from a server response.
 */
package com.bridabex.subtemp.recognition

data class LatestNeuralNetworkPathResponse(
    val neuralNetworkPath: String,
)
