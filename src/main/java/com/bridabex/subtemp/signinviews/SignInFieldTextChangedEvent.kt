/*
 * Maps a text-change signal to a SignInFieldTextChanged event for its field. It ignores the
 * emitted string and reads the edit text's plain text instead.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.feedbackTreeUtils.widgets.FTEditText

class SignInFieldTextChangedEvent(
    private val editText: FTEditText,
    private val signInField: SignInField

) : Function1<String, SignInEvent> {
    override fun invoke(it: String): SignInEvent {
        return SignInEvent.SignInFieldTextChanged(editText.getPlainText(),signInField)
    }
}
