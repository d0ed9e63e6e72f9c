/*
 * Reads the styled header text from the sign-in view model; visible only within this module.
 */
package com.bridabex.subtemp.signinviews

import android.text.SpannableStringBuilder

internal object HeaderText : (SignInViewModel) -> SpannableStringBuilder {
    override fun invoke(vm: SignInViewModel) = vm.headerText
}
