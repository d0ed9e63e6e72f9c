package com.bridabex.subtemp.fragment.templogcreen

/**
 * Recomputes the bundle state from each TempLogState that arrives.
 */
private object TempLogBindUiSubscription33 : Function1<TempLogState, TempLogBundleState> {
    override fun invoke(it: TempLogState) = it.bundleState()
}
