package com.bridabex.subtemp.services.temperatures

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The store's temperature configuration kept on the server.
 */
interface TemperatureConfigService {

    /** The items that can be measured at the store ({ztItems: [...]}). */
    @GET("gotemp/stores/{storeKey}/ztItems")
    fun ztItems(@Path("storeKey") storeNumber: String): Single<JsonObject>
}
