/*
 * Wraps one optional AppLicense under temp, which is null unless set.
 */
package com.bridabex.subtemp.services.common.StoresResponse

data class AppLicenses(
    val temp: AppLicense? = null
)
