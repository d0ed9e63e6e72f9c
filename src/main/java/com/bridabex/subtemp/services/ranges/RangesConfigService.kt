/*
 * Retrofit GET of one store's valid ranges as raw Gson JSON.
 */
package com.bridabex.subtemp.services.ranges

import com.google.gson.JsonObject

import retrofit2.http.GET
import retrofit2.http.Path

import io.reactivex.Single

interface RangesConfigService {
    /**
     * The stateId query parameter is part of the path literal and is always sent empty.
     */
    @GET("gotemp/stores/{storeKey}/validranges?stateId=")
    fun validRanges(
        @Path("storeKey") storeNumber: String
    ): Single<JsonObject>
}
