/*
 * Provides one tenant's sign-in flow: it lazily builds the input fields and two modes, reports
 * which modes the tenant's login methods allow, and turns submitted field values into an
 * AuthorizationService call. signIn picks the demo, access-code or user-ID path. Each path ends in
 * onComplete with Succeeded on success, or shows an error alert whose dismissal reports Aborted.
 * Both modes share the same store number SignInField instance, so it keys the fields map in either
 * mode.
 */
package com.bridabex.subtemp.signinviews

import android.os.Message
import android.text.InputType
import androidx.fragment.app.FragmentActivity
import com.bridabex.localization.localized
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.services.common.TenantLoginMethods
import com.bridabex.subtemp.utilities.UIAlertView
import java.util.Date

/**
 * As a data class, equality, hashing and copy use only tenant and tenantLoginMethods; each
 * instance builds its own lazy fields and modes on first access.
 */
data class ZYSignInStrategy(
  val tenant: Tenant,
  val tenantLoginMethods: TenantLoginMethods
) : SignInStrategy {
  val storeNumberField: SignInField by lazy {
    SignInField("storeNumber", "Location".localized, true, 1)
  }
  private val userIdField: SignInField by lazy {
    // The label comes from one string resource when the tenant name matches a single fixed value,
    // and from another for every other tenant.
    val idLabel = if (tenant.name == "Subway") getString(R.string.sub_id) else getString(R.string.partner_id)
    SignInField("userId", idLabel, false, 1)
  }
  private val passwordField: SignInField by lazy {
    // Combining the password variation with the text class gives masked text input.
    SignInField("password", "Password".localized, false, InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
  }
  val accessCodeField: SignInField by lazy {
    SignInField("accessCode", "Access Code".localized, false, InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
  }
  val userIdMode: SignInMode by lazy {
    SignInMode("User ID".localized, listOf(storeNumberField, userIdField, passwordField))
  }
  val accessCodeMode: SignInMode by lazy {
    SignInMode("Access Code".localized, listOf(storeNumberField, accessCodeField))
  }
  // Typing a shortcut into the store number field fills in test credentials
  override fun fillFieldsFromShortcut(
    mode: SignInMode,
    fieldKey: String,
    shortcutText: String
  ): Map<SignInField, String> {
    // Shortcuts are recognized only in the store number field; the mode argument does not change
    // the result.
    if (fieldKey == storeNumberField.key) {
      if (shortcutText == ".2") {
        return mapOf(
          storeNumberField to "90157",
          userIdField to "test.user@company.example",
          passwordField to "PASSWORD_PLACEHOLDER")
      } else if (shortcutText == ".1") {
        return mapOf(
          storeNumberField to "7e90010",
          accessCodeField to "ACCESS_CODE_PLACEHOLDER")
      }
    }
    // Any other field or text yields an empty map, so nothing is filled in.
    return mapOf()
  }
  // Disabled modes are left in the list as null
  override fun signInModes(): List<SignInMode?> {
    // User ID mode always sits at index 0 and access code mode at index 1. User ID mode is offered
    // when either partner ID or username login is allowed.
    return listOf(
      userIdMode.takeIf { tenantLoginMethods.partnerId || tenantLoginMethods.username },
      accessCodeMode.takeIf { tenantLoginMethods.accessCode }
    )
  }
  override fun signIn(
    activity: FragmentActivity,
    signInMethod: SignInMethod,
    mode: SignInMode,
    fields: Map<SignInField, String>,
    onComplete: (SignInResult) -> Unit
  ) {
    // Demo sign-in ignores mode and fields and sends fixed values; on success it passes null
    // credentials.
    if (signInMethod == SignInMethod.DEMO) {
      val service = AuthorizationService()
      service.signInAccessCode(SubWayApplication.getAppContext(), "99999", "808209") { res ->
        when (res) {
          is Result.Success -> {
            // Records the time of the successful demo login on a static property of
            // AuthorizationService.
            AuthorizationService.lastDemoLoginDate = Date()
            onComplete(SignInResult.Succeeded(null))
          }
          is Result.Failure -> {
            UIAlertView.showAlertWithTitle(
              activity,
              activity.getString(R.string.error),
              res.error.message,
              null,
              activity.getString(R.string.dismiss)
            ) { abortOnDismiss(onComplete, it) }
          }
        }
      }
    } else {
      // Without a store number value, the method returns without calling onComplete.
      val storeNumber = fields[storeNumberField] ?: return
      // Any mode other than accessCodeMode, including userIdMode, goes to email sign-in.
      if (mode == accessCodeMode) {
        // A missing access code is sent as an empty string instead of stopping the sign-in.
        val accessCode = fields[accessCodeField] ?: ""
        val service = AuthorizationService()
        service.signInAccessCode(SubWayApplication.getAppContext(), storeNumber, accessCode) { res ->
          when (res) {
            is Result.Success -> {
              onComplete(SignInResult.Succeeded(FingerprintCredentials(
                storeNumber,
                accessCode,
                tenant)
              ))
            }
            is Result.Failure -> {
              UIAlertView.showAlertWithTitle(
                activity,
                activity.getString(R.string.error),
                res.error.message,
                null,
                activity.getString(R.string.dismiss)
              ) { abortOnDismiss(onComplete, it) }
            }
          }
        }
      } else {
        val userId = fields[userIdField] ?: ""
        val password = fields[passwordField] ?: ""
        val service = AuthorizationService()
        service.signInEmail(
          SubWayApplication.getAppContext(),
          storeNumber,
          userId,
          password
        ) { result ->
          when (result) {
            is Result.Success -> {
              // The stored credentials pair the store number with the master access code from the
              // response, converted to a string, not with the typed password.
              onComplete(SignInResult.Succeeded(FingerprintCredentials(
                storeNumber,
                "${result.obj.masterAccessCode}",
                tenant)
              ))
            }
            is Result.Failure -> {
              UIAlertView.showAlertWithTitle(
                activity,
                activity.getString(R.string.error),
                result.error.message,
                null,
                activity.getString(R.string.dismiss)
              ) { abortOnDismiss(onComplete, it) }
            }
          }
        }
      }
    }
  }
  private fun abortOnDismiss(onComplete: (SignInResult) -> Unit, message: Message): Boolean {
    // Each dismissal of an error alert reports Aborted, then returns false to the alert callback.
    onComplete(SignInResult.Aborted())
    return false
  }
}
