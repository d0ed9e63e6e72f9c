package com.bridabex.subtemp.services.ranges

import com.google.gson.JsonObject

import retrofit2.http.GET
import retrofit2.http.Path

import y4.v_2

interface RangesConfigService {
    /**
     * The store number fills the storeKey path segment, and the body comes back unparsed as a
     * JsonObject.
     */
    @GET("gotemp/stores/{storeKey}/validranges?stateId=")
    fun validRanges(
        @Path("storeKey") storeNumber: String
    ): v_2<JsonObject>
}
