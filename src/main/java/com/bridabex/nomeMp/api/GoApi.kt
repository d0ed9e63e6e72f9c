/*
 * Wraps the backend endpoints the app calls: downloading free user and role changes, uploading
 * unsynced free users, login, emailing with attachments, sensor linking status and configuration
 * upload. Every method builds a request on one shared Ktor client, created from Dependencies when
 * GoApi is constructed, and executes it. Most calls then read the body as text and parse it
 * through String.decode. No exception leaves these methods: the sync and status calls return null
 * on failure, while login, email and config upload return a Result2 failure. The two download
 * calls pair the decoded body with a marker taken from the ETag header.
 */
package com.bridabex.nomeMp.api

import com.bridabex.networking.ServerEnvironment
import com.bridabex.networking.ZYHttpClients
import com.bridabex.networking.ZYResponseException
import com.bridabex.nomeMp.useCase.NovaConfig
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.nomeMp.utils.defaultJson
import com.bridabex.nomeMp.utils.logError
import com.bridabex.nomeMp.utils.logInfo
import com.bridabex.nomeMp.utils.logger
import com.bridabex.utils.Result2
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.etag
import io.ktor.http.isSuccess
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.encodeToString

/**
 * Generic helper that parses every response body in this class with the shared defaultJson
 * settings; a malformed payload makes decodeFromString throw, and each caller's catch turns that
 * into its own failure value.
 */
fun <T> String.decode(deserializer: DeserializationStrategy<T>): T =
    // Strip leading byte order marks so the payload parses as JSON.
    this.trimStart('\uFEFF').let { defaultJson.decodeFromString(deserializer, it) }

/**
 * The client is built in a property initializer, so Dependencies must be populated before a GoApi
 * is constructed; each instance gets its own client.
 */
internal class GoApi {
    /**
     * Carries the environment, authorization parameters, serial number provider and logger, and
     * every method in this class sends its request through this client.
     */
    private val zyHttpClient: HttpClient = ZYHttpClients(
        serverEnvironment = Dependencies.serverEnvironment,
        appEnvironment = Dependencies.appEnvironment,
        authorizationParams = Dependencies.authorizationParams,
        serialNumberProvider = Dependencies.serialNumber,
        logger = logger,
    ).zyClient

    // Login endpoint depends on the configured server environment
    private fun resolveLoginPath(): String {
        // Read on each call, so a change to serverEnvironment takes effect at the next login; for
        // example, unified gives "common/nome-aws/login", and any environment other than init or
        // unified uses "common/nome/login".
        return when (Dependencies.serverEnvironment) {
            ServerEnvironment.init -> "common/nome-init/login"
            ServerEnvironment.unified -> "common/nome-aws/login"
            else -> "common/nome/login"
        }

    }

    /**
     * Returns the marker paired with the decoded changes, or null on any thrown error, so null
     * means the download failed rather than that nothing changed.
     */
    internal suspend fun getFreeUsersChanges(storeNumber: String, lastDownloadedDate: String): Pair<String, SyncFreeUsersQueryResponse>? {
        return try {
            val response: HttpResponse = zyHttpClient
                .prepareRequest("goops/updates") {
                    setBody(SyncFreeUsersDownloadRequestBody(storeNumber, lastDownloadedDate))
                    headers {
                        this[HttpHeaders.ContentType] = ContentType.Application.Json.toString()
                    }
                    method = HttpMethod.Post
                }
                .execute()

            // On 304 the body is not parsed; the caller's own lastDownloadedDate comes back as the
            // marker, paired with an empty successful result, so nothing is lost when there are no
            // changes.
            if (response.status == HttpStatusCode.NotModified) {
                return lastDownloadedDate to SyncFreeUsersQueryResponse("success", SyncFreeUsersResults(emptyList(), emptyList(), null, null))
            }
            val etagHeader = response.etag()
            logInfo("eTag ${etagHeader}")
            val resultString: String = response.bodyAsText()
            val result = resultString.decode(SyncFreeUsersQueryResponse.serializer())

            // When the server sends no ETag the marker becomes "0", so the first element is never
            // null.
            return (etagHeader ?: "0") to result
        } catch(e: Throwable) {
            logError(e)
            null
        }
    }

    /**
     * Same request body and ETag pairing as getFreeUsersChanges, but against common/updates and
     * decoded as RolesApiResponse.
     */
    internal suspend fun getRoles(storeNumber: String, lastDownloadedDate: String): Pair<String, RolesApiResponse>? {
        return try {
            val response: HttpResponse = zyHttpClient
                .prepareRequest("common/updates") {
                    setBody(SyncFreeUsersDownloadRequestBody(storeNumber, lastDownloadedDate))
                    headers {
                        this[HttpHeaders.ContentType] = ContentType.Application.Json.toString()
                    }
                    method = HttpMethod.Post
                }
                .execute()

            // The status code is not inspected here; whatever body comes back is decoded, and one
            // that fails to parse ends in the catch and yields null.
            val etagHeader = response.etag()
            logInfo("eTag ${etagHeader}")

            val resultString: String = response.bodyAsText()
            val result = resultString.decode(RolesApiResponse.serializer())

            return (etagHeader ?: "0") to result
        } catch(e: Throwable) {
            logError(e)
            null
        }
    }

