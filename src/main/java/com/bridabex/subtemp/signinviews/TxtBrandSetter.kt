/*
 * Assigns each string it receives as the txtBrand view's text.
 */
package com.bridabex.subtemp.signinviews

internal class TxtBrandSetter(
    private val fragment: SignInFragment
) : (String) -> Unit {
    override fun invoke(it: String) { fragment.binding.txtBrand.text = it }
}
