/*
 * Exposes the view model's brand-label visibility check as a plain function.
 */
package com.bridabex.subtemp.signinviews

object BrandTextLabelGone : Function1<SignInViewModel, Boolean> {
    override fun invoke(viewModel: SignInViewModel): Boolean = viewModel.isBrandTextLabelGone()
}