    /**
     * Returns the login payload on success, and otherwise a ClientResponseFailure built from a
     * server code or from the thrown error.
     */
    internal suspend fun login(
        serialNumber: String,
        authenticationKey: String
    ): Result2<LoginStoresResponse, ClientResponseFailure> {
        try {
            val response: HttpResponse = zyHttpClient
                .prepareRequest(resolveLoginPath()) {
                    setBody(LoginBodyRequest(serialNumber, authenticationKey))
                    headers {
                        this[HttpHeaders.ContentType] = ContentType.Application.Json.toString()
                    }
                    method = HttpMethod.Post
                }
                .execute()
            val resultString = response.bodyAsText()
            val result = resultString.decode(LoginResponse.serializer())
            // A parsed reply whose status is anything but "success" becomes a failure with code -1
            // and no message, since the body carries no error detail used here.
            return if (result.status == "success") {
                Result2.Success(result.results)
            } else {
                ClientResponseFailure.resultFromCode(-1, "")
            }
        } catch( e: ZYResponseException) {
            return ClientResponseFailure.resultFromCode(e.zyApiError.externalCode, e.zyApiError.message)
        } catch (e: Throwable) {
            logError(e)
            return ClientResponseFailure.resultFromThrowable(e)
        }
    }

    /**
     * Sends the info JSON plus any attachments as one multipart POST; the result carries only a
     * fixed message on failure, not the status or the cause.
     */
    internal suspend fun sendEmailThroughServer(
        storeNumber: String,
        info: EmailToServerJson,
        attachments: List<ZyMultiPartFormData>
    ): Result2<Unit, String> {
        try {

            val finalUrl = "common/stores/${storeNumber}/email"

            // Each attachment becomes a part named by its key, with its own content type and
            // filename; with an empty list, only the info.json part is sent.
            val multipartData = formData {
                for (data in attachments) {
                    append(
                        data.key,
                        data.content,
                        Headers.build {
                            append(HttpHeaders.ContentType, data.contentType.toString())
                            append(HttpHeaders.ContentDisposition, "filename=${data.fileName}")
                        })
                }
                // The info part is appended after all attachments and always named info.json.
                val jsonData = defaultJson.encodeToString(info)
                append(
                    "info.json",
                    jsonData,
                    Headers.build {
                        append(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                        append(HttpHeaders.ContentDisposition, "filename=info.json")
                    })
            }

            // No Content-Type header is set here because MultiPartFormDataContent supplies the
            // multipart type with its boundary.
            val response = zyHttpClient.prepareRequest {
                method = HttpMethod.Post
                setBody(MultiPartFormDataContent(multipartData))
                url(finalUrl)
            }.execute()

            // Success depends only on the HTTP status; the response body is never read.
            return if (response.status.isSuccess()) {
                Result2.Success(Unit)
            } else {
                Result2.Failure("Oops something went wrong in sending email ")
            }
        } catch (e: Throwable) {
            logError(e)
            return  Result2.Failure("Oops something went wrong")
        }
    }

    /**
     * Returns the linking status only when the server reports success; a non-success reply and a
     * thrown error both give null, so callers cannot tell them apart.
     */
    internal suspend fun sensorLinkingStatus(
        storeNumber: String,
        deviceId: String
    ): LinkingStatus? {
        return try {
            val response: HttpResponse = zyHttpClient
                .prepareRequest("gotemp/stores/$storeNumber/device/$deviceId/LinkingStatus") {
                    method = HttpMethod.Get
                }
                .execute()
            val resultString: String = response.bodyAsText()
            val result = resultString.decode(LinkingStatusResponse.serializer())
            if (result.status == "success") result.result else {
                // Unexpected failure
                null
            }
        } catch (e: Throwable) {
            logError(e)
            null
        }
    }

    /**
     * Posts the config as JSON; success depends only on a 2xx status, and the response body is
     * ignored.
     */
    internal suspend fun uploadNovaConfig(
        storeNumber: String,
        novaConfig: NovaConfig?
    ): Result2<Unit, String> {
        try {
            val response: HttpResponse = zyHttpClient
                .prepareRequest("gotemp/stores/$storeNumber/configuration") {
                    setBody(novaConfig)
                    headers {
                        this[HttpHeaders.ContentType] = ContentType.Application.Json.toString()
                    }
                    method = HttpMethod.Post
                }
                .execute()
            return if (response.status.isSuccess()) {
                Result2.Success(Unit)
            } else {
                Result2.Failure("Oops something went wrong")
            }
        } catch (e: Throwable) {
            logError(e)
            return Result2.Failure("Oops something went wrong")
        }
    }

    /**
     * Returns the server's parsed reply to the upload, or null if the request or the parse throws.
     */
    internal suspend fun uploadUnsyncedFreeUsers(requestBody: SyncFreeUsersUploadRequestBody?): SyncFreeUsersQueryResponse? {
        return try {
            val response: HttpResponse = zyHttpClient
                .prepareRequest("goops/sync") {
                    setBody(requestBody)
                    headers {
                        this[HttpHeaders.ContentType] = ContentType.Application.Json.toString()
                    }
                    method = HttpMethod.Post
                }
                .execute()

            val resultString = response.bodyAsText()
            // As in getRoles, the status is not checked before decoding, so a non-2xx reply still
            // counts as a result when its body parses.
            return resultString.decode(SyncFreeUsersQueryResponse.serializer())
        } catch (e: Throwable) {
            logError(e)
            null
        }
    }
}
