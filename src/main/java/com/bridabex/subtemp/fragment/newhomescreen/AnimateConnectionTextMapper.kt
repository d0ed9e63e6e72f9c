/*
 * Maps a ViewModel to its getAnimateConnectionText flag as a Boolean function.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object AnimateConnectionTextMapper : (ViewModel) -> Boolean {
    override fun invoke(it: ViewModel) = it.getAnimateConnectionText()
}
