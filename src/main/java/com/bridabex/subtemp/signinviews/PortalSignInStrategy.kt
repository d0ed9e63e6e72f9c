/*
 * Runs a portal sign-in from a location number and location code: the device is registered under
 * its serial number and the account code, then terminal info is fetched, and only a registered
 * terminal goes on to sign in by serial number. Each step starts inside the callback of the one
 * before, so the order register, query, sign in is fixed. Failures end in onComplete with Aborted
 * or Failed, mostly after the user dismisses an alert. A missing field ends the call with no
 * callback at all.
 */
package com.bridabex.subtemp.signinviews

import android.annotation.SuppressLint
import android.text.InputType
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import com.bridabex.nomeMp.useCase.LoginUseCase
import com.bridabex.nomeMp.useCase.TerminalInfoResponse
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.nome.useCases.SerialNumberUtil
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.utilities.UIAlertView
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.exhaustive
import com.bridabex.utils.Result2

@StabilityInferred(parameters = 0)
data class PortalSignInStrategy(val accountCode: String) : SignInStrategy {
    /**
     * The field objects serve as map keys in signIn, and SignInField is a data class, so an equal
     * field built elsewhere also finds its value.
     */
    val locationNumberField = SignInField("locationNumber", getString(R.string.location), true, InputType.TYPE_CLASS_TEXT)
    /**
     * The TYPE_TEXT_VARIATION_PASSWORD flag masks the code as it is typed.
     */
    val locationCodeField = SignInField("locationCode", getString(R.string.location_code), false, inputType = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_VARIATION_PASSWORD)

    /**
     * Offers a single mode whose fields come in the order location number, then location code.
     */
    override fun signInModes(): List<SignInMode> {
        return listOf(SignInMode(
                name = getString(R.string.account_code),
                fields = listOf(locationNumberField, locationCodeField)
        ))
    }

    /**
     * Filling from a shortcut is not supported here: any input gives an empty map.
     */
    override fun fillFieldsFromShortcut(mode: SignInMode, fieldKey: String, shortcutText: String): Map<SignInField, String> {
        return emptyMap()
    }

    override fun signIn(activity: FragmentActivity, signInMethod: SignInMethod, mode: SignInMode, fields: Map<SignInField, String>, onComplete: (SignInResult) -> Unit) {
        // An empty string still counts as present and is passed on. Only an absent key returns
        // early, and then onComplete is never called.
        val locationNumber = fields[locationNumberField] ?: return
        val locationCode = fields[locationCodeField] ?: return

        // The serial number is read once so that registration and the later signInNome call use
        // the same value.
        val serialNumber = SerialNumberUtil.getSerialNumber()
        LoginUseCase.registerDevice(serialNumber, accountCode, locationNumber, locationCode) { result ->
            when (result) {
                is Result2.Success -> {
                    attemptSignIn(activity, serialNumber, onComplete)
                }
                is Result2.Failure -> {
                    ZYLog.log("Error in registering device: ${result.error}")

                    // Aborted is reported only when the alert's button handler runs, not when the
                    // alert is shown.
                    UIAlertView.showAlertWithTitle(
                                    activity,
                                    activity.getString(R.string.error_registering_device),
                                    result.error,
                                    null,
                                    activity.getString(R.string.dismiss)
                            ) { _ ->
                                onComplete(SignInResult.Aborted())
                                false
                            }
                }
            }
        }
    }

    private fun attemptSignIn(activity: FragmentActivity, serialNumber: String, onComplete: (SignInResult) -> Unit) {
        // This query runs only after registration succeeded, and it takes no arguments.
        LoginUseCase.getTerminalInfo {
            when (it) {
                is Result2.Success -> {
                    // TerminalRegistered is the only response that continues. The other two show
                    // the response's errorMessage and abort on dismiss.
                    when (val userInfoResponse = it.obj) {
                        TerminalInfoResponse.TerminalRegistered -> {
                            signInWithoutPin(activity, serialNumber, onComplete)
                        }
                        is TerminalInfoResponse.TerminalNoLocation -> {
                            UIAlertView.showAlertWithTitle(
                                    activity,
                                    activity.getString(R.string.terminal_info_error),
                                    userInfoResponse.errorMessage,
                                    null,
                                    activity.getString(R.string.dismiss)
                            ) { _ ->
                                        onComplete(SignInResult.Aborted())
                                        false
                                    }
                            // The explicit Unit gives each branch the same type, so the when can
                            // be used as an expression and .exhaustive makes the compiler demand
                            // every TerminalInfoResponse case.
                            Unit
                        }
                        is TerminalInfoResponse.TerminalNotRegistered -> {
                            UIAlertView.showAlertWithTitle(
                                    activity,
                                    activity.getString(R.string.terminal_info_error),
                                    userInfoResponse.errorMessage,
                                    null,
                                    activity.getString(R.string.dismiss)
                            ) { _ ->
                                        onComplete(SignInResult.Aborted())
                                        false
                                    }
                            Unit
                        }
                    }.exhaustive
                }
                is Result2.Failure -> {
                    // A failed query aborts at once with no alert, unlike the other failure paths.
                    onComplete(SignInResult.Aborted())
                }
            }
        }
    }

    /**
     * The subscription returned by subscribe is not kept, and this annotation suppresses the
     * warning about that.
     */
    @SuppressLint("CheckResult")
    private fun signInWithoutPin(activity: FragmentActivity, serialNumber: String, onComplete: (SignInResult) -> Unit) {
        ZYLog.log("No login required")

        // take(1) handles only the first emitted result and then ends the stream.
        val authService = AuthorizationService()
        authService.signInNome(SubWayApplication.getAppContext(), serialNumber)
                .take(1)
                .subscribe { result ->
                    when (result) {
                        is Result.Success -> {
                            // Success is reported with a null payload.
                            onComplete(SignInResult.Succeeded(null))
                        }
                        is Result.Failure -> {
                            // The alert title comes from the error's reason, and the error itself
                            // goes into Failed, not Aborted.
                            UIAlertView.showAlertWithTitle(
                                    activity,
                                    result.error.reason.errorTitle,
                                    result.error.message,
                                    null,
                                    activity.getString(R.string.dismiss)
                            ) { _ ->
                                        onComplete(SignInResult.Failed(result.error))
                                        false
                                    }
                        }
                    }
                }
    }
}
