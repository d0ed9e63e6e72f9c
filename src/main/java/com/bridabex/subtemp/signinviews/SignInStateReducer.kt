/*
 * Applies each SignInEvent to the current SignInState and returns the next state, mostly through
 * copy with a few fields changed. Some branches also write to the copy after it is built
 * (fingeprintOptions, route, flags), or cause side effects: persisting or deleting the selected
 * tenant, signing out through AuthorizationService, resetting preferences, and logging. A rule
 * repeats across the fingerprint, sign-in and billing branches. With exactly one authorized store
 * and a non-demo sign-in, billing info starts loading; otherwise the license agreement check is
 * flagged. The states this reducer sets drive what the query functions in SignInStateQueries.kt
 * show. The overall path runs sign-in, optional fingerprint prompt, billing, license agreement,
 * then a store config update or the store screen, then Home.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.localization.localized
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.app.current
import com.bridabex.subtemp.billing.AccountBillingStatus
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.rxfeedback.LoadState
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.services.base.RequestError
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.services.common.TenantInfo
import com.bridabex.subtemp.services.common.TenantLoginMethods
import com.bridabex.subtemp.signinviews.fingerprint.FingerPrintAuthorization
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.getEncryptedAccessCode
import com.bridabex.subtemp.utilities.getFingerPrintOptions
import com.bridabex.subtemp.utilities.isEnabledFingerPrintAlert
import com.bridabex.subtemp.utilities.setLastSelectedTenant
import com.bridabex.utils.system.AppFlavor

/**
 * Reducer functions for SignIn state transitions
 */

private fun isFingerPrintOptionEnabled(): Boolean {
    // True only when the device supports fingerprint, the fingerprint alert is enabled, and the
    // stored option is skipped or enabled. A user who chose disabled is therefore never asked
    // again after sign-in.
    return FingerPrintAuthorization.checkFingerPrintSupportedOnThisDevice() &&
            UserDefaults().isEnabledFingerPrintAlert() &&
            (UserDefaults().getFingerPrintOptions() == SignInState.FingerPrintOptions.skipped || UserDefaults().getFingerPrintOptions() == SignInState.FingerPrintOptions.enabled)
}

/**
 * After the license agreement, selects the only authorized store for config update,
 * or routes the user to the store screen when there are several
 */
fun SignInState.updateStateAfterLicenseAgreement() {
    // A single authorized store becomes the store whose config is updated. Zero stores, or two or
    // more, route to the store screen with no preselected store.
    val authorizedStores = SignInState.authorizedStores()
    if (authorizedStores.size == 1) {
        updateConfigStore = authorizedStores.firstOrNull()
    } else {
        route = SignInState.Route.StoreActivity(null)
    }
}

/**
 * Holds no state of its own; every transition is computed from the state and event passed to
 * reduce.
 */
