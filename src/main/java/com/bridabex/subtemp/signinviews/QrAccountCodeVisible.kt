/*
 * Reads the QR account-code visibility flag from the sign-in view model.
 */
package com.bridabex.subtemp.signinviews

object QrAccountCodeVisible : (SignInViewModel) -> Boolean {
    override fun invoke(vm: SignInViewModel) = vm.isQRAccountCodeVisible
}
