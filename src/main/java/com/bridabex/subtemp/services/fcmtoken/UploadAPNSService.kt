/*
 * Retrofit endpoint that posts an APNSBodyToken as the request body, with storeNumber filling the
 * {storeKey} path segment.
 */
package com.bridabex.subtemp.services.fcmtoken

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import okhttp3.ResponseBody
import retrofit2.Call

interface UploadAPNSService {
    @POST("gotemp/stores/{storeKey}/apns")
    fun uploadAPNS(@Path("storeKey") storeNumber: String, @Body apnsBodyToken: APNSBodyToken): Call<ResponseBody>
}
