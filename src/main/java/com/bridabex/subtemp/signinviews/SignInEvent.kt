/*
 * Defines the closed set of events for the sign-in flow: user input and clicks, service responses,
 * dialog dismissals, network and store-configuration changes, and a fingerprint credential
 * section. Events that carry no data are singleton objects, and events with a payload are data
 * classes. The sealed parent lets a `when` over `SignInEvent` be checked for exhaustiveness, so
 * adding a subclass forces every such exhaustive `when` to handle it.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.billing.AccountBillingStatus
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.services.base.RequestError
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.services.common.TenantInfo

sealed class SignInEvent {

    /**
     * Because this override is not final, data class subclasses still generate their own toString.
     * So `SignInClicked` prints as "SignInClicked", but `BrandTextChanged("x")` prints with its
     * field, as "BrandTextChanged(text=x)".
     */
    override fun toString(): String {
        return this.javaClass.simpleName
    }

    data class LoadingTerminalInfoFailed(val errorMessage: String): SignInEvent()
    object NotRegisteredTerminalReceived: SignInEvent()
    object ReloadTerminalInfoClicked: SignInEvent()


    data class BrandTextChanged(val text: String): SignInEvent()
    data class AccountCodeTextChanged(val text: String): SignInEvent()
    data class SelectedTenant(val value: String): SignInEvent()
    data class SignInFieldTextChanged(val text: String, val signInField: SignInField): SignInEvent()
    data class QRCodeCaptured(val credentials: QRCodeCredentials): SignInEvent()
    object QRCodeClicked: SignInEvent()
    object SignInClicked: SignInEvent()
    object HelpClicked: SignInEvent()
    object RefreshClicked: SignInEvent()
    data class CheckedLicenseAgreement(val verified: Boolean): SignInEvent()
    /**
     * Each response event wraps a `Result` whose error side is a `RequestError`, so a single event
     * covers both success and failure of that request.
     */
    data class ReceivedTenantResponse(val result: Result<List<Tenant>, RequestError>): SignInEvent()
    data class ReceivedTenantInfoResponse(val result: Result<TenantInfo, RequestError>): SignInEvent()
    data class SignInResponseReceived(val result: SignInResult): SignInEvent()
    object DismissSignInErrorClicked: SignInEvent()
    /**
     * Carries the segment index together with the mode, so both values arrive in one event.
     */
    data class SignInModeChanged(val signInMode: SignInMode, val selectedSegmentIndex: Int): SignInEvent()
    data class AccountCodeVerified(val accountName: String): SignInEvent()
    data class AccountCodeVerificationFailed(val errorMessage: String): SignInEvent()
    object AccountCodeVerificationFailureDialogDismissed: SignInEvent()
    object Navigated: SignInEvent()
    data class ReceivedBillingResponse(val result: Result<AccountBillingStatus, RequestError>): SignInEvent()
    object DismissedBillingErrorClicked: SignInEvent()
    object DismissedTenantInfoErrorClicked: SignInEvent()
    /**
     * The billing URL travels inside the click event itself, so the handler needs no other source
     * for it.
     */
    data class UpdateBillingInfoClicked(val billingUrl: String): SignInEvent()
    object CancelBillingInfoClicked: SignInEvent()
    object CancelBlockingBillingInfoClicked: SignInEvent()
    data class UpdateStoreConfiguration(val success: Boolean): SignInEvent()
    data class ConnectedToNetwork(val connected: Boolean): SignInEvent()
    object ClickedWatchIntroVideo: SignInEvent()
    object DemoModeClicked: SignInEvent()
    object DemoModeDialogConfirmed: SignInEvent()
    object DemoModeDialogDismissed: SignInEvent()

    //finger print
    object UseFingerPrintOption: SignInEvent()
    object DisableFingerPrintOption: SignInEvent()
    object SkipFingerPrintOption: SignInEvent()
    object CanceledSavingCredentials: SignInEvent()
    object CredentialsSaved: SignInEvent()
    /**
     * The tenant is passed as a full `Tenant` object here, while `SelectedTenant` carries only a
     * String value.
     */
    data class ReadCredentials(val restaurantNumber: String, val accessCode: String, val tenant: Tenant): SignInEvent()
    object CanceledReadingCredentials: SignInEvent()
    object FingerPrintIconClicked: SignInEvent()
}
