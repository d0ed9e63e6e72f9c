/*
 * Builds two lazily created Ktor clients over one shared engine: zyClient for the ZY host and
 * portalClient for the portal host. Both take their base URL from ServerEnvironment, add device
 * and app headers to each request, and set timeouts, JSON negotiation and logging. Only the portal
 * client runs bearer authentication, whose refresh writes new tokens back into the AuthSession and
 * reports unauthorized results to it. It also has a validator that turns ErrorCode headers into
 * PortalResponseException. The ZY client sends its token and tenant as plain headers instead.
 */
package com.bridabex.networking

import com.bridabex.utils.system.AppEnvironment
import com.bridabex.utils.system.SerialNumberProvider
import com.bridabex.utils.system.SystemEnvironment
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import com.bridabex.logger.ZYLogger as Logger

/**
 * Unknown keys are skipped, defaults are still written on encode, and alternative property names
 * are accepted on decode.
 */
val DefaultJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    useAlternativeNames = true
}

/**
 * Nothing is caught here, so malformed JSON or a missing required field throws to the caller.
 */
fun <T> String.decode(deserializer: DeserializationStrategy<T>): T {
    // Strip leading byte order marks before parsing
    val trimmedBody = this.dropWhile { it == '\uFEFF' }
    return DefaultJson.decodeFromString(deserializer, trimmedBody)
}

