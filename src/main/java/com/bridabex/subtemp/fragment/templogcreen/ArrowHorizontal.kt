/*
 * Selects the arrowHorizontal flag out of a TempLogState for binding.
 */
package com.bridabex.subtemp.fragment.templogcreen

object ArrowHorizontal : (TempLogState) -> Boolean {
    override fun invoke(state: TempLogState) = state.arrowHorizontal
}
