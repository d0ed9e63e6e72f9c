/*
 * Reads the nullable selected segment index from the sign-in view model.
 */
package com.bridabex.subtemp.signinviews

object SelectedSegmentedControlIndex : (SignInViewModel) -> Int? {
    override fun invoke(vm: SignInViewModel) = vm.selectedSegmentedControlIndex
}
