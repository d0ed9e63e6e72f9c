/*
 * Models the license agreement screen: an optional agreement file plus a callback that receives
 * the user's events.
 */
package com.bridabex.subtemp.signinviews.licenseAgreement

import java.io.File

data class LicenseAgreementScreen(
    val file: File?,
    private val alwaysShowingLicenseAgreement: Boolean,
    val sink: (Event) -> Unit
) {
    /**
     * The accept item is shown only when the agreement is not always shown.
     */
    val isShowingAcceptItem = !alwaysShowingLicenseAgreement
}
