/*
 * Negates showSearchCount to give a hide flag, so a state value of true yields false.
 */
package com.bridabex.subtemp.fragment.templogcreen

object HideSearchCount : (TempLogState) -> Boolean {
    override fun invoke(state: TempLogState) = !state.showSearchCount
}
