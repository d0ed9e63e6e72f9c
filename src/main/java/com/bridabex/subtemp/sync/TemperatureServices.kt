package com.bridabex.subtemp.sync

import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.utilities.DateHelper
import com.google.gson.Gson
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.Date

/**
 * The store's day logs ("temp logs") on the server: upload one (header + content + PDF report),
 * ask whether the server holds a newer one than the last upload, and download it.
 */
interface TemperatureServices {

    /** Multipart: "header" (DayLogHeaderJson), "content" (DayLogJson) and, when made, "report" (PDF). */
    @Multipart
    @POST("gotemp/stores/{storeKey}/templogs/{day}")
    fun saveTempLog(
        @Path("storeKey") storeNumber: String,
        @Path("day") day: String,
        @Part("header") header: DayLogHeaderJson,
        @Part("content") content: DayLogJson,
        @Part report: MultipartBody.Part?
    ): Single<Response<SaveTempLogSuccess>>

    /** An empty answer (no filePath) means nothing newer than lastUploadedDate is stored. */
    @GET("gotemp/stores/{storeKey}/templogs/{day}")
    fun checkForChanges(
        @Path("storeKey") storeNumber: String,
        @Path("day") day: String,
        @Query("lastUploadedDate") lastUploadedDate: Date?
    ): Single<CheckForChangesResponse>

    /** filePath as given by checkForChanges. */
    @GET
    fun downloadTemplog(@Url filePath: String): Single<DayLogJson>

    data class CheckForChangesResponse(
        val filePath: String?,
        val lastUploadedDate: Date?,
        val jsonVersion: String?
    )

    data class SaveTempLogSuccess(
        val filePath: String?,
        val lastUploadedDate: Date?,
        val jsonVersion: String?
    )

    /** The server's answer when the log was made with another JSON version than it expects. */
    data class VersionError(val currentVersion: Int, val message: String?)

    sealed class SaveTempLogResponseError {
        /** The configuration (and the day log's JSON version) must be updated first. */
        data class NeedToUpdateConfiguration(val error: VersionError) : SaveTempLogResponseError()
        data class ServerError(val code: Int, val message: String?) : SaveTempLogResponseError()
        data class NetworkError(val throwable: Throwable) : SaveTempLogResponseError()
    }

    data class Uploaded(val newLastUploadedDate: Date)

    data class SaveTempLogResponse(val result: Result<Uploaded, SaveTempLogResponseError>)
}

/** HTTP status the server answers when the day log's JSON version is outdated. */
private const val VERSION_CONFLICT = 409

/**
 * Uploads the day log and turns every outcome into a SaveTempLogResponse (the Single does not
 * fail): success with the server's upload date, a version conflict, a server error or a network
 * error.
 */
fun saveTempLog(
    service: TemperatureServices,
    storeNumber: String,
    header: DayLogHeaderJson,
    content: DayLogJson,
    pdf: ByteArray?
): Single<TemperatureServices.SaveTempLogResponse> {
    val report = pdf?.let {
        MultipartBody.Part.createFormData("report", "report.pdf", it.toRequestBody("application/pdf".toMediaType()))
    }
    val day = DateHelper.simpleDateToString(header.measureDate)
    return service.saveTempLog(storeNumber, day, header, content, report)
        .map { response ->
            val body = response.body()
            val result: Result<TemperatureServices.Uploaded, TemperatureServices.SaveTempLogResponseError> =
                if (response.isSuccessful && body != null) {
                    Result.Success(TemperatureServices.Uploaded(body.lastUploadedDate ?: Date()))
                } else if (response.code() == VERSION_CONFLICT) {
                    Result.Failure(TemperatureServices.SaveTempLogResponseError.NeedToUpdateConfiguration(
                        versionError(response.errorBody())))
                } else {
                    Result.Failure(TemperatureServices.SaveTempLogResponseError.ServerError(response.code(), response.message()))
                }
            TemperatureServices.SaveTempLogResponse(result)
        }
        .onErrorReturn {
            val error = if (it is HttpException) TemperatureServices.SaveTempLogResponseError.ServerError(it.code(), it.message())
            else TemperatureServices.SaveTempLogResponseError.NetworkError(it)
            TemperatureServices.SaveTempLogResponse(Result.Failure(error))
        }
}

private fun versionError(body: ResponseBody?): TemperatureServices.VersionError =
    try {
        Gson().fromJson(body?.string(), TemperatureServices.VersionError::class.java)
    } catch (e: Exception) {
        null
    } ?: TemperatureServices.VersionError(0, null)
