/*
 * Uploads one local file to the portal's media endpoint as multipart form data and reports the
 * outcome as a Result2 instead of throwing. push gets an HttpClient through Koin and calls
 * sendUpload. sendUpload posts the file and decodes the JSON reply twice: first loosely to check
 * the status, then as a list of upload entries. When the upload succeeds, push marks the file name
 * as uploaded in the MediaStore. Every failure inside sendUpload is logged and wrapped as a
 * Failure.
 */
package com.bridabex.workflow.sync.media

import com.bridabex.networking.PortalResponseException
import com.bridabex.utils.Result2
import com.bridabex.workflow.media.storage.MediaStore
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.io.File
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import com.bridabex.logger.ZYLogger as Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class MediaLoaderAndSyncer: KoinComponent {
    @Serializable
    private data class PortalResponse<T>(
        val message: String = "",
        val status: String = "",
        val statusCode: Int = -1,
        val errorCode: Int = -1,
        val results: T,
    )

    @Serializable
    data class PushResponse(
        val id: String,
        val name: String,
        val uri: String
    )

    data class WorkflowSyncMediaServerException(
        val errorCode: Int,
        override val message: String,
        override val cause: Throwable? = null
    ) : Exception( message )

    companion object {
        private var instance: MediaLoaderAndSyncer? = null
        /**
         * Creates the instance on the first call and returns that same instance on later calls.
         */
        fun default(): MediaLoaderAndSyncer {
            if (instance == null) {
                instance = MediaLoaderAndSyncer()
            }
            return instance!!
        }
    }

    private fun <T : Any> fromPortalError( error: PortalResponseException ): Result2<T, Exception> {
        return Result2.Failure( error )
    }

    private fun <T : Any> fromServerError( error: WorkflowSyncMediaServerException ): Result2<T, Exception> {
        return Result2.Failure( error )
    }

    /**
     * An errorCode of -1 marks failures that did not come from the portal; a null throwable
     * message becomes the text "null".
     */
    private fun <T : Any> fromThrowable( t: Throwable ): Result2<T, Exception> {
        return Result2.Failure(
            WorkflowSyncMediaServerException( -1, t.message.toString(), t )
        )
    }

    private fun<T> logResponse( response: PortalResponse<T> ) {
        get<Logger>().info( "message: ${response.message}" )
        get<Logger>().info( "status: ${response.status}" )
        get<Logger>().info( "statusCode: ${response.statusCode}" )
        get<Logger>().info( "errorCode: ${response.errorCode}" )
    }

    private suspend fun sendUpload(
        file: File,
        httpClient: HttpClient
    ): Result2<List<PushResponse>, Exception> {
        return try {
            val response = HttpStatement( HttpRequestBuilder().apply {
                url( "api/v1/Media/Upload" )
                setBody(
                    MultiPartFormDataContent(
                    formData {
                        // The whole file is read into memory and sent as a single part named
                        // "Files".
                        append( "Files", file.readBytes(), Headers.build {
                            append( HttpHeaders.ContentType, file.mimeType() )
                            append( HttpHeaders.ContentDisposition, "filename=\"" + file.name + "\"" )
                        } )
                    }
                )
                )
                method = HttpMethod.Post
            }, httpClient ).execute()
            val json = Json {
                ignoreUnknownKeys = true
                useAlternativeNames = false
                encodeDefaults = true
            }
            val responseAsString: String = response.body()

            // A 401 reply is turned into an error carrying the HTTP code and description before
            // any JSON decoding, so an unauthorized body is never parsed.
            if(HttpStatusCode.Unauthorized == response.status) {
                throw WorkflowSyncMediaServerException(
                    response.status.value, response.status.description )
            }

            // The status is checked on an untyped decode before the results are decoded as upload entries.
            val fullResponse = json
                .decodeFromString<PortalResponse<JsonElement>>( responseAsString )
            // Any status other than exactly "succeeded" is a failure. This includes a missing
            // status, which defaults to "". The error carries the portal's own errorCode and
            // message.
            if (fullResponse.status != "succeeded") {
                throw WorkflowSyncMediaServerException(
                    errorCode = fullResponse.errorCode,
                    message = fullResponse.message,
                )
            }

            // The envelope is logged only after a successful status check.
            logResponse( fullResponse )

            val resultsResponse = json
                .decodeFromString<PortalResponse<List<PushResponse>>>( responseAsString )
            Result2.Success( resultsResponse.results )
        } catch (ex: WorkflowSyncMediaServerException) {
            get<Logger>().error(ex)
            fromServerError( ex )
        } catch (ex: PortalResponseException) {
            get<Logger>().error(ex)
            fromPortalError( ex )
        } catch (ex: Throwable) {
            get<Logger>().error(ex)
            fromThrowable( ex )
        }
    }

    suspend fun push( file: File ): Result2<List<PushResponse>, Exception> {
        val httpClient: HttpClient = get<HttpClient>()
        val result = sendUpload( file, httpClient )
        // The file is recorded as uploaded only on Success. The store is keyed by the file name
        // alone.
        if (result is Result2.Success)
        {
            get<MediaStore>().setMediaAsUploaded( file.name )
        }
        return result
    }
}
