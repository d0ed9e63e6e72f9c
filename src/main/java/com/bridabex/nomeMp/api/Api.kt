/*
 * Wraps the portal's REST endpoints in suspend methods that share one Ktor client built from
 * Dependencies when Api is constructed. Each method builds a request, often with a JSON body,
 * decodes the reply into a response type, and returns a Result of Success or Failure with a short
 * message, or a nullable value for the sync and sensor-linking calls. Many methods also check a
 * status field in the body rather than relying only on the HTTP call finishing. Each method
 * catches every Throwable, logs it and turns it into a failure value. The account-setup calls
 * strip the Authorization header, since they run before a device is registered.
 */
package com.bridabex.nomeMp.api

import com.bridabex.networking.ZYHttpClients
import com.bridabex.networking.doNotSendAuthorization
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.nomeMp.utils.logError
import com.bridabex.nomeMp.utils.logInfo
import com.bridabex.nomeMp.utils.logger
import com.bridabex.utils.Result2 as Result
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.etag

class Api {

    /**
     * Dependencies is read once, when this property initializes at Api construction, so its
     * environment, auth and serial-number values must be set before any Api instance is created;
     * later changes to Dependencies do not reach this client.
     */
    private val httpClient = ZYHttpClients(
        appEnvironment = Dependencies.appEnvironment,
        serverEnvironment = Dependencies.serverEnvironment,
        logger = logger,
        authorizationParams = Dependencies.authorizationParams,
        serialNumberProvider = Dependencies.serialNumber
    ).portalClient

