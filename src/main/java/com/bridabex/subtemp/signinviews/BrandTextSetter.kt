/*
 * Writes each string it receives into the brand name edit text via setText.
 */
package com.bridabex.subtemp.signinviews

internal class BrandTextSetter(
    private val fragment: SignInFragment
) : (String) -> Unit {
    override fun invoke(s: String) {
        fragment.binding.edtBrandName.setText(s)
    }
}
