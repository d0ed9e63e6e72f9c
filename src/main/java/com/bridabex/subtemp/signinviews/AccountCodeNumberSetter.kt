/*
 * Writes each string it receives into the account code number edit text via setText.
 */
package com.bridabex.subtemp.signinviews

internal class AccountCodeNumberSetter(
    private val fragment: SignInFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.binding.edtAccountCodeNumber.setText(it)
    }
}
