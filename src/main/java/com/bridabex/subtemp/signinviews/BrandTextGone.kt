package com.bridabex.subtemp.signinviews

/**
 * Reads the brand text's own visibility, which is separate from the label check in
 * BrandTextLabelGone.
 */
object BrandTextGone : Function1<SignInViewModel, Boolean> {
    override fun invoke(viewModel: SignInViewModel): Boolean = viewModel.isBrandTextGone()
}
