/*
 * Installs a Ktor validator that turns any status of 300 or above into a ZYResponseException
 * holding the body's first API error.
 */
package com.bridabex.networking

import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.call.save
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.util.AttributeKey
import com.bridabex.logger.ZYLogger as Logger

private val VALIDATE_MARK_KEY = AttributeKey<Unit>("ValidateMark")

fun HttpClientConfig<*>.addZYResponseValidation(logger: Logger) {
    HttpResponseValidator {

        validateResponse { response ->
            if (response.status.value < 300 || response.call.attributes.contains(VALIDATE_MARK_KEY)) {
                return@validateResponse
            }

            // Saving buffers the body so it stays readable after this read.
            val savedCall = response.call.save()
            savedCall.attributes.put(VALIDATE_MARK_KEY, Unit)
            val savedResponse = savedCall.response

            // A null or empty error list, or any parse failure, yields ZYApiError.default.
            val apiError = try {
                savedResponse.body<String>()
                    .decode(ZYApiErrorResponse.serializer()).results.errors?.firstOrNull() ?: ZYApiError.default
            } catch (e: Throwable) {
                logger.error(e)
                ZYApiError.default
            }

            throw ZYResponseException(savedResponse, apiError)
        }
    }
}
