package com.bridabex.users.api

import com.bridabex.networking.ZYHttpClients
import com.bridabex.users.api.models.UserJson
import com.bridabex.utils.Result2
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class UsersApi(zyHttpClients: ZYHttpClients) {
    private val clients = zyHttpClients
    suspend fun uploadUsers(users: List<UserJson>): Result2<Unit, String> {
        try {
            // Decoding the body into UploadUsersResponse means a malformed or mismatched reply
            // throws and ends in the catch below.
            val response = clients.portalClient.post("api/v1.0/sync/report") {
                contentType(ContentType.Application.Json)
                setBody(UploadUsersRequest(users))
            }.body<UploadUsersResponse>()
            // A reply that decodes but reports a status other than "succeeded" is a failure.
            if (response.status != "succeeded") {
                return Result2.Failure(response.message)
            }

        } catch (t: Throwable) {
            t.printStackTrace()
            // A throwable with a null message falls back to this fixed text.
            return Result2.Failure(t.message ?: "Failed to upload users")
        }

        // Reached only when the post and the decoding finished without throwing and the reply
        // reported success.
        return Result2.Success(Unit)
    }
}
