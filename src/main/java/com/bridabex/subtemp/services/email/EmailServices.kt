/*
 * Retrofit endpoint that posts a store's email as a multipart request: one header part, then the
 * attachment parts.
 */
package com.bridabex.subtemp.services.email

import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

import okhttp3.ResponseBody
import retrofit2.Call

interface EmailServices {
    @Multipart
    @POST("common/stores/{storeKey}/email")
    fun sendEmail(@Path("storeKey") storeNumber: String,
                  @Part("info.json\"; filename=\"info.json") header: EmailToServerJson,
                  @Part attachments: List<MultipartBody.Part>
                  ): Call<ResponseBody>
}
