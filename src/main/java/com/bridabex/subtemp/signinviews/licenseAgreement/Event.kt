/*
 * Lists every input the license agreement screen reacts to: the loaded agreement or PDF, a failed
 * PDF load, taps on agree and cancel, the confirm and dismiss steps that follow them, and the
 * reply to an agreement.
 */
package com.bridabex.subtemp.signinviews.licenseAgreement

import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.services.license.LicenseAgreementInfo
import java.io.File

/**
 * Because the class is sealed, a when over Event can cover every case without an else branch.
 */
sealed class Event {
    data class ReceivedLicenseAgreement(val result: Result<LicenseAgreementInfo, String>) : Event()
    data class LoadedLicensePdf(val pdfFile: File) : Event()
    object FailedToLoadLicensePdf : Event()

    object AgreeClicked : Event()
    object CancelClicked : Event()
    object CancelLicenseAgreementConfirmed : Event()
    object CancelLicenseAgreementDismissed : Event()
    object ConfirmAgree : Event()
    object CancelConfirmation : Event()
    object DismissError : Event()
    data class ReceivedAgreement(val success: Boolean) : Event()
}
