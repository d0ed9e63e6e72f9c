/*
 * Holds an enabled flag and two optional module licenses, temp and sense.
 */
package com.bridabex.subtemp.services.common.StoresResponse

data class AppLicense(
    val enabled: Boolean = false,
    val temp: ModuleLicense? = null,
    val sense: ModuleLicense? = null
)
