/*
 * Selects the isSyncing flag out of a TempLogState for binding.
 */
package com.bridabex.subtemp.fragment.templogcreen

object IsSyncing : (TempLogState) -> Boolean {
    override fun invoke(state: TempLogState) = state.isSyncing
}
