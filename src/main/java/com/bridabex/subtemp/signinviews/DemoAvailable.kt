/*
 * Reads the demo-availability flag from the sign-in view model as a function.
 */
package com.bridabex.subtemp.signinviews

object DemoAvailable : (SignInViewModel) -> Boolean {
    override fun invoke(model: SignInViewModel) = model.isDemoAvailable
}
