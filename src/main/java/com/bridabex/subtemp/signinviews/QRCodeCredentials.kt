/*
 * Bundles an account code with a location number and code, the same three values portal sign-in
 * needs.
 */
package com.bridabex.subtemp.signinviews

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class QRCodeCredentials(val accountCode: String, val locationNumber: String, val locationCode: String)
