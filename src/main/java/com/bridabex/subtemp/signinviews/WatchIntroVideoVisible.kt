/*
 * Reads the watch-intro-video visibility flag from the sign-in view model.
 */
package com.bridabex.subtemp.signinviews

object WatchIntroVideoVisible : (SignInViewModel) -> Boolean {
    override fun invoke(vm: SignInViewModel) = vm.isWatchIntroVideoVisible
}
