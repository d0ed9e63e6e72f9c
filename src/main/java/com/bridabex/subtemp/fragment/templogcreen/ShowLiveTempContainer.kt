/*
 * Reads whether the state asks for the live temperature container to be shown.
 */
package com.bridabex.subtemp.fragment.templogcreen

internal object ShowLiveTempContainer : Function1<TempLogState, Boolean> {
    override fun invoke(it: TempLogState) = it.showLiveTempContainer
}