class SignInStateReducer {
    companion object {
        const val TAG = "SignInStateReducer"

        /**
         * Exact trimmed length a brand or account code must have before the sign-in fields count
         * as valid.
         */
        const val NUMBER_OF_CHARACTERS_SIGNIN_INPUT = 6

        @JvmStatic
        fun reduce(state: SignInState, event: SignInEvent): SignInState {
            ZYLog.log("SignInState.Event: $event")
            return when (event) {

                is SignInEvent.SkipFingerPrintOption -> {
                    // Example: with one authorized store and a MANUAL sign-in, the license flag is
                    // kept and billing moves to IsLoading. With two stores or a DEMO sign-in,
                    // billing is kept and the license flag becomes true. The skipped option is set
                    // on the copy through apply.
                    val authorizedStores = SignInState.authorizedStores()
                    state.copy(
                        checkingLicenseAgreementState = if (authorizedStores.size == 1 && state.signInMethod != SignInMethod.DEMO) state.checkingLicenseAgreementState else true,
                        billingInfoState = if (authorizedStores.size == 1 && state.signInMethod != SignInMethod.DEMO) LoadState.IsLoading() else state.billingInfoState,
                        isFingerPrintAskingToSaveCredentials = false,
                        isFingerPrintLoading = false
                    ).apply { fingeprintOptions = SignInState.FingerPrintOptions.skipped }
                }
                is SignInEvent.DisableFingerPrintOption -> {
                    // Same store routing as skipping; only the recorded fingerprint option
                    // differs.
                    val authorizedStores = SignInState.authorizedStores()
                    state.copy(
                        checkingLicenseAgreementState = if (authorizedStores.size == 1 && state.signInMethod != SignInMethod.DEMO) state.checkingLicenseAgreementState else true,
                        billingInfoState = if (authorizedStores.size == 1 && state.signInMethod != SignInMethod.DEMO) LoadState.IsLoading() else state.billingInfoState,
                        isFingerPrintAskingToSaveCredentials = false,
                        isFingerPrintLoading = false
                    ).apply { fingeprintOptions = SignInState.FingerPrintOptions.disabled }
                }
                is SignInEvent.UseFingerPrintOption -> {
                    // Only starts saving. Billing and license routing wait for CredentialsSaved,
                    // and isFingerPrintLoading stays true until CredentialsSaved or
                    // CanceledSavingCredentials clears it.
                    state.copy(
                        isFingerPrintAskingToSaveCredentials = false,
                        isFingerPrintLoading = true
                    ).apply {
                        fingeprintOptions = SignInState.FingerPrintOptions.enabled
                    }
                }
                is SignInEvent.CredentialsSaved -> {
                    // Applies the same one-store, non-demo routing as skipping, after the
                    // fingerprint credentials have been stored.
                    val authorizedStores = SignInState.authorizedStores()
                    state.copy(
                        checkingLicenseAgreementState = if (authorizedStores.size == 1 && state.signInMethod != SignInMethod.DEMO) state.checkingLicenseAgreementState else true,
                        billingInfoState = if (authorizedStores.size == 1 && state.signInMethod != SignInMethod.DEMO) LoadState.IsLoading() else state.billingInfoState,
                        isFingerPrintLoading = false
                    )

                }
                is SignInEvent.ReadCredentials -> {
                    // Rebuilds a ZYSignInStrategy for the tenant whose credentials were read and
                    // remembers that tenant as the last one selected.
                    val tenant = event.tenant
                    val signInStrategy = ZYSignInStrategy(tenant, state.tenantLoginMethods)
                    val signInMode: SignInMode = signInStrategy.accessCodeMode
                    val restaurantNumberStringValue = event.restaurantNumber
                    val accessCodeFieldStringValue = event.accessCode
                    UserDefaults().setLastSelectedTenant(tenant)
                    // The segment index is the position of the access code mode among the
                    // strategy's modes. If that mode is absent, indexOfFirst returns -1 and the
                    // index falls back to 1.
                    val selectedSegmentIndex = signInStrategy.signInModes().indexOfFirst { it == signInMode }.takeIf { it > -1 } ?: 1
                    // Setting BIOMETRIC makes loadingDialog show the signing-in text. The stored
                    // restaurant number and access code go under the strategy's own field keys,
                    // and other entries in userInput are kept.
                    state.copy(
                        signInMethod = SignInMethod.BIOMETRIC,
                        brandOrAccountInput = tenant.name,
                        selectedTenant = tenant,
                        signInStrategy = signInStrategy,
                        signInMode = signInMode,
                        selectedSegmentIndex = selectedSegmentIndex,
                        userInput = state.userInput
                            .plus(signInStrategy.storeNumberField to restaurantNumberStringValue)
                            .plus(signInStrategy.accessCodeField to accessCodeFieldStringValue),
                        isFingerPrintLoading = false,
                        isFingerPrintLogin = false
                    )
                }
                is SignInEvent.FingerPrintIconClicked -> {
                    // Drops any pending config-update store while the fingerprint login flag is
                    // raised.
                    state.copy(
                        updateConfigStore = null,
                        isFingerPrintLogin = true
                    )
                }

                is SignInEvent.CancelBlockingBillingInfoClicked -> {
                    // Undoes the whole tenant selection, deletes the persisted tenant from the new
                    // state, and then signs out. also returns the same copy, so the sign-out does
                    // not change the result.
                    state.copy(
                        brandOrAccountInput = "",
                        selectedTenant = null,
                        signInStrategy = null,
                        signInMode = null,
                        userInput = mapOf(),
                        showingBillingAlert = false,
                        updateConfigStore = null
                    ).apply {
                        this.deleteSelectedTenant()
                    }.also {
                        AuthorizationService.signOutAndResetCredentials()
                    }
                }
                is SignInEvent.UpdateBillingInfoClicked -> {
                    // Hides the alert and routes to the card update screen with the URL chosen in
                    // showPartnerBillingAlert.
                    state.copy(
                        route = SignInState.Route.LicenseCreditCardUpdate(url = event.billingUrl),
                        showingBillingAlert = false
                    )
                }

                is SignInEvent.CancelBillingInfoClicked -> {
                    // A non-blocking billing issue only needs acknowledging; the flow then
                    // continues to the license agreement check.
                    state.copy(
                        checkingLicenseAgreementState = true,
                        showingBillingAlert = false
                    )
                }
                is SignInEvent.SignInClicked -> {
                    // A non-null signInMethod marks a manual sign-in as in progress, and
                    // loadingDialog shows it.
                    state.copy(
                        reloadingStoresInfo = false,
                        signInMethod = SignInMethod.MANUAL,
                        updateConfigStore = null
                    )
                }
                // Retrying clears the previous failure flag while the terminal info reloads.
                SignInEvent.ReloadTerminalInfoClicked -> state.copy(reloadingTerminalInfo = true, failedToLoadTerminalInfo = false)
                // A terminal that is not registered switches the screen to account code entry
                // instead of reporting a failure.
                SignInEvent.NotRegisteredTerminalReceived -> state.copy(
                    reloadingTerminalInfo = false,
                    failedToLoadTerminalInfo = false,
                    isEnteringAccountCode = true
                )
                is SignInEvent.CanceledReadingCredentials -> {
                    // Clearing signInMethod hides the signing-in dialog and ends both fingerprint
                    // flags.
                    state.copy(
                        signInMethod = null,
                        isFingerPrintLoading = false,
                        isFingerPrintLogin = false
                    )
                }
                is SignInEvent.ReceivedTenantResponse -> {
                    // The load state folds the network result into its next state itself; this
                    // branch only stores it.
                    val loadedTenantsState = state.tenantsLoadState.reduce(event.result)
                    state.copy(tenantsLoadState = loadedTenantsState)
                }
                is SignInEvent.SelectedTenant -> {
                    val currentLoadedTenant = state.selectedTenant
                    // Matches the typed value against loaded tenant names exactly. With no match,
                    // the current selected tenant is kept.
                    val foundTenant = state.loadedTenants().find { it.name == event.value }
                    val selectedTenant = foundTenant ?: currentLoadedTenant

                    // Portal login tenants skip the tenant info request (Initial) and switch to
                    // account code entry. Any other tenant, or none, sets IsLoading, which the
                    // loading dialog picks up.
                    val isPortalLogin = selectedTenant?.loginType == Tenant.LoginType.PortalLogin
                    val tenantInfoState: LoadState<TenantInfo> = if (isPortalLogin)
                        LoadState.Initial()
                    else
                        LoadState.IsLoading()

                    state.copy(
                        brandOrAccountInput = event.value,
                        selectedTenant = selectedTenant,
                        accountName = "",
                        tenantInfoState = tenantInfoState,
                        isEnteringAccountCode = isPortalLogin,
                        selectedSegmentIndex = 0,
                        userInput = if ((foundTenant != null) && (foundTenant == currentLoadedTenant)) state.userInput else mapOf()
                    ).also {
                        // Only a tenant actually found in the loaded list is persisted.
                        if (foundTenant != null) {
                            it.saveSelectedTenant()
                        }
                    }
                }
                is SignInEvent.BrandTextChanged -> {
                    val text = event.text
                    val checkTextValid = text.trim()
                    // Example: "ab12cd " trims to six characters and is valid for Boha. For Go it
                    // is valid only if no loaded tenant name contains it, ignoring case, so typing
                    // part of a known brand never counts as an account code. The Sub flavor
                    // throws.
                    val areSignInFieldsValid = when (AppFlavor.current) {
                        AppFlavor.Boha -> checkTextValid.length == NUMBER_OF_CHARACTERS_SIGNIN_INPUT
                        AppFlavor.Go -> state.loadedTenants().find { it.name.contains(checkTextValid, true) } == null && checkTextValid.length == NUMBER_OF_CHARACTERS_SIGNIN_INPUT
                        AppFlavor.Sub -> throw IllegalStateException("We shouldn't reach here")
                    }

                    // Free text invalidates every tenant-derived field. Login methods are reset to
                    // all false, and if no tenants are loaded yet, loading them is started.
                    state.copy(
                        brandOrAccountInput = text,
                        selectedTenant = null,
                        accountName = "",
                        tenantLoginMethods = TenantLoginMethods(
                            loginWithAccessCode = false,
                            loginWithFingerprint = false,
                            loginWithPin = false
                        ),
                        isEnteringAccountCode = false,
                        signInStrategy = null,
                        signInMode = null,
                        areSignInFieldsValid = areSignInFieldsValid,
                        tenantsLoadState = if (state.loadedTenants().isEmpty()) LoadState.IsLoading() else state.tenantsLoadState
                    ).also {
                        // Also removes the persisted selection, so a later session does not
                        // restore a tenant that no longer matches the text.
                        it.deleteSelectedTenant()
                    }
                }
                is SignInEvent.AccountCodeTextChanged -> {
                    val text = event.text
                    val checkTextValid = text.trim()
                    // Both flavors need exactly six trimmed characters. The Sub flavor throws.
                    val areSignInFieldsValid = when (AppFlavor.current) {
                        AppFlavor.Boha -> checkTextValid.length == NUMBER_OF_CHARACTERS_SIGNIN_INPUT
                        AppFlavor.Go -> checkTextValid.length == NUMBER_OF_CHARACTERS_SIGNIN_INPUT
                        AppFlavor.Sub -> throw IllegalStateException("We shouldn't reach here")
                    }
                    state.copy(
                        accountName = "",
                        accountCodeInput = text,
                        signInStrategy = null,
                        signInMode = null,
                        areSignInFieldsValid = areSignInFieldsValid,
                        tenantsLoadState = if (state.loadedTenants().isEmpty()) LoadState.IsLoading() else state.tenantsLoadState
                    )
                }
                is SignInEvent.ReceivedTenantInfoResponse -> {
                    val selectedTenant = state.selectedTenant
                    val result = event.result
                    var signInStrategy = state.signInStrategy
                    var tenantLoginMethods = state.tenantLoginMethods
                    // Only a successful response replaces the login methods and rebuilds the
                    // strategy. The strategy is null when no tenant is selected. On failure the
                    // earlier strategy and methods stay.
                    if (result is Result.Success) {
                        tenantLoginMethods = result.obj.loginSettings.tenantLoginMethods
                        signInStrategy = selectedTenant?.let { ZYSignInStrategy(it, tenantLoginMethods) }
                    }
                    val tenantInfoState = state.tenantInfoState.reduce(event.result)
                    // The default mode is the first non-null mode the strategy lists.
                    val signInMode = signInStrategy?.signInModes()?.filterNotNull()?.first()
                    state.copy(
                        tenantInfoState = tenantInfoState,
                        signInStrategy = signInStrategy,
                        signInMode = signInMode,
                        tenantLoginMethods = tenantLoginMethods
                    )
                }
                is SignInEvent.SignInModeChanged -> {
                    // The mode and the segment index come from the same event, so they change
                    // together.
                    state.copy(
                        signInMode = event.signInMode,
                        selectedSegmentIndex = event.selectedSegmentIndex
                    )
                }
                is SignInEvent.SignInFieldTextChanged -> {
                    val text = event.text
                    val signInField = event.signInField
                    val strategy = state.signInStrategy
                    val signInMode = state.signInMode
                    // Later pairs in plus replace earlier ones, so the edited field always takes
                    // the new text.
                    val userInput = state.userInput.plus(signInField to text)
                    // Only in debug mode, and only once a strategy and mode exist, may the
                    // strategy expand the text into other fields. Those values override the same
                    // keys in the input.
                    val fields = if (strategy != null && signInMode != null && SubWayApplication.isDebugMode) {
                        userInput.plus(strategy.fillFieldsFromShortcut(signInMode, signInField.key, text))
                    } else {
                        userInput
                    }
                    state.copy(userInput = fields)
                }

                is SignInEvent.QRCodeClicked -> {
                    state.copy(
                        route = SignInState.Route.QRCodeSignIn()
                    )
                }
                is SignInEvent.QRCodeCaptured -> {
                    val credentials = event.credentials
                    // A scanned code switches to the portal strategy for its account code and
                    // prefills the location number and location code.
                    val signInStrategy = PortalSignInStrategy(credentials.accountCode)
                    state.copy(
                        selectedTenant = null,
                        brandOrAccountInput = credentials.accountCode,
                        accountName = "",
                        accountCodeInput = credentials.accountCode,
                        signInStrategy = signInStrategy,
                        signInMode = signInStrategy.signInModes().first(),
                        userInput = state.userInput
                            .plus(signInStrategy.locationNumberField to credentials.locationNumber)
                            .plus(signInStrategy.locationCodeField to credentials.locationCode),
                        tenantLoginMethods = TenantLoginMethods(
                            loginWithAccessCode = false,
                            loginWithFingerprint = false,
                            loginWithPin = false
                        ),
                        areSignInFieldsValid = false,
                        signInMethod = SignInMethod.MANUAL
                    )
                }
                is SignInEvent.SignInResponseReceived -> {
                    val signInResult = event.result
                    // A failure for lack of authorized stores only ends the sign-in. Billing,
                    // license, fingerprint and terminal-failure fields stay as they were.
                    if (signInResult is SignInResult.Failed && signInResult.details.reason == SignInFailureReason.NoAuthorizedStores) {
                        state.copy(
                            reloadingTerminalInfo = false,
                            signInMethod = null
                        )
                    } else {
                        // Only a successful sign-in can supply credentials to offer for
                        // fingerprint saving; failures and aborts yield null.
                        val credentialsForDisplay = when (signInResult) {
                            is SignInResult.Succeeded -> {
                                if (signInResult.fingerprintCredentials != null) {
                                    signInResult.fingerprintCredentials
                                } else {
                                    null
                                }
                            }
                            is SignInResult.Failed, is SignInResult.Aborted -> null
                        }
                        // The fingerprint save prompt is raised only after a success, with the
                        // option enabled, no encrypted access code saved yet, a non-demo sign-in
                        // and credentials in hand.
                        val isFingerPrintAskingToSaveCredentials = signInResult is SignInResult.Succeeded
                                && isFingerPrintOptionEnabled()
                                && getEncryptedAccessCode(UserDefaults()).isEmpty()
                                && state.signInMethod != SignInMethod.DEMO
                                && credentialsForDisplay != null
                        // While the save prompt is pending, the sign-in is not treated as finished
                        // here. Billing and license routing then happen in the Skip, Disable or
                        // CredentialsSaved branches.
                        val isSignInSuccessful = signInResult is SignInResult.Succeeded
                                                 && !isFingerPrintAskingToSaveCredentials
                        // Example: one store with a MANUAL sign-in gives billing IsLoading and a
                        // license flag of false. Three stores, or DEMO, keep billing and set the
                        // license flag to true.
                        val licenseInfoStatusState = if (isSignInSuccessful) {
                            if (SignInState.authorizedStores().size == 1 && state.signInMethod != SignInMethod.DEMO) LoadState.IsLoading() else state.billingInfoState
                        } else {
                            state.billingInfoState
                        }
                        val checkingLicenseAgreementState = if (isSignInSuccessful)
                            SignInState.authorizedStores().size != 1 || state.signInMethod == SignInMethod.DEMO
                        else
                            state.checkingLicenseAgreementState
                        // This value becomes failedToLoadTerminalInfo. The NoAuthorizedStores case
                        // is handled above but must appear here, because the when is an exhaustive
                        // expression.
                        val reloadTerminalInfo = when (signInResult) {
                            is SignInResult.Succeeded -> false
                            is SignInResult.Aborted -> signInResult.reloadTerminalInfo
                            is SignInResult.Failed -> when (signInResult.details.reason) {
                                SignInFailureReason.NoAuthorizedStores -> false
                                SignInFailureReason.Other -> signInResult.reloadTerminalInfo
                            }
                        }
                        // Any result other than success resets the stored preferences.
                        if (signInResult !is SignInResult.Succeeded) {
                            Preferences.resetNomePreferences()
                        }
                        state.copy(
                            reloadingTerminalInfo = false,
                            failedToLoadTerminalInfo = reloadTerminalInfo,
                            signInMethod = null,
                            checkingLicenseAgreementState = checkingLicenseAgreementState,
                            billingInfoState = licenseInfoStatusState,
                            isFingerPrintAskingToSaveCredentials = isFingerPrintAskingToSaveCredentials,
                            credentialsForDisplay = credentialsForDisplay
                        )
                    }
                }
                is SignInEvent.ReceivedBillingResponse -> {
                    // Only a successful response is checked against the store. Any other result is
                    // just folded into billingInfoState.
                    val billingState = when (val result: Result<AccountBillingStatus, RequestError> = event.result) {
                        is Result.Success -> {
                            // This local copy hides the reducer's state parameter; the flags below
                            // are set on it.
                            val state = state.copy(
                                billingInfoState = state.billingInfoState.reduce(result)
                            )
                            val authorizedStoresSortedByNumber = StoreManager.authorizedStoresSortedByNumber()
                            val store: Store? = authorizedStoresSortedByNumber.firstOrNull()

                            // Uses the lowest-numbered authorized store. A non-empty billing
                            // message raises the billing alert. An empty message, an empty status
                            // map or no store goes straight to the license check.
                            if (result.obj.storeStatus.size > 0 && store != null) {
                                val number = store.number
                                val message = result.obj.billingMessage(number)
                                ZYLog.log("Billing message $message")
                                if (message.isNotEmpty()) {
                                    state.showingBillingAlert = true
                                } else {
                                    state.checkingLicenseAgreementState = true
                                }
                            } else {
                                state.checkingLicenseAgreementState = true
                            }
                            state
                        }
                        else -> {
                            state.copy(
                                billingInfoState = state.billingInfoState.reduce(result)
                            )
                        }
                    }
                    billingState
                }
                is SignInEvent.DemoModeClicked -> {
                    // Only raises the dialog flag; signInMethod is left unset until the user
                    // confirms.
                    state.copy(
                        showingDemoModeDialog = true
                    )
                }
                is SignInEvent.DemoModeDialogConfirmed -> {
                    state.copy(
                        signInMethod = SignInMethod.DEMO,
                        showingDemoModeDialog = false
                    )
                }

                is SignInEvent.AccountCodeVerified -> {
                    // The account code comes from the account code field while that field is
                    // shown, and otherwise from the brand field.
                    val accountCode = if (state.isEnteringAccountCode)
                        state.accountCodeInput
                    else
                        state.brandOrAccountInput
                    val signInStrategy = PortalSignInStrategy(accountCode)
                    // Switches to the portal strategy with its first mode. Input is cleared and
                    // the fields are marked invalid until the user fills them.
                    state.copy(
                        selectedTenant = null,
                        accountName = event.accountName,
                        signInStrategy = signInStrategy,
                        signInMode = signInStrategy.signInModes().first(),
                        userInput = mapOf(),
                        areSignInFieldsValid = false
                    )

                }
                is SignInEvent.DemoModeDialogDismissed -> {
                    state.copy(
                        signInMethod = null,
                        showingDemoModeDialog = false
                    )
                }
                is SignInEvent.DismissSignInErrorClicked -> {
                    // Signs out first, then resets the tenant info state so its error stops
                    // showing.
                    AuthorizationService.signOutAndResetCredentials()
                    state.copy(
                        tenantInfoState = LoadState.Initial()
                    )
                }
                is SignInEvent.DismissedBillingErrorClicked -> {
                    // Resetting to Initial hides the billing error dialog; the user is then signed
                    // out.
                    state.copy(
                        billingInfoState = LoadState.Initial()
                    ).also {
                        AuthorizationService.signOutAndResetCredentials()
                    }
                }
                is SignInEvent.DismissedTenantInfoErrorClicked -> {
                    state.copy(
                        tenantInfoState = LoadState.Initial()
                    ).also {
                        AuthorizationService.signOutAndResetCredentials()
                    }
                }
                is SignInEvent.HelpClicked -> {
                    state.copy(
                        route = SignInState.Route.Help()
                    )
                }
                is SignInEvent.ClickedWatchIntroVideo -> {
                    state.copy(
                        route = SignInState.Route.IntroductionVideoPlayer()
                    )
                }
                is SignInEvent.CheckedLicenseAgreement -> {
                    // Rejection wipes the tenant, strategy, input and any pending config store,
                    // and flags terminal info as failed. Acceptance keeps everything. The license
                    // flag is cleared in both cases, so licenseAgreement returns None afterwards.
                    state.copy(
                        selectedTenant = if (event.verified) state.selectedTenant else null,
                        brandOrAccountInput = if (event.verified) state.brandOrAccountInput else "",
                        signInStrategy = if (event.verified) state.signInStrategy else null,
                        signInMode = if (event.verified) state.signInMode else null,
                        userInput = if (event.verified) state.userInput else mapOf(),
                        accountName =  if (event.verified) state.accountName else "",
                        failedToLoadTerminalInfo = if (event.verified) state.failedToLoadTerminalInfo else true,
                        updateConfigStore = if (event.verified) state.updateConfigStore else null,
                        checkingLicenseAgreementState = false
                    ).also {
                        // Runs on the new state. A rejection deletes the persisted tenant; an
                        // acceptance picks the single store for a config update or routes to the
                        // store screen.
                        if (event.verified.not()) {
                            it.deleteSelectedTenant()
                        } else {
                            it.updateStateAfterLicenseAgreement()
                        }
                    }
                }
                is SignInEvent.Navigated -> {
                    // Clearing the route marks the navigation as handled.
                    state.copy(
                        route = null
                    )
                }
                is SignInEvent.ConnectedToNetwork -> {
                    state.copy(
                        tenantsLoadState = if (state.tenantsLoadState is LoadState.Loaded) state.tenantsLoadState else (if (event.connected) LoadState.IsLoading() else state.tenantsLoadState),
                        isDeviceConnectedToNetwork = event.connected
                    )
                }
                is SignInEvent.LoadingTerminalInfoFailed -> {
                    // Also ends any reload that was in progress.
                    state.copy(
                        reloadingTerminalInfo = false,
                        failedToLoadTerminalInfo = true
                    )
                }
                SignInEvent.RefreshClicked -> {
                    state.copy(
                        tenantsLoadState = if (state.tenantsLoadState is LoadState.IsLoading) state.tenantsLoadState else LoadState.IsLoading(),
                        brandOrAccountInput = "",
                        selectedTenant = null,
                        isEnteringAccountCode = false,
                        signInStrategy = null,
                        signInMode = null,
                        userInput = mapOf(),
                        updateConfigStore = null
                    ).also {
                        // Deletes the persisted tenant together with the in-memory selection.
                        it.deleteSelectedTenant()
                    }
                }
                is SignInEvent.CanceledSavingCredentials -> {
                    state.copy(
                        isFingerPrintLoading = false
                    )
                }
                is SignInEvent.UpdateStoreConfiguration -> {
                    // Works on a copy and then changes it. Success routes to Home. Failure drops
                    // the config store, signs out and flags terminal info as failed.
                    state.copy().also {
                        if (event.success) {
                            it.route = SignInState.Route.Home()
                        } else {
                            it.updateConfigStore = null
                            AuthorizationService.signOutAndResetCredentials()
                            it.failedToLoadTerminalInfo = true
                        }
                    }
                }
                SignInEvent.AccountCodeVerificationFailureDialogDismissed -> {
                    state.copy(
                        accountVerificationFailureMessage = null
                    )
                }

                is SignInEvent.AccountCodeVerificationFailed -> {
                    // Localizes the error message for the failure dialog and marks the fields
                    // invalid, so sign-in cannot go ahead with the rejected code.
                    state.copy(
                        areSignInFieldsValid = false,
                        accountVerificationFailureMessage = event.errorMessage.localized
                    )
                }

            }
        }

    }
}
