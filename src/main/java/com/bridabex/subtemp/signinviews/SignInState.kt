/*
 * The sign-in screen's whole state as one value: each screen change is a copied instance. Default
 * arguments are evaluated only when an instance is built without them, so copy() keeps the
 * restored tenant instead of reading the preferences again. With no saved tenant,
 * brandOrAccountInput starts empty and tenantInfoState starts Initial. Computed getters expose
 * fields under the names the queries read. fingeprintOptions is declared in the body, so it takes
 * no part in equals or copy and goes to UserDefaults on every access. The var fields can also
 * change in place on a shared instance.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.billing.AccountBillingStatus
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.rxfeedback.LoadState
import com.bridabex.subtemp.services.common.TenantInfo
import com.bridabex.subtemp.services.common.TenantLoginMethods
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getFingerPrintOptions
import com.bridabex.subtemp.utilities.getLastSelectedTenant
import com.bridabex.subtemp.utilities.setFingerPrintOptions
import com.bridabex.subtemp.utilities.setLastSelectedTenant

/**
 * State of the sign-in screen, reduced by SignInStateReducer. The tenant picked last time is
 * restored (and its tenant info loaded again); with portal login on, the terminal info loads first.
 */
data class SignInState(
    val selectedTenant: Tenant? = UserDefaults().getLastSelectedTenant(),
    val brandOrAccountInput: String = selectedTenant?.name ?: "",
    val accountCodeInput: String = "",
    val accountName: String = "",
    val tenantsLoadState: LoadState<List<Tenant>> = LoadState.Initial(),
    val tenantInfoState: LoadState<TenantInfo> = if (selectedTenant?.loginType == Tenant.LoginType.ZYLogin) LoadState.IsLoading() else LoadState.Initial(),
    val tenantLoginMethods: TenantLoginMethods = TenantLoginMethods(
        loginWithAccessCode = false,
        loginWithFingerprint = false,
        loginWithPin = false
    ),
    val signInStrategy: SignInStrategy? = null,
    val signInMode: SignInMode? = null,
    val selectedSegmentIndex: Int = 0,
    val userInput: Map<SignInField, String> = mapOf(),
    val signInMethod: SignInMethod? = null,
    val areSignInFieldsValid: Boolean = false,
    val isEnteringAccountCode: Boolean = false,
    val accountVerificationFailureMessage: String? = null,
    val isDeviceConnectedToNetwork: Boolean = true,
    val reloadingStoresInfo: Boolean = false,
    val reloadingTerminalInfo: Boolean = Preferences.isPortalLoginEnabled,
    var failedToLoadTerminalInfo: Boolean = false,
    var billingInfoState: LoadState<AccountBillingStatus> = LoadState.Initial(),
    var showingBillingAlert: Boolean = false,
    var checkingLicenseAgreementState: Boolean = false,
    val showingDemoModeDialog: Boolean = false,
    val isFingerPrintAskingToSaveCredentials: Boolean = false,
    val isFingerPrintLoading: Boolean = false,
    val isFingerPrintLogin: Boolean = false,
    val credentialsForDisplay: FingerprintCredentials? = null,
    var updateConfigStore: Store? = null,
    var route: Route? = null,
) {
    // The three fingerprint choices, stored and read through fingeprintOptions.
    enum class FingerPrintOptions {
        disabled, enabled, skipped
    }

    // Where the screen navigates next, held in route. Help, Home, IntroductionVideoPlayer and
    // QRCodeSignIn are plain classes, so two instances are never equal, and a state holding a new
    // Home() differs from an otherwise identical one.
    sealed class Route {
        class Help : Route()
        class Home : Route()
        class IntroductionVideoPlayer : Route()
        class QRCodeSignIn : Route()
        data class LicenseCreditCardUpdate(val url: String) : Route()
        data class StoreActivity(val accessCodeLookup: String?) : Route()
    }

    /** The fingerprint choice is a device setting: reading and writing go to the preferences. */
    var fingeprintOptions: FingerPrintOptions
        get() = UserDefaults().getFingerPrintOptions()
        set(value) = UserDefaults().setFingerPrintOptions(value)

    // Read by the queries under these names.
    val loadingTerminalInfo: Boolean get() = reloadingTerminalInfo
    // True once the fields are valid and no method has been chosen yet: valid fields with a null
    // signInMethod give true, and setting a method makes it false.
    val isVerifyingAccountCode: Boolean get() = areSignInFieldsValid && signInMethod == null
    val isShowingDemoAlert: Boolean get() = showingDemoModeDialog
    val showFingerprintOptionsAlert: Boolean get() = isFingerPrintAskingToSaveCredentials
    val accountCodeVerificationFailureErrorMessage: String? get() = accountVerificationFailureMessage
    val loadingCredentials: Boolean get() = isFingerPrintLogin
    // Both parts are needed: loading with null credentials gives false.
    val savingFingerprintCredentials: Boolean get() = isFingerPrintLoading && credentialsForDisplay != null

    fun loadedTenants(): List<Tenant> = tenantsAutoComplete()

    // Writes selectedTenant, null included, to the preferences that the next SignInState built
    // without a selectedTenant argument reads as its default.
    fun saveSelectedTenant() = UserDefaults().setLastSelectedTenant(selectedTenant)

    // After this, a new default state starts with no tenant, an empty brand input and an Initial
    // tenantInfoState.
    fun deleteSelectedTenant() = UserDefaults().setLastSelectedTenant(null)

    // Reads StoreManager directly, independent of any state instance; @JvmStatic lets Java call it
    // on the class.
    companion object {
        @JvmStatic
        fun authorizedStores(): List<Store> = StoreManager.authorizedStoresSortedByNumber()
    }
}
