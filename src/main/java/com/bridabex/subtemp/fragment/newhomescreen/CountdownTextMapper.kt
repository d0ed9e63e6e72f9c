/*
 * Reads countdownText from a ViewModel as a String mapping function.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object CountdownTextMapper : (ViewModel) -> String {
    override fun invoke(it: ViewModel) = it.countdownText
}
