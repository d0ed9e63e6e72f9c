/*
 * Groups the store numbers, agreement info, PDF file and always-show flag that the later license
 * agreement states share.
 */
package com.bridabex.subtemp.signinviews.licenseAgreement

import com.bridabex.subtemp.services.license.LicenseAgreementInfo
import java.io.File

data class Params(
    val storeNumbers: List<String>,
    val info: LicenseAgreementInfo,
    val pdfFile: File,
    val alwaysShowingLicenseAgreement: Boolean
)
