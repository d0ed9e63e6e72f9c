/*
 * Reads the segmented-control visibility flag from the sign-in view model.
 */
package com.bridabex.subtemp.signinviews

object SegmentedControlVisible : (SignInViewModel) -> Boolean {
    override fun invoke(vm: SignInViewModel) = vm.isSegmentedControlVisible
}
