package com.bridabex.subtemp.signinviews

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.bridabex.localization.localized
import com.bridabex.subtemp.app.current
import com.bridabex.subtemp.utilities.getAsOptional
import com.bridabex.utils.system.AppFlavor
import org.notests.rxfeedback.Optional

/**
 * What the sign-in screen shows for one SignInState; the fragment's bindings read it.
 */
class SignInViewModel(private val state: SignInState) {

    private val zyStrategy: ZYSignInStrategy? = state.signInStrategy as? ZYSignInStrategy

    /** The brand being signed in to, in bold; empty until a brand's strategy is known. */
    val headerText: SpannableStringBuilder = SpannableStringBuilder().apply {
        val name = zyStrategy?.tenant?.name ?: ""
        if (name.isNotEmpty()) {
            append(name)
            setSpan(StyleSpan(Typeface.BOLD), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    val isHeaderGone: Boolean = headerText.isEmpty()

    val brandText: String = state.brandOrAccountInput

    val brandTextLabel: String =
        if (AppFlavor.current == AppFlavor.Boha) "Account Code".localized else "Brand or Account Code".localized

    /** While an account code is asked for, the brand search and its label give way to it. */
    fun isBrandTextLabelGone(): Boolean = state.isEnteringAccountCode

    fun isBrandTextGone(): Boolean = state.isEnteringAccountCode

    val accountCodeText: String = state.accountCodeInput

    val isEnteringAccountCode: Boolean = state.isEnteringAccountCode

    val isQRAccountCodeVisible: Boolean = state.isEnteringAccountCode

    val showRequiredAccountCode: Boolean = state.isEnteringAccountCode && state.accountCodeInput.isBlank()

    val isClearAccountCodeButtonVisible: Boolean = state.isEnteringAccountCode && state.accountCodeInput.isNotEmpty()

    val accountName: String = state.accountName

    val showAccountName: Boolean = state.accountName.isNotEmpty()

    val isConnectedToInternet: Boolean = state.isDeviceConnectedToNetwork

    /** Demo sign-in goes through a brand's strategy, so it is offered once a brand is chosen. */
    val isDemoAvailable: Boolean = zyStrategy != null

    val isSubwayTenant: Boolean = state.selectedTenant?.name == "Subway"

    val tenantsAutoCompleteList: List<String> = state.tenantsAutoComplete().map { it.name }

    val isTerminalInfoFailureContainerVisible: Boolean = state.failedToLoadTerminalInfo

    val isWatchIntroVideoVisible: Boolean = state.signInStrategy == null

    /** Shown when the brand offers more than one way to sign in. */
    val isSegmentedControlVisible: Boolean = zyStrategy != null && zyStrategy.signInModes().filterNotNull().size > 1

    val selectedSegmentedControlIndex: Int? = if (isSegmentedControlVisible) state.selectedSegmentIndex else null

    val isSignInPanelVisible: Boolean = state.signInMode != null

    /** Values of the current mode's fields, in the fields' order. */
    val fieldsValues: List<String> = state.signInMode?.fields?.map { state.userInput[it] ?: "" } ?: listOf()

    /** Every field of the current mode must be filled, and no sign-in may be running. */
    val isSignInButtonEnabled: Boolean = state.signInMode != null &&
            state.signInMethod == null &&
            state.signInMode.fields.all { !state.userInput[it].isNullOrBlank() }

    val route: Optional<SignInState.Route> = state.route.getAsOptional()
}
