/*
 * Retrofit call that fetches, for one store key, the path of the latest recognition neural
 * network. The isDefault flag is sent as a query parameter, and the Single emits one response or
 * an error.
 */
package com.bridabex.subtemp.services.recognition

import com.bridabex.subtemp.recognition.LatestNeuralNetworkPathResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Single

interface NeuralNetworkRecognitionServices {
    @GET("gotemp/stores/{storeKey}/LatestRecognitionNeuralNetwork")
    fun loadPathOfLatestNeuralNetwork(
        @Path("storeKey") storeKey: String,
        @Query("isDefault") isDefault: Boolean
    ): Single<LatestNeuralNetworkPathResponse>
}
