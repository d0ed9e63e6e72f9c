/*
 * Ktor response error carrying the portal's numeric errorCode alongside the message and failed
 * response.
 */
package com.bridabex.networking

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

class PortalResponseException(
    response: HttpResponse,
    val errorCode: Int,
    override val message: String
) : ResponseException(response, message)
