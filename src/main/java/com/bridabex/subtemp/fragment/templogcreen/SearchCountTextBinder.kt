/*
 * Sets the given text on the wrapped TextView on every invocation, replacing earlier text.
 */
package com.bridabex.subtemp.fragment.templogcreen

import android.widget.TextView

class SearchCountTextBinder(private val textView: TextView) : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) {
        textView.setText(text)
    }
}
