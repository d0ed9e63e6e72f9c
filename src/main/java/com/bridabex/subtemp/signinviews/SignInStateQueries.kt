/*
 * Turns a SignInState into the values the sign-in screen renders. Each extension function returns
 * Optional.Some with a payload when the state calls for a loading indicator, a prompt, a
 * credential step or an alert, and Optional.None otherwise. Every alert carries SignInEvent values
 * for its buttons and its dismissal, so the user's answer returns as an event to
 * SignInStateReducer.reduce, which clears or changes the flag that produced the alert. Some
 * functions also read state held outside SignInState: the app context's strings, the authorized
 * stores from StoreManager, and UserDefaults.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.billing.Billing
import com.bridabex.subtemp.billing.BillingState
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.rxfeedback.Alert
import com.bridabex.subtemp.rxfeedback.AlertAction
import com.bridabex.subtemp.rxfeedback.LoadState
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getAsOptional
import com.bridabex.subtemp.utilities.getTenantIdForAuthentication

import org.notests.rxfeedback.Optional

/**
 * Extension functions on SignInState for view rendering
 */

fun SignInState.getBillingInfo(): Optional<Boolean> = when (billingInfoState) {
    is LoadState.IsLoading -> Optional.Some(true)
    else -> Optional.None()
}

/**
 * Yields Some(true) only while tenantsLoadState is IsLoading; every other load state yields None.
 */
fun SignInState.getTenants(): Optional<Boolean> = when (tenantsLoadState) {
    is LoadState.IsLoading -> Optional.Some(true)
    else -> Optional.None()
}

/**
 * Only a ZYLogin tenant yields its tenantId. The !! cannot meet null here, because a null
 * selectedTenant makes the safe-call comparison false.
 */
fun SignInState.getTenantInfo(): Optional<String> = if (selectedTenant?.loginType == Tenant.LoginType.ZYLogin) {
    Optional.Some(selectedTenant!!.tenantId)
} else {
    Optional.None()
}

/**
 * The branch order sets the text. Any non-null signInMethod wins, so with signInMethod = MANUAL
 * and billing also loading, the dialog shows the signing-in string rather than the generic loading
 * string.
 */
fun SignInState.loadingDialog(): Optional<String> = when {
    signInMethod != null -> Optional.Some(getString(R.string.signing_in_))
    isVerifyingAccountCode || billingInfoState is LoadState.IsLoading || tenantInfoState is LoadState.IsLoading || loadingTerminalInfo -> Optional.Some(getString(R.string.loading_))
    else -> Optional.None()
}

/**
 * Needs both the loadingCredentials flag and a tenant id for authentication stored in
 * UserDefaults. Without a stored tenant there are no credentials to read, so no fingerprint prompt
 * is requested.
 */
fun SignInState.fingerprintAuthenticateAndReadCredentials(): Optional<Boolean> = if (loadingCredentials && getTenantIdForAuthentication(UserDefaults()) != null) {
    Optional.Some(true)
} else {
    Optional.None()
}

/**
 * All three conditions must hold. savingFingerprintCredentials is compared with true, so a null
 * flag counts as false.
 */
fun SignInState.fingerprintAuthenticateAndSaveCredentials(): Optional<FingerprintCredentials> {
    return if (savingFingerprintCredentials == true && credentialsForDisplay != null && selectedTenant != null) {
        Optional.Some(credentialsForDisplay)
    } else {
        Optional.None()
    }
}

fun SignInState.updateConfigForStore(): Optional<Store> = updateConfigStore.getAsOptional()

/**
 * Confirming leads the reducer to set signInMethod to DEMO. Dismissing sends
 * DemoModeDialogDismissed, which clears signInMethod.
 */
fun SignInState.showDemoModeDialog(): Optional<Alert<SignInEvent>> {
    val context = SubWayApplication.getAppContext()
    return if (isShowingDemoAlert) {
        Optional.Some(Alert(
                id = "demo_mode_alert",
                title = context.getString(R.string.demo_mode_advisory),
                message = context.getString(R.string.you_will_be_using_the_app_in_demo_mode_in_that_mode_you_will_not_be_able_to_upload_any_measurements),
                positiveAction = AlertAction(context.getString(R.string.ok), SignInEvent.DemoModeDialogConfirmed),
                dismissEvent = SignInEvent.DemoModeDialogDismissed
        ))
    } else {
        Optional.None()
    }
}

/**
 * The three buttons map to use, disable and skip. Dismissing the alert counts as skipping, so the
 * reducer records the skipped option.
 */
