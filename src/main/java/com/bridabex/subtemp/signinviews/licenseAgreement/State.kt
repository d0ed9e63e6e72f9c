/*
 * Lists each state of the license agreement flow as a sealed hierarchy, so a `when` over State
 * must cover every case.
 */
package com.bridabex.subtemp.signinviews.licenseAgreement

import com.bridabex.subtemp.services.license.LicenseAgreementInfo

sealed class State {
    data class CheckingLicenseAgreement(
        val licenseAgreementInput: LicenseAgreementInput
    ) : State()

    data class LoadingLicenseAgreement(
        val storeNumbers: List<String>,
        val info: LicenseAgreementInfo,
        val alwaysShowingLicenseAgreement: Boolean
    ) : State()

    /**
     * Keeps only the always-show flag, because a Params cannot be built without a PDF file.
     */
    data class FailedToLoadLicenseAgreement(
        val alwaysShowingLicenseAgreement: Boolean,
    ) : State()

    /**
     * This state and every state after it carries the same Params, including the loaded PDF file.
     */
    data class ShowingLicenseAgreement(
        val params: Params
    ) : State()

    data class ShowingAgreementConfirmation(
        val params: Params
    ) : State()

    data class CancelingLicenseAgreement(
        val params: Params
    ) : State()

    data class Agreeing(
        val params: Params
    ) : State()

    data class FailedToAgree(
        val params: Params
    ) : State()
}
