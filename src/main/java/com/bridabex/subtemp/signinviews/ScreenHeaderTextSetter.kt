/*
 * Writes a styled header into the fragment's screenHeader view, reading fragment.binding on each
 * call so the binding current at that moment is used.
 */
package com.bridabex.subtemp.signinviews

import android.text.SpannableStringBuilder

internal class ScreenHeaderTextSetter(private val fragment: SignInFragment) : Function1<SpannableStringBuilder, Unit> {
    override fun invoke(header: SpannableStringBuilder) {
        fragment.binding.screenHeader.text = header
    }
}
