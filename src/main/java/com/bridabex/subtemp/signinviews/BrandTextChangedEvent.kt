/*
 * Turns edited brand text into a BrandTextChanged sign-in event.
 */
package com.bridabex.subtemp.signinviews

object BrandTextChangedEvent : Function1<String, SignInEvent> {
    override fun invoke(brandText: String): SignInEvent = SignInEvent.BrandTextChanged(brandText)
}
