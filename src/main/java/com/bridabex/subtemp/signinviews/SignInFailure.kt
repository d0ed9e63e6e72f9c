/*
 * Pairs a failure reason with its message; as a data class it compares by value.
 */
package com.bridabex.subtemp.signinviews

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SignInFailure(val reason: SignInFailureReason, val message: String)