fun SignInState.showFingerPrintSignInOptions(): Optional<Alert<SignInEvent>> {
    val context = SubWayApplication.getAppContext()
    return if (showFingerprintOptionsAlert) {
        Optional.Some(Alert(
                id = "fingerprint_options_alert",
                title = context.getString(R.string.enable_fingerprint),
                message = context.getString(R.string.save_the_current_credentials_for_sign_in_using_touch_id),
                positiveAction = AlertAction(context.getString(R.string.use_fingerprint), SignInEvent.UseFingerPrintOption),
                negativeAction = AlertAction(context.getString(R.string.disable_fingerprint), SignInEvent.DisableFingerPrintOption),
                neutralAction = AlertAction(context.getString(R.string.skip), SignInEvent.SkipFingerPrintOption),
                dismissEvent = SignInEvent.SkipFingerPrintOption
        ))
    } else {
        Optional.None()
    }
}

/**
 * Shown only when showingBillingAlert is set, billing info has loaded and at least one authorized
 * store exists. Both the message and the blocking check use the lowest-numbered authorized store.
 */
fun SignInState.showPartnerBillingAlert(): Optional<Alert<SignInEvent>> {
    val context = SubWayApplication.getAppContext()
    val billingInfo = billingInfoState
    // The store list is read even when the alert will not be shown.
    val firstStore = StoreManager.authorizedStoresSortedByNumber().firstOrNull()

    return if (showingBillingAlert && billingInfo is LoadState.Loaded && firstStore != null) {
        // A BlockingPeriod status for that store sends CancelBlockingBillingInfoClicked, which
        // clears the tenant and signs out. Any other status sends CancelBillingInfoClicked, which
        // only moves on to the license agreement check.
        val event = if (billingInfo.data.storeStatus[firstStore.number] is BillingState.BlockingPeriod) {
            SignInEvent.CancelBlockingBillingInfoClicked
        } else {
            SignInEvent.CancelBillingInfoClicked
        }

        val partnerButton1Action: AlertAction<SignInEvent>
        val partnerButton2Action: AlertAction<SignInEvent>?
        if (UserDefaultsHelper.getInstance(context).userSignInType() == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId) {
            val billingUrl = Billing().billingUrl(context)
            partnerButton2Action = AlertAction(
                    context.getString(R.string.update_information),
                    SignInEvent.UpdateBillingInfoClicked(billingUrl)
            )
            partnerButton1Action = AlertAction(
                    context.getString(R.string.cancel),
                    event
            )
        } else {
            partnerButton1Action = AlertAction(
                    context.getString(R.string.ok),
                    event
            )
            partnerButton2Action = null
        }

        // positiveAction holds the update button, which is null for users who did not sign in by
        // partner id. negativeAction holds the Cancel or OK button.
        Optional.Some(Alert(
                id = "billing_issue",
                title = context.getString(R.string.billing_issue),
                message = billingInfo.data.billingMessage(firstStore.number),
                positiveAction = partnerButton2Action,
                negativeAction = partnerButton1Action,
                dismissEvent = event
        ))
    } else {
        Optional.None()
    }
}

fun SignInState.showBillingErrorDialog(): Optional<Alert<SignInEvent>> {
    val context = SubWayApplication.getAppContext()
    return if (billingInfoState is LoadState.Error) {
        Optional.Some(Alert(
                id = "billing_error",
                title = context.getString(R.string.error),
                message = getString(R.string.failed_to_load_billing_info),
                positiveAction = AlertAction(context.getString(R.string.dismiss), SignInEvent.DismissedBillingErrorClicked),
                dismissEvent = SignInEvent.DismissedBillingErrorClicked
        ))
    } else {
        Optional.None()
    }
}

fun SignInState.showTenantInfoErrorDialog(): Optional<Alert<SignInEvent>> {
    val context = SubWayApplication.getAppContext()
    return if (tenantInfoState is LoadState.Error) {
        Optional.Some(Alert(
                id = "tenant_info_error",
                title = context.getString(R.string.error),
                message = getString(R.string.failed_to_load_tenant_info),
                positiveAction = AlertAction(context.getString(R.string.dismiss), SignInEvent.DismissedTenantInfoErrorClicked),
                dismissEvent = SignInEvent.DismissedTenantInfoErrorClicked
        ))
    } else {
        Optional.None()
    }
}

fun SignInState.accountCodeVerificationFailureDialog(): Optional<Alert<SignInEvent>> {
    val context = SubWayApplication.getAppContext()
    // The presence of an error message alone decides the alert. A null message falls through the
    // elvis operator to None.
    return accountCodeVerificationFailureErrorMessage?.let { errorMessage ->
        Optional.Some(Alert(
                id = "account_code_verification_failure_alert",
                title = context.getString(R.string.account_code_error),
                message = errorMessage,
                positiveAction = AlertAction(context.getString(R.string.ok), SignInEvent.AccountCodeVerificationFailureDialogDismissed),
                dismissEvent = SignInEvent.AccountCodeVerificationFailureDialogDismissed
        ))
    } ?: Optional.None()
}

/**
 * The Unit payload only signals that the license agreement check should run now.
 */
fun SignInState.licenseAgreement(): Optional<Unit> {
    return if (checkingLicenseAgreementState) {
        Optional.Some(Unit)
    } else {
        Optional.None()
    }
}
