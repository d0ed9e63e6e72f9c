/*
 * Ktor response exception that carries the decoded ZYApiError; its message combines the request
 * URL, HTTP status and that error.
 */
package com.bridabex.networking

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

class ZYResponseException(
    response: HttpResponse,
    val zyApiError: ZYApiError
): ResponseException(response, "") {
    override val message: String
        get() = "Zy Server Error: ${response.call.request.url}. Status: ${response.status}. ZYError: $zyApiError"
}
