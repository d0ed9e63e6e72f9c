/*
 * The ways a sign-in can be made: manual entry, biometric or demo.
 */
package com.bridabex.subtemp.signinviews

enum class SignInMethod {
    MANUAL, BIOMETRIC, DEMO
}
