package com.bridabex.nomeMp.useCase

import com.bridabex.nomeMp.api.AccountResults
import com.bridabex.nomeMp.api.Api
import com.bridabex.nomeMp.api.GoApi
import com.bridabex.nomeMp.api.LoginStoresResponse
import com.bridabex.nomeMp.api.RegisterDeviceResponseJson
import com.bridabex.nomeMp.api.UnregisterDeviceResponseJson
import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.utils.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The portal terminal's sign-in steps for the app: check an account code, register this device to
 * a location of the account, read the terminal's state, sign in with the device, unregister it,
 * switch it to another location. Callback forms answer on the main thread.
 */
object LoginUseCase {

    /** The account of [accountCode]; a failure carries the message to show. */
    fun verifyAccountCode(accountCode: String, completion: (Result2<AccountResults, String>) -> Unit) = onMain(completion) {
        when (val result = Api().verifyAccountCode(accountCode)) {
            is Result2.Success -> result.obj.results?.let { Result2.Success<AccountResults, String>(it) }
                ?: Result2.Failure(result.obj.message ?: "Invalid account code")
            is Result2.Failure -> Result2.Failure(result.error)
        }
    }

    fun registerDevice(
        serialNumber: String,
        accountCode: String,
        locationNumber: String,
        locationCode: String,
        completion: (Result2<RegisterDeviceResponseJson, String>) -> Unit
    ) = onMain(completion) {
        Api().registerDevice(serialNumber, accountCode, locationNumber, locationCode)
    }

    /**
     * Whether this device is registered to a location. Registered terminals also keep their
     * location and whether its users must sign in.
     */
    fun getTerminalInfo(completion: (Result2<TerminalInfoResponse, String>) -> Unit) = onMain(completion) {
        when (val result = Api().terminalInfo()) {
            is Result2.Success -> {
                val info = result.obj.results
                val message = result.obj.message ?: ""
                when {
                    info.accountId == null -> Result2.Success<TerminalInfoResponse, String>(TerminalInfoResponse.TerminalNotRegistered(message))
                    info.locationId == null -> Result2.Success(TerminalInfoResponse.TerminalNoLocation(message))
                    else -> {
                        NomeMpSettings.locationId = info.locationId
                        NomeMpSettings.nomeLoginRequired = info.noLoginRequired != true
                        Result2.Success(TerminalInfoResponse.TerminalRegistered)
                    }
                }
            }
            is Result2.Failure -> Result2.Failure(result.error)
        }
    }

    /** Signs in with the registered device; the answer holds the location's stores. */
    fun login(serialNumber: String, completion: (Result2<LoginStoresResponse, String>) -> Unit) = onMain(completion) {
        when (val result = GoApi().login(serialNumber, "")) {
            is Result2.Success -> Result2.Success(result.obj)
            is Result2.Failure -> Result2.Failure(result.error.toString())
        }
    }

    suspend fun unregisterDevice(): Result2<UnregisterDeviceResponseJson, String> =
        withContext(Dispatchers.IO) { Api().unregisterDevice() }

    suspend fun switchLocation(locationNumber: String): Result2<Unit, String> =
        withContext(Dispatchers.IO) { Api().switchLocation(locationNumber) }

    private fun <T : Any> onMain(completion: (Result2<T, String>) -> Unit, call: suspend () -> Result2<T, String>) {
        MainScope().launch {
            completion(withContext(Dispatchers.IO) { call() })
        }
    }
}
