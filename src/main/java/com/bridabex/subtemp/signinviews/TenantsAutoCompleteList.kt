/*
 * Reads the tenant autocomplete suggestion list from the sign-in view model.
 */
package com.bridabex.subtemp.signinviews

object TenantsAutoCompleteList : (SignInViewModel) -> List<String> {
    override fun invoke(vm: SignInViewModel) = vm.tenantsAutoCompleteList
}
