/*
 * Describes one input field: key identifies it, label is shown, and inputType holds
 * android.text.InputType flags.
 */
package com.bridabex.subtemp.signinviews

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SignInField(
        val key: String,
        val label: String,
        val showKeyboardType: Boolean,
        val inputType: Int)