    internal suspend fun enableDisableTask(
        request: EnableDisableTaskRequest
    ): Result<EnableDisableTaskResult, String> {
        // Success needs three things: the request completes, the body decodes into
        // EnableDisableTaskResponse, and its status equals Succeeded. A decoded body with any
        // other status returns the same message as an exception, so callers cannot tell the two
        // cases apart.
        try {
            val httpResponse = httpClient.patch {
                url("api/v1/task")
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            // If the JSON does not fit the declared type, body() throws and the catch below turns
            // that into the failure message.
            val response: EnableDisableTaskResponse = httpResponse.body()
            return if (response.status == NomeApiStatus.Succeeded) {
                Result.Success(response.results)
            } else {
                Result.Failure("Failed to enable/disable tasks.")
            }
        } catch (e: Throwable) {
            logError(e)
            return Result.Failure("Failed to enable/disable tasks.")
        }
    }

    internal suspend fun updateTaskRecurrences(
        request: UpdateTaskRecurrencesRequest
    ): Result<UpdateTaskRecurrencesResult, String> {
        // This follows the same status-checked pattern as enableDisableTask but uses PUT, and only
        // the results part of the response is passed back.
        try {
            val httpResponse = httpClient.put {
                url("api/v1.0/task/rescheduleRecurrence")
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            val response: UpdateTaskRecurrencesResponse = httpResponse.body()
            return if (response.status == NomeApiStatus.Succeeded) {
                Result.Success(response.results)
            } else {
                Result.Failure("Failed to save changes to the server.")
            }
        } catch (e: Throwable) {
            logError(e)
            return Result.Failure("Failed to save changes to the server.")
        }
    }


    internal suspend fun enableDisableTempSessions(tempSessionDaysSettings: List<EnableDisableTempSessionsRequest.TempSessionDaysSettings>
    ): EnableDisableTempSessionsResponse? {
        // The caller's list is wrapped in a request object under customTempSessionDay. The reply
        // is returned without checking its status, so the caller must inspect it; null means the
        // call or the decoding threw.
        try {
            val httpResponse =
                httpClient.patch("api/v1/timeFrames") {
                    contentType(ContentType.Application.Json)
                    setBody(EnableDisableTempSessionsRequest(
                        customTempSessionDay = tempSessionDaysSettings
                    ))
                }
            return httpResponse.body<EnableDisableTempSessionsResponse>()
        } catch (e: Throwable) {
            logError(e)
            return null
        }
    }

    internal suspend fun enableDisableEquipment(request: EnableDisableEquipmentRequest): Result<Unit, String> {
        // The server's result payload is dropped; the caller only learns whether the status was
        // Succeeded.
        try {
            val httpResponse = httpClient.patch {
                url("api/v1.0/equipmentType")
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            val response: EnableDisableItemsResponse = httpResponse.body()
            return if (response.status == NomeApiStatus.Succeeded) {
                Result.Success(Unit)
            } else {
                Result.Failure("Failed to enable/disable equipment.")
            }
        } catch (e: Throwable) {
            logError(e)
            return Result.Failure("Failed to enable/disable equipment.")
        }
    }

    internal suspend fun getEquipmentTypes(): Result<List<EquipmentTypeResponse>, String> {
        try {
            // For this GET the Content-Type is set even though no body is attached.
            val httpResponse = httpClient.get {
                url("api/v1/equipmentType")
                contentType(ContentType.Application.Json)
            }
            val response: EquipmentTypesResponse = httpResponse.body()
            return if (response.status == NomeApiStatus.Succeeded) {
                Result.Success(response.results)
            } else {
                Result.Failure("Failed to load equipment types.")
            }
        } catch (e: Throwable) {
            logError(e)
            return Result.Failure("Failed to load equipment types.")
        }
    }


    internal suspend fun enableDisableIngredients(request: EnableDisableIngredientsRequest): Result<Unit, String> {
        try {
            // This uses the same path as syncIngredientsContainers; only the PATCH verb and the
            // body type tell the two operations apart.
            val httpResponse = httpClient.patch {
                url("api/v1.0/ingredientinfo")
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            val response: EnableDisableItemsResponse = httpResponse.body()
            return if (response.status == NomeApiStatus.Succeeded) {
                Result.Success(Unit)
            } else {
                Result.Failure("Failed to send enable/disable ingredients.")
            }
        } catch (e: Throwable) {
            logError(e)
            return Result.Failure("Failed to send enable/disable ingredients.")
        }
    }

    internal suspend fun syncIngredientsContainers(request: SyncIngredientsContainersRequest): Result<SyncIngredientsContainersResponse, String> {
        // Unlike the other status-checked calls, the whole decoded response is returned rather
        // than a results field.
        try {
            val httpResponse = httpClient.put {
                url("api/v1.0/ingredientinfo")
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            val response: SyncIngredientsContainersResponse = httpResponse.body()
            return if (response.status == NomeApiStatus.Succeeded) {
                Result.Success(response)
            } else {
                Result.Failure("Error Syncing Ingredients Containers")
            }
        } catch (e: Throwable) {
            logError(e)
            return Result.Failure("Error Syncing Ingredients Containers")
        }
    }

    internal suspend fun deleteEquipmentUnit(
        equipmentTypeUnitKey: String
    ): Result<Unit, String> {
        // The key is placed directly into the path. For example, key "abc" gives
        // api/v1.0/equipmentTypeUnit/abc.
        try {
            val httpResponse = httpClient.delete {
                url("api/v1.0/equipmentTypeUnit/$equipmentTypeUnitKey")
            }
            val response: DeleteEquipmentUnitResponse = httpResponse.body()
            return if (response.status == NomeApiStatus.Succeeded) {
                Result.Success(Unit)
            } else {
                // A non-success reply passes the server's own message through, so the UI text
                // comes from the server here, not from this class.
                Result.Failure(response.message)
            }
        } catch (e: Throwable) {
            logError(e)
            return Result.Failure("Failed to delete equipment unit.")
        }
    }

    internal suspend fun postEquipmentUnit(equipmentUnitBody: EquipmentUnitBody): EquipmentUnitResponse? {
        // Returns the decoded reply without checking any status field; null covers both transport
        // errors and decoding errors.
        return try {
            val httpResponse = httpClient.post {
                url("api/v1.0/equipmentTypeUnit")
                contentType(ContentType.Application.Json)
                setBody(equipmentUnitBody)
            }
            httpResponse.body<EquipmentUnitResponse>()
        } catch (e: Throwable) {
            logError(e)
            null
        }
    }

    internal suspend fun postEquipmentUnitSensor(equipmentUnitSensorBody: EquipmentUnitSensorBody): EquipmentUnitSensorResponse? {
        return try {
            val httpResponse = httpClient.post {
                url("api/v1.0/equipmentTypeUnitSensor")
                contentType(ContentType.Application.Json)
                // The sent body is rebuilt from only the argument's key, sensor EUI and sensor
                // type, so only these three values are copied from the caller's object.
                setBody(
                    EquipmentUnitSensorBody(
                        equipmentTypeUnitKey = equipmentUnitSensorBody.equipmentTypeUnitKey,
                        sensorEui = equipmentUnitSensorBody.sensorEui,
                        sensorType = equipmentUnitSensorBody.sensorType
                    )
                )
            }
            httpResponse.body<EquipmentUnitSensorResponse>()
        } catch (e: Throwable) {
            logError(e)
            null
        }
    }

    internal suspend fun deleteEquipmentUnitSensor(
        sensorKey: String
    ): Result<Unit, String> {
        try {
            val httpResponse = httpClient.delete {
                url("api/v1.0/equipmentTypeUnitSensor/$sensorKey")
            }
            val response: DeleteEquipmentUnitSensorResponse = httpResponse.body()
            // Here status is compared with a plain string, not NomeApiStatus, and the match is
            // exact and case-sensitive: "Succeeded" would fall into the failure branch.
            return if (response.status == "succeeded") {
                Result.Success(Unit)
            } else {
                Result.Failure(response.message)
            }
        } catch (e: Throwable) {
            logError(e)
            return Result.Failure("Failed to unlink sensor")
        }
    }

    internal suspend fun editEquipmentUnit(
        editEquipmentUnitBody: EditEquipmentUnitBody,
        equipmentUnitKey: String
    ): Result<Unit, String> {
        try {
            val httpResponse = httpClient.put {
                url("api/v1.0/equipmentTypeUnit/$equipmentUnitKey")
                contentType(ContentType.Application.Json)
                setBody(editEquipmentUnitBody)
            }
            // The raw text is kept so the same payload can be decoded twice. The general shape is
            // used to read the status, and the failure shape is used only when the status is not
            // Succeeded, to get its message.
            val bodyText = httpResponse.bodyAsText()
            val response = bodyText.decode(EditEquipmentUnitGeneralResponse.serializer())

            return if (response.status == NomeApiStatus.Succeeded) {
                Result.Success(Unit)
            } else {
                // If this second decode throws, control goes to the catch and the generic message
                // replaces the server's one.
                val failureResponse = bodyText.decode(EditEquipmentUnitFailureResponse.serializer())
                Result.Failure(failureResponse.message)
            }
        } catch (e: Throwable) {
            logError(e)
            return Result.Failure("Failed to edit equipment unit.")
        }
    }

    internal suspend fun switchLocation(locationNumber: String): Result<Unit, String> {
        try {
            // The response is never read, so Success means only that no exception was raised. The
            // location number travels in the storeNumber header rather than in a body.
            httpClient.post {
                url("api/v1/terminal/switchLocation")
                headers.set("storeNumber", locationNumber)
            }
            return Result.Success(Unit)
        } catch (e: Throwable) {
            logError("Error Switching Location: ${e.message}")
            return Result.Failure("Error Switching Location")
        }
    }

    internal suspend fun syncQueryTemp(epochDate: String): Pair<String?, SyncQueryTempResponse>? {
        try {
            // The positional arguments fill the request's constructor fields in order, so a change
            // to that constructor's parameter order would silently change what is sent.
            val httpResponse = httpClient.post {
                url("api/v2.0/sync/querytemp")
                contentType(ContentType.Application.Json)
                setBody(
                    SyncQueryTempBodyRequest(
                        epochDate,
                        true
                    )
                )
            }
            // etag() reads the ETag response header and gives null when it is absent, which is why
            // the first element of the pair is nullable.
            val eTag = httpResponse.etag()
            logInfo("etag $eTag")
            // The pair's second element is returned without a status check; the whole method
            // yields null only when the request or decoding throws.
            val response: SyncQueryTempResponse = httpResponse.body()
            return Pair(eTag, response)
        } catch (e: Throwable) {
            logError(e)
            return null
        }
    }

    internal suspend fun syncQuerySetting(epochDate: String): Pair<String?, SyncQuerySettingsResponse>? {
        try {
            // This is the settings twin of syncQueryTemp, with one more boolean flag in the body;
            // the ETag and null handling are the same.
            val httpResponse = httpClient.post {
                url("api/v2.0/sync/querysetting")
                contentType(ContentType.Application.Json)
                setBody(
                    SyncQuerySettingsBodyRequest(
                        epochDate,
                        true,
                        true
                    )
                )
            }
            val eTag = httpResponse.etag()
            logInfo("etag $eTag")
            val response: SyncQuerySettingsResponse = httpResponse.body()
            return Pair(eTag, response)
        } catch (e: Throwable) {
            logError(e)
            return null
        }
    }

    /**
     * Account Setup
     */
    internal suspend fun verifyAccountCode(
        accountCode: String,
    ): Result<AccountResponseJson, String> {
        // The call strips the Authorization header and sends the account code in a "code" header.
        // Any decoded body counts as Success, with no status check.
        try {
            val httpResponse = httpClient.get {
                doNotSendAuthorization()
                url("/api/v1.0/account")
                contentType(ContentType.Application.Json)
                headers.set("code", accountCode)
            }
            val responseJson: AccountResponseJson = httpResponse.body()
            return Result.Success(responseJson)
        } catch (e: Throwable) {
            logError(e)
            return Result.Failure("Terminal Info Error")
        }
    }

    internal suspend fun registerDevice(
        serialNumber: String,
        accountCode: String,
        locationNumber: String,
        locationCode: String ,
    ): Result<RegisterDeviceResponseJson, String>
    {

        try {
            // This call is also unauthenticated, because registration happens before the device
            // has credentials. Whether registration actually succeeded must be read from the
            // returned RegisterDeviceResponseJson.
            val httpResponse = httpClient.post {
                doNotSendAuthorization()
                url("/api/v1.0/terminal/register")
                contentType(ContentType.Application.Json)
                setBody(
                    TerminalRegisterRequestBody(
                        serialNumber = serialNumber,
                        accountCode = accountCode,
                        locationNumber = locationNumber,
                        locationCode = locationCode,
                    )
                )
            }
            val responseJson: RegisterDeviceResponseJson = httpResponse.body()
            return Result.Success(responseJson)
        } catch (e:Throwable){
            logError(e)
            return Result.Failure("Error Registering Device")
        }
    }

    internal suspend fun terminalInfo(): Result<TerminalInfoResponseJson, String>
    {

        // The call skips authorization. Its failure text is the same "Terminal Info Error" that
        // verifyAccountCode uses, so the message alone does not show which call failed.
        try {
            val httpResponse = httpClient.get {
                url("/api/v1.0/terminal")
                doNotSendAuthorization()
            }
            val responseJson: TerminalInfoResponseJson = httpResponse.body()
            return Result.Success(responseJson)
        } catch (e:Throwable){
            logError(e)
            return Result.Failure("Terminal Info Error")
        }
    }

    internal suspend fun unregisterDevice(): Result<UnregisterDeviceResponseJson, String>
    {

        // This call keeps the default authorization, unlike the setup calls above.
        try {
            val httpResponse = httpClient.post {
                url("/api/v1.0/terminal/unregister")
                contentType(ContentType.Application.Json)
            }
            val responseJson: UnregisterDeviceResponseJson = httpResponse.body()
            return Result.Success(responseJson)
        } catch (e: ClientRequestException){
            if (e.response.status == HttpStatusCode.Unauthorized) {
                println("httpResponse Unregister $e.response.status")
            }
            logError("Unauthorized exception!! ")
            return Result.Failure("Error UnRegistering Device")
        }catch (e:Throwable){
            logError("Error UnRegistering Device")
            return Result.Failure("Error UnRegistering Device")
        }
    }

    internal suspend fun sendSuccessSync(
        failedToSync: Boolean
    ): Result<Unit, String> {
        try {
            // The flag goes in a header as the text "true" or "false", and the reply is ignored.
            // Success means only that the request did not throw.
            httpClient.post {
                url("api/v1.0/sync/successsync")
                contentType(ContentType.Application.Json)
                headers.set("failedToSync", failedToSync.toString())
            }
            return Result.Success(Unit)
        } catch (e: Throwable) {
            logError(e)
            return Result.Failure("Failed to send success sync.")
        }
    }
}
