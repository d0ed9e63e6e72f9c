/*
 * Groups a list of store numbers with a flag for always showing the license agreement.
 */
package com.bridabex.subtemp.signinviews.licenseAgreement

data class LicenseAgreementInput(
    val storeNumbers: List<String>,
    val alwaysShowingLicenseAgreement: Boolean
)