internal class ZYHttpClients(
    private val httpClientEngine: HttpClientEngine = platformHttpEngine(),
    private val appEnvironment: AppEnvironment,
    private val systemEnvironment: SystemEnvironment = SystemEnvironment.device,
    private val serverEnvironment: ServerEnvironment,
    private val authorizationParams: AuthSession,
    private val serialNumberProvider: SerialNumberProvider,
    private val contentNegotiationConfig: ContentNegotiation.Config.() -> Unit = {
        json(DefaultJson)
    },
    private val logger: Logger,
    private val logLevel: ZYClientLogLevel = ZYClientLogLevel.All,
    private val socketTimeoutMillis: Long = 60_000,
    private val connectionTimeoutMillis: Long = 60_000
) {
    // Built on first access and reused afterwards. It sets both timeouts but installs no Auth
    // plugin; its credentials travel as headers.
    val zyClient: HttpClient by lazy {
        HttpClient(httpClientEngine) {
            install(HttpTimeout) {
                connectTimeoutMillis = connectionTimeoutMillis
                // The label is needed because an unqualified socketTimeoutMillis here is the
                // plugin's own property, so the line would assign it to itself.
                socketTimeoutMillis = this@ZYHttpClients.socketTimeoutMillis
            }
            installZYDefaultConfig(
                appEnvironment = appEnvironment,
                authorizationParams = authorizationParams,
                zyUrl = serverEnvironment.zyHostname,
                logger = logger,
                logLevel = logLevel.toKtorLogLevel()
            )
        }
    }

    // Unlike zyClient, this client sets no connect timeout.
    val portalClient: HttpClient by lazy {
        HttpClient(httpClientEngine) {
            install(HttpTimeout) {
                socketTimeoutMillis = this@ZYHttpClients.socketTimeoutMillis
            }
            installAuthorization(
                serialNumberProvider = serialNumberProvider,
                logger = logger,
                authorizationParams = authorizationParams
            )
            installPortalResponseValidator()
            installNomeDefaultConfig(
                appEnvironment = appEnvironment,
                serialNumberProvider = serialNumberProvider,
                nomeUrl = serverEnvironment.portalHostname,
                contentNegotiationConfig = contentNegotiationConfig,
                logger = logger,
                logLevel = logLevel.toKtorLogLevel()
            )
        }
    }

    private fun HttpClientConfig<*>.installAuthorization(
        serialNumberProvider: SerialNumberProvider,
        logger: Logger,
        authorizationParams: AuthSession
    ) {
        install(Auth) {
            bearer {
                // The cached bearer header is sent up front except on requests whose attributes
                // say to skip it; those get it only after a 401 challenge.
                sendWithoutRequest { request ->
                    !request.attributes.shouldNotSendAuthorization()
                }
                // Tokens load only when nomeToken exists and both strings are non-empty. Ktor
                // caches the result, so later changes to nomeToken are not reread here.
                loadTokens {
                    with(authorizationParams.nomeToken) {
                        if (this != null && this.refreshToken.isNotEmpty() && this.token.isNotEmpty()) {
                            BearerTokens(
                                accessToken = this.token,
                                refreshToken = this.refreshToken
                            )
                        } else {
                            null
                        }
                    }
                }

                // Ktor runs this after a 401. Returned tokens replace the cached ones and the
                // request is retried; null ends the attempt.
                refreshTokens {
                    val refreshTokenInfo: RefreshTokenResponse = runCatching<RefreshTokenResponse> {
                        val body = RefreshTokenBodyRequest(
                            serialNumber = serialNumberProvider.getSerialNumber(),
                            refreshToken = oldTokens?.refreshToken ?: ""
                        )
                        // The relative path resolves against the portal host. The call goes
                        // through this same client, so the portal validator also checks it. Any
                        // PortalResponseException, network error or decode error is logged below
                        // and the refresh yields null.
                        client.post(urlString = "api/v1.0/login/token/refresh") {
                            headers[HttpHeaders.ContentType] = ContentType.Application.Json.toString()
                            setBody(body)
                            markAsRefreshTokenRequest()
                        }.body()
                    }.getOrElse { ex ->
                        logger.error("Authorization - Error refreshing token ${ex.message}")
                        return@refreshTokens null
                    }

                    // A 401 reports unauthorized access, but processing continues to the checks
                    // below.
                    if (refreshTokenInfo.statusCode == 401) {
                        logger.info("Authorization - Error refreshing token statusCode 401")
                        authorizationParams.unauthorizedAccessDetected()
                    }

                    // Codes 205 through 216 and 1208 also report unauthorized access: 210 does,
                    // 217 does not. A response with status 401 and such a code reports it twice.
                    if (
                        refreshTokenInfo.errorCode == 1_208 ||
                        (refreshTokenInfo.errorCode in 205..216)
                    ) {
                        logger.info("Authentication - Error refreshing token errorCode ${refreshTokenInfo.errorCode}")
                        authorizationParams.unauthorizedAccessDetected()
                    }

                    // Tokens are accepted only for status 202 with both strings present, so a 200
                    // that carries tokens still yields null. They are saved to nomeToken first, so
                    // the session and Ktor's cache hold the same pair.
                    refreshTokenInfo.results
                        ?.takeIf {
                            refreshTokenInfo.statusCode == 202 &&
                                    it.token != null &&
                                    it.refreshToken != null
                        }?.let {
                            authorizationParams.nomeToken = NomeToken(it.token!!, it.refreshToken!!)
                            logger.info("Authorization - refreshed token")
                            BearerTokens(
                                accessToken = it.token,
                                refreshToken = it.refreshToken
                            )
                        }
                }
            }
        }
    }

    private fun HttpClientConfig<*>.installNomeDefaultConfig(
        appEnvironment: AppEnvironment,
        serialNumberProvider: SerialNumberProvider,
        nomeUrl: String,
        contentNegotiationConfig: ContentNegotiation.Config.() -> Unit,
        logger: Logger,
        logLevel: LogLevel,
    ) {
        install(ContentNegotiation, contentNegotiationConfig)
        // This block runs for every request, so the serial number and environment values are read
        // each time, not once at build.
        defaultRequest {
            // The scheme, host and port come from the environment's URL (https, or http for Local).
            url(nomeUrl)
            headers["deviceType"] = systemEnvironment.deviceName
            headers["deviceName"] = systemEnvironment.deviceName
            headers["deviceSystemName"] = systemEnvironment.deviceSystemName
            headers["deviceSystemVersion"] = systemEnvironment.deviceSystemVersion
            headers["deviceModel"] = systemEnvironment.deviceModel
            headers["deviceLocalizedModel"] = systemEnvironment.deviceLocalizedModel
            headers["devicePlatform"] = systemEnvironment.devicePlatform
            headers["serialNumber"] = serialNumberProvider.getSerialNumber()
            headers["appName"] = appEnvironment.appName
            headers["appVersion"] = appEnvironment.appVersion
            headers["appBuild"] = appEnvironment.appBuild
        }
        install(Logging) {
            this.logger = InfoLogAdapter(logger)
            this.level = logLevel
        }
    }

    // Throws PortalResponseException for any response whose ErrorCode header is a non-zero
    // integer, provided its body decodes as ResponseError.
    private fun HttpClientConfig<*>.installPortalResponseValidator() {
        // All fields are optional, so any JSON object decodes; only message is used.
        @Serializable
        data class ResponseError(
            val message: String? = null,
            val errorCode: Int? = null,
            val statusCode: Int? = null,
        )

        HttpResponseValidator {
            validateResponse { response ->
                response.headers["ErrorCode"]
                    ?.toIntOrNull()
                    ?.takeIf { errorCode ->
                        errorCode != 0
                    }?.let { errorCode ->
                        val responseError = runCatching {
                            response.body<ResponseError>()
                        }.getOrNull() ?: return@validateResponse
                        if (errorCode in 205..216) {
                            logger.info("Authorization - Error code $errorCode detected")
                            authorizationParams.unauthorizedAccessDetected()
                        }
                        throw PortalResponseException(
                            response = response,
                            errorCode = errorCode,
                            message = responseError.message ?: "Unknown error"
                        )
                    }
            }
        }
    }

    // JSON here always uses DefaultJson, whatever contentNegotiationConfig holds. Logging goes
    // through ZYInfoLogAdapter.
    private fun HttpClientConfig<*>.installZYDefaultConfig(
        appEnvironment: AppEnvironment,
        authorizationParams: AuthSession,
        zyUrl: String,
        logger: Logger,
        logLevel: LogLevel,
    ) {
        addZYResponseValidation(logger)
        engine {

        }
        install(ContentNegotiation) { json(DefaultJson) }
        defaultRequest {
            url(zyUrl)
            headers["deviceType"] = systemEnvironment.deviceName
            // zyToken and tenantId are read on each request, so session updates apply to the next
            // call without rebuilding the client.
            headers["BasicAuthentication"] = authorizationParams.zyToken
            headers["deviceName"] = systemEnvironment.deviceName
            headers["deviceSystemName"] = systemEnvironment.deviceSystemName
            headers["deviceSystemVersion"] = systemEnvironment.deviceSystemVersion
            headers["deviceModel"] = systemEnvironment.deviceModel
            headers["deviceLocalizedModel"] = systemEnvironment.deviceLocalizedModel
            headers["devicePlatform"] = systemEnvironment.devicePlatform

            headers["appName"] = appEnvironment.appName
            headers["appType"] = appEnvironment.appType
            headers["appBuild"] = appEnvironment.appBuild
            headers["appVersion"] = appEnvironment.appVersion
            headers["appInstanceId"] = appEnvironment.appInstanceId
            headers["tenantId"] = authorizationParams.tenantId
        }

        install(Logging) {
            this.logger = ZYInfoLogAdapter(logger)
            this.level = logLevel
        }
    }
}
