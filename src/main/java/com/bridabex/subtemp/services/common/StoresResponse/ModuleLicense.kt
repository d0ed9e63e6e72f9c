/*
 * Holds a single enabled flag for a module license, false by default.
 */
package com.bridabex.subtemp.services.common.StoresResponse

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ModuleLicense(
    val enabled: Boolean = false
)
