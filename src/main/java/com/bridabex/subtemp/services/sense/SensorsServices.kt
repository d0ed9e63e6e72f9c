/*
 * Declares Retrofit endpoints for equipment documents, equipment readings over a date range, and
 * store sensor statuses, returned as RxJava Observable or Single. Path values fill the braced
 * segments, and fromDate and toDate are appended as query parameters.
 */
package com.bridabex.subtemp.services.sense

import com.bridabex.subtemp.gotemp360.models.EquipmentDocs
import com.bridabex.subtemp.gotemp360.models.SensorsStatuses
import com.bridabex.subtemp.gotemp360.services.EquipmentReadingsResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Observable
import io.reactivex.Single

interface SensorsServices {

    @GET("CommonData/SubTemp/EquipmentDocs/{fileName}")
    fun downloadEquipmentDocs(@Path("fileName") fileName: String): Observable<EquipmentDocs>

    @GET("SubtempService/GoTemp360/stores/{storeKey}/EquipmentReadings/{equipmentKey}")
    fun equipmentReadings(@Path("storeKey") storeKey: String,
                          @Path("equipmentKey") equipmentKey: String,
                          @Query("fromDate") fromDate: String,
                          @Query("toDate") toDate: String): Observable<EquipmentReadingsResponse>


    @GET("SubtempService/GoTemp360/stores/{storeKey}/SensorsStatuses")
    fun sensorsReadings(@Path("storeKey") storeKey: String): Single<SensorsReadingsResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root, dropping
     * any path the base URL has.
     */
    @POST("/gotemp/v1/stores/{storeKey}/SensorsStatuses")
    fun sensorsStatuses(@Path("storeKey") storeKey: String, @Body sensorsExpressionsRequest: SensorsStatuses): Single<SensorsStatuses>

}
