/*
 * Plain data holder pairing a license agreement URL with its version.
 */
package com.bridabex.subtemp.services.license

data class LicenseAgreementInfo (
    val url: String,
    val version: String
)
