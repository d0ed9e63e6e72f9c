/*
 * Wraps each new account-code string in an AccountCodeTextChanged sign-in event.
 */
package com.bridabex.subtemp.signinviews

object AccountCodeTextChangedEvent : Function1<String, SignInEvent> {
    override fun invoke(accountCode: String): SignInEvent = SignInEvent.AccountCodeTextChanged(text = accountCode)
}
