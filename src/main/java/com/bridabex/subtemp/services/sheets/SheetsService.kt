package com.bridabex.subtemp.services.sheets

import com.google.gson.JsonElement
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The configuration sheets ("cloud" files) of the current mode (live or dev): a listing with each
 * file's update token, and a file's data.
 */
interface SheetsService {

    @GET("sheets/{mode}/files")
    fun queryFiles(
        @Path("mode") mode: String,
        @Query("key") key: String,
        @Query("apiKey") apiKey: String,
        @Query("domain") domain: String,
        @Query("group") group: String
    ): Observable<SheetFiles>

    @GET("sheets/{mode}/files/{key}")
    fun getFileWithKey(@Path("mode") mode: String, @Path("key") key: String): Observable<SheetFile>

    data class SheetFiles(val files: List<SheetFile>?)

    /** data is present only when the file itself is fetched. */
    data class SheetFile(
        val key: String,
        val name: String?,
        val token: String?,
        val data: JsonElement?
    )
}
