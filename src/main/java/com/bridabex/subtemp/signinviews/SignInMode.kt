/*
 * A named sign-in mode with the list of input fields it uses.
 */
package com.bridabex.subtemp.signinviews

data class SignInMode(
    val name: String,
    val fields: List<SignInField>
)
